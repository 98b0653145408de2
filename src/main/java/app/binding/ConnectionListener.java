/*
 * Implemented by callers of ServiceBinder.addConnectionListener, which calls listeners in the
 * order they were added.
 */
package app.binding;

/** Hears when the service binder connects to its service and when it loses it. */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
