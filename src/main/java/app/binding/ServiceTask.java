/*
 * Base for tasks posted to the binding handler: run() calls the subclass's execute() and hands any
 * thrown Exception to the optional callback, so an Exception never propagates out of run().
 */
package app.binding;

import tasks.TaskCallback;

/** Denotes a task whose exceptions are reported to its callback, if it has one. */
public abstract class ServiceTask implements Runnable{

    private final TaskCallback callback;

    /**
     * Constructor for tasks without a callback; reportError drops their exceptions.
     */
    ServiceTask() {
        callback = null;
    }

    public ServiceTask(TaskCallback callback) {
        this.callback = callback;
    }

    final TaskCallback getCallback() {
        return callback;
    }

    protected abstract void execute();

    public final void reportError(Exception e) {
        if (callback != null) {
            callback.setException(e);
        }
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }
}
