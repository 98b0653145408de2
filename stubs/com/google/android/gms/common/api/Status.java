// Stand-in for Google Play services' com.google.android.gms.common.api.Status (the result of an
// API call), which can't be had here: its code and its message, as ApiException reads them.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }

    /** The status message; may be null. */
    public String getStatusMessage() {
        return message;
    }
}
