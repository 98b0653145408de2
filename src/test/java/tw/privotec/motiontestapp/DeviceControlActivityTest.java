/*
 * Tests the device screen against a real BLEService instance, on a peripheral played by
 * Robolectric's Bluetooth shadows and SensorPeripheral. The screen asks the service for work by
 * starting it with action intents, which the shadow only records. pump() hands each intent to the
 * service and idles the main looper, so replies come back as broadcasts and any requests they
 * trigger are drained too. Tests cover the connection state and read list, the motion mode chosen
 * from the last configuration packet, showing and editing that packet, the time and name requests,
 * and a firmware update fetched from a local HTTP server and handed to DfuService.
 */
package tw.privotec.motiontestapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import files.SensorConfigs;
import no.nordicsemi.android.dfu.DfuBaseService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The device screen, with BLEService on a peripheral played by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlActivityTest {
    private static final String ADDR = "00:11:22:33:AA:BB";
    /**
     * An eleven-byte packet whose data type at byte 10 is 0, which reads as 9x data.
     */
    private static final byte[] NINE_AXIS = {0x45, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0};
    private final Application app = RuntimeEnvironment.getApplication();
    private DeviceControlActivity activity;
    private BLEService service;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic sensorData;

    /**
     * A null URL leaves the firmware button hidden.
     */
    private void open(String dfuUrl) {
        Intent intent = new Intent(app, DeviceControlActivity.class)
                .putExtra("DEVICE_NAME", "Sensor").putExtra("DEVICE_ADDRESS", ADDR).putExtra("DFU_URL", dfuUrl);
        activity = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup().get();
    }

    /** Opens the screen and lets BLEService connect it to a device with all three services. */
    private void connect() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        open(null);
        // Set up after the screen opens, so the first pump hands over its CONNECT request, which
        // opens the GATT client fetched next.
        service = Robolectric.setupService(BLEService.class);
        pump();
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR)).getBluetoothGatts().get(0);
        sensorData = SensorPeripheral.offerServices(gatt, true);
        // The services are offered before the connection is reported; the second pump delivers the
        // resulting broadcasts and the reads they lead to.
        shadowOf(gatt).notifyConnection(ADDR);
        pump();
    }

    /** Delivers broadcasts and hands the screen's BLEService requests to the service until none is left. */
    private void pump() {
        shadowOf(getMainLooper()).idle();
        // Idles again after each request, because the service's broadcasts can make the screen
        // start further requests; every started service intent goes to BLEService, whatever its
        // component.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; shadowOf(getMainLooper()).idle()) {
            service.onStartCommand(i, 0, 1);
        }
    }

    private void notifyConfig(byte... packet) {
        sensorData.setValue(packet);
        // Plays the packet as a notification, then pumps so the screen receives it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, sensorData);
        pump();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void connectsReadsTheValuesAndDisconnectsOnLeaving() {
        connect();
        assertEquals("Connected", text(R.id.connection_state));
        // The read list rows hold the three decoded reads in order, as joined by rows().
        assertEquals("100 %|-8 dbm (0x03)|400  ( 01 90 )|", rows());
        assertEquals(View.GONE, activity.findViewById(R.id.button_dfu).getVisibility());

        shadowOf(gatt).notifyDisconnection(ADDR);
        pump();
        assertEquals("Disconnected", text(R.id.connection_state));
        // Not pumped, so the reconnect request is still queued and can be inspected.
        activity.findViewById(R.id.action_clear_cache).performClick();
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals("tw.example.motiontestapp.CONNECT", again.getAction());
        assertEquals(ADDR, again.getStringExtra("tw.example.motiontestapp.ADDR"));
        // Leaving the screen asks the service to disconnect.
        activity.onBackPressed();
        assertEquals("tw.example.motiontestapp.DISCONNECT", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void configurationPacketOpensMotionWithTheModeFlags() {
        connect();
        // Before any packet arrives, the motion button starts nothing and only shows a toast.
        assertNull(click(R.id.button_motion));
        assertEquals("No configuration received yet", ShadowToast.getTextOfLatestToast());

        notifyConfig(NINE_AXIS);
        assertMotion(NINE_AXIS, true, false, false);
        // Fifteen bytes with data type 1 at byte 10 select the six-axis DMP mode; the copy below
        // with type 0 selects plain six-axis.
        byte[] sixAxisDmp = {0x45, 1, 1, 0, 0, 1, 0, 0, 0, 3, 1, 0, 0, 0, 0};
        notifyConfig(sixAxisDmp);
        assertMotion(sixAxisDmp, false, false, true);
        byte[] sixAxis = sixAxisDmp.clone();
        sixAxis[10] = 0;
        notifyConfig(sixAxis);
        assertMotion(sixAxis, false, true, false);
        // 12 bytes: a magnetometer byte at 3 moves the data type to 11 (1: DMP)
        byte[] nineAxisDmp = {0x45, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        notifyConfig(nineAxisDmp);
        // All three flags come out false for this packet.
        assertMotion(nineAxisDmp, false, false, false);
    }

    private void assertMotion(byte[] data, boolean is9x, boolean is6x, boolean is6xDmp) {
        Intent motion = click(R.id.button_motion);
        assertEquals(MotionActivity.class.getName(), motion.getComponent().getClassName());
        assertArrayEquals(data, motion.getByteArrayExtra("data"));
        assertEquals(ADDR, motion.getStringExtra("DEVICE_ADDRESS"));
        assertEquals("Sensor", motion.getStringExtra("DEVICE_NAME"));
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(is9x, motion.getBooleanExtra("is_9x", !is9x));
        assertEquals(is6x, motion.getBooleanExtra("is_6x", !is6x));
        assertEquals(is6xDmp, motion.getBooleanExtra("is_6x_dmp", !is6xDmp));
    }

    @Test
    public void configurationIsShownAndTheEditedOneIsWritten() {
        connect();
        notifyConfig(NINE_AXIS);
        // The last packet shows as spaced hex.
        assertEquals(SensorConfigs.toHexSpaced(NINE_AXIS), text(R.id.data_value));

        click(R.id.button_show_config);
        // The description is shown in a dialog fragment tagged "config".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("config");
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals(SensorConfigs.describeConfig(NINE_AXIS), message.getText().toString());

        Intent edit = click(R.id.button_edit_config);
        assertEquals(CommandActivity.class.getName(), edit.getComponent().getClassName());
        assertArrayEquals(NINE_AXIS, edit.getByteArrayExtra("data"));
        byte[] edited = {0x45, 1, 1, 0, 0, 1, 0, 0, 0, 3, 0, 1};
        // Returns the edited packet as CommandActivity would; pumping carries the resulting write
        // request to the service and brings its done status back.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("cmd", edited));
        pump();
        assertArrayEquals(edited, shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("Last request: done", text(R.id.status_value));
    }

    @Test
    public void setTimeAndRenameSendTheirRequests() {
        // No service is set up, so requests just queue; the first one, CONNECT, is taken off so
        // that the next one is the time request.
        open(null);
        assertEquals("tw.example.motiontestapp.CONNECT", shadowOf(app).getNextStartedService().getAction());
        long before = System.currentTimeMillis();
        click(R.id.button_set_time);
        Intent time = shadowOf(app).getNextStartedService();
        assertEquals("tw.example.motiontestapp.SET_TIME", time.getAction());
        long sent = time.getLongExtra("tw.example.motiontestapp.TIME", 0);
        // The time sent is the current clock in milliseconds, between the two readings taken
        // around the click.
        assertTrue(sent >= before && sent <= System.currentTimeMillis());

        Intent name = rename("Sensor-0123456789");
        assertEquals("tw.example.motiontestapp.DEVICE_NAME", name.getAction());
        // Names are cut to 15 characters, so the 17-character entry loses its last two.
        assertEquals("Sensor-01234567", name.getStringExtra("tw.example.motiontestapp.DEVICE_NAME"));
        // An empty name sends nothing.
        assertNull(rename(""));
    }

    /** Enters a name in the rename dialog and returns the request it sends. */
    private Intent rename(String name) {
        click(R.id.button_set_name);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void firmwareIsFetchedAndUpdatedWithDfuService() throws Exception {
        byte[] firmware = "firmware package".getBytes();
        // Port 0 picks a free port; the handler serves the firmware bytes with their exact length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fw.zip", exchange -> {
            exchange.sendResponseHeaders(200, firmware.length);
            exchange.getResponseBody().write(firmware);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            open(base + "/fw.zip");
            click(R.id.button_dfu);
            Intent dfu = null;
            // The download runs off the main thread, so the loop polls for up to 100 × 50 ms,
            // idling the looper and skipping any started service that is not DfuService.
            for (int i = 0; i < 100 && dfu == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
                for (Intent s; dfu == null && (s = shadowOf(app).getNextStartedService()) != null; ) {
                    if (s.getComponent().getClassName().equals(DfuService.class.getName())) dfu = s;
                }
            }
            assertEquals(ADDR, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
            // The service gets the device address and a path to a file holding exactly the
            // downloaded bytes.
            assertArrayEquals(firmware, Files.readAllBytes(Paths.get(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))));

            // Progress reaches the screen as a local broadcast for this address and is shown as a
            // percentage.
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                    .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, ADDR).putExtra(DfuBaseService.EXTRA_DATA, 42));
            shadowOf(getMainLooper()).idle();
            assertEquals("Updating firmware: 42 %", text(R.id.dfu_status));

            // No handler is registered for this path, so the download gets an error response.
            open(base + "/missing.zip");
            click(R.id.button_dfu);
            // Polls until the status leaves its downloading text, then expects the failure
            // message.
            for (int i = 0; i < 100 && text(R.id.dfu_status).startsWith("Downloading"); i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertTrue(text(R.id.dfu_status), text(R.id.dfu_status).startsWith("Download failed"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Collects the second text line of each read-list row, each followed by a bar.
     */
    private String rows() {
        ViewGroup rows = activity.findViewById(R.id.read_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            s.append(((TextView) rows.getChildAt(i).findViewById(android.R.id.text2)).getText()).append('|');
        }
        return s.toString();
    }
}
