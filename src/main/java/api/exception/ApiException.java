package api.exception;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    protected final Status status;

    public ApiException(Status status) {
        // A null m() leaves nothing after the colon.
        super(status.l() + ": " + (status.m() != null ? status.m() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }
}
