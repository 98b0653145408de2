package app.binding;

import tasks.TaskCallback;

/** Task which hands the next task to the service binder. */
final class ForwardTask extends ServiceTask {

    final ServiceBinder manager;
    final ServiceTask next;

    ForwardTask(ServiceBinder manager, TaskCallback callback, ServiceTask next) {
        super(callback);
        this.manager = manager;
        this.next = next;
    }

    /**
     * An exception from runNext is reported to this task's callback, not to next's.
     */
    @Override public final void execute() {
        ServiceBinder.runNext(manager, next);
    }

}
