/*
 * Drives MotionActivity under Robolectric. start builds the activity from an intent that carries a
 * sensor header and mode flags. send pushes byte packets as ACTION_DATA_AVAILABLE broadcasts, and
 * each test then reads back the decoded texts, card visibility and the service actions the screen
 * started. Every start and broadcast is followed by idling the main looper, so posted UI work runs
 * before the assertions. The activity's sampleTimer runs apart from the looper, so timer-driven
 * text is polled with waitFor, and every timer started must be cancelled before the test ends.
 */
package tw.privotec.motiontestapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MotionActivity as the device screen starts it, fed ACTION_DATA_AVAILABLE broadcasts as BLEService sends them. */
@RunWith(RobolectricTestRunner.class)
public class MotionActivityTest {
    /**
     * Set by the last start call. A test that starts twice loses the first controller and
     * activity, so it has to cancel that first timer by hand.
     */
    private ActivityController<MotionActivity> controller;
    private MotionActivity activity;

    /** Header: acc FSR 0, gyro FSR 0, then the fields CommandActivity writes; a 12-byte one has the mag byte at 3. */
    private MotionActivity start(byte[] header, boolean is9x, boolean is6x) {
        return start(header, is9x, is6x, false);
    }

    private MotionActivity start(byte[] header, boolean is9x, boolean is6x, boolean is6xDmp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionActivity.class)
                .putExtra("data", header).putExtra("DEVICE_NAME", "Sensor").putExtra("DEVICE_ADDRESS", "00:11:22:33:AA:BB")
                .putExtra("is_9x", is9x).putExtra("is_6x", is6x).putExtra("is_6x_dmp", is6xDmp);
        // setup runs create, start, resume and the first layout, so the screen has already asked
        // for its notify service when this returns.
        controller = Robolectric.buildActivity(MotionActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    @After
    public void stopTimer() {
        // Cancels the timer of the activity started last; without this the timer's thread would
        // outlive the test.
        activity.sampleTimer.cancel();
    }

    private static void idle() {
        // Runs everything queued on the main looper so far; Robolectric's paused looper otherwise
        // leaves posted work and broadcast delivery pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart (about 5 s), and idles the looper each round so work
        // posted from the timer thread gets run. On timeout it returns silently and leaves the
        // failure to the assertion that follows.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private void send(String extra, int... values) {
        byte[] packet = new byte[values.length];
        // The int varargs let tests write 0xF0 and the like; the cast keeps the low 8 bits, so
        // 0xF0 becomes the byte -16.
        for (int i = 0; i < values.length; i++) packet[i] = (byte) values[i];
        // Sent as a global broadcast through the application context, so the activity's receiver
        // gets it on the following idle.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_DATA_AVAILABLE").putExtra(extra, packet));
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String startedService() {
        // Takes the oldest service intent not yet read, so each call moves on to the next service
        // start the screen made.
        return shadowOf(activity).getNextStartedService().getAction();
    }

    @Test
    public void nineAxisPacketIsDecodedAndCounted() throws InterruptedException {
        // 11 bytes: rate code 3 (100 Hz) at index 9, data type at 10.
        start(new byte[] {0x45, 0, 0, 0, 0, 2, 0, 0, 0, 3, 0}, true, false);
        // In 9-axis mode, onCreate asks for the motion notifications.
        assertEquals("tw.example.motiontestapp.SET_9X_NOTIFY", startedService());
        assertEquals(View.GONE, activity.findViewById(R.id.acc_waveview_card).getVisibility());
        // On first start a tap-target prompt is drawn over the window.
        assertNotNull(activity.getWindow().getDecorView().findViewById(
                uk.co.samuelwall.materialtaptargetprompt.R.id.material_target_prompt_view));
        activity.findViewById(R.id.record_btn).performClick();
        // resetRequested is cleared away from the main looper after the record click, so it is
        // polled before any data is sent.
        waitFor(() -> !activity.resetRequested);
        // Low bytes of 0x80 or more are unsigned: 01 90 is 400 counts, 00 85 is 133, FE D4 is -300.
        send("EXTRA_MOTION", 0x10, 0, 0xF0, 0, 0x01, 0x90, 0x10, 0, 0x00, 0x85, 0, 0, 0x10, 0, 0, 0, 0xFE, 0xD4);
        // The packet is big-endian 16-bit pairs: acc x, y, z, then gyro x, y, z, then mag x, y, z.
        // At acc FSR 0, 4096 counts show as 0.250 g (16384 per g) and 400 counts as 0.024 g.
        assertEquals("0.250 g", text(R.id.accx_value));
        assertEquals("-0.250 g", text(R.id.accy_value));
        assertEquals("0.024 g", text(R.id.accz_value));
        // Gyro at FSR 0 scales by 250/32768: 4096 counts give 31.25 deg/s and 133 counts give 1.01
        // deg/s.
        assertEquals("31.25 deg/s", text(R.id.gyrox_value));
        assertEquals("1.01 deg/s", text(R.id.gyroy_value));
        // Both mag axes use one factor: 4096 counts show as 614.15 µT and -300 counts as -44.98
        // µT.
        assertEquals("614.15 µT", text(R.id.magx_value));
        assertEquals("-44.98 µT", text(R.id.magz_value));
        // The sample count and the record time are updated by the timer, so they are polled.
        waitFor(() -> text(R.id.data_count_value).equals("1"));
        assertEquals("1", text(R.id.data_count_value));
        waitFor(() -> text(R.id.record_btn).startsWith("REC"));
        // REC is followed by minutes:seconds since recording began.
        assertEquals("REC 00:01", text(R.id.record_btn));

        activity.onBackPressed();
        // Back turns off the notifications that onCreate turned on.
        assertEquals("tw.example.motiontestapp.DISABLE_9X_NOTIFY", startedService());
        // The timer goes with the screen.
        controller.pause().stop().destroy();
        // java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
        // timer, so this shows that destroy cancelled sampleTimer.
        assertThrows(IllegalStateException.class, () -> activity.sampleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void waveformsShownAgainAreThoseOfTheMode() {
        // 9-axis at 100 Hz with the DMP accel flag (index 8) set: no quaternion plot.
        start(new byte[] {0x45, 0, 0, 0, 0, 2, 0, 0, 1, 3, 0}, true, false);
        // Turning on the waveforms shows only the cards whose data the mode delivers.
        shadowOf(activity).clickMenuItem(R.id.action_waveform);
        assertEquals(View.VISIBLE, shown(R.id.acc_waveview_card));
        assertEquals(View.VISIBLE, shown(R.id.mag_waveview_card));
        assertEquals(View.GONE, shown(R.id.q_waveview_card));
        // The next start replaces activity, so @After would cancel only the second timer.
        activity.sampleTimer.cancel();

        // 6-axis DMP at 100 Hz (rate code 3 at index 9) sends no accel: the quaternion plot only.
        start(new byte[] {0x45, 0, 0, 0, 0, 1, 0, 0, 0, 3, 1, 0, 0, 0, 0}, false, false, true);
        shadowOf(activity).clickMenuItem(R.id.action_waveform);
        assertEquals(View.GONE, shown(R.id.acc_waveview_card));
        assertEquals(View.VISIBLE, shown(R.id.gyro_waveview_card));
        assertEquals(View.VISIBLE, shown(R.id.q_waveview_card));
    }

    @Test
    public void sixAxisRawModeShowsCountsDropsShortPacketsAndStopsItsNotifications() {
        // 15 bytes: rate code 2 at index 9, count flag at 12.
        start(new byte[] {0x45, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 1, 0, 0}, false, true);
        assertEquals("tw.example.motiontestapp.SET_9X_NOTIFY", startedService());
        // Raw mode shows counts instead of scaled units.
        shadowOf(activity).clickMenuItem(R.id.action_raw_data);
        // 14 bytes: acc x, y, z and gyro x, y, z as big-endian pairs, then the two count bytes; 00
        // 10 is 16 counts.
        send("EXTRA_MOTION", 0x10, 0, 0xF0, 0, 0x01, 0x90, 0, 0x10, 0, 0, 0, 0, 1, 2);
        assertEquals("4096", text(R.id.accx_value));
        assertEquals("-4096", text(R.id.accy_value));
        assertEquals("400", text(R.id.accz_value));
        assertEquals("16", text(R.id.gyrox_value));
        // The count is shown as its value (01 02 is 258), followed by its bytes in hex.
        assertEquals("258 (01 02 )", text(R.id.count_value));

        // An 11-byte packet is shorter than the 14 bytes this mode takes, so it is dropped and the
        // last values stay.
        send("EXTRA_MOTION", 0x20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals("4096", text(R.id.accx_value));

        // onCreate turned on the 9-axis (motion) notifications in 6-axis mode, so those are stopped.
        activity.onBackPressed();
        assertEquals("tw.example.motiontestapp.DISABLE_9X_NOTIFY", startedService());
    }

    @Test
    public void dmpPacketShowsQuaternionAndAccel() {
        // 12 bytes: mag byte at 3, so the DMP accel flag is at 9 and the rate code at 10.
        start(new byte[] {0x45, 0, 0, 0, 0, 0, 2, 0, 0, 1, 2, 1}, false, false);
        // A 12-byte header with neither the 9x nor the 6x flag selects DMP mode and its own
        // notifications.
        assertEquals("tw.example.motiontestapp.SET_DMP_NOTIFY", startedService());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acc_card).getVisibility());
        send("EXTRA_DMP_MOTION", 0x3F, 0xFF, 0xFF, 0xFF, 0xC0, 0, 0, 0, 0x20, 0x80, 0, 0, 0x20, 0, 0, 0,
                0x10, 0, 0, 0, 0, 0, 0, 0, 0xFF, 0xC0, 0x10, 0);
        // Each quaternion part is a signed big-endian 32-bit value divided by 2^30. So 3F FF FF FF
        // (2^30 - 1) shows as 1.0000, C0 00 00 00 as -1.0000, and 20 80 00 00 as 0.5078.
        assertEquals("1.0000", text(R.id.qw_value));
        assertEquals("-1.0000", text(R.id.qx_value));
        assertEquals("0.5078", text(R.id.qy_value));
        assertEquals("0.5000", text(R.id.qz_value));
        // The 16 quaternion bytes are followed by acc x, y, z and gyro x, y, z pairs: 10 00 is
        // 0.250 g, and FF C0 is -64 counts, shown as -0.49 deg/s.
        assertEquals("0.250 g", text(R.id.accx_value));
        assertEquals("-0.49 deg/s", text(R.id.gyroy_value));
        assertEquals("31.25 deg/s", text(R.id.gyroz_value));

        activity.onBackPressed();
        assertEquals("tw.example.motiontestapp.DISABLE_DMP_NOTIFY", startedService());
    }
}
