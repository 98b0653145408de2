/*
 * The single enum constant hands out Provider objects. Each defaultProvider call builds a new one,
 * and getValue reads Build.VERSION.SDK_INT on every call.
 */
package platform;

import android.os.Build;

import app.config.Provider;

/** Platform objects held once. */
public enum Singletons {
    INSTANCE;

    /** A provider of the device's SDK level, read at each call. */
    public Provider defaultProvider() {
        return new Provider() {
            @Override public int getValue() {
                return Build.VERSION.SDK_INT;
            }
        };
    }
}
