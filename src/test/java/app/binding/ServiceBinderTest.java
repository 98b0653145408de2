/*
 * Checks ServiceBinder's whole life against a local service bound through Robolectric. Tasks
 * handed to run before the connection wait, then run in order once it is made. A task that throws
 * passes its exception to the callback given to its ServiceTask, and unbind drops the binder. The
 * listener and the tasks all record into one events list, so its order shows the order of the
 * calls.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {
    private final List<Object> events = new ArrayList<>();

    /**
     * Idles the binder's looper, then the main looper, where the connection callback arrives, then
     * the binder's looper again for the work queued after the connection.
     */
    private static void settle(ServiceBinder binder) {
        shadowOf(binder.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(binder.getHandler().getLooper()).idle();
    }

    @Test public void runsQueuedTasksOnceConnectedReportsFailuresAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        Binder service = new Binder();
        IInterface local = () -> service;
        // Attaching the local interface lets the bound binder be queried for it, which is what the
        // first task records.
        service.attachInterface(local, "test.LocalService");
        ComponentName name = new ComponentName(app, "test.LocalService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);

        ServiceBinder binder = new ServiceBinder(app, new Intent().setComponent(name), (f, a) -> { });
        binder.addConnectionListener(new ConnectionListener() {
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
        });
        binder.run(new ServiceTask(null) {
            @Override protected void execute() { events.add(ServiceBinder.getBinder(binder)); }
        });
        binder.run(new ServiceTask(events::add) {
            @Override protected void execute() { throw new IllegalStateException("boom"); }
        });
        // Nothing runs before the loopers are idled, so both tasks are still queued.
        assertEquals(Arrays.asList(), events);
        settle(binder);

        // The listener fires before any queued task, and the first task sees the local interface.
        assertEquals(Arrays.asList("connected", local), events.subList(0, 2));
        assertEquals("boom", ((Exception) events.get(2)).getMessage());
        // Exactly three events: nothing else fires before the unbind.
        assertEquals(3, events.size());
        binder.unbind();
        settle(binder);
        assertNull(ServiceBinder.getBinder(binder));
        // One connection was unbound with the service.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
