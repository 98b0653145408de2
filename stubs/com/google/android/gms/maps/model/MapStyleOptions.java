// Stands in for Google Play services' MapStyleOptions (com.google.android.gms.maps.model). It
// holds the style's JSON text.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // An unreadable resource throws IllegalStateException in this stub, unlike Play
            // services, which throws Resources.NotFoundException.
            throw new IllegalStateException("Unable to read the map style resource " + resourceId, e);
        }
    }

    public String getJson() {
        return json;
    }
}
