/*
 * Exercises DeviceScanActivity, and the scan tab inside MapsActivity, with Robolectric's
 * Bluetooth, permission, location and dialog shadows standing in for the phone. advertise queues
 * fake scan results on the shadow LE scanner, and start launches the scan screen from an optional
 * app link. list, menu, click and shown drive the UI and read it back, idling the main looper so
 * posted work finishes. Tests grant permissions on the shadow application before starting, because
 * the screen picks its state view from them. scans counts active scans to check that scanning
 * follows lifecycle and tab changes.
 */
package tw.privotec.motiontestapp;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import files.FilesFragment;
import files.LocationFragment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The scan screens and MapsActivity, with Robolectric's shadows playing the sensors. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    /**
     * The shadowed default adapter; setUp switches it on, so most tests begin with the radio
     * enabled.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Permissions granted here are what the screens see when they check them.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        shadowOf(adapter).setEnabled(true);
    }

    /** A sensor advertising a name, a signal strength and, maybe, the motion service. */
    private void advertise(String address, String name, int rssi, UUID service) {
        // Each AD structure is a length byte, a type byte and data. 40 bytes hold the name
        // structure plus the 18-byte service structure for names of up to 20 characters.
        ByteBuffer adv = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
        // Type 0x09 is the complete local name. The length byte counts the type byte plus the
        // name's characters, which equals its byte count only for ASCII names.
        adv.put((byte) (name.length() + 1)).put((byte) 0x09).put(name.getBytes());
        if (service != null) {
            // Type 0x07 is a complete list of 128-bit service UUIDs: 1 type byte plus 16 UUID
            // bytes makes 17. Advertising data carries UUIDs little-endian, so with the buffer in
            // that order the low 64 bits go first.
            adv.put((byte) 17).put((byte) 0x07)
                    .putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        }
        // Trimmed to what was written, so the parser sees no zero padding after the last
        // structure.
        ScanRecord record = ScanRecord.parseFromBytes(Arrays.copyOf(adv.array(), adv.position()));
        // Queued on the shadow scanner before the screen starts scanning; the rows appear once it
        // does.
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(adapter.getRemoteDevice(address), record, rssi, 0));
    }

    private ActivityController<DeviceScanActivity> controller;

    private DeviceScanActivity start(String link) {
        // A null link gives an ACTION_VIEW intent without data, which is a plain launch.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        // Each call replaces controller, so lifecycle calls after a second start act on the newer
        // screen.
        controller = Robolectric.buildActivity(DeviceScanActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private int scans() {
        return shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measure and layout at 480x800 make the RecyclerView create row views; before layout it has
     * no children to read.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_ble_devices);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Performs a toolbar menu item as if it were tapped, then idles so the filter change is
     * applied.
     */
    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void listsScannedSensorsAndOpensTheTappedOne() {
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        advertise("00:11:22:33:44:55", "Noah-7", -45, null);
        // The url query parameter of the app link is carried through to the opened device screen
        // as DFU_URL.
        DeviceScanActivity activity = start("https://links.example.com/motiontest?url=https://links.example.com/fw.zip");

        assertTrue(shown(activity, R.id.state_scanning));
        assertFalse(shown(activity, R.id.no_devices));
        View row = list(activity).getChildAt(0);
        assertEquals("Noah-7", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.device_address)).getText().toString());
        assertEquals("-45 dBm", ((TextView) row.findViewById(R.id.device_rssi)).getText().toString());

        // Tapping a row opens DeviceControlActivity with that device's name and address.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceControlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Noah-7", opened.getStringExtra("DEVICE_NAME"));
        assertEquals("00:11:22:33:44:55", opened.getStringExtra("DEVICE_ADDRESS"));
        assertEquals("https://links.example.com/fw.zip", opened.getStringExtra("DFU_URL"));
    }

    @Test
    public void menuAndChipFilterByNameSignalAndMotionService() {
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        advertise("00:00:00:00:00:01", "Noah-1", -40, BLEService.motionServiceUuid);
        advertise("00:00:00:00:00:02", "Rabbit-2", -80, null);
        advertise("00:00:00:00:00:03", "Noah-3", -70, null);
        DeviceScanActivity activity = start(null);
        // The adapter's count reflects the active filters, so it is read again after each menu
        // action.
        RecyclerView.Adapter<?> devices = list(activity).getAdapter();
        assertEquals(3, devices.getItemCount());

        // The Noah name filter keeps Noah-1 and Noah-3 and shows its chip.
        menu(activity, R.id.menu_DeviceName_noah);
        assertEquals(2, devices.getItemCount());
        assertTrue(shown(activity, R.id.filter_group));
        assertEquals("Noah", ((TextView) activity.findViewById(R.id.filter)).getText().toString());
        // Nearby drops Noah-3 at -70 dBm and keeps Noah-1 at -40, so its cutoff lies between the
        // two; filters combine.
        menu(activity, R.id.filter_nearby);
        assertEquals(1, devices.getItemCount());
        click(activity, R.id.filter);   // the chip clears the name filter
        assertFalse(shown(activity, R.id.filter_group));
        // Nearby is still on, so with the name filter gone Rabbit-2 (-80) and Noah-3 (-70) stay
        // out.
        assertEquals(1, devices.getItemCount());
        // The same item again turns nearby off.
        menu(activity, R.id.filter_nearby);
        assertEquals(3, devices.getItemCount());
        // Only Noah-1 advertises BLEService.motionServiceUuid.
        menu(activity, R.id.filter_uuid);
        assertEquals(1, devices.getItemCount());
        menu(activity, R.id.menu_DeviceName_rabbit);
        // Rabbit combined with the service filter leaves nothing, which brings up the empty view.
        assertEquals(0, devices.getItemCount());
        assertTrue(shown(activity, R.id.no_devices));

        menu(activity, R.id.menu_GPS);
        assertEquals(MapsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appLinksSetTheFilterAndOfferTheUpdate() {
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        advertise("00:00:00:00:00:02", "Rabbit-2", -80, null);
        advertise("00:00:00:00:00:03", "Noah-3", -70, null);
        // filter=Rabbit sets the name filter just as the menu would.
        DeviceScanActivity activity = start("https://links.example.com/motiontest?filter=Rabbit");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Rabbit", ((TextView) activity.findViewById(R.id.filter)).getText().toString());

        // action=OTA with v and url shows an update offer that names both; declining it finishes
        // the screen.
        activity = start("https://links.example.com/motiontest?action=OTA&v=2.1&url=https://links.example.com/fw.zip");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(offer).getMessage().toString();
        assertTrue(message, message.contains("Version: 2.1") && message.contains("URL: https://links.example.com/fw.zip"));
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bluetoothPermissionViewAsksAndScansOnceGranted() {
        DeviceScanActivity activity = start(null);
        assertTrue(shown(activity, R.id.no_bluetooth_permission));
        assertFalse(shown(activity, R.id.state_scanning));
        // Before any request, only the grant button is offered, not the settings one.
        assertFalse(shown(activity, R.id.action_bluetooth_permission_settings));

        click(activity, R.id.action_grant_bluetooth_permission);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both Bluetooth permissions are asked in one request, scan first.
        assertEquals(Arrays.asList(BLUETOOTH_SCAN, BLUETOOTH_CONNECT), Arrays.asList(asked.requestedPermissions));
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        // A result of 0 is PERMISSION_GRANTED. The shadow grant comes first, so the screen's own
        // permission check agrees with the result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        idle();
        assertFalse(shown(activity, R.id.no_bluetooth_permission));
        assertTrue(shown(activity, R.id.state_scanning));

        assertEquals(1, scans());
        // Stopping the screen ends its scan and restarting starts a new one, so scanning runs only
        // in the foreground.
        controller.pause().stop();   // another screen on top, then back
        assertEquals(0, scans());
        controller.restart().resume();
        idle();
        assertEquals(1, scans());
    }

    @Test
    public void refusedPermissionOffersTheAppSettingsAndScansOnReturnOnceGrantedThere() {
        // Bluetooth denied for good, with location granted.
        app.grantPermissions(ACCESS_FINE_LOCATION);
        // This preference set to true while the permission is missing is what marks Bluetooth as
        // refused for good, so only the settings button shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("bluetooth_permission_requested", true).commit();
        DeviceScanActivity activity = start(null);
        assertFalse(shown(activity, R.id.action_grant_bluetooth_permission));

        click(activity, R.id.action_bluetooth_permission_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings open on this app's detail page through a package: URI.
        assertEquals("package:tw.privotec.motiontestapp", settings.getDataString());
        // Read with a default of true, so this passes only if the click stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("bluetooth_permission_requested", true));

        // A grant made while the screen is stopped is picked up on return, with no permission
        // callback.
        controller.pause().stop();
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        controller.restart().resume();
        idle();
        assertFalse(shown(activity, R.id.no_bluetooth_permission));
        assertTrue(shown(activity, R.id.state_scanning));
        assertEquals(1, scans());
    }

    @Test
    public void aHeardDfuDeviceBringsThePromptUntilNeverAskAgain() {
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        advertise("00:00:00:00:00:03", "Noah-3", -70, null);
        // An advertiser named DfuTarg brings up the update prompt once scanning finds it.
        advertise("00:00:00:00:00:0D", "DfuTarg", -60, null);
        DeviceScanActivity activity = start(null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.msg_dfu_found), shadowOf(prompt).getMessage().toString());
        // The positive answer filters the list to DfuTarg.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("DfuTarg", ((TextView) activity.findViewById(R.id.filter)).getText().toString());

        // The same dialog object is reused, so isShowing on it tracks each time it comes back.
        click(activity, R.id.filter);   // another filter: the prompt comes again
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();   // Never ask again
        idle();
        // After never ask again, a filter change leaves the prompt closed.
        menu(activity, R.id.menu_DeviceName_noah);
        assertFalse(prompt.isShowing());
    }

    @Test
    public void bluetoothOffViewFollowsTheAdapter() {
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        // The radio is off before start, so the screen opens on its Bluetooth-off view.
        shadowOf(adapter).setEnabled(false);
        DeviceScanActivity activity = start(null);
        assertTrue(shown(activity, R.id.bluetooth_off));
        click(activity, R.id.action_enable_bluetooth);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(adapter).setEnabled(true);
        // The adapter is switched on first, so the STATE_ON broadcast finds it enabled when the
        // screen goes back to scanning.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertFalse(shown(activity, R.id.bluetooth_off));
        assertTrue(shown(activity, R.id.state_scanning));
        // Nothing is advertised, so scanning shows the empty view.
        assertTrue(shown(activity, R.id.no_devices));
    }

    @Test
    public void belowAndroid12LocationPermissionAndLocationViews() {
        // SDK_INT 30 is below Android 12, where scanning needs fine location rather than the
        // Bluetooth permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        DeviceScanActivity activity = start(null);
        assertTrue(shown(activity, R.id.no_location_permission));
        click(activity, R.id.action_grant_location_permission);
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        app.grantPermissions(ACCESS_FINE_LOCATION);
        // With the permission granted but location turned off, the screen shows the no-location
        // notice next to the empty list.
        shadowOf(activity.getSystemService(LocationManager.class)).setLocationEnabled(false);
        activity = start(null);
        assertTrue(shown(activity, R.id.no_devices));
        assertTrue(shown(activity, R.id.no_location));
        click(activity, R.id.action_enable_location);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static Fragment shownTab(FragmentActivity maps) {
        // The fragment in the container is the tab the bottom navigation last selected.
        return maps.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void mapsHostsItsThreeScreensAndHandsOnPermissionAnswers() {
        // MapsActivity opens on the location tab.
        ActivityController<MapsActivity> mapsController = Robolectric.buildActivity(MapsActivity.class).setup();
        idle();
        FragmentActivity maps = mapsController.get();
        assertEquals(maps.getString(R.string.title_maps), ((Toolbar) maps.findViewById(R.id.toolbar)).getTitle());
        assertTrue(shownTab(maps) instanceof LocationFragment);
        BottomNavigationView navigation = maps.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_files);
        idle();
        assertTrue(shownTab(maps) instanceof FilesFragment);

        advertise("00:00:00:00:00:03", "Noah-3", -70, null);
        advertise("00:00:00:00:00:0D", "DfuTarg", -60, null);
        navigation.setSelectedItemId(R.id.navigation_scan);
        idle();
        assertTrue(shownTab(maps) instanceof DeviceScanFragment);
        assertTrue(shown(maps, R.id.no_bluetooth_permission));
        app.grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        // The answer goes to the activity, and the scan fragment acts on it: request code 1022
        // leads to scanning.
        maps.onRequestPermissionsResult(1022, new String[] {BLUETOOTH_SCAN}, new int[] {0});
        idle();
        assertTrue(shown(maps, R.id.state_scanning));
        RecyclerView.Adapter<?> devices = list(maps).getAdapter();
        // Noah keeps Noah-3; DfuTarg does not match.
        menu(maps, R.id.menu_DeviceName_noah);
        assertEquals(1, devices.getItemCount());
        menu(maps, R.id.menu_DeviceName_rabbit);   // Noah's check mark is on Noah's item
        assertEquals(0, devices.getItemCount());
        // Changing the name filter brings up the DFU prompt, as on the scan screen.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(maps.getString(R.string.msg_dfu_found), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, devices.getItemCount());
        assertEquals("DfuTarg", ((TextView) maps.findViewById(R.id.filter)).getText().toString());

        // The scan tab scans only while it shows and the screen is in the foreground.
        assertEquals(1, scans());
        // Leaving the scan tab stops the scan, and coming back starts one again.
        navigation.setSelectedItemId(R.id.navigation_map);
        idle();
        assertEquals(0, scans());
        navigation.setSelectedItemId(R.id.navigation_scan);
        idle();
        assertEquals(1, scans());
        mapsController.pause().stop();   // Home, then back
        assertEquals(0, scans());
        mapsController.restart().start().resume();
        idle();
        assertEquals(1, scans());
        // After destroy no scan is left running.
        mapsController.pause().stop().destroy();
        assertEquals(0, scans());
    }
}
