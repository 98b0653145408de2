// Stands in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location),
// under the names its caller uses: a is requestLocationUpdates, c removeLocationUpdates. It hands
// the request on to Android's LocationManager: the GPS provider for high accuracy, else the network
// provider, at the request's interval; each fix reaches the callback as a one-location result.
package o1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final LocationManager locationManager;
    private final Map<d_2, LocationListener> listeners = new HashMap<>();

    b_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void a(LocationRequest request, d_2 callback, Looper looper) {
        c(callback);
        LocationListener listener = location -> callback.b(new LocationResult(Collections.singletonList(location)));
        listeners.put(callback, listener);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    public void c(d_2 callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null)
            locationManager.removeUpdates(listener);
    }
}
