// Stands in for Google Play services' GoogleMap (com.google.android.gms.maps). It keeps its markers, camera and background and draws them plainly: the
// background, then each marker as a dot with its title, placed around the camera's target.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final View view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int background = Color.rgb(0xE8, 0xEA, 0xED);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public GoogleMap(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
    }

    /**
     * Returns nothing, where the real map returns the added Marker.
     */
    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
        view.invalidate();
    }

    /** Moves at once: the plain map does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null)
            zoom = update.zoom;
        view.invalidate();
    }

    /** Takes the colour of the style's "geometry" rule as background; false if the JSON is not a style. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            JSONArray rules = new JSONArray(style.getJson());
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                if ("geometry".equals(rule.optString("elementType"))) {
                    JSONArray stylers = rule.getJSONArray("stylers");
                    for (int j = 0; j < stylers.length(); j++)
                        if (stylers.getJSONObject(j).has("color"))
                            background = Color.parseColor(stylers.getJSONObject(j).getString("color"));
                }
            }
            view.invalidate();
            return true;
        } catch (JSONException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The plain map has no my-location layer; the caller draws its fixes as markers. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(background);
        boolean dark = Color.luminance(background) < 0.5f;
        // Web Mercator's scale at the equator: 256 pixels for the world at zoom 0.
        double pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        for (MarkerOptions marker : markers) {
            float x = (float) (width / 2.0 + (marker.getPosition().longitude - target.longitude) * pixelsPerDegree);
            // Latitude scales linearly like longitude, so spacing does not stretch toward the
            // poles as on the real Mercator map. At zoom 2 a degree is 256·4/360 ≈ 2.84 pixels, so
            // a marker 10° north of the target sits about 28 pixels above centre.
            float y = (float) (height / 2.0 - (marker.getPosition().latitude - target.latitude) * pixelsPerDegree);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 8 * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(dark ? Color.WHITE : Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 12 * density, y + 5 * density, paint);
            }
        }
    }
}
