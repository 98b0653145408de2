// Stands in for Google Play services' LocationRequest (com.google.android.gms.location), under the
// member names its caller uses: w is setFastestInterval, x setInterval, y setPriority.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    // Kept as given: LocationManager, which serves the request here, has no fastest interval.
    private long fastestInterval = 600000;
    private int priority = 102;

    public LocationRequest w(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest x(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest y(int priority) {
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
