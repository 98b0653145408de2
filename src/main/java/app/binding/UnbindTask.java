package app.binding;

/** Task for unbinding from the service and cleaning up references held by the service manager. */
final class UnbindTask extends ServiceTask {

    final ServiceBinder manager;

    /**
     * No callback, so any exception while unbinding is dropped and resetState is skipped.
     */
    UnbindTask(ServiceBinder manager) {
        this.manager = manager;
    }

    @Override public final void execute() {
        // If the service is bound, unbind...
        if (ServiceBinder.getBinder(manager) != null) {
            ServiceBinder.getLogger(manager).d("Unbind from service.");
            // unbindService runs only while a binder is held, so an unbound manager is not unbound
            // again.
            ServiceBinder.getContext(this.manager).unbindService(ServiceBinder.getConnection(this.manager));

            // ...and remove the connection.
            ServiceBinder.setBound(this.manager, false);
            ServiceBinder.setBinder(this.manager, null);
            ServiceBinder.setConnectionObject(this.manager, null);

        }
        // The state is reset whether or not the service was bound.
        ServiceBinder.resetState(this.manager);
    }
}
