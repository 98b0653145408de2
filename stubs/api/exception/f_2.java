// Stands in for Google Play services' GoogleApiClient (com.google.android.gms.common.api), under the
// names its caller uses: d is connect; Builder a_2 (a addApi, b addConnectionCallbacks, c
// addOnConnectionFailedListener, d build); b_2 ConnectionCallbacks (l onConnected, d
// onConnectionSuspended); c_2 OnConnectionFailedListener (h onConnectionFailed). With no Google
// Play services app to bind to, connecting succeeds at once.
package api.exception;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionResult;

public class f_2 {
    private final List<b_2> connectionCallbacks;

    private f_2(List<b_2> connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public void d() {
        for (b_2 callbacks : connectionCallbacks)
            callbacks.l(null);
    }

    public interface b_2 {
        void l(Bundle connectionHint);

        void d(int cause);
    }

    public interface c_2 {
        void h(ConnectionResult result);
    }

    public static class a_2 {
        private final List<b_2> connectionCallbacks = new ArrayList<>();

        public a_2(Context context) {
        }

        // The APIs need no setup here, and since connecting cannot fail, no failure listener is kept.
        public a_2 a(String api) {
            return this;
        }

        public a_2 b(b_2 callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public a_2 c(c_2 listener) {
            return this;
        }

        public f_2 d() {
            return new f_2(new ArrayList<>(connectionCallbacks));
        }
    }
}
