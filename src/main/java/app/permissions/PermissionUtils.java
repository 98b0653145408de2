/*
 * Static helpers that answer Android permission and feature-state questions, keep prompt history
 * in the default SharedPreferences, and handle a few file tasks. The permission checks depend on
 * SDK level: Bluetooth scan and connect checks apply only from Android 12, and location state only
 * from Marshmallow. Each rationale method combines a runtime grant check, a stored "requested"
 * flag and the system's own rationale answer. For a non-null activity it can only return true
 * after the matching mark method has stored that flag. The file helpers create a storage folder,
 * share a file through a FileProvider chooser and turn glob patterns into regular expressions.
 */
package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.location.LocationManagerCompat;

import java.io.File;

import tw.privotec.motiontestapp.R;

public class PermissionUtils {
    /**
     * Clears the flag, so shouldShowBluetoothRationale returns false for any non-null activity
     * until markBluetoothPermissionRequested sets it again; apply() writes asynchronously.
     */
    public static void resetBluetoothPermissionRequested(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("bluetooth_permission_requested", false).apply();
    }

    /**
     * A device with no Bluetooth adapter gets a null default adapter, which yields false here
     * instead of throwing.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Before Android 12 (API 31) there is no runtime connect permission, so it is reported as
     * granted.
     */
    public static boolean hasBluetoothConnectPermission(Context context) {
        if (!isAndroid12OrLater()) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * A null activity always yields true. Otherwise the result is true only once the flag is set,
     * the Bluetooth scan permission is not granted, and the system would not show its own
     * rationale for it.
     */
    public static boolean shouldShowBluetoothRationale(Activity activity) {
        if (activity == null) {
            return true;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Not when the Bluetooth scan permission has been granted
        return !hasBluetoothScanPermission(activity) &&

                // Not before the Bluetooth permissions were requested
                preferences.getBoolean("bluetooth_permission_requested", false) &&

                // Finally, only when the system would not show
                // a permission rationale itself
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * Reports granted before Android 12, so on those versions shouldShowBluetoothRationale is
     * false for any non-null activity.
     */
    public static boolean hasBluetoothScanPermission(Context context) {
        if (!isAndroid12OrLater()) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // Below Marshmallow it returns true without querying LocationManager; the
        // getSystemService(Class) overload used here needs API 23.
        if (isMarshmallowOrLater()) {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            return LocationManagerCompat.isLocationEnabled(locationManager);
        } else {
            return true;
        }
    }

    /**
     * Same three-part test as the Bluetooth rationale, but it reads the "permission_requested"
     * flag and the fine location grant; a null activity again yields true.
     */
    public static boolean shouldShowLocationRationale(Activity activity) {
        if (activity == null) {
            return true;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // If the permission request was successful,
        // we don't need to show the rationale.
        return !hasFineLocationPermission(activity) &&

                // If this is the first time asking for permission,
                // don't show the rationale....
                preferences.getBoolean("permission_requested", false) &&

                // Finally, only when the system would not show
                // a permission rationale itself
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Unlike the Bluetooth checks, this has no SDK gate and always asks the system for the grant.
     */
    public static boolean hasFineLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only for API 23 through 30, e.g. false on 22 and on 31.
     */
    public static boolean isLegacyLocationPermissionRequired() {
        return isMarshmallowOrLater() && !isAndroid12OrLater();
    }

    public static boolean isLocationRequired(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When nothing is stored, the default is the same SDK range as
        // isLegacyLocationPermissionRequired, e.g. true on API 29. Once clearLocationRequired has
        // run, it stays false on every version.
        return preferences.getBoolean("location_required",
                isMarshmallowOrLater() && !isAndroid12OrLater());
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * A null activity yields true; otherwise it returns the stored flag, which defaults to false
     * and only becomes true after markWaveformMenuPrompted.
     */
    public static boolean shouldShowWaveformMenuPrompt(Activity activity) {
        if (activity == null) {
            return true;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getBoolean("waveform_menu_prompt", false);
    }

    public static void markBluetoothPermissionRequested(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("bluetooth_permission_requested", true).apply();
    }

    public static void clearLocationRequired(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("location_required", false).apply();
    }

    public static void markLocationPermissionRequested(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("permission_requested", true).apply();
    }

    public static void markWaveformMenuPrompted(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("waveform_menu_prompt", true).apply();
    }

    public static void createStorageDirectory(Context context) {
        File storageDirectory = new File(context.getFilesDir(), "storage/");
        // mkdir creates only this last folder and returns false without throwing if it already
        // exists; the result is not checked.
        storageDirectory.mkdir();
    }

    public static void shareFile(Context context, File file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context,
                "com.example.motiontestapp.fileprovider",
                file
        );
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // A wildcard MIME type lets any share target offer itself in the chooser.
        shareIntent.setType("*/*");
        // These flags give the receiving app temporary access to the content URI, since it cannot
        // read the private file directly.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.send_to)));
    }

    /**
     * Anchors the result with ^ and $, maps * to .* and ? to ., and escapes regex metacharacters.
     * For example, "log*.csv" becomes "^log.*\.csv$". A null pattern throws at pattern.length().
     */
    public static String globToRegex(String pattern) {
        // The extra 12 chars of capacity leave room for the anchors and a few escapes; the builder
        // grows if more are needed.
        StringBuilder sb = new StringBuilder(pattern.length() + 12);
        sb.append('^');
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            switch(c) {
                case '*': sb.append(".*"); break;
                case '?': sb.append('.'); break;

                case '.':
                case '\\':
                case '[':
                case ']':
                case '{':
                case '}':
                case '(':
                case ')':
                case '+':
                case '-':
                case '^':
                case '$':
                case '|':
                    // There is no break here, so control falls into default and appends the
                    // character itself after the backslash.
                    sb.append('\\');
                default: sb.append(c);
            }
        }
        sb.append('$');

        return (sb.toString());
    }
}
