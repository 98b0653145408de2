// Stand-in for Google Play services' AvailabilityMap (each queried API and the result of
// connecting to it), which can't be had here. Iterates in the order it was filled.
package availability;

import java.util.LinkedHashMap;

import api.ApiKey;
import connection.ConnectionResult;

public class AvailabilityMap extends LinkedHashMap<ApiKey, ConnectionResult> {
}
