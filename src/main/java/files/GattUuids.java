/*
 * Holds the UUID strings of three services, each followed by the characteristics found under it.
 * The sensor's own UUIDs share every group but the first, where the last four hex digits set them
 * apart, e.g. 0100 for the motion service and 0101 and 0102 for its characteristics.
 */
package files;

/**
 * GATT UUIDs of the motion sensor, grouped by service as BLEService reads them. Battery level and
 * TX power level are the standard characteristics on the Bluetooth base UUID; the rest are the
 * sensor's own 128-bit UUIDs.
 */
public class GattUuids {
    /**
     * The motion group ends with the battery characteristic on the base UUID.
     */
    public static final String MOTION_SERVICE = "5a1e0100-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String MOTION_CHAR = "5a1e0101-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String DMP_CHAR = "5a1e0102-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String BATTERY_CHAR = "00002a19-0000-1000-8000-00805f9b34fb";

    /**
     * The TX power characteristic is placed under this service rather than the motion service.
     */
    public static final String DMP_SERVICE = "5a1e0200-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String TX_POWER_CHAR = "00002a07-0000-1000-8000-00805f9b34fb";
    public static final String ACC_COUNT_CHAR = "5a1e0202-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String EXTRA_CHAR = "5a1e0203-3c7b-4e2d-9f6a-8b4c2d1e0f37";

    public static final String COMMAND_SERVICE = "5a1e0300-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String COMMAND_CHAR = "5a1e0301-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String SENSOR_DATA_CHAR = "5a1e0302-3c7b-4e2d-9f6a-8b4c2d1e0f37";
    public static final String UNUSED_CHAR = "5a1e0303-3c7b-4e2d-9f6a-8b4c2d1e0f37";
}
