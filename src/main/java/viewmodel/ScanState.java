package viewmodel;

import androidx.lifecycle.LiveData;

/**
 * The scanner's state, a LiveData of itself: observers get it again on each change of the
 * Bluetooth adapter or of whether the list has devices, and when scanning stops.
 */
public class ScanState extends LiveData<ScanState> {
    private boolean scanning;
    private boolean bluetoothEnabled;
    private boolean hasRecords;

    ScanState(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        setValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /** Whether the list shows any device. */
    public boolean hasRecords() {
        return hasRecords;
    }

    public void clearRecords() {
        setHasRecords(false);
    }

    boolean isScanning() {
        return scanning;
    }

    void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /** Notifies, so that a screen whose scan stopped with it starts it again when it returns. */
    void scanningStopped() {
        if (scanning) {
            scanning = false;
            setValue(this);
        }
    }

    void setBluetoothEnabled(boolean enabled) {
        bluetoothEnabled = enabled;
        setValue(this);
    }

    /** Notifies only on a change: the screens clear the records from their observers. */
    void setHasRecords(boolean hasRecords) {
        if (this.hasRecords != hasRecords) {
            this.hasRecords = hasRecords;
            setValue(this);
        }
    }
}
