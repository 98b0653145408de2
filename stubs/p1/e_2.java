// Stands in for Google Play services' OnMapReadyCallback (com.google.android.gms.maps), under the
// name its caller uses: s is onMapReady.
package p1;

public interface e_2 {
    void s(c_2 googleMap);
}
