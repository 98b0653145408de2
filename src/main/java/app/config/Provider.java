package app.config;

import java.io.Serializable;

import app.host.ComponentHost;
import platform.Singletons;

/**
 * DEFAULT is built before instance, but reads it only inside getValue, at call time.
 */
public abstract class Provider {

    /** Provides access to an instance of a {@link app.config.Provider.DefaultProvider}. */
    public static final DefaultProvider DEFAULT = new DefaultProvider(null);

    /** Provides access to an instance of a {@link Provider}. */
    private static final Provider instance = Singletons.INSTANCE.defaultProvider();

    /** Gets the provider's value. */
    public abstract int getValue();

    public static final class DefaultProvider extends Provider implements Serializable {

        private DefaultProvider() {}

        /** The argument is ignored. */
        public DefaultProvider(ComponentHost componentHost) {
            this();
        }

        /**
         * Holds no state: every call delegates to getInstance, so a serialized copy behaves the
         * same.
         */
        @Override public int getValue() {
            return getInstance().getValue();
        }

    }

    /** Gets an instance of the provider. */
    public static final Provider getInstance() {
        return instance;
    }

}
