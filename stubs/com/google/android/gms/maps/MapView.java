// Stands in for Google Play services' MapView (com.google.android.gms.maps.MapView), under the
// member names its caller uses: a is getMapAsync, b onCreate, c onDestroy, d onLowMemory, e
// onPause, f onResume, g onSaveInstanceState. Its map lives in memory and is drawn by the view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import p1.c_2;
import p1.e_2;

public class MapView extends View {
    private final c_2 map = new c_2(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map over later on the main thread, as the real map does once it is loaded. */
    public void a(e_2 callback) {
        post(() -> callback.s(map));
    }

    // The map needs no loading, pausing or saving: it is only the markers and camera in memory.
    public void b(Bundle savedInstanceState) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas, getWidth(), getHeight());
    }
}
