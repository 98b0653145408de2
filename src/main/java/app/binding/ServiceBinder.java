/*
 * Connects to a service through Context.bindService and holds tasks until the connection exists.
 * run, unbind and addConnectionListener never touch state themselves. They post to a private
 * handler thread, so every field is read and written on that thread in posting order. runNext
 * either runs a task at once, when the binder is set, or queues it and starts a single bind. The
 * package-level static methods let the connection and task classes read and change the same fields
 * without locking, so they rely on being called on that thread.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to a service and runs tasks once it is connected. Everything runs on the binder's own
 * handler thread, in posting order.
 */
public final class ServiceBinder {

    /** Writes the binder's debug messages. */
    public interface Logger {
        void d(String format, Object... args);
    }

    private final Context context;
    private final Intent intent;
    private final Logger logger;
    private final Handler handler;
    /**
     * Live list that getPendingTasks hands out, not a copy; tasks wait here until the connection
     * code runs or clears them.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private final List<ConnectionListener> listeners = new ArrayList<>();
    /**
     * Null until the service connects; runNext uses it to choose between running a task now and
     * queueing it.
     */
    private IInterface binder;
    private ServiceConnection connection;
    /** True while a bind has been asked for and the service has not connected yet. */
    private boolean bound;

    public ServiceBinder(Context context, Intent intent, Logger logger) {
        this.context = context;
        this.intent = intent;
        this.logger = logger;
        // Each binder starts its own looper thread, and the handler posts onto it from whatever
        // thread calls run, unbind or addConnectionListener.
        HandlerThread thread = new HandlerThread("ServiceBinder");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Runs the task once the service is connected, binding to it first if needed. */
    public void run(ServiceTask task) {
        handler.post(new ForwardTask(this, task.getCallback(), task));
    }

    /** Unbinds from the service and drops the tasks still waiting for it. */
    public void unbind() {
        handler.post(new UnbindTask(this));
    }

    public void addConnectionListener(ConnectionListener listener) {
        // Added through the handler so the list changes only on the thread that iterates it; a
        // listener that adds another from inside a callback cannot break the loop.
        handler.post(() -> listeners.add(listener));
    }

    Handler getHandler() {
        return handler;
    }

    static void runNext(ServiceBinder manager, ServiceTask task) {
        if (manager.binder != null) {
            task.run();
            return;
        }
        manager.pendingTasks.add(task);
        // The bound flag keeps later tasks from starting a second bind while one is pending; they
        // only join the queue behind the first.
        if (!manager.bound) {
            manager.logger.d("Bind to service.");
            manager.bound = true;
            manager.connection = new ServiceConnectionImpl(manager, null);
            if (!manager.context.bindService(manager.intent, manager.connection, Context.BIND_AUTO_CREATE)) {
                // When the bind is refused, the flag and connection are rolled back and only this
                // task is taken out of the queue before the exception reaches the poster.
                manager.bound = false;
                manager.connection = null;
                manager.pendingTasks.remove(task);
                throw new IllegalStateException("Failed to bind to the service.");
            }
        }
    }

    static void setBinder(ServiceBinder manager, IInterface binder) {
        manager.binder = binder;
    }

    static IInterface getBinder(ServiceBinder manager) {
        return manager.binder;
    }

    static void setBound(ServiceBinder manager, boolean bound) {
        manager.bound = bound;
    }

    /**
     * Callers change the queue in place through this reference.
     */
    static List<Runnable> getPendingTasks(ServiceBinder manager) {
        return manager.pendingTasks;
    }

    static void notifyConnected(ServiceBinder manager) {
        for (ConnectionListener listener : manager.listeners) {
            listener.onConnected();
        }
    }

    static void notifyDisconnected(ServiceBinder manager) {
        for (ConnectionListener listener : manager.listeners) {
            listener.onDisconnected();
        }
    }

    static Logger getLogger(ServiceBinder manager) {
        return manager.logger;
    }

    static Context getContext(ServiceBinder manager) {
        return manager.context;
    }

    static ServiceConnection getConnection(ServiceBinder manager) {
        return manager.connection;
    }

    static void setConnectionObject(ServiceBinder manager, ServiceConnection connection) {
        manager.connection = connection;
    }

    /** Drops the tasks still waiting for a connection. */
    static void resetState(ServiceBinder manager) {
        // Clears only the queue; binder, bound and connection keep their values.
        manager.pendingTasks.clear();
    }
}
