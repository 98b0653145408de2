/*
 * Builds an exception from a map of API keys to connection results, and its message lists each API
 * with its result, prefixed by whether every queried API failed or only some did.
 */
package api.exception;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import availability.AvailabilityMap;
import connection.ConnectionResult;
import api.ApiKey;
import util.ResultUtils;

public class ApiAvailabilityException extends Exception {
    private final AvailabilityMap availabilityMap;

    public ApiAvailabilityException(AvailabilityMap availabilityMap) {
        this.availabilityMap = availabilityMap;
    }

    @Override
    public String getMessage() {
        List list = new ArrayList();
        // Starts true so that an empty map reports "None of the queried APIs are available" with
        // an empty list; any one successful result clears it for the rest of the loop.
        boolean allFailed = true;
        for (ApiKey apiKey : this.availabilityMap.keySet()) {
            ConnectionResult connectionResult = ResultUtils.checkNotNull(this.availabilityMap.get(apiKey));
            allFailed &= !connectionResult.isSuccess();
            list.add(apiKey.getApiName() + ": " + connectionResult);
        }
        return new StringBuilder(allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ").append(TextUtils.join("; ", list)).toString();
    }
}
