package api.exception;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    protected final Status status;

    public ApiException(Status status) {
        // A null status message leaves nothing after the colon.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }
}
