/*
 * Drives BLEService directly through onStartCommand with action intents, while Robolectric's
 * Bluetooth shadows and SensorPeripheral play the device. The service is judged by the broadcasts
 * the shadow application records. connect() must run first, because it fills the service, gatt and
 * sensorData fields the tests share. The broadcast history is never cleared, so tests either
 * compare the whole ordered list or look at the latest match.
 */
package tw.privotec.motiontestapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import files.GattUuids;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BLEService against a peripheral played by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BLEServiceTest {
    private static final String ADDR = "00:11:22:33:AA:BB";
    private static final String DONE = "com.yourcompany.yourapp.SampleService.STATUS_DONE";
    private static final String FAIL = "com.yourcompany.yourapp.SampleService.STATUS_FAIL";
    private final Application app = RuntimeEnvironment.getApplication();
    private BLEService service;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic sensorData;

    /** Connects to a device offering the motion and DMP services, and the command service if asked. */
    private void connect(boolean withCommandService) {
        // Granted before the connect request so the service may open a GATT client.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        service = Robolectric.setupService(BLEService.class);
        start(new Intent("tw.example.motiontestapp.CONNECT").putExtra("tw.example.motiontestapp.ADDR", ADDR));
        // The CONNECT request makes the service open a GATT client, which the shadow device
        // records; the first one recorded is the service's.
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR)).getBluetoothGatts().get(0);
        // The services are in place before the connection is reported, ahead of the discovery the
        // tests expect to follow it.
        sensorData = SensorPeripheral.offerServices(gatt, withCommandService);
        shadowOf(gatt).notifyConnection(ADDR);
    }

    private void start(Intent intent) {
        // Flags 0 and a fixed start id; the service is called directly instead of through
        // startService.
        service.onStartCommand(intent, 0, 1);
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) actions.add(intent.getAction());
        return actions;
    }

    private Intent last(String action) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (int i = intents.size() - 1; i >= 0; i--) {
            if (action.equals(intents.get(i).getAction())) return intents.get(i);
        }
        // Throwing fails the test when no broadcast with that action was sent.
        throw new AssertionError("no " + action);
    }

    @Test
    public void connectsDiscoversAndTurnsOnSensorData() {
        connect(true);
        // A full connection ends with DONE. The last written bytes being the notification-enable
        // value shows that sensor data notifications were switched on.
        assertEquals(List.of("ACTION_GATT_CONNECTED", "ACTION_GATT_SERVICES_DISCOVERED", DONE), actions());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        sensorData.setValue(new byte[] {1, (byte) 0xFF});
        // Plays a notification from the device; the service forwards it both as spaced hex text
        // and as the raw bytes.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, sensorData);
        Intent data = last("ACTION_DATA_AVAILABLE");
        assertEquals("01 FF ", data.getStringExtra("EXTRA_DATA"));
        assertArrayEquals(new byte[] {1, (byte) 0xFF}, data.getByteArrayExtra("EXTRA_DATA_BYTE"));
    }

    @Test
    public void readsComeBackDecoded() {
        connect(true);
        // Each row gives the service, the characteristic and the decoded text expected; for the
        // count, bytes 01 90 read big-endian give 0x0190 = 400.
        String[][] reads = {
            {GattUuids.MOTION_SERVICE, GattUuids.BATTERY_CHAR, "100 %"},
            {GattUuids.DMP_SERVICE, GattUuids.TX_POWER_CHAR, "-8 dbm (0x03)"},
            {GattUuids.DMP_SERVICE, GattUuids.ACC_COUNT_CHAR, "400  ( 01 90 )"},
        };
        for (String[] read : reads) {
            start(new Intent("ACTION_READ_CHAR").putExtra("EXTRA_SERVICE", read[0]).putExtra("EXTRA_CHARACTERISTIC", read[1]));
            assertEquals(read[2], last("ACTION_DATA_AVAILABLE").getStringExtra("EXTRA_DATA_STRING"));
            // Every read ends with DONE as the latest broadcast.
            assertEquals(DONE, actions().get(actions().size() - 1));
        }
    }

    @Test
    public void commandAndNameAreWrittenToTheCommandCharacteristic() {
        connect(true);
        byte[] cmd = {0x45, 1, 2};
        start(new Intent("tw.example.motiontestapp.SEND_CMD").putExtra("tw.example.motiontestapp.CMD", cmd));
        assertArrayEquals(cmd, shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(DONE, actions().get(actions().size() - 1));

        start(new Intent("tw.example.motiontestapp.DEVICE_NAME").putExtra("tw.example.motiontestapp.DEVICE_NAME", "Sensor7"));
        // The name is written with a leading B byte in front of its characters.
        assertArrayEquals("BSensor7".getBytes(), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(DONE, actions().get(actions().size() - 1));
    }

    @Test
    public void anotherAddressOrTheServiceGoingClosesTheClient() {
        connect(true);
        String other = "00:11:22:33:AA:CC";
        // Connecting to another address closes the earlier client first; onDestroy then closes the
        // current one.
        start(new Intent("tw.example.motiontestapp.CONNECT").putExtra("tw.example.motiontestapp.ADDR", other));
        assertTrue(shadowOf(gatt).isClosed());
        BluetoothGatt second = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(other)).getBluetoothGatts().get(0);
        service.onDestroy();
        assertTrue(shadowOf(second).isClosed());
    }

    @Test
    public void commandWithoutCommandServiceFails() {
        connect(false);
        start(new Intent("tw.example.motiontestapp.SEND_CMD").putExtra("tw.example.motiontestapp.CMD", new byte[] {1}));
        // Without the command service the connection setup ends in FAIL instead of DONE, and the
        // command adds a second FAIL.
        assertEquals(List.of("ACTION_GATT_CONNECTED", "ACTION_GATT_SERVICES_DISCOVERED", FAIL, FAIL), actions());
    }
}
