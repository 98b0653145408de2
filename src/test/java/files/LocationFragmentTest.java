/*
 * Exercises the location screen under Robolectric, both alone in a FragmentHost and inside
 * MapsActivity. Simulated GPS positions go through the shadow LocationManager, and the permission
 * prompts are answered the way the platform would answer them. Positions come only from one
 * helper, which advances the shared time field so that each position is newer than the last.
 * Permissions are granted before every test; tests that need a prompt revoke them before the
 * activity starts, then grant them again just before answering. The last test follows a log from
 * start to stop across tab changes and a pause, then reads the written file and the share intent.
 */
package files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tw.privotec.motiontestapp.MapsActivity;
import tw.privotec.motiontestapp.R;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Epoch milliseconds, with a minute added before each position. JUnit makes a new instance for
     * every test, so this clock restarts with each test.
     */
    private long time = 1_700_000_000_000L;

    /**
     * Runs before each test; tests that need a prompt revoke both permissions after it.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Builds a GPS location with accuracy 4 and 9 satellites in its extras, which the screen shows
     * as "4.0" and "9". The wall time and the elapsed time both come from the same advanced clock,
     * and idling the looper delivers the location to the registered listeners.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(4);
        location.setTime(time += 60_000);
        location.setElapsedRealtimeNanos(time * 1_000_000);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        location.setExtras(extras);
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the listeners the shadow holds for the GPS provider, which shows whether the one-shot
     * listener has removed itself.
     */
    private int gpsListeners() {
        return shadowOf(context.getSystemService(LocationManager.class)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
    }

    private static LocationFragment mapTab(MapsActivity maps) {
        return (LocationFragment) maps.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachFixFromTheProvider() {
        View view = FragmentHost.host(new LocationFragment()).getView();
        // The fused client's listener and the fragment's own one for the first fix, which then goes.
        assertEquals(2, gpsListeners());
        fix(25.0339, 121.5645);
        assertEquals(1, gpsListeners());
        // Latitude and longitude show as plain decimal text, and accuracy shows with one decimal
        // place.
        assertEquals("25.0339", text(view, R.id.lat_value));
        assertEquals("121.5645", text(view, R.id.lon_value));
        assertEquals("9", text(view, R.id.sat_value));
        assertEquals("4.0", text(view, R.id.accur_value));
    }

    /** Answers the prompt as the platform does, with these results for coarse and fine location. */
    private static void answer(MapsActivity maps, ShadowActivity.IntentForResult prompt, int... results) {
        // The names and results arrays pair by index, so the results must follow the order of
        // LocationFragment.PERMISSIONS; 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        shadowOf(maps).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, LocationFragment.PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Lets the activity-result callback, and whatever it posts, run before the caller checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants both permissions in the prompt; then a fix shows and Start Logging works. */
    private void grantInAndLog(MapsActivity maps, ShadowActivity.IntentForResult prompt) {
        // Granting in the shadow first makes later permission checks agree with the grant
        // delivered next.
        grant();
        answer(maps, prompt, 0, 0);
        fix(25.0339, 121.5645);
        View view = mapTab(maps).getView();
        assertEquals("25.0339", text(view, R.id.lat_value));
        // The label switching to Stop Logging is the sign that logging began.
        view.findViewById(R.id.start_btn).performClick();
        assertEquals("Stop Logging", text(view, R.id.start_btn));
    }

    @Test
    public void aGrantInTheShownPromptShowsFixesAndLogs() {
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        // Idling lets the permission requests made while the map tab starts reach the activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The system shows the first request; the ones after it were refused at once.
        ShadowActivity.IntentForResult prompt = shadowOf(maps).getNextStartedActivityForResult();
        assertEquals(2, prompt.requestCode);
        // No second prompt was started, so the user answers exactly one.
        assertNull(shadowOf(maps).getNextStartedActivityForResult());

        // The requests refused at once were not answered by the user: no denial shows.
        assertFalse(ShadowToast.showedToast("permission denied"));
        grantInAndLog(maps, prompt);
    }

    @Test
    public void aPreciseGrantAfterAnApproximateOneStartsTheUpdates() {
        // Coarse location stays granted from grant(), so only fine location is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult prompt = shadowOf(maps).getNextStartedActivityForResult();
        assertEquals(11, prompt.requestCode);
        grantInAndLog(maps, prompt);   // its fix is also taken by the fragment's one-shot listener
        // This later position arrives after the one-shot listener is gone, so showing it proves
        // that continuing updates started after the grant.
        fix(24.5, 121.25);
        assertEquals("24.5", text(mapTab(maps).getView(), R.id.lat_value));
    }

    @Test
    public void aGrantAfterTheRationaleSetsUpTheView() {
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Makes the screen show its own rationale dialog after the denial delivered below.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        answer(maps, shadowOf(maps).getNextStartedActivityForResult(), -1, -1);   // denied
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // OK in the app's rationale
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult prompt = shadowOf(maps).getNextStartedActivityForResult();
        // Pressing OK in the rationale starts a fresh prompt with its own request code.
        assertEquals(99, prompt.requestCode);
        grantInAndLog(maps, prompt);
    }

    @Test
    public void loggingGoesOnAcrossTabsAndWritesStartFixesAndEndToAFileAndSharesIt() throws Exception {
        // The asserts below still expect dots, so the log must be written with a fixed locale
        // rather than the default one.
        Locale.setDefault(Locale.GERMANY);   // a comma for the decimal point
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LocationFragment fragment = mapTab(controller.get());
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        fix(1, 2);  // the first fix, also taken by the fragment's one-shot listener
        View start = fragment.getView().findViewById(R.id.start_btn);
        // Logging starts after the first position, so that position never reaches the file.
        start.performClick();
        fix(24.5, 121.25);
        // Switching to the files tab and back must keep the same fragment instance, still logging.
        navigation.setSelectedItemId(R.id.navigation_files);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.setSelectedItemId(R.id.navigation_map);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment, mapTab(controller.get()));
        assertEquals("Stop Logging", text(fragment.getView(), R.id.start_btn));
        controller.pause().resume();   // e.g. another app in front, then back
        fix(24.75, 121.5);
        // Stopping writes the file and starts the share.
        start.performClick();

        // The log lands in a storage folder under the app's files directory: one file per stopped
        // log, named with a date-time stamp.
        File[] saved = new File(context.getFilesDir(), "storage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("output_\\d{4}-\\d\\d-\\d\\d-\\d\\d_\\d\\d_\\d\\d\\.txt"));
        List<String> lines = Files.readAllLines(saved[0].toPath());
        // The file holds a blank line, the start time, one line per logged position, then the end
        // time.
        assertEquals(5, lines.size());
        assertEquals("", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("start time = \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Each position line is a number, then latitude, longitude and accuracy to six decimals,
        // then satellites; the position 24.5, 121.25 gives "…, 24.500000, 121.250000, 4.000000,
        // 9".
        assertTrue(lines.get(2), lines.get(2).matches("\\d+, 24\\.500000, 121\\.250000, 4\\.000000, 9"));
        assertTrue(lines.get(3), lines.get(3).matches("\\d+, 24\\.750000, 121\\.500000, 4\\.000000, 9"));
        assertTrue(lines.get(4), lines.get(4).startsWith("End time = "));

        // The started activity wraps, under EXTRA_INTENT, the ACTION_SEND that carries a
        // file-provider content URI for the saved file.
        Intent send = shadowOf(fragment.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://tw.example.motiontestapp.fileprovider/storage/" + saved[0].getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A log still running when the screen closes leaves no wake lock held.
        start.performClick();
        // Tearing down with a log still running must release the wake lock; the check reads the
        // most recently created wake lock.
        controller.pause().stop().destroy();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertFalse(wakeLock.isHeld());
    }
}
