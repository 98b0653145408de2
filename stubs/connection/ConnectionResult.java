// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (the outcome
// of connecting to an API), which can't be had here.
package connection;

public class ConnectionResult {
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final int SERVICE_DISABLED = 3;
    private static final int API_UNAVAILABLE = 16;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    private String statusName() {
        switch (statusCode) {
            case SUCCESS: return "SUCCESS";
            case SERVICE_MISSING: return "SERVICE_MISSING";
            case SERVICE_VERSION_UPDATE_REQUIRED: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case SERVICE_DISABLED: return "SERVICE_DISABLED";
            case API_UNAVAILABLE: return "API_UNAVAILABLE";
            // Only five codes are named here; others that the real class names print as
            // UNKNOWN_ERROR_CODE(n).
            default: return "UNKNOWN_ERROR_CODE(" + statusCode + ")";
        }
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusName() + "}";
    }
}
