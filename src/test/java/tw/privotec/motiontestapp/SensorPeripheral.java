/*
 * Builds fake motion-sensor GATT services and registers them with Robolectric's shadow of a
 * BluetoothGatt, so a later service discovery on that connection finds them. It has to be called
 * before discovery runs. The returned sensor-data characteristic gives the test direct access to
 * the notify characteristic.
 */
package tw.privotec.motiontestapp;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/** The motion sensor's services, offered on a GATT connection by Robolectric's Bluetooth shadows. */
final class SensorPeripheral {
    private SensorPeripheral() {}

    /**
     * Offers the motion service (battery 100 %), the DMP service (TX power 3, acc count 01 90) and,
     * when asked, the command service; returns its sensor-data characteristic, or null.
     */
    static BluetoothGattCharacteristic offerServices(BluetoothGatt gatt, boolean withCommandService) {
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        BluetoothGattService motion = new BluetoothGattService(BLEService.motionServiceUuid, 0);
        add(motion, BLEService.batteryCharUuid, read, (byte) 100);
        BluetoothGattService dmp = new BluetoothGattService(BLEService.dmpServiceUuid, 0);
        add(dmp, BLEService.txPowerCharUuid, read, (byte) 3);
        add(dmp, BLEService.accCountCharUuid, read, (byte) 1, (byte) 0x90);
        shadowOf(gatt).addDiscoverableService(motion);
        shadowOf(gatt).addDiscoverableService(dmp);
        // Without the command service there is no sensor-data characteristic to return.
        if (!withCommandService) {
            return null;
        }
        BluetoothGattService command = new BluetoothGattService(BLEService.commandServiceUuid, 0);
        add(command, BLEService.commandCharUuid, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic sensorData =
                add(command, BLEService.sensorDataCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // The client configuration descriptor is where notifications are switched on, so a notify
        // characteristic needs it before it can be enabled.
        sensorData.addDescriptor(new BluetoothGattDescriptor(BLEService.clientConfigDescriptorUuid, 0));
        shadowOf(gatt).addDiscoverableService(command);
        return sensorData;
    }

    private static BluetoothGattCharacteristic add(BluetoothGattService s, UUID uuid, int properties, byte... value) {
        // Permissions are 0, and the value is set up front; with no bytes given it is empty.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, 0);
        c.setValue(value);
        s.addCharacteristic(c);
        return c;
    }
}
