// Stands in for Google Play services' MapStyleOptions (com.google.android.gms.maps.model), under the
// name its caller uses: k is loadRawResourceStyle. It holds the style's JSON text.
package r1;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class c_2 {
    private final String json;

    public c_2(String json) {
        this.json = json;
    }

    public static c_2 k(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new c_2(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read the map style resource " + resourceId, e);
        }
    }

    public String getJson() {
        return json;
    }
}
