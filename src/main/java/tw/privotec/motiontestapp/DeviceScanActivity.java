/*
 * Lists the Bluetooth LE devices that BleScanViewModel finds, and opens DeviceControlActivity for
 * the one the user taps. onCreate binds the views and observes the view model's scanner state.
 * Every state change runs updateViewState, which picks between the permission prompts, the
 * Bluetooth-off notice and the scanning list, and also starts the scan. The device name filter is
 * state held in the view model, and every path that changes it then calls updateFilterMenu so the
 * menu check marks and the filter chip match it. A launching link can preset the filter and supply
 * a URL that is later passed on with the chosen device; the scan stops in onStop and the list is
 * cleared in onRestart.
 */
package tw.privotec.motiontestapp;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.permissions.PermissionUtils;

import viewmodel.BleScanViewModel;
import viewmodel.ScanState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Map;
import java.util.Objects;

import tw.privotec.motiontestapp.adapter.DevicesAdapter;
import tw.privotec.motiontestapp.adapter.ScannedDevice;

public class DeviceScanActivity extends AppCompatActivity
        implements DevicesAdapter.DeviceClickListener {
    /**
     * Obtained from ViewModelProvider in onCreate, so it is retained across configuration changes;
     * the filter, nearby and UUID settings are read back from it rather than stored here.
     */
    private BleScanViewModel viewModel;
    /**
     * Null until onCreateOptionsMenu runs, and updateFilterMenu returns early while it is null, so
     * a filter set from the link during onCreate only reaches the menu when the menu is created.
     */
    private Menu optionsMenu;
    /**
     * Set only from the url query parameter of the launching link; onDeviceClick forwards it as
     * DFU_URL when it is non-empty.
     */
    private String dfuUrl;
    /**
     * Cleared by both the No and the Never ask again buttons, and nothing sets it back to true, so
     * once declined the prompt stays off for this activity instance.
     */
    private boolean dfuPromptEnabled = true;
    /**
     * Built once in onCreate and reused, so offerDfuFilter can check isShowing instead of stacking
     * a second dialog.
     */
    private AlertDialog dfuDialog;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * DeviceScanActivity_ViewBinding, which writes them directly, so they must stay non-private.
     */
    @BindView(R.id.state_scanning) View scanningView;
    @BindView(R.id.no_devices) View emptyView;
    @BindView(R.id.no_location_permission) View noLocationPermissionView;
    @BindView(R.id.no_storage_permission) View noStoragePermissionView;
    @BindView(R.id.action_grant_location_permission) Button grantPermissionButton;
    @BindView(R.id.action_grant_storage_permission)
    Button grantStoragePermissionButton;
    @BindView(R.id.action_grant_bluetooth_permission)
    Button grantBluetoothPermissionButton;
    @BindView(R.id.action_permission_settings) Button permissionSettingsButton;
    @BindView(R.id.action_bluetooth_permission_settings)
    Button permissionBluetoothSettingsButton;
    @BindView(R.id.action_storage_permission_settings)
    Button storagePermissionSettingsButton;
    @BindView(R.id.no_location) View noLocationView;
    @BindView(R.id.no_bluetooth_permission) View noBluetoothPermission;
    @BindView(R.id.bluetooth_off) View noBluetoothView;
    @BindView(R.id.filter_group) ChipGroup filterGroup;
    @BindView(R.id.filter) Chip filterChip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // Must follow setContentView because the bindings are looked up in the inflated layout; a
        // required id that is missing fails here.
        ButterKnife.bind(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        viewModel = new ViewModelProvider(this).get(BleScanViewModel.class);
        // Each state emission re-runs updateViewState, which is also the only place in this
        // activity that starts scanning.
        viewModel.getScannerState().observe(this, this::updateViewState);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_ble_devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Change animations are turned off so that repeated updates to an existing row redraw it
        // in place rather than cross-fading.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter reads the same device list that the view model fills; taps come back through
        // onDeviceClick.
        final DevicesAdapter adapter =
                new DevicesAdapter(this, viewModel.getDevices());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        // Yes narrows the list to the DFU name via applyDfuFilter, while No and Never ask again
        // both only clear dfuPromptEnabled, so they behave the same.
        AlertDialog.Builder dfuDialogBuilder = new
                AlertDialog.Builder(this);
        dfuDialogBuilder.setMessage(R.string.msg_dfu_found);
        dfuDialogBuilder.setCancelable(true);
        dfuDialogBuilder.setPositiveButton("Yes", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyDfuFilter();
                    }
                });
        dfuDialogBuilder.setNegativeButton("No", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dfuPromptEnabled = false;
                    }
                });
        dfuDialogBuilder.setNeutralButton("Never ask again", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dfuPromptEnabled = false;
                    }
                });

        dfuDialog = dfuDialogBuilder.create();
        // Every change to the device list re-checks whether to offer the DFU filter.
        viewModel.getDevices().observe(this, devices -> offerDfuFilter());

        // Runs last because the link handling writes the filter into viewModel, which must already
        // exist.
        handleIntent();
    }

    /**
     * Reads the query parameters action, v, filter and url from the launching intent's data URI,
     * and does nothing when there is no data. For example, a query action=ota&v=2&filter=X shows
     * the OTA dialog with version 2, sets the name filter to X with nearby-only off, and keeps any
     * url for onDeviceClick.
     */
    private void handleIntent() {
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();

        String do_action = "";
        String do_version = "";
        String do_filter = "";
        String do_url = "";

        if (appLinkData != null) {
            Log.i("handleIntent", "appLinkData = " + appLinkData);

            do_action = appLinkData.getQueryParameter("action");
            // Objects.toString turns a missing v into an empty string; the other parameters stay
            // null when absent, which is why filter and url are null-checked below.
            do_version = do_version + Objects.toString(appLinkData.getQueryParameter("v"), "");
            do_filter = appLinkData.getQueryParameter("filter");
            do_url = appLinkData.getQueryParameter("url");

            Log.i("handleIntent", "action = " + do_action);
            Log.i("handleIntent", "version = " + do_version);
            Log.i("handleIntent", "filter = " + do_filter);
            Log.i("handleIntent", "url = " + do_url);

            // Calling equalsIgnoreCase on the constant accepts a null action and any letter case.
            if ("ota".equalsIgnoreCase(do_action)) {
                Log.i("handleIntent", "do_action == ota");

                AlertDialog.Builder builder = new
                        AlertDialog.Builder(DeviceScanActivity.this);
                // OK only closes the dialog; Cancel closes it and also finishes the activity.
                builder.setMessage(getString(R.string.ota_version_found) +
                        "\n\nVersion: " + do_version + "\nURL: " + do_url)
                        .setPositiveButton(R.string.ok, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                            }
                        })
                        .setNegativeButton(R.string.Cancel,new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.dismiss();
                                        finish();
                                    }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            // A filter from the link also turns nearby-only off. During onCreate optionsMenu is
            // still null, so updateFilterMenu does nothing yet, and onCreateOptionsMenu syncs the
            // menu later.
            if (do_filter != null) {
                viewModel.setDeviceNameFilter(do_filter);
                viewModel.setNearbyOnly(false);

                updateFilterMenu();
            }

            if (do_url != null) {
                dfuUrl = do_url;
            }
            Log.i("handleIntent", "here");
        }
    }

    /**
     * The menu is stored before updateFilterMenu is called, so that call sets the name-item checks
     * and the chip for any filter chosen before the menu existed.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);

        MenuItem uuidFilter = menu.findItem(R.id.filter_uuid);
        uuidFilter.setChecked(viewModel.isUuidFilterEnabled());

        MenuItem nearbyFilter = menu.findItem(R.id.filter_nearby);
        nearbyFilter.setChecked(viewModel.isNearbyOnly());

        optionsMenu = menu;
        updateFilterMenu();
        return true;
    }


    /**
     * Asks the system to turn Bluetooth on only when the connect permission is held; without it
     * the click does nothing.
     */
    @OnClick(R.id.action_enable_bluetooth)
    public void onEnableBluetoothClicked() {
        if (PermissionUtils.hasBluetoothConnectPermission(this)) {
            final Intent enablebluetoothintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enablebluetoothintent);
        }
    }


    /**
     * Opens the system location settings screen in a new task.
     */
    @OnClick(R.id.action_enable_location)
    public void onEnableLocationClicked() {
        final Intent enablelocationintent = new
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        enablelocationintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(enablelocationintent);
    }

    /**
     * Tapping the chip clears the name filter, and updateFilterMenu then hides the chip group
     * because the filter is empty.
     */
    @OnClick(R.id.filter)
    public void onFilterClicked() {
        viewModel.setDeviceNameFilter("");
        updateFilterMenu();
    }

    /**
     * shouldShowRequestPermissionRationale is true only after an earlier denial, and that is
     * recorded via PermissionUtils before asking again; the answer arrives in
     * onLocationPermissionResult.
     */
    @OnClick(R.id.action_grant_location_permission)
    public void onGrantLocationPermissionClicked() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.markLocationPermissionRequested(this);
        }
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

        /**
         * Requests scan and connect together, and only when PermissionUtils.isAndroid12OrLater is
         * true, otherwise the click does nothing; the answer arrives in
         * onBluetoothPermissionResult.
         */
        @OnClick(R.id.action_grant_bluetooth_permission)
        public void onGrantBluetoothPermissionClicked() {
            if (PermissionUtils.isAndroid12OrLater()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                    PermissionUtils.markBluetoothPermissionRequested(this);
                }
                bluetoothPermissionLauncher.launch(new String[]{
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
            }
    }



        /**
         * Nearby and UUID are plain toggles: the check mark is flipped first and its new state is
         * passed to the view model. Each named filter item sets its string as the filter when
         * unchecked, and clears the filter to empty when already checked. updateFilterMenu then
         * recomputes every check mark from the filter string, so at most one name item ends up
         * checked.
         */
        @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filter_nearby: {
                item.setChecked(!item.isChecked());
                viewModel.setNearbyOnly(item.isChecked());
                return true;
            }
            case R.id.filter_uuid: {
                item.setChecked(!item.isChecked());
                viewModel.setUuidFilterEnabled(item.isChecked());
                return true;
            }
            case R.id.menu_GPS: {
                startActivityForResult(new Intent(DeviceScanActivity.this, MapsActivity.class), 0);
                return true;
            }
            // The dialog is prefilled with the current filter and all of it is selected, so typing
            // replaces it. LengthFilter caps the input at 15 characters, and submitting empty text
            // clears the filter so all devices are listed.
            case R.id.menu_DeviceName: {
                AlertDialog.Builder builder = new
                        AlertDialog.Builder(this);
                        builder.setTitle("Edit Device Name Filter");
                        builder.setMessage("Enter the device name filter (leave blank if you want to scan all devices)");

                final EditText input = new EditText(this);
                input.setHint("New Device Name");
                input.setText(viewModel.getDeviceNameFilter());
                input.selectAll();
                input.setFilters(new
                        InputFilter[]{new
                        InputFilter.LengthFilter(15)});
                builder.setView(input);

                builder.setPositiveButton("Submit", new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newValue = input.getText().toString();
                        viewModel.setDeviceNameFilter(newValue);
                        updateFilterMenu();
                    }
                });
                builder.setNegativeButton("Cancel", new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                return true;
            }
            // Example: with an empty filter this item is unchecked, so selecting it sets
            // device_name_default_filter; selecting it again while checked sets the filter back to
            // empty.
            case R.id.menu_DeviceName_naxsen: {
                if (!item.isChecked()) {
                    viewModel.setDeviceNameFilter(getString(R.string.device_name_default_filter));
                } else {
                    viewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;
            }
            case R.id.menu_DeviceName_noah: {
                if (!item.isChecked()) {
                    viewModel.setDeviceNameFilter(getString(R.string.device_name_noah_filter));
                } else {
                    viewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;
            }
            case R.id.menu_DeviceName_rabboni: {
                if (!item.isChecked()) {
                    viewModel.setDeviceNameFilter(getString(R.string.device_name_rabbonoi_filter));
                } else {
                    viewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;
            }
            case R.id.menu_DeviceName_rabbit: {
                if (!item.isChecked()) {
                    viewModel.setDeviceNameFilter(getString(R.string.device_name_rabbit_filter));
                } else {
                    viewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;
            }
            case R.id.menu_DeviceName_koalla_9x: {
                if (!item.isChecked()) {
                    viewModel.setDeviceNameFilter(getString(R.string.device_name_koalla_9x));
                } else {
                    viewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;
            }
            case R.id.menu_DeviceName_all_ble: {
                viewModel.setDeviceNameFilter("");
                updateFilterMenu();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * All three settings buttons share this handler, which resets the Bluetooth requested flag
     * before opening the app's details page.
     */
    @OnClick({R.id.action_permission_settings, R.id.action_bluetooth_permission_settings,
            R.id.action_storage_permission_settings})
    public void onPermissionSettingsClicked() {
        PermissionUtils.resetBluetoothPermissionRequested(this);
        openAppSettings();
    }

    /**
     * Registered as field initialisers because registerForActivityResult must be called before the
     * activity is started.
     */
    final ActivityResultLauncher<String>
            locationPermissionLauncher = registerForActivityResult(new
            ActivityResultContracts.RequestPermission(), this::onLocationPermissionResult);

    final ActivityResultLauncher<String[]>
            bluetoothPermissionLauncher = registerForActivityResult(new
            ActivityResultContracts.RequestMultiplePermissions(), this::onBluetoothPermissionResult);

    /**
     * The granted flags aren't read; refresh lets updateViewState check the actual permissions on
     * the next state.
     */
    private void onLocationPermissionResult(Boolean isGranted) {
        viewModel.refresh();
    }

    private void onBluetoothPermissionResult(Map<String, Boolean> permissions) {
        viewModel.refresh();
    }

    // Open app settings screen
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from this app's package name makes settings open this app's own
        // details page.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 1022 and 4 trigger a refresh; any other code is ignored here.
        if (requestCode == 1022
                || requestCode == 4) {
            viewModel.refresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after a stop clears the old list and records, so the next scan starts empty.
        refreshDevices();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the activity is not visible; it starts again from
        // updateViewState when a state arrives with Bluetooth on.
        stopScanning();
    }

    /**
     * Shows one screen, in this priority order: missing legacy location permission, missing
     * Bluetooth scan permission, Bluetooth off, then scanning. Each permission branch shows either
     * the grant button or, when a rationale should be shown, the settings button, never both.
     * Example: with Bluetooth on and no records, it calls startScan and shows the scanning
     * indicator and the empty view, plus the location notice when location is required but
     * disabled.
     */
    private void updateViewState(final ScanState state) {
        if (PermissionUtils.isLegacyLocationPermissionRequired()
                && !PermissionUtils.hasFineLocationPermission(this)) {
            noLocationPermissionView.setVisibility(View.VISIBLE);
            noStoragePermissionView.setVisibility(View.GONE);
            noBluetoothView.setVisibility(View.GONE);
            scanningView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);

            if (PermissionUtils.shouldShowLocationRationale(this)) {
                grantPermissionButton.setVisibility(View.GONE);
                permissionSettingsButton.setVisibility(View.VISIBLE);
            } else {
                grantPermissionButton.setVisibility(View.VISIBLE);
                permissionSettingsButton.setVisibility(View.GONE);
            }
        } else {
            noLocationPermissionView.setVisibility(View.GONE);
            if (PermissionUtils.isAndroid12OrLater()
                    && !PermissionUtils.hasBluetoothScanPermission(this)) {
                noBluetoothPermission.setVisibility(View.VISIBLE);
                noBluetoothView.setVisibility(View.GONE);
                scanningView.setVisibility(View.INVISIBLE);

                if (PermissionUtils.shouldShowBluetoothRationale(this)) {
                    grantBluetoothPermissionButton.setVisibility(View.GONE);
                    permissionBluetoothSettingsButton.setVisibility(View.VISIBLE);
                } else {
                    grantBluetoothPermissionButton.setVisibility(View.VISIBLE);
                    permissionBluetoothSettingsButton.setVisibility(View.GONE);
                }
            } else {
                noBluetoothPermission.setVisibility(View.GONE);
                if (state.isBluetoothEnabled()) {
                    noBluetoothView.setVisibility(View.GONE);
                    // Called on every state emission that reaches this branch, not just the first
                    // one.
                    viewModel.startScan();
                    scanningView.setVisibility(View.VISIBLE);

                    if (state.hasRecords()) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        if (PermissionUtils.isLocationRequired(this)
                                && !PermissionUtils.isLocationEnabled(this)) {
                            noLocationView.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the notice's space in the layout.
                            noLocationView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    noBluetoothView.setVisibility(View.VISIBLE);
                    scanningView.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.GONE);
                    noBluetoothPermission.setVisibility(View.GONE);
                    // With Bluetooth off, the list and records are cleared so devices found
                    // earlier don't remain shown.
                    refreshDevices();
                }
            }
        }
    }

    private void stopScanning() {
        viewModel.stopScan();
    }

    /**
     * The check marks come from comparing the filter string with each item's string resource. A
     * custom filter typed in the dialog that matches no resource leaves every name item unchecked
     * but still shows the chip. An empty filter checks only the all-BLE item and hides the chip
     * group.
     */
    private void updateFilterMenu() {
        if (optionsMenu == null || viewModel == null) {
            return;
        }

        MenuItem nearbyFilter =
                optionsMenu.findItem(R.id.filter_nearby);
        nearbyFilter.setChecked(viewModel.isNearbyOnly());

        MenuItem koallaFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_koalla_9x);
        koallaFilter.setChecked(viewModel.getDeviceNameFilter().equals(getString(R.string.device_name_koalla_9x)));

        MenuItem naxsenFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_naxsen);
        naxsenFilter.setChecked(viewModel.getDeviceNameFilter().equals(getString(R.string.device_name_default_filter)));

        MenuItem rabboniFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_rabboni);
        rabboniFilter.setChecked(viewModel.getDeviceNameFilter().equals(getString(R.string.device_name_rabbonoi_filter)));

        MenuItem rabbitFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_rabbit);
        rabbitFilter.setChecked(viewModel.getDeviceNameFilter().equals(getString(R.string.device_name_rabbit_filter)));

        MenuItem noahFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_noah);
        noahFilter.setChecked(viewModel.getDeviceNameFilter().equals(getString(R.string.device_name_noah_filter)));

        MenuItem allBLEFilter =
                optionsMenu.findItem(R.id.menu_DeviceName_all_ble);
        allBLEFilter.setChecked(viewModel.getDeviceNameFilter().equals(""));

        // Non-checkable, so a tap on the chip only fires onFilterClicked, which clears the filter.
        filterChip.setCheckable(false);
        if (viewModel.getDeviceNameFilter().equals("")) {
            filterGroup.setVisibility(View.GONE);
        } else {
            filterGroup.setVisibility(View.VISIBLE);
        }
        filterChip.setText(viewModel.getDeviceNameFilter());
    }

    /**
     * Used on restart and when Bluetooth is off; both the device list and the scan state's records
     * are emptied.
     */
    private void refreshDevices() {
        viewModel.getDevices().clear();
        viewModel.getScannerState().clearRecords();
    }

    @Override
    public void onDeviceClick(final ScannedDevice device) {
        Intent i = new Intent(DeviceScanActivity.this,
                DeviceControlActivity.class);
        i.putExtra("DEVICE_NAME",
                device.getName());
        i.putExtra("DEVICE_ADDRESS",
                device.getAddress());
        // DFU_URL is added only when a non-empty URL came from the launching link; name and
        // address are always passed.
        if (dfuUrl != null && !dfuUrl.isEmpty()) {
            i.putExtra("DFU_URL",
                    dfuUrl);
        }
        startActivity(i);
    }

    /** Shows the DFU prompt once a DFU device is heard, one at a time, until No or Never. */
    private void offerDfuFilter() {
        // Runs from the device list observer, so all three conditions are checked again on every
        // list change.
        if (dfuPromptEnabled && !dfuDialog.isShowing()
                && viewModel.heardOutsideNameFilter(getString(R.string.device_name_dfu))) {
            dfuDialog.show();
        }
    }

    /**
     * Called by the Yes button of the DFU prompt. updateFilterMenu checks no name item for this
     * filter, but the chip shows the DFU name.
     */
    public void applyDfuFilter() {
        viewModel.setDeviceNameFilter(getString(R.string.device_name_dfu));
        viewModel.setNearbyOnly(false);
        updateFilterMenu();
    }
}
