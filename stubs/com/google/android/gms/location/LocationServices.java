// Stands in for Google Play services' LocationServices (com.google.android.gms.location): API names
// the location API, getFusedLocationProviderClient gives the fused location client.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    public static final String API = "LocationServices.API";

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
