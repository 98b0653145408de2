// Stands in for Google Play services' LocationRequest (com.google.android.gms.location).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    // Kept as given: LocationManager, which serves the request here, has no fastest interval.
    private long fastestInterval = 600000;
    private int priority = 102;

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        // Takes any value, negative too, where the real request throws IllegalArgumentException
        // for a negative interval.
        interval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }
}
