/*
 * Shows a live list of nearby Bluetooth LE devices and keeps the screen in step with permissions,
 * Bluetooth power and location settings. BleScanViewModel owns scanning and the device list. Its
 * scanner state drives updateViewState, which picks the warning panel or the scanning view and
 * starts or stops the scan. Its device list drives the offer of a DFU name filter. The name filter
 * can be set by a launch link, the options menu, a free-text dialog or the DFU prompt, and every
 * change is followed by updateFilterMenu so the menu checks and the filter chip match the view
 * model; onCreateView must run before the menu is built, because it creates the view model and the
 * tooltip builder that onCreateOptionsMenu reads.
 */
package tw.privotec.motiontestapp;

import app.permissions.PermissionUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import viewmodel.BleScanViewModel;
import viewmodel.ScanState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Map;

import tw.privotec.motiontestapp.adapter.DevicesAdapter;
import tw.privotec.motiontestapp.adapter.ScannedDevice;

public class DeviceScanFragment extends Fragment implements DevicesAdapter.DeviceClickListener {

    /**
     * Bluetooth scan and connect plus both location permissions, the set a scan can need across
     * Android versions.
     */
    public static String[] requiredPermissions = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    /**
     * Panels and buttons injected by DeviceScanFragment_ViewBinding when onCreateView binds the
     * layout; updateViewState switches their visibility on every scanner state.
     */
    @BindView(R.id.state_scanning)
    View scanningView;
    @BindView(R.id.no_devices)
    View emptyView;
    @BindView(R.id.no_location_permission)
    View noLocationPermissionView;
    @BindView(R.id.action_grant_location_permission)
    Button grantPermissionButton;
    @BindView(R.id.action_permission_settings)
    Button permissionSettingsButton;
    @BindView(R.id.action_bluetooth_permission_settings)
    Button permissionBluetoothSettingsButton;
    @BindView(R.id.action_storage_permission_settings)
    Button storagePermissionSettingsButton;
    @BindView(R.id.action_grant_storage_permission)
    Button grantStoragePermissionButton;
    @BindView(R.id.no_location)
    View noLocationView;
    @BindView(R.id.no_bluetooth_permission)
    View noBluetoothPermission;
    @BindView(R.id.action_grant_bluetooth_permission)
    Button grantBluetoothPermissionButton;
    @BindView(R.id.bluetooth_off)
    View noBluetoothView;
    @BindView(R.id.no_storage_permission)
    View noStoragePermissionView;
    @BindView(R.id.filter_group)
    ChipGroup filterGroup;
    @BindView(R.id.filter)
    Chip filterChip;
    /**
     * Built once in onCreateView and reused; offerDfuFilter checks isShowing so the same dialog is
     * never shown twice at once.
     */
    private AlertDialog dfuDialog;


    /**
     * Created in onCreateView and shown from onCreateOptionsMenu, so it must exist before the menu
     * is inflated.
     */
    MaterialTapTargetPrompt.Builder filterTooltip;
    /**
     * Null until onCreateOptionsMenu runs; updateFilterMenu does nothing while it is null.
     */
    private Menu optionsMenu;
    private Context context;
    private BleScanViewModel scanViewModel;

    /**
     * Taken from the launch link's url parameter and forwarded as DFU_URL when a device is opened.
     */
    private String dfuUrl;
    /**
     * Starts true and is cleared by the No and Never ask again buttons; nothing in this class sets
     * it back to true.
     */
    private boolean showDfuPrompt = true;

    private void stopScanning(){
        scanViewModel.stopScan();
    }

    /**
     * Reads query parameters from the activity's launch link. A filter parameter replaces the name
     * filter and turns nearby-only off, so distant devices with that name also list. For example,
     * a link whose query holds filter=ABC sets the filter to ABC. This runs inside onCreateView,
     * before the menu exists, so its updateFilterMenu call returns early and onCreateOptionsMenu
     * repeats the sync later.
     */
    private void handleIntent(){
        Intent appLinkIntent = getActivity().getIntent();
        appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();

        // A launch without data changes no filter and leaves dfuUrl null.
        if( appLinkData != null ){

            Log.i( "handleIntent", "appLinkData = " + appLinkData );

            String intent_do_action_version = appLinkData.getQueryParameter("v");
            String intent_filter = appLinkData.getQueryParameter("filter");
            String intent_dfu_url = appLinkData.getQueryParameter("url");
            String intent_do_action = appLinkData.getQueryParameter("action");

            Log.i( "handleIntent", "action = "+intent_do_action);
            Log.i( "handleIntent", "version = "+intent_do_action_version);
            Log.i( "handleIntent", "filter = "+intent_filter);
            Log.i( "handleIntent", "url = "+intent_dfu_url);

            // Compared after lower-casing, so OTA, Ota and ota all match; the branch only logs.
            if( intent_do_action != null && intent_do_action.toLowerCase().equals("ota") ){

                Log.i( "handleIntent", "do_action == ota");
            }


            if( intent_filter!=null ){
                scanViewModel.setDeviceNameFilter(intent_filter);
                scanViewModel.setNearbyOnly(false);
                updateFilterMenu();
            }

            if( intent_dfu_url!=null )
                dfuUrl=intent_dfu_url;

            Log.i( "handleIntent", "here");
        }
    }

    // location permission request
    final ActivityResultLauncher<String> locationPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> onLocationPermissionResult(isGranted));
    // bluetooth permission request
    final ActivityResultLauncher<String[]> bluetoothPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            perms -> onBluetoothPermissionResult(perms));

    /**
     * The grant flag is not inspected; the view model is refreshed and updateViewState reads the
     * permission again itself whenever it runs.
     */
    private void onLocationPermissionResult(Boolean isGranted) {
        scanViewModel.refresh();
    }

    /**
     * The per-permission results are ignored for the same reason: updateViewState re-checks
     * Bluetooth permission on its own.
     */
    private void onBluetoothPermissionResult(Map<String, Boolean> permissions) {
        scanViewModel.refresh();
    }

    /**
     * Opens this app's page in system settings, the only route left once the user has declined a
     * permission there; the page is built from this package name.
     */
    private void openAppSettings() {
        Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        appSettings.setData(uri);
        appSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appSettings);
    }

    /**
     * Checks run in a fixed priority: legacy location permission, then the Android 12 Bluetooth
     * scan permission, then Bluetooth power, then whether any devices were found. Only the last
     * two branches stop or start the scan. For example, on Android 12 with location granted but
     * BLUETOOTH_SCAN denied, the Bluetooth permission panel shows, the scanning view stays
     * invisible and startScan is never reached.
     */
    private void updateViewState(ScanState state) {
        if (PermissionUtils.isLegacyLocationPermissionRequired()
                && !PermissionUtils.hasFineLocationPermission(context)) {
            // location permission not granted, show warning view and allow to request permission
            noLocationPermissionView.setVisibility(View.VISIBLE);
            noStoragePermissionView.setVisibility(View.GONE);
            noBluetoothView.setVisibility(View.GONE);
            scanningView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
            // When the system asks for a rationale, the grant button is hidden and the settings
            // button shown instead; otherwise the permission is offered directly.
            boolean showRationale = PermissionUtils.shouldShowLocationRationale(getActivity());
            grantPermissionButton.setVisibility(showRationale ? View.GONE : View.VISIBLE);
            permissionSettingsButton.setVisibility(showRationale ? View.VISIBLE : View.GONE);
        } else {
            // hide permission reminder
            noLocationPermissionView.setVisibility(View.GONE);
            // Before Android 12 this check is skipped and scanning only depends on Bluetooth
            // power.
            if (PermissionUtils.isAndroid12OrLater()
                    && !PermissionUtils.hasBluetoothScanPermission(context)) {
                // Bluetooth permissions are required
                noBluetoothPermission.setVisibility(View.VISIBLE);
                noBluetoothView.setVisibility(View.GONE);
                scanningView.setVisibility(View.INVISIBLE);
                boolean showRationale = PermissionUtils.shouldShowBluetoothRationale(getActivity());
                grantBluetoothPermissionButton.setVisibility(showRationale ? View.GONE : View.VISIBLE);
                permissionBluetoothSettingsButton.setVisibility(showRationale ? View.VISIBLE : View.GONE);

            } else {
                // permission ok
                noBluetoothPermission.setVisibility(View.GONE);
                // check bluetooth status
                if (!state.isBluetoothEnabled()) {
                    // bluetooth turned off, show information
                    noBluetoothView.setVisibility(View.VISIBLE);
                    scanningView.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.GONE);
                    noBluetoothPermission.setVisibility(View.GONE);
                    // The scan is stopped whenever a state arrives with Bluetooth off, so none
                    // keeps running while the adapter is down.
                    stopScanning();
                }
                else {
                    // bluetooth turned on, scan devices
                    noBluetoothView.setVisibility(View.GONE);
                    // Called on every state emission while Bluetooth is on, so repeated startScan
                    // calls must be harmless for the view model.
                    scanViewModel.startScan();
                    scanningView.setVisibility(View.VISIBLE);
                    // show no devices info if list is empty
                    if (!state.hasRecords()) {
                        // The no-devices panel shows only while the list is empty; the location
                        // hint inside it depends on the next check.
                        emptyView.setVisibility(View.VISIBLE);

                        // show location information
                        if (PermissionUtils.isLocationRequired(context)
                                && !PermissionUtils.isLocationEnabled(context)) {
                            // Shown only when the device needs location services for scanning and
                            // they are switched off.
                            noLocationView.setVisibility(View.VISIBLE);
                        }
                        else {
                            // INVISIBLE rather than GONE, so the hint keeps its space in the
                            // layout.
                            noLocationView.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // devices available, hide no devices information
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    private void resumeScanning() {
        scanViewModel.startScan();
    }

    /**
     * Mirrors the view model's filters into the menu and the chip. A preset item is checked only
     * when the filter equals its string exactly, and an empty filter checks the all-devices item
     * and hides the chip group. For example, a typed filter AB that matches no preset leaves every
     * preset unchecked and shows a chip reading AB. getDeviceNameFilter must not return null here,
     * since equals is called on it.
     */
    private void updateFilterMenu() {
        if (optionsMenu != null&&scanViewModel!=null) {

            optionsMenu.findItem(R.id.filter_nearby).setChecked(scanViewModel.isNearbyOnly());

            optionsMenu.findItem(R.id.menu_DeviceName_koalla_9x).setChecked(scanViewModel.getDeviceNameFilter().equals(getString(R.string.device_name_koalla_9x)));

            optionsMenu.findItem(R.id.menu_DeviceName_naxsen).setChecked(scanViewModel.getDeviceNameFilter().equals(getString(R.string.device_name_default_filter)));

            optionsMenu.findItem(R.id.menu_DeviceName_rabboni).setChecked(scanViewModel.getDeviceNameFilter().equals(getString(R.string.device_name_rabbonoi_filter)));

            optionsMenu.findItem(R.id.menu_DeviceName_rabbit).setChecked(scanViewModel.getDeviceNameFilter().equals(getString(R.string.device_name_rabbit_filter)));

            optionsMenu.findItem(R.id.menu_DeviceName_noah).setChecked(scanViewModel.getDeviceNameFilter().equals(getString(R.string.device_name_noah_filter)));
            // Filters by all BLE devices - set its checked state to true if the filter is empty
            optionsMenu.findItem(R.id.menu_DeviceName_all_ble).setChecked(scanViewModel.getDeviceNameFilter().equals(""));

            // Not checkable, so tapping the chip acts only as a clear button through
            // onFilterClicked.
            filterChip.setCheckable(false);
            filterGroup.setVisibility(scanViewModel.getDeviceNameFilter().equals("") ? View.GONE : View.VISIBLE);
            filterChip.setText(scanViewModel.getDeviceNameFilter());
        }
    }

    /**
     * Stores the menu so later filter changes reach its check marks, then syncs it and shows the
     * filter tooltip.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        // inflate toolbar
        inflater.inflate(R.menu.filter, menu);

        // preset menu items
        menu.findItem(R.id.filter_uuid).setChecked(scanViewModel.isUuidFilterEnabled());
        menu.findItem(R.id.filter_nearby).setChecked(scanViewModel.isNearbyOnly());
        optionsMenu = menu;
        updateFilterMenu();

        //show info tooltips
        final MaterialToolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // The tooltip is anchored to the toolbar's child at index 1.
        final View filterButton = toolbar.getChildAt(1);
        filterTooltip.setTarget(filterButton).show();
    }

    /**
     * Order matters: views are bound before anything touches them, the view model exists before
     * its state and device list are observed, and handleIntent runs after both. Both observers use
     * the view lifecycle, so they stop when the view is destroyed. ViewModelProvider(this) scopes
     * the model to this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate this fragment
        final View view = inflater.inflate(R.layout.fragment_scanner, container, false);


        // butter knife binding
        ButterKnife.bind(this, view);

        // get context
        context = getContext();

        // create scan view model
        scanViewModel = new ViewModelProvider(this).get(BleScanViewModel.class);
        // Every scanner state the view model publishes reruns updateViewState.
        scanViewModel.getScannerState().observe(getViewLifecycleOwner(),
                scanState -> updateViewState(scanState));

        // RecyclerView for showing bluetooth devices
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_ble_devices);

        // Linear layout manager - vertical list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Add list divider
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Disable animations of RecyclerView
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are off so re-binding an existing row on each update does not
        // cross-fade it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // create device adapter
        final DevicesAdapter adapter = new DevicesAdapter(getActivity(), scanViewModel.getDevices());
        // The adapter reads the view model's device list directly and reports taps back through
        // onDeviceClick.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        // create dfu scan alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.msg_dfu_found);
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        applyDfuFilter();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining hides the prompt for the rest of this fragment's life.
                        showDfuPrompt = false;
                    }
                });
        builder.setNeutralButton(
                "Never ask again",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Same effect as No: showDfuPrompt is cleared and offerDfuFilter stops
                        // showing the dialog.
                        showDfuPrompt = false;
                    }
                });

        dfuDialog = builder.create();
        // Every change to the device list gives offerDfuFilter another chance to prompt.
        scanViewModel.getDevices().observe(getViewLifecycleOwner(), devices -> offerDfuFilter());


        //handle intents
        handleIntent();

        // Without this, onCreateOptionsMenu would never be called and the filter menu and tooltip
        // would not appear.
        setHasOptionsMenu(true);

        //info tooltip
        filterTooltip = new MaterialTapTargetPrompt.Builder(getActivity())
                .setPrimaryText(R.string.info_setup_filter)
                .setIcon(R.drawable.ic_filter)
                .setSecondaryText(R.string.info_setup_filter_msg)
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                    }
                });


        return view;
    }

    //ScannedDevice that was clicked on
    @Override
    public void onDeviceClick(ScannedDevice device) {
        // A null device is ignored, so no activity starts.
        if (device == null) {
            return;
        }


        Intent intent = new Intent(context, DeviceControlActivity.class);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("DEVICE_ADDRESS", device.getAddress());
        // DFU_URL is added only when a launch link supplied a non-empty url.
        if( dfuUrl != null && !dfuUrl.isEmpty() ) {

            intent.putExtra("DFU_URL", dfuUrl);
        }
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The two toggles flip their own check mark and push the new value to the view model. A
        // preset name item sets its filter when unchecked and clears the filter when already
        // checked. For example, tapping Noah twice first sets the Noah filter, then sets the empty
        // filter, after which updateFilterMenu checks the all-devices item.
        switch (menuItem.getItemId()) {
            // UUID filter
            case R.id.filter_uuid:
                menuItem.setChecked(!menuItem.isChecked());
                scanViewModel.setUuidFilterEnabled(menuItem.isChecked());
                return true;
            // Nearby filter
            case R.id.filter_nearby:
                menuItem.setChecked(!menuItem.isChecked());
                scanViewModel.setNearbyOnly(menuItem.isChecked());
                return true;
            //Enter device name
            case R.id.menu_DeviceName:

                AlertDialog.Builder alert = new AlertDialog.Builder(context);

                alert.setTitle("Edit Device Name Filter");
                alert.setMessage("Enter the device name filter (leave blank if you want to scan all devices)");
                // Set an EditText view to get user input
                final EditText input = new EditText(context);
                input.setHint("New Device Name");
                input.setText(scanViewModel.getDeviceNameFilter());
                input.selectAll();

                // Typed filters are capped at 15 characters by the input field.
                int maxLength = 15;
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});


                alert.setView(input);

                alert.setPositiveButton(
                        "Submit",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A blank submission sets the empty filter, which the dialog
                                // message describes as scanning all devices, and updateFilterMenu
                                // then hides the chip.
                                String newName = input.getText().toString();
                                scanViewModel.setDeviceNameFilter(newName);
                                updateFilterMenu();
                            }
                        });

                alert.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alert.create().show();
                return true;
            // Always clears the filter, whatever the item's current check mark.
            case R.id.menu_DeviceName_all_ble:
                scanViewModel.setDeviceNameFilter("");
                updateFilterMenu();
                return true;

            //Koalla 9x
            case R.id.menu_DeviceName_koalla_9x:
                if (!menuItem.isChecked()) {
                    scanViewModel.setDeviceNameFilter(getString(R.string.device_name_koalla_9x));
                } else {
                    scanViewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;

            //Naxen Filters
            case R.id.menu_DeviceName_naxsen:
                if (!menuItem.isChecked()) {
                    scanViewModel.setDeviceNameFilter(getString(R.string.device_name_default_filter));
                } else {
                    scanViewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;

            //Rabboni
            case R.id.menu_DeviceName_rabboni:
                if (!menuItem.isChecked()) {
                    scanViewModel.setDeviceNameFilter(getString(R.string.device_name_rabbonoi_filter));
                } else {
                    scanViewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;

            //Noah
            case R.id.menu_DeviceName_noah:
                if (!menuItem.isChecked()) {
                    scanViewModel.setDeviceNameFilter(getString(R.string.device_name_noah_filter));
                } else {
                    scanViewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;

            //Rabbit
            case R.id.menu_DeviceName_rabbit:
                if (!menuItem.isChecked()) {
                    scanViewModel.setDeviceNameFilter(getString(R.string.device_name_rabbit_filter));
                } else {
                    scanViewModel.setDeviceNameFilter("");
                }
                updateFilterMenu();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Only results with request code 1022 or 4 refresh the scan; the launchers registered above
     * deliver their results to their own callbacks, not here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // update view
        if (requestCode == 1022
                || requestCode == 4) {
            // restart scan
            scanViewModel.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // stop scanning; the scanner state's observer starts it again on return
        stopScanning();
    }

    @SuppressLint("MissingPermission") // Called when BLUETOOTH_CONNECT is available
    @OnClick(R.id.action_enable_bluetooth)
    public void onEnableBluetoothClicked() {
        // Without BLUETOOTH_CONNECT the tap does nothing; with it, the system asks the user to
        // turn Bluetooth on.
        if (PermissionUtils.hasBluetoothConnectPermission(context)) {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableBluetooth);
        }
    }

    @OnClick(R.id.action_enable_location)
    public void onEnableLocationClicked() {
        // Sends the user to the system location settings so location services can be switched on.
        Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(locationSettings);
    }

    @OnClick(R.id.filter)
    public void onFilterClicked() {
        // Tapping the chip clears the name filter and, through updateFilterMenu, hides the chip.
        scanViewModel.setDeviceNameFilter("");
        updateFilterMenu();
    }

    /** Shows the DFU prompt once a DFU device is heard, one at a time, until No or Never. */
    private void offerDfuFilter() {
        // The dialog appears only if the user has not declined it, it is not already open, and
        // heardOutsideNameFilter returns true for the DFU device name.
        if (showDfuPrompt && !dfuDialog.isShowing()
                && scanViewModel.heardOutsideNameFilter(getString(R.string.device_name_dfu))) {
            dfuDialog.show();
        }
    }

    /**
     * Run by the dialog's Yes button; nearby-only is turned off so DFU devices at any distance are
     * listed.
     */
    public void applyDfuFilter(){
        scanViewModel.setDeviceNameFilter(getString(R.string.device_name_dfu));
        scanViewModel.setNearbyOnly(false);
        updateFilterMenu();
    }

    @OnClick(R.id.action_grant_bluetooth_permission)
    public void onGrantBluetoothPermissionClicked() {
        // Below Android 12 the button does nothing, since these runtime permissions don't apply
        // there.
        if (PermissionUtils.isAndroid12OrLater()) {
            String permission = Manifest.permission.BLUETOOTH_SCAN;
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                // The request is marked only when the system says a rationale should be shown;
                // both scan and connect are then requested together.
                PermissionUtils.markBluetoothPermissionRequested(context);
            }
            bluetoothPermissionRequest.launch(new String[] {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            });
        }
    }

    @SuppressLint("InlinedApi")
    @OnClick(R.id.action_grant_location_permission)
    public void onGrantLocationPermissionClicked() {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            // Marked under the same rationale condition as the Bluetooth request before the fine
            // location request is launched.
            PermissionUtils.markLocationPermissionRequested(context);
        }
        locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shared by all three settings buttons; the Bluetooth requested mark is reset before leaving
     * for app settings.
     */
    @OnClick({R.id.action_permission_settings, R.id.action_bluetooth_permission_settings, R.id.action_storage_permission_settings})
    public void onPermissionSettingsClicked() {
        PermissionUtils.resetBluetoothPermissionRequested(context);
        openAppSettings();
    }


}
