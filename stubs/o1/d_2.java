// Stands in for Google Play services' LocationCallback (com.google.android.gms.location), under the
// name its caller uses: b is onLocationResult.
package o1;

import com.google.android.gms.location.LocationResult;

public abstract class d_2 {
    public abstract void b(LocationResult locationResult);
}
