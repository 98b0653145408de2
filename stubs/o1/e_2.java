// Stands in for Google Play services' LocationServices (com.google.android.gms.location), under the
// names its caller uses: a is API, b getFusedLocationProviderClient.
package o1;

import android.content.Context;

public final class e_2 {
    public static final String a = "LocationServices.API";

    private e_2() {
    }

    public static b_2 b(Context context) {
        return new b_2(context);
    }
}
