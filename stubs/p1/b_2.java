// Stands in for Google Play services' CameraUpdateFactory (com.google.android.gms.maps), under the
// name its caller uses: a is newLatLng, b newLatLngZoom. An update is a target and, if given, a zoom.
package p1;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    final LatLng target;
    final Float zoom;

    private b_2(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static b_2 a(LatLng latLng) {
        return new b_2(latLng, null);
    }

    public static b_2 b(LatLng latLng, float zoom) {
        return new b_2(latLng, zoom);
    }
}
