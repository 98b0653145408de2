// Stands in for Google Play services' MapView (com.google.android.gms.maps.MapView). Its map lives
// in memory and is drawn by the view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is a plain View that draws the map itself, where the real MapView is a FrameLayout holding
 * the map's own views.
 */
public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map over later on the main thread, as the real map does once it is loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    // The map needs no loading, pausing or saving: it is only the markers and camera in memory.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas, getWidth(), getHeight());
    }
}
