// Stands in for Google Play services' GoogleApiClient (com.google.android.gms.common.api), with its
// Builder, ConnectionCallbacks and OnConnectionFailedListener. With no Google Play services app to
// bind to, connecting succeeds at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionResult;

public class GoogleApiClient {
    private final List<ConnectionCallbacks> connectionCallbacks;

    private GoogleApiClient(List<ConnectionCallbacks> connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public void connect() {
        // Each callback's onConnected runs at once, on the calling thread, with a null hint; the
        // real client connects asynchronously and reports later.
        for (ConnectionCallbacks callbacks : connectionCallbacks)
            callbacks.onConnected(null);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        // The APIs need no setup here, and since connecting cannot fail, no failure listener is kept.
        public Builder addApi(String api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(connectionCallbacks));
        }
    }
}
