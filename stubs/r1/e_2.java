// Stands in for Google Play services' MarkerOptions (com.google.android.gms.maps.model), under the
// name its caller uses: x is position, y title.
package r1;

import com.google.android.gms.maps.model.LatLng;

public class e_2 {
    private LatLng position;
    private String title;

    public e_2 x(LatLng latLng) {
        position = latLng;
        return this;
    }

    public e_2 y(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
