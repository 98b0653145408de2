/*
 * Drives one device through BLEService. onCreate takes the address from the launch intent, or from
 * the DFU notification extras, builds the view, registers the broadcast receiver and DFU progress
 * listener, and only then asks the service to connect. Every request goes to BLEService as a
 * startService intent with an action string, and every answer comes back as a broadcast handled by
 * gattReceiver. After service discovery the read records are read one at a time, each answer
 * advancing readIndex. Any 11-, 12- or 15-byte packet is kept as config, which the show, edit and
 * motion buttons need, and the edit screen's result goes back to the device as a command.
 */
package tw.privotec.motiontestapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import files.ConfigDialogFragment;
import files.FileRecord;
import files.SensorConfigs;
import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * One device: connects through BLEService, reads its values, keeps the configuration packet it
 * sends, and from it opens the configuration and motion screens; sets time and name, and updates
 * the firmware from DFU_URL when the scan screen got one.
 */
public class DeviceControlActivity extends AppCompatActivity {
    /**
     * Log tag for the firmware download failure.
     */
    private final static String TAG = "DeviceControlActivity";
    /**
     * Matched in onActivityResult so that only the edit screen's result turns into a command.
     */
    private static final int REQUEST_COMMAND = 1;

    private String deviceName;
    private String deviceAddress;
    /**
     * The DFU button is made visible and given its click action only when this is set.
     */
    private String dfuUrl;
    /**
     * The last 11-, 12- or 15-byte packet from the sensor-data characteristic; null until one
     * arrives.
     */
    private byte[] config;

    /**
     * Reads asked for once services are discovered, one at a time: GATT runs one request at a
     * time, and an answer names no characteristic, so it belongs to the entry at readIndex.
     */
    private final List<FileRecord> readRecords = new ArrayList<>();
    /**
     * Index of the record whose answer is awaited; it is reset to 0 on each service discovery, and
     * the chain of reads ends when it reaches the list size.
     */
    private int readIndex;

    private TextView connectionState;
    private TextView dataValue;
    private TextView statusValue;
    private TextView dfuStatus;
    private LinearLayout readList;
    private Button dfuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_control);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        deviceName = intent.getStringExtra("DEVICE_NAME");
        deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
        if (deviceAddress == null) {
            // Opened from the firmware-update notification
            deviceName = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME);
            deviceAddress = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS);
        }
        dfuUrl = intent.getStringExtra("DFU_URL");

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // The address has no fallback; the title falls back to a fixed string when no name came
        // with the intent.
        toolbar.setTitle(deviceName != null ? deviceName : getString(R.string.control_unknown_device));
        toolbar.setSubtitle(deviceAddress);
        setSupportActionBar(toolbar);
        // The up arrow is routed through onOptionsItemSelected to onBackPressed, so it also sends
        // the disconnect.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        connectionState = findViewById(R.id.connection_state);
        dataValue = findViewById(R.id.data_value);
        statusValue = findViewById(R.id.status_value);
        dfuStatus = findViewById(R.id.dfu_status);
        readList = findViewById(R.id.read_list);

        // The list order is the read order. Each record pairs a service UUID with a characteristic
        // UUID and starts with an empty value that its answer fills in.
        readRecords.add(new FileRecord(getString(R.string.control_read_battery), "",
                BLEService.motionServiceUuid, BLEService.batteryCharUuid));
        readRecords.add(new FileRecord(getString(R.string.control_read_tx_power), "",
                BLEService.dmpServiceUuid, BLEService.txPowerCharUuid));
        readRecords.add(new FileRecord(getString(R.string.control_read_acc_count), "",
                BLEService.dmpServiceUuid, BLEService.accCountCharUuid));
        showReadRecords();

        findViewById(R.id.button_show_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasConfig shows a toast and returns false until a packet has been stored, so the
                // three config buttons do nothing before that.
                if (hasConfig()) {
                    ConfigDialogFragment dialog = new ConfigDialogFragment();
                    dialog.setConfigText(SensorConfigs.describeConfig(config));
                    dialog.show(getSupportFragmentManager(), "config");
                }
            }
        });
        findViewById(R.id.button_edit_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasConfig()) {
                    Intent editIntent = new Intent(DeviceControlActivity.this, CommandActivity.class);
                    editIntent.putExtra("data", config);
                    // The result comes back in onActivityResult under REQUEST_COMMAND.
                    startActivityForResult(editIntent, REQUEST_COMMAND);
                }
            }
        });
        findViewById(R.id.button_motion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasConfig()) {
                    openMotion();
                }
            }
        });
        findViewById(R.id.button_set_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time is sent as milliseconds since the epoch, taken when the button is
                // pressed.
                Intent timeRequest = serviceIntent("tw.example.motiontestapp.SET_TIME");
                timeRequest.putExtra("tw.example.motiontestapp.TIME", System.currentTimeMillis());
                startService(timeRequest);
            }
        });
        findViewById(R.id.button_set_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNameDialog();
            }
        });
        dfuButton = findViewById(R.id.button_dfu);
        if (dfuUrl != null) {
            dfuButton.setVisibility(View.VISIBLE);
            dfuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadFirmware();
                }
            });
        }

        // The receiver is registered before connect so that the first connection broadcasts are
        // not missed. Because it is not exported, broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(this, gattReceiver, createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
        connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and listener that onCreate registered; the receiver's views
        // would otherwise still be updated after the activity is gone.
        unregisterReceiver(gattReceiver);
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
    }

    @Override
    public void onBackPressed() {
        // The disconnect request is sent before leaving, and on both the back key and the up
        // arrow.
        startService(serviceIntent("tw.example.motiontestapp.DISCONNECT"));
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.action_clear_cache)
    public void onTryAgainClicked() {
        // Sends a fresh connect; readIndex is not reset here but on the next service discovery.
        connect();
    }

    private void connect() {
        // The state shows connecting until a connected or disconnected broadcast replaces it.
        connectionState.setText(R.string.control_state_connecting);
        Intent connectRequest = serviceIntent("tw.example.motiontestapp.CONNECT");
        connectRequest.putExtra("tw.example.motiontestapp.ADDR", deviceAddress);
        startService(connectRequest);
    }

    private Intent serviceIntent(String action) {
        Intent intent = new Intent(this, BLEService.class);
        intent.setAction(action);
        return intent;
    }

    private void requestNextRead() {
        // Does nothing once every record has been read; otherwise it sends exactly one request,
        // and the next is sent only when its answer arrives.
        if (readIndex < readRecords.size()) {
            FileRecord record = readRecords.get(readIndex);
            Intent readRequest = serviceIntent("ACTION_READ_CHAR");
            // The service and characteristic ids are sent as their string forms under the two
            // extra keys.
            readRequest.putExtra("EXTRA_SERVICE", record.getPrimaryId().toString());
            readRequest.putExtra("EXTRA_CHARACTERISTIC", record.getSecondaryId().toString());
            startService(readRequest);
        }
    }

    private void showReadRecords() {
        // The whole list is rebuilt after each answer, which keeps rows in record order.
        readList.removeAllViews();
        for (FileRecord record : readRecords) {
            View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, readList, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(record.getTitle());
            ((TextView) row.findViewById(android.R.id.text2)).setText(record.getSubtitle());
            readList.addView(row);
        }
    }

    private boolean hasConfig() {
        if (config == null) {
            Toast.makeText(this, R.string.control_no_config, Toast.LENGTH_SHORT).show();
        }
        return config != null;
    }

    /**
     * The data-type byte is the last before the command bytes: index 10 in 11- and 15-byte
     * packets, 11 in 12-byte ones. 15 bytes come from 6-axis devices.
     */
    private void openMotion() {
        Intent motionIntent = new Intent(this, MotionActivity.class);
        motionIntent.putExtra("data", config);
        motionIntent.putExtra("DEVICE_NAME", deviceName);
        motionIntent.putExtra("DEVICE_ADDRESS", deviceAddress);
        // Example: a 15-byte packet with 0 at index 10 opens with is_6x, 1 opens with is_6x_dmp,
        // and any other value sets all three flags false.
        if (config.length == 15) {
            motionIntent.putExtra("is_9x", false);
            motionIntent.putExtra("is_6x", config[10] == 0);
            motionIntent.putExtra("is_6x_dmp", config[10] == 1);
        } else {
            // A 12-byte packet is tested at index 11 and an 11-byte one at index 10; is_9x is true
            // only when that byte is 0.
            motionIntent.putExtra("is_9x", config[config.length == 12 ? 11 : 10] == 0);
            motionIntent.putExtra("is_6x", false);
            motionIntent.putExtra("is_6x_dmp", false);
        }
        startActivity(motionIntent);
    }

    private void showNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Set Device Name");
        final EditText input = new EditText(this);
        input.setHint("New Device Name");
        input.setText(deviceName);
        input.selectAll();
        // Names are limited to 15 characters as they are typed.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        builder.setView(input);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = input.getText().toString();
                // An empty name sends nothing, though the dialog still closes.
                if (!newName.isEmpty()) {
                    Intent nameRequest = serviceIntent("tw.example.motiontestapp.DEVICE_NAME");
                    nameRequest.putExtra("tw.example.motiontestapp.DEVICE_NAME", newName);
                    startService(nameRequest);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Reads the firmware package from DFU_URL into the cache on a background thread, then starts
     * the update with it.
     */
    private void downloadFirmware() {
        // The button stays disabled until the download fails or the update completes, aborts or
        // errors, so no second download writes the same file meanwhile.
        dfuButton.setEnabled(false);
        dfuStatus.setText(R.string.control_dfu_downloading);
        // A fixed name in the cache directory, overwritten by each download.
        final File firmware = new File(getCacheDir(), "firmware.zip");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network work runs on this new thread because Android rejects network
                    // access on the main thread.
                    HttpURLConnection connection = (HttpURLConnection) new URL(dfuUrl).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(firmware)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        // read returns -1 at the end of the stream and never 0 for a non-empty
                        // buffer, so the loop copies every byte.
                        while ((count = in.read(buffer)) > 0) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // The streams are already closed here, so the update starts only after the
                    // file is complete, and it starts on the UI thread.
                    runOnUiThread(() -> startDfu(firmware));
                } catch (IOException e) {
                    Log.e(TAG, "Firmware download failed", e);
                    runOnUiThread(() -> {
                        dfuStatus.setText(getString(R.string.control_dfu_download_failed, e.toString()));
                        dfuButton.setEnabled(true);
                    });
                }
            }
        }).start();
    }

    private void startDfu(File firmware) {
        // Android 8.0 and later need a notification channel before the DFU service can post its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        // The update runs in DfuService; its progress and outcome come back through
        // dfuProgressListener.
        new DfuServiceInitiator(deviceAddress)
                .setDeviceName(deviceName)
                .setZip(firmware.getPath())
                .start(this, DfuService.class);
    }

    /**
     * Completion, abort and error all re-enable the button, so another download can be started
     * after any outcome.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String address, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            dfuStatus.setText(getString(R.string.control_dfu_progress, percent));
        }

        @Override
        public void onDfuCompleted(String address) {
            dfuStatus.setText(R.string.control_dfu_completed);
            dfuButton.setEnabled(true);
        }

        @Override
        public void onDfuAborted(String address) {
            dfuStatus.setText(R.string.control_dfu_aborted);
            dfuButton.setEnabled(true);
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            dfuStatus.setText(getString(R.string.control_dfu_error, message));
            dfuButton.setEnabled(true);
        }
    };

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the views
     * directly.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("ACTION_GATT_CONNECTED".equals(action)) {
                connectionState.setText(R.string.control_state_connected);
            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                connectionState.setText(R.string.control_state_disconnected);
            } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Every discovery restarts the chain of reads from the first record.
                readIndex = 0;
                requestNextRead();
            } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
                String value = intent.getStringExtra("EXTRA_DATA_STRING");
                // A string value is credited to the record at readIndex and triggers the next
                // read; answers after the last record leave the list alone. The checks below run
                // independently, so one broadcast can update the list, the data text and config
                // together.
                if (value != null && readIndex < readRecords.size()) {
                    FileRecord record = readRecords.get(readIndex);
                    readRecords.set(readIndex, new FileRecord(record.getTitle(), value,
                            record.getPrimaryId(), record.getSecondaryId()));
                    showReadRecords();
                    readIndex++;
                    requestNextRead();
                }
                if (intent.hasExtra("EXTRA_DATA")) {
                    dataValue.setText(intent.getStringExtra("EXTRA_DATA"));
                }
                byte[] packet = intent.getByteArrayExtra("EXTRA_DATA_BYTE");
                // Packets of any other length, such as single read values, leave config unchanged;
                // it keeps the last packet of an accepted length.
                if (packet != null && (packet.length == 11 || packet.length == 12 || packet.length == 15)) {
                    config = packet;
                }
            } else if ("com.yourcompany.yourapp.SampleService.STATUS_DONE".equals(action)) {
                statusValue.setText(R.string.control_status_done);
            } else if ("com.yourcompany.yourapp.SampleService.STATUS_FAIL".equals(action)) {
                statusValue.setText(R.string.control_status_fail);
            }
        }
    };

    /**
     * Only the actions listed here reach onReceive; a new branch there needs its action added here
     * too.
     */
    private static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_CONNECTED");
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.yourcompany.yourapp.SampleService.STATUS_DONE");
        intentFilter.addAction("com.yourcompany.yourapp.SampleService.STATUS_FAIL");
        return intentFilter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one returning no intent, sends nothing; otherwise the returned
        // "cmd" bytes are forwarded unchanged.
        if (requestCode == REQUEST_COMMAND && resultCode == RESULT_OK && data != null) {
            Intent commandRequest = serviceIntent("tw.example.motiontestapp.SEND_CMD");
            commandRequest.putExtra("tw.example.motiontestapp.CMD", data.getByteArrayExtra("cmd"));
            startService(commandRequest);
        }
    }
}
