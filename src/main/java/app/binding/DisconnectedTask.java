/*
 * Posted on an unexpected disconnect; it signals the loss first, then drops the stored interface
 * and the bound flag, so later tasks see no connection.
 */
package app.binding;

/** Handles an unexpected disconnect from the service. */
final class DisconnectedTask extends ServiceTask {

    final ServiceConnectionImpl owner;

    DisconnectedTask(ServiceConnectionImpl owner) {
        this.owner = owner;
    }

    @Override public final void execute() {
        ServiceBinder.notifyDisconnected(owner.manager);
        ServiceBinder.setBinder(owner.manager, null);
        ServiceBinder.setBound(owner.manager, false);
    }

}
