/*
 * Holds what the scan learned about one device, keyed by its fixed address, and folds in each
 * later advertisement from the same device. The signal strength is always the latest reading. The
 * name and the service UUID list change only when an advertisement carries them.
 */
package tw.privotec.motiontestapp.adapter;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import java.util.List;
import java.util.UUID;

/** A device found by the scan, updated as its advertisements repeat. */
public class ScannedDevice {
    private final String address;
    private String name;
    private int rssi;
    private List<ParcelUuid> serviceUuids;

    public ScannedDevice(ScanResult result) {
        address = result.getDevice().getAddress();
        update(result);
    }

    /** Keeps the last name heard: not every advertisement carries it. */
    public void update(ScanResult result) {
        rssi = result.getRssi();
        ScanRecord record = result.getScanRecord();
        if (record != null) {
            if (record.getDeviceName() != null) {
                name = record.getDeviceName();
            }
            if (record.getServiceUuids() != null) {
                serviceUuids = record.getServiceUuids();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean hasService(UUID uuid) {
        // False until some advertisement lists services; the UUID is wrapped so that the list's
        // equals comparison can match it.
        return serviceUuids != null && serviceUuids.contains(new ParcelUuid(uuid));
    }
}
