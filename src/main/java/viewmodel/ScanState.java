/*
 * Holds the scan flags and publishes the same instance as its own value, so observers read the
 * flags straight from it. Each setter decides whether to call setValue. LiveData delivers even an
 * unchanged value, so every call that reaches setValue wakes the observers. Observers are wrapped
 * to note when one is running, which lets clearRecords skip notifying from inside an observer.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * The scanner's state, a LiveData of itself: observers get it again on each change of the
 * Bluetooth adapter or of whether the list has devices, when scanning stops and when the records
 * are cleared.
 */
public class ScanState extends LiveData<ScanState> {
    private boolean scanning;
    private boolean bluetoothEnabled;
    private boolean hasRecords;
    /** Set while an observer runs. */
    private boolean notifying;

    ScanState(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        // Sets an initial value, so an observer gets the state as soon as it becomes active.
        setValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /** Whether the list shows any device. */
    public boolean hasRecords() {
        return hasRecords;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super ScanState> observer) {
        // LiveData stores this wrapper, not the given observer; the finally resets the flag even
        // if the observer throws.
        super.observe(owner, state -> {
            notifying = true;
            try {
                observer.onChanged(state);
            } finally {
                notifying = false;
            }
        });
    }

    /**
     * Notifies even when nothing changed: a screen that comes back asks for a fresh state this
     * way, and re-checks what blocks scanning. A call from an observer does not notify, so that
     * an observer that clears the records does not run again and again.
     */
    public void clearRecords() {
        hasRecords = false;
        if (!notifying) {
            setValue(this);
        }
    }

    boolean isScanning() {
        return scanning;
    }

    void setScanning(boolean scanning) {
        // Does not notify observers; only scanningStopped does, when the flag goes off.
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
        // Notifies even when the value is unchanged, as refresh may pass the current state again.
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
