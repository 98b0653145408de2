/*
 * Runs the Bluetooth LE scan for the screens and survives their recreation. Every scan result goes
 * into DevicesLiveData, which keeps all devices found by address and republishes the subset that
 * passes the three filters; each filter setter reapplies them at once. ScanState carries whether
 * the adapter is on, whether a scan runs and whether the shown list has devices, and the screens
 * observe it. A broadcast receiver, registered at construction and removed in onCleared, follows
 * the adapter turning on or off and stops the scan when it goes off.
 */
package viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.permissions.PermissionUtils;
import tw.privotec.motiontestapp.BLEService;
import tw.privotec.motiontestapp.adapter.ScannedDevice;

/**
 * Scans with the platform's BluetoothLeScanner and keeps the devices found, filtered by name,
 * signal strength and the motion service UUID, and the scanner's state.
 */
public class BleScanViewModel extends AndroidViewModel {
    /** Devices heard at this signal strength (dBm) or stronger count as nearby. */
    static final int NEARBY_RSSI = -50;

    private final DevicesLiveData devices = new DevicesLiveData();
    /**
     * Starts from the adapter's state at construction; later changes come from the receiver or
     * from refresh.
     */
    private final ScanState scannerState = new ScanState(PermissionUtils.isBluetoothEnabled());
    private String deviceNameFilter = "";
    private boolean nearbyOnly;
    private boolean uuidFilterEnabled;

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as off. STATE_TURNING_ON is ignored, so only the final
            // STATE_ON marks the adapter usable.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_ON) {
                scannerState.setBluetoothEnabled(true);
            } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                // The scan is stopped before the adapter is marked off, so observers get the stop
                // and then the adapter change, each as its own notification.
                stopScan();
                scannerState.setBluetoothEnabled(false);
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            devices.deviceDiscovered(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only clears the flag and notifies nobody; the next startScan call is then no longer
            // blocked by it.
            scannerState.setScanning(false);
        }
    };

    public BleScanViewModel(@NonNull Application application) {
        super(application);
        // Registered on the application rather than an activity, so it outlives the screens;
        // onCleared unregisters it.
        application.registerReceiver(bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public DevicesLiveData getDevices() {
        return devices;
    }

    public ScanState getScannerState() {
        return scannerState;
    }

    public String getDeviceNameFilter() {
        return deviceNameFilter;
    }

    /** A device shows when its name contains the filter; an empty filter shows all. */
    public void setDeviceNameFilter(String filter) {
        deviceNameFilter = filter;
        devices.applyFilters();
    }

    public boolean isNearbyOnly() {
        return nearbyOnly;
    }

    public void setNearbyOnly(boolean nearbyOnly) {
        this.nearbyOnly = nearbyOnly;
        devices.applyFilters();
    }

    public boolean isUuidFilterEnabled() {
        return uuidFilterEnabled;
    }

    public void setUuidFilterEnabled(boolean enabled) {
        uuidFilterEnabled = enabled;
        devices.applyFilters();
    }

    /** Whether the scan heard a device of this name while the name filter is another. */
    public boolean heardOutsideNameFilter(String name) {
        // Example: with the filter "Motion", the name "Motion" gives false here even if heard,
        // while "Motion2" gives true once heard.
        if (name.equals(deviceNameFilter)) {
            return false;
        }
        // Searches every device found, not only the filtered list, and compares names exactly.
        for (ScannedDevice device : devices.found) {
            if (name.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Starts scanning unless it already does; the screens call it on every state update. */
    @SuppressLint("MissingPermission") // the screens call it once BLUETOOTH_SCAN is granted
    public void startScan() {
        BluetoothLeScanner scanner = getScanner();
        // Also guards against repeated calls. A null scanner means there is no adapter, or the
        // platform gives no scanner while the adapter is off.
        if (scannerState.isScanning() || scanner == null) {
            return;
        }
        // Marked first: the scanner may deliver results, and so state updates, at once.
        scannerState.setScanning(true);
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // A null filter list scans for every device; filtering happens afterwards in matches.
        scanner.startScan(null, settings, scanCallback);
    }

    @SuppressLint("MissingPermission")
    public void stopScan() {
        BluetoothLeScanner scanner = getScanner();
        // The scanner is only called while a scan runs. scanningStopped is called every time but
        // notifies only if the flag was set.
        if (scannerState.isScanning() && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scannerState.scanningStopped();
    }

    /** Reads the adapter's state again, e.g. after a permission answer. */
    public void refresh() {
        scannerState.setBluetoothEnabled(PermissionUtils.isBluetoothEnabled());
    }

    @Override
    protected void onCleared() {
        stopScan();
        getApplication().unregisterReceiver(bluetoothStateReceiver);
    }

    private static BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    private boolean matches(ScannedDevice device) {
        String name = device.getName();
        // Plain case-sensitive contains: the filter "Mot" passes "Motion" but not "motion", and a
        // device with no name yet fails any non-empty filter.
        if (!deviceNameFilter.isEmpty() && (name == null || !name.contains(deviceNameFilter))) {
            return false;
        }
        // Example: at -60 dBm a device is hidden while nearbyOnly is on; at -50 or -45 it shows.
        if (nearbyOnly && device.getRssi() < NEARBY_RSSI) {
            return false;
        }
        // Depends on the advertised service UUIDs; a device that never listed any fails while this
        // filter is on.
        return !uuidFilterEnabled || device.hasService(BLEService.motionServiceUuid);
    }

    /** The devices found, as a LiveData of those that pass the filters. */
    public class DevicesLiveData extends LiveData<List<ScannedDevice>> {
        /**
         * Every distinct device heard since creation or the last clear; the LiveData value is a
         * filtered copy.
         */
        private final List<ScannedDevice> found = new ArrayList<>();

        DevicesLiveData() {
            super(new ArrayList<>());
        }

        void deviceDiscovered(ScanResult result) {
            String address = result.getDevice().getAddress();
            // Linear search by address, so a repeat advertisement updates the existing entry
            // instead of adding a duplicate.
            for (ScannedDevice device : found) {
                if (device.getAddress().equals(address)) {
                    device.update(result);
                    applyFilters();
                    return;
                }
            }
            found.add(new ScannedDevice(result));
            applyFilters();
        }

        public void clear() {
            found.clear();
            applyFilters();
        }

        void applyFilters() {
            // A new list every time, and it is never changed after setValue, so a list an observer
            // keeps never changes under it.
            List<ScannedDevice> shown = new ArrayList<>();
            for (ScannedDevice device : found) {
                if (matches(device)) {
                    shown.add(device);
                }
            }
            setValue(shown);
            // Runs after every discovery, but ScanState notifies only when the list goes from
            // empty to non-empty or back.
            scannerState.setHasRecords(!shown.isEmpty());
        }
    }
}
