/*
 * Android service that owns one GATT client to a BLE peripheral and is driven only by start
 * intents, since binding is refused: onStartCommand maps each action to connect, disconnect,
 * characteristic reads, notification toggles or command writes. Results return as broadcasts:
 * connection and discovery events, a done or fail status after each request, and characteristic
 * values decoded into intent extras by UUID. The GATT callback, connect and the request helpers
 * share bluetoothGatt and connectionState. initialize must succeed, which onCreate attempts,
 * before connect can work, and service discovery must finish before any getService lookup finds a
 * service.
 */
package tw.privotec.motiontestapp;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import files.GattUuids;
import files.SensorConfigs;

public class BLEService extends Service {
    private final static String TAG = BLEService.class.getSimpleName();

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;
    /**
     * Set to CONNECTING by connect and to CONNECTED or DISCONNECTED by the GATT callback.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    /**
     * Motion service group; both the motion and the dmp notification toggles look their
     * characteristic up under motionServiceUuid.
     */
    public final static UUID motionServiceUuid = UUID.fromString(GattUuids.MOTION_SERVICE);
    public final static UUID motionCharUuid = UUID.fromString(GattUuids.MOTION_CHAR);
    public final static UUID dmpCharUuid = UUID.fromString(GattUuids.DMP_CHAR);
    public final static UUID batteryCharUuid = UUID.fromString(GattUuids.BATTERY_CHAR);

    /**
     * Of this group, tx power and acc count values are given their own text format in
     * broadcastCharacteristic.
     */
    public final static UUID dmpServiceUuid = UUID.fromString(GattUuids.DMP_SERVICE);
    public final static UUID txPowerCharUuid = UUID.fromString(GattUuids.TX_POWER_CHAR);
    public final static UUID accCountCharUuid = UUID.fromString(GattUuids.ACC_COUNT_CHAR);
    public final static UUID extraCharUuid = UUID.fromString(GattUuids.EXTRA_CHAR);

    /**
     * Commands are written to commandCharUuid, and sensorDataCharUuid, also under the command
     * service, is the characteristic whose notifications are enabled after discovery.
     */
    public final static UUID commandServiceUuid = UUID.fromString(GattUuids.COMMAND_SERVICE);
    public final static UUID commandCharUuid = UUID.fromString(GattUuids.COMMAND_CHAR);
    public final static UUID sensorDataCharUuid = UUID.fromString(GattUuids.SENSOR_DATA_CHAR);
    public final static UUID unusedCharUuid = UUID.fromString(GattUuids.UNUSED_CHAR);

    /**
     * The client configuration descriptor of a characteristic; writing the enable or disable value
     * to it switches notifications on the device.
     */
    public final static UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * Timestamps for the priority refresh in broadcastCharacteristic; both start at 0, so the
     * first sensor packet passes both gaps and requests high priority.
     */
    public long lastDataTimeMillis;
    public long lastPriorityTimeMillis;
    /**
     * Callback handed to connectGatt; each event it handles ends in a broadcast.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "status = "+status+", newState = "+newState);
            String intentAction;
            // The connected broadcast is sent before discovery starts; discovery completes in
            // onServicesDiscovered, which enables the sensor notification.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = "ACTION_GATT_CONNECTED";
                connectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastAction(intentAction);
                Log.i(TAG, "Connected to GATT server.");
                Log.i(TAG, "Attempting to start service discovery:" + bluetoothGatt.discoverServices());
                if (bluetoothGatt==null) return;
                bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                bluetoothGatt.requestMtu(247);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = "ACTION_GATT_DISCONNECTED";
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                Log.i(TAG, "Disconnected from GATT server.");
                broadcastAction(intentAction);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The sensor notification is enabled only after successful discovery; on failure
            // nothing is enabled and only a warning is logged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastAction("ACTION_GATT_SERVICES_DISCOVERED");
                enableSensorNotify();

            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A read that completes with an error sends nothing; the done status from
            // readCharacteristicByUuid only means the read was issued.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastCharacteristic("ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications take the same decoding path as reads, chosen by characteristic UUID.
            broadcastCharacteristic("ACTION_DATA_AVAILABLE", characteristic);
        }
    };

    /**
     * Caches the manager and looks up the adapter; returns false if either is missing, and a
     * missing adapter leaves bluetoothAdapter null, so connect, disconnect and readCharacteristic
     * log and do nothing.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        // The adapter is fetched again on every call, even when the manager is already cached.
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Reuses the GATT object only for the same address; otherwise closes it and connects directly
     * (autoConnect false). Both paths request high priority and an MTU of 247 before the link is
     * up; the GATT callback requests both again once it is.
     */
    private boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (deviceAddress != null && address.equals(deviceAddress) && bluetoothGatt != null) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            // connect() on the existing client reconnects it; a false return leaves
            // connectionState unchanged.
            if (bluetoothGatt.connect()) {
                connectionState = BluetoothProfile.STATE_CONNECTING;
                bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                bluetoothGatt.requestMtu(247);
                return true;
            } else {
                return false;
            }
        }

        // A malformed address makes getRemoteDevice throw instead of returning null, and nothing
        // here catches it.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        // The client for another address is closed, so that its slot is freed.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // The outcome arrives later in onConnectionStateChange, so returning true only means the
        // attempt started.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
         if (bluetoothGatt==null) return false;
        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        bluetoothGatt.requestMtu(247);


        Log.d(TAG, "Trying to create a new connection.");
        // The address is recorded only after connectGatt returned a client, so a failed attempt
        // leaves the previous address in place.
        deviceAddress = address;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        return true;
    }


    /**
     * Only asks for the link to drop; the client stays open and is closed by a connect to another
     * address or by onDestroy. The DISCONNECTED callback reports completion.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * The value arrives in onCharacteristicRead; nothing is broadcast here.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Enables notifications in two steps: locally with setCharacteristicNotification, then on the
     * device by writing the enable value to the characteristic's client configuration descriptor.
     * Each failed lookup logs and broadcasts the fail status; the done status means the descriptor
     * write was requested, not that the device acknowledged it.
     */
    private void enableNotification(UUID serviceUuid, UUID charUuid) {
        Boolean issued;

        if (bluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            issued = false;
        } else {
            // Check if service is available
            BluetoothGattService bluetoothService = bluetoothGatt.getService(serviceUuid);
            if (bluetoothService == null) {
                Log.e(TAG, "service not found!");
                issued = false;
            } else {
                // Check if characteristic is available
                BluetoothGattCharacteristic bluetoothChar = bluetoothService.getCharacteristic(charUuid);
                if (bluetoothChar == null) {
                    Log.e(TAG, "char not found!");
                    issued = false;
                } else {
                    bluetoothGatt.setCharacteristicNotification(bluetoothChar, true);
                    BluetoothGattDescriptor descriptor = bluetoothChar.getDescriptor(clientConfigDescriptorUuid);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        bluetoothGatt.writeDescriptor(descriptor);
                        bluetoothChar.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        issued = true;
                    } else {
                        Log.e(TAG, "descriptor not found!");
                        issued = false;
                    }
                }
            }
        }
        broadcastResult(issued);
    }

    /**
     * Mirror of enableNotification with the disable value; the same lookups decide the status
     * broadcast.
     */
    private void disableNotification(UUID serviceUuid, UUID charUuid) {
        Boolean issued;
        if (bluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            issued = false;
        } else {
            // Check if service is available
            BluetoothGattService bluetoothService = bluetoothGatt.getService(serviceUuid);
            if (bluetoothService == null) {
                Log.e(TAG, "service not found!");
                issued = false;
            } else {
                // Check if characteristic is available
                BluetoothGattCharacteristic bluetoothChar = bluetoothService.getCharacteristic(charUuid);
                if (bluetoothChar == null) {
                    Log.e(TAG, "char not found!");
                    issued = false;
                } else {
                    bluetoothGatt.setCharacteristicNotification(bluetoothChar, false);
                    BluetoothGattDescriptor descriptor = bluetoothChar.getDescriptor(clientConfigDescriptorUuid);
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(descriptor);
                    bluetoothChar.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    issued = true;
                }
            }
        }
        broadcastResult(issued);
    }

    private void disableMotionNotify(){
        disableNotification(motionServiceUuid,motionCharUuid);
    }

    /**
     * The dmp characteristic is looked up under motionServiceUuid, not dmpServiceUuid, both here
     * and in enableDmpNotify.
     */
    private void disableDmpNotify(){
        disableNotification(motionServiceUuid,dmpCharUuid);
    }

    private void enableMotionNotify(){
        enableNotification(motionServiceUuid,motionCharUuid);
    }

    private void enableDmpNotify(){
        enableNotification(motionServiceUuid,dmpCharUuid);
    }

    /**
     * Resolves the service and characteristic from the given UUIDs and hands the characteristic to
     * readCharacteristic. The status only reports whether both lookups succeeded; the value itself
     * follows as ACTION_DATA_AVAILABLE.
     */
    private void readCharacteristicByUuid(UUID serviceUuid, UUID charUuid) {
        Boolean issued;
        if (bluetoothGatt == null) {
            Log.e(TAG, "lost connection");
            issued = false;
        } else {
            // Check if service is available
            BluetoothGattService bluetoothService = bluetoothGatt.getService(serviceUuid);
            if (bluetoothService == null) {
                Log.e(TAG, "service not found!");
                issued = false;
            } else {
                // Check if characteristic is available
                BluetoothGattCharacteristic bluetoothChar = bluetoothService.getCharacteristic(charUuid);
                if (bluetoothChar == null) {
                    Log.e(TAG, "char not found!");
                    issued = false;
                } else {
                    readCharacteristic(bluetoothChar);
                    issued = true;
                }
            }
        }
        broadcastResult(issued);
    }

    private void broadcastAction(final String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * Each notification toggle, read by UUID and sendCommand call ends with exactly one of these
     * two status broadcasts.
     */
    private void broadcastResult(final Boolean issued){
        broadcastAction(issued == true ? "com.yourcompany.yourapp.SampleService.STATUS_DONE" : "com.yourcompany.yourapp.SampleService.STATUS_FAIL");
    }

    private boolean pendingFlag = false;
    private String pendingString = "";
    private boolean waitingFlag = false;
    /**
     * Builds one ACTION_DATA_AVAILABLE intent per value and picks extras by characteristic UUID; a
     * null or empty value still sends the intent, just without a data extra.
     */
    private void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        // Sensor data gets a hex string, each byte as two uppercase digits and a space, so bytes
        // 0A FF give "0A FF ", plus the raw bytes.
        if (sensorDataCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            if(data != null && data.length > 0){
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data)
                    stringBuilder.append(String.format("%02X ", byteChar));
                intent.putExtra("EXTRA_DATA", stringBuilder.toString());
                intent.putExtra("EXTRA_DATA_BYTE", data);
            }
            // Adjust connection priority
            if((System.currentTimeMillis() - lastDataTimeMillis) > 300){
                // Data has been idle for a while: request high priority again.
                if((System.currentTimeMillis() - lastPriorityTimeMillis) > 60000) {
                    // Only adjust priority up to once per minute.
                    lastDataTimeMillis = System.currentTimeMillis();
                    lastPriorityTimeMillis = System.currentTimeMillis();
                    // Example: a packet arrives 500 ms after the previous one and the last
                    // priority request was 90 s ago, so high priority is requested again; had that
                    // request been 30 s ago, nothing would be sent.
                    bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }
            }
            // Updated on every sensor packet, so the 300 ms test measures the gap since the
            // previous packet.
            lastDataTimeMillis = System.currentTimeMillis();
        } else if (motionCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                intent.putExtra("EXTRA_MOTION", data);
            }
        } else if (dmpCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                intent.putExtra("EXTRA_DMP_MOTION", data);
            }
        } else if (batteryCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            Log.i(TAG, "Battery data");
            if (data != null && data.length > 0) {
                // Only the first byte is used, and Java bytes are signed, so 0x64 gives "100 %".
                intent.putExtra("EXTRA_DATA_STRING", data[0] + " %");
            }
        } else if (txPowerCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            Log.i(TAG, "TX_POWER");
            if (data != null && data.length > 0) {
                Log.i(TAG, "TX_POWER = "+data[0]);
                // Shown as (1 - b) * 4 dbm from the signed first byte: 0 gives 4 dbm, 2 gives -4
                // dbm, and 0xFF reads as -1, giving 8 dbm.
                intent.putExtra("EXTRA_DATA_STRING", (1-data[0])*4+" dbm (0x"+SensorConfigs.toHex(data)+")");
            }
        } else if (accCountCharUuid.equals(characteristic.getUuid())) {
            final byte[] data = characteristic.getValue();
            Log.i(TAG, "ACC_CNT");
            // A value shorter than two bytes sends the intent without a count.
            if (data != null && data.length > 1) {
                Log.i(TAG, "ACC_CNT = "+data[0]);
                // Needs two bytes, high byte first; + runs left to right, so the sum is taken
                // before concatenation. Bytes 01 02 give 258; the low byte is masked, so 01 90
                // gives 400.
                intent.putExtra("EXTRA_DATA_STRING", data[0]*256+(data[1]&0xFF)+"  ( "+SensorConfigs.toHexSpaced(data)+")");
            }
        } else {
            // Other characteristics get their bytes decoded as text in the platform default
            // charset, then a newline and the hex dump; bytes 41 42 give "AB\n41 42 ".
            final byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data)
                    stringBuilder.append(String.format("%02X ", byteChar));
                intent.putExtra("EXTRA_DATA", new String(data) + "\n" +
                        stringBuilder.toString());
            }
        }
        sendBroadcast(intent);
    }

    /**
     * Writes the raw bytes to the command characteristic and broadcasts the write call's boolean
     * result, so done means the write was started, not acknowledged by the device.
     */
    private void sendCommand(byte[] cmd){
        Boolean issued;
        if (bluetoothGatt != null) {
            BluetoothGattService commandService = bluetoothGatt.getService(commandServiceUuid);

            if (commandService == null) {
                Log.e(TAG, "service not found!");
                issued = false;
            } else {
                BluetoothGattCharacteristic commandChara = commandService.getCharacteristic(commandCharUuid);
                if (commandChara != null) {
                    commandChara.setValue(cmd);
                    if (bluetoothGatt == null) {
                        Log.e(TAG, "lost connection");
                        issued = false;
                    } else {
                        issued = bluetoothGatt.writeCharacteristic(commandChara);
                        Log.i(TAG, "send_cmd status:"+ issued);
                    }
                } else {
                    Log.e(TAG, "char not found!");
                    issued = false;
                }
            }
        } else {
            Log.e(TAG, "lost connection");
            issued = false;
        }
        broadcastResult(issued);
    }

    /**
     * Called from onServicesDiscovered once discovery succeeds.
     */
    private void enableSensorNotify(){
        enableNotification(commandServiceUuid,sensorDataCharUuid);
    }

    /**
     * Builds the name command, the byte 'B' followed by the name; an empty name returns without
     * sending anything or broadcasting a status.
     */
    private void setDeviceName(String deviceName) {
        if(deviceName.length()==0){
            return;
        } else if(deviceName.length()>15){
            // Names over 15 chars are cut to 15: a 20-char name sends 15, and a 15-char name goes
            // whole.
            deviceName = deviceName.substring(0,15);
        }
        // The buffer is sized by character count: a 5-character name such as "Alpha" gives a
        // 6-byte command.
        ByteBuffer nameCommand = ByteBuffer.allocate(1+deviceName.length());
        byte[] intro = {'B'};
        nameCommand.put(intro);
        nameCommand.put(deviceName.getBytes(),0,deviceName.length());
        // Send command
        sendCommand(nameCommand.array());
    }

    /**
     * Encodes the time as seven bytes: opcode 0x01, then year minus 2000, month, day, 24-hour
     * hour, minute and second. Each field is parsed from the date formatted in the default time
     * zone, so month 3 becomes byte 3 and hour 14 becomes 0x0E.
     */
    private void setTime(Date date) {
        DateFormat logFormat = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
        Log.e(TAG,"Set time = "+logFormat.format(date));
        // Write command
        byte[] cmd = new byte[1 + 6];
        cmd[0] = 0x01;
        cmd[1] =  (byte)(Integer.parseInt(new SimpleDateFormat ("yyyy").format(date))-2000);
        cmd[2] = (byte)Integer.parseInt(new SimpleDateFormat ("MM").format(date));
        cmd[3] = (byte)Integer.parseInt(new SimpleDateFormat ("dd").format(date));
        cmd[4] = (byte)Integer.parseInt(new SimpleDateFormat ("HH").format(date));
        cmd[5] = (byte)Integer.parseInt(new SimpleDateFormat ("mm").format(date));
        cmd[6] =(byte)Integer.parseInt(new SimpleDateFormat ("ss").format(date));
        sendCommand(cmd);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is refused, so the service is reached only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // The result is not checked; if it fails, bluetoothAdapter stays null and later connect
        // calls log and return false.
        initialize();
    }

    @Override
    public void onDestroy() {
        // The GATT client goes with the service.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Intents without an action are ignored; every recognised action runs synchronously within
        // onStartCommand.
        if(intent!=null && intent.getAction()!=null) {
            switch (intent.getAction()) {
                case "com.yourcompany.yourapp.SampleService.ACTION_STOP_SERVICE":
                    break;
                case "tw.example.motiontestapp.CONNECT":
                    Log.i(TAG, "ACTION_ADDR = "+intent.getStringExtra("tw.example.motiontestapp.ADDR"));
                    connect(intent.getStringExtra("tw.example.motiontestapp.ADDR"));
                    break;
                case "tw.example.motiontestapp.DISCONNECT":
                    disconnect();
                    break;
                case "ACTION_READ_CHAR":
                    // A missing or malformed UUID extra makes UUID.fromString throw, and the
                    // exception leaves onStartCommand.
                    UUID serviceUuid=UUID.fromString(intent.getStringExtra("EXTRA_SERVICE"));
                    UUID characteristicUuid=UUID.fromString(intent.getStringExtra("EXTRA_CHARACTERISTIC"));
                    Log.i(TAG, "ACTION_READ_CHAR = "+serviceUuid+" "+characteristicUuid);
                    readCharacteristicByUuid(serviceUuid,characteristicUuid);
                    break;
                case "tw.example.motiontestapp.SEND_CMD":
                    sendCommand(intent.getByteArrayExtra("tw.example.motiontestapp.CMD"));
                    break;
                case "tw.example.motiontestapp.DEVICE_NAME":
                    setDeviceName(intent.getStringExtra("tw.example.motiontestapp.DEVICE_NAME"));
                    break;
                case "tw.example.motiontestapp.SET_TIME":
                    Date date = new Date();
                    // A missing TIME extra defaults to -1, one millisecond before the epoch.
                    date.setTime(intent.getLongExtra("tw.example.motiontestapp.TIME",-1));
                    setTime(date);
                    break;
                case "tw.example.motiontestapp.SET_9X_NOTIFY":
                    enableMotionNotify();
                    break;
                case "tw.example.motiontestapp.DISABLE_9X_NOTIFY":
                    disableMotionNotify();
                    break;
                case "tw.example.motiontestapp.SET_DMP_NOTIFY":
                    enableDmpNotify();
                    break;
                case "tw.example.motiontestapp.DISABLE_DMP_NOTIFY":
                    disableDmpNotify();
                    break;
                default:
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; such a restart
        // delivers a null intent, which the check above skips.
        return Service.START_STICKY;
    }
}
