/*
 * Finishes service connection on the manager's handler: it stores the interface built from the
 * received binder, signals the connection through ServiceBinder, then runs every task queued while
 * binding.
 */
package app.binding;

import android.os.IBinder;

/** Special task which marks the end of service connection initialization. */
final class ConnectedTask extends ServiceTask {

    final ServiceConnectionImpl owner;
    final IBinder binder;

    ConnectedTask(ServiceConnectionImpl owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override public final void execute() {
        ServiceBinder.setBinder(owner.manager, RemoteServiceStub.asInterface(binder));
        ServiceBinder.notifyConnected(owner.manager);
        ServiceBinder.setBound(owner.manager, false);
        for (Runnable task : ServiceBinder.getPendingTasks(owner.manager)) {
            task.run();
        }
        // The list is cleared only after the loop, so it is never changed while it is being
        // iterated.
        ServiceBinder.getPendingTasks(owner.manager).clear();
    }
}
