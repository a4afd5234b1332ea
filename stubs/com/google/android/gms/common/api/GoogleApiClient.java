// Stand-in for Google Play services' GoogleApiClient (base client library; the Play services app is a host these machines lack): connect() reports onConnected to its callbacks on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<Api> apis;

    private GoogleApiClient(Builder b) {
        callbacks = new ArrayList<>(b.callbacks);
        failedListeners = new ArrayList<>(b.failedListeners);
        apis = new ArrayList<>(b.apis);
    }

    /** Every connection succeeds here; a client built with no API fails, as there is nothing to connect. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (apis.isEmpty()) {
                ConnectionResult r = new ConnectionResult("No API was added to the client.");
                for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(r);
            } else {
                for (ConnectionCallbacks c : callbacks) c.onConnected(null);
            }
        });
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();

        /**
         * The context is unused; Google's builder keeps it to reach Play services.
         */
        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) {
            callbacks.add(c);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
            failedListeners.add(l);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /**
         * Google's build() throws IllegalArgumentException when no API was added; this one builds,
         * and connect() then reports the failure to the listeners.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
