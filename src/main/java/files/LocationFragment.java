/*
 * Shows a Google map with the device's position and lets the user log position fixes to a text
 * file and then share it. onCreateView builds the view and asks for the map. onMapReady then
 * either requests location permission or connects a GoogleApiClient, whose onConnected starts
 * high-rate fused location updates. Fixes from the fused callback and from a one-shot GPS listener
 * all go through drawMarker. drawMarker moves the marker, fills the text views and, while
 * recording is true, appends a line to recordedLines. The Start/Stop button switches recording,
 * holds a wake lock and the screen-on flag, and on stop saves and shares the file.
 */
package files;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.permissions.PermissionUtils;

import connection.ConnectionResult;

import tw.privotec.motiontestapp.R;

public class LocationFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    // request 碼
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 2;
    /**
     * Codes 2 and 11 each ask for both entries of PERMISSIONS, and code 99 asks for fine location
     * alone. onRequestPermissionsResult tells these requests apart by their number.
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 11;
    // 要申請的權限
    public static String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final String TAG = "l";
    private double last_latitude = 0, last_longitude = 0;
    /**
     * Created fresh by each startRecording and read by saveRecording. It is null until the first
     * start, and saveRecording does nothing while it is null.
     */
    List<String> recordedLines;
    private boolean recording = false;  // if it is recording or not.
    public boolean isRecording() {
        return this.recording;
    }

    /**
     * The MapView must receive the fragment's lifecycle calls, which are passed on below in
     * onCreateView, onResume, onPause, onLowMemory, onDestroy and onSaveInstanceState.
     */
    MapView mapView;
    /**
     * Null until onMapReady runs. drawMarker skips the map and text updates while it is null.
     */
    private GoogleMap googleMap;
    private TextView latValueView, lonValueView, satValueView, accuracyValueView;
    /**
     * Set in onCreateView and read by most methods here, so those methods expect the view to have
     * been created.
     */
    private Context context;
    /**
     * Stays null when the view was built with neither location permission granted.
     */
    private Button startButton;
    private GoogleApiClient googleApiClient;
    /**
     * Non-null only while a lock is held, because releaseWakeLock clears it after releasing.
     */
    private PowerManager.WakeLock wakeLock;
    private LocationManager locationManager;

    /**
     * Created at the end of onCreateView only when a location permission is granted. While it is
     * null, onRequestPermissionsResult knows the view must be rebuilt.
     */
    FusedLocationProviderClient fusedLocationClient;
    /**
     * Built in onConnected. Until then onResume has no request to restart updates with.
     */
    LocationRequest locationRequest;
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // One result can carry several fixes. Each one is drawn and, while recording, logged,
            // so lastLocation ends on the last fix in the list.
            List<Location> locationList = locationResult.getLocations();
            for (Location location : locationList)  {
                Log.i("MapsActivity", "Location: " + location.getLatitude() + " " + location.getLongitude());
                lastLocation = location;
                drawMarker(lastLocation);
            }};};

    /**
     * Built in onCreateView and shown by checkLocationSettings.
     */
    AlertDialog settingsDialog;
    Location lastLocation;


    /*――――――LOCATION UTILS――――――*/
    // request permission
    private void requestLocationPermission() {
        // Both calls can fire back to back. Each asks for both permissions, under code 2 and code
        // 11.
        requestCoarseLocationPermission(getActivity());
        requestFineLocationPermission(getActivity());

        // The settings check runs on every call, so each onResume can show settingsDialog again
        // while both providers are off.
        checkLocationSettings();

        // If fine location is still missing, a third request under code 99 asks for it alone. An
        // explanation dialog comes first when the system says a rationale should be shown.
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // 檢查授權狀態
        if(permissionState != PackageManager.PERMISSION_GRANTED) {//未得到授權
            // 是否應該顯示地圖權限請求
            boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if(shouldProvideRationale) {
                // 顯示申請權限對話方塊
                new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 請求權限
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                            }
                        })
                        .create()
                        .show();
            } else {
                // 請求權限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
        }
    }

    /**
     * Asks for both permissions under code 2 while coarse location is not granted, and does
     * nothing once it is. The caller passes the activity that hosts the request.
     */
    public static void requestCoarseLocationPermission(Activity activity) {
        // 如果尚未授權
        if(ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            // 請求授權
            // 第二個參數是請求授權的內容，是個字串陣列
            // 第三個參數為請求碼
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS,
                    PERMISSION_ACCESS_COARSE_LOCATION
            );
        }
    }

    /**
     * Same as the coarse request, but the check is on fine location and the request code is 11.
     */
    public static void requestFineLocationPermission(Activity activity) {
        // 如果尚未授權
        if(ContextCompat.checkSelfPermission(activity, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            // 請求授權
            // 第二個參數是請求授權的內容，是個字串陣列
            // 第三個參數為請求碼
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS,
                    PERMISSION_ACCESS_FINE_LOCATION
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 11 and 99 share one handling.
        switch (requestCode) {
            case PERMISSION_ACCESS_COARSE_LOCATION: {
                // The system shows the first of the back-to-back requests, this one unless coarse
                // location is granted, and refuses the others at once. A grant rebuilds the view,
                // which onCreateView then sets up with the Start button, the fused client and the
                // GPS listener.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Detaching and then attaching, each committed at once, destroys and recreates
                    // this fragment's view. onCreateView then runs again with the new grant.
                    getParentFragmentManager().beginTransaction().detach(this).commitNow();
                    getParentFragmentManager().beginTransaction().attach(this).commitNow();
                }
                return;
            }
            case PERMISSION_ACCESS_FINE_LOCATION:
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted: start location services and show the user's location.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // A view built without the permission has no Start button or fused client
                        // yet: it is rebuilt, as for code 2.
                        if (fusedLocationClient == null) {
                            getParentFragmentManager().beginTransaction().detach(this).commitNow();
                            getParentFragmentManager().beginTransaction().attach(this).commitNow();
                            return;
                        }
                        // A client already built, for example by onMapReady, is kept and not
                        // replaced.
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        // Turns on the map's own my-location layer now that fine location is
                        // granted.
                        googleMap.setMyLocationEnabled(true);

                    }
                } else if (grantResults.length > 0) {

                    // permission denied

                    Toast.makeText(context, "permission denied", Toast.LENGTH_LONG).show();
                }

                return;
            }

        }
    }

    // all location thing
    private void drawMarker(Location lastLocation){
        Log.i(TAG, "drawMarker");
        if (lastLocation == null)
            return;
        // The satellite count is read from the fix's extras under the key satellites. It stays 0
        // when there are no extras or the key is absent.
        Bundle bundle = lastLocation.getExtras();
        float accuracy = lastLocation.getAccuracy();
        int nsat = 0;
        if (bundle != null)
            nsat = bundle.getInt("satellites");
        if (googleMap != null) {
            // Clearing the map first leaves a single marker, at the newest fix.
            googleMap.clear();
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // 標示標題
            markerOptions.title("Current Position");
            googleMap.addMarker(markerOptions);

            // 移動地圖到該位置
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
            // The text views are filled only when the map exists, together with the marker.
            latValueView.setText("" + lastLocation.getLatitude());
            lonValueView.setText("" + lastLocation.getLongitude());
            satValueView.setText("" + nsat);
            accuracyValueView.setText("" + accuracy);
        }
        // Logging does not depend on the map, so a fix is recorded even before onMapReady.
        if (this.recording) {
            // Locale.US keeps a dot as the decimal sign, so commas only separate fields. A line
            // reads T, 24.786329, 121.001590, 5.000000, 7, where T is System.currentTimeMillis(),
            // followed by latitude, longitude, accuracy and satellite count.
            String str_log = System.currentTimeMillis() + ", " + String.format(Locale.US, "%f, %f, %f", lastLocation.getLatitude(), lastLocation.getLongitude(), accuracy) + ", " + nsat;
            if (this.recordedLines != null)
                this.recordedLines.add(str_log);
            Log.i(TAG, str_log);
        }
    }
    /*――――――LOCATION UTILS――――――*/



    @Override
    public void onConnected(Bundle bundle) {
        // Runs once googleApiClient connects. It asks for high-accuracy fixes every 100 ms and
        // accepts them as often as every 10 ms.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(100);
        locationRequest.setFastestInterval(10);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The client is null when the view was built without permission, and then no updates
            // are requested.
            if (fusedLocationClient != null)
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }
    @Override
    public void onConnectionSuspended(int i) {
    }
    /**
     * Failures are ignored. onConnected never runs after one, so no fused updates start.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }


    /**
     * Shows settingsDialog when neither the GPS nor the network provider is enabled. Either one
     * alone is enough to skip it.
     */
    public void checkLocationSettings(){
        boolean gps_enabled = false;
        boolean network_enabled = false;

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // An exception from either provider query leaves that provider counted as disabled.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        if (!gps_enabled && !network_enabled)
            settingsDialog.show();
    }


    /*――――――BUTTIN ONCLICK LISTENER――――――*/
    private final View.OnClickListener startStopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "start_log = " + recording);
            // The button's label and the recording flag change together, so the same tap both
            // starts and stops a log.
            if (!recording) {   // 開始量測
                Toast.makeText(v.getContext(), "Start recording", Toast.LENGTH_LONG).show();
                startRecording();
                // startRecording already took a lock. acquireWakeLock releases it before taking a
                // new one, so only one stays held.
                acquireWakeLock();
                startButton.setText("Stop Logging");
            } else {    // 停止量測
                // Cleared before saving so drawMarker stops appending to recordedLines.
                recording = false;
                startButton.setEnabled(false);
                startButton.setText("Saving file...");
                Toast.makeText(v.getContext(), "Stop recording", Toast.LENGTH_LONG).show();
                // Writes the file synchronously and then opens the share chooser.
                saveRecording();
                releaseWakeLock();
                startButton.setText("Start Logging");
                startButton.setEnabled(true);
            }
        }
    };
    /*――――――BUTTIN ONCLICK LISTENER――――――*/


    private void startRecording() {
        // A new list for each session drops the lines of any earlier log.
        recordedLines = new Vector<>();
        recording = true;
        Date date = new Date();
        // The header uses the pattern yyyy/MM/dd HH:mm:ss in the default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String strDate  = dateFormat.format(date);
        recordedLines.add("start time = " + strDate);
        acquireWakeLock();
    }

    /**
     * Sends the file through a chooser as an ACTION_SEND stream. The FileProvider content URI,
     * with its read and write grants, lets the receiving app open a file kept in private storage.
     */
    void shareFile(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        // Build the attachment
        Uri fileUrl = FileProvider.getUriForFile(
                context,
                "tw.example.motiontestapp.fileprovider",
                file
        );
        intent.putExtra(Intent.EXTRA_STREAM, fileUrl);
        // The wildcard type offers every app that accepts a stream.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Start new activity
        startActivity(
                Intent.createChooser(intent, getResources().getText(R.string.send_to))
        );
    }

    /**
     * Appends an end line, writes all lines to a new file and shares it. On an IOException it
     * shows a toast instead of sharing.
     */
    void saveRecording() {
        // Nothing is saved if no log was ever started.
        if (recordedLines == null)
            return;
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String strDate  = dateFormat.format(date);
        recordedLines.add("End time = " + strDate);

        try {  // write the recorded lines to a file and share it

            // This local variable shadows the context field and is read fresh at save time.
            Context context = getContext();
            File root = context.getFilesDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss");
            // Called before the stream is opened, because FileOutputStream does not create missing
            // parent folders. The path below puts the file in a storage folder under
            // getFilesDir().
            PermissionUtils.createStorageDirectory(context);
            // The name carries the save time with underscores in place of colons, as
            // storage/output_yyyy-MM-dd-HH_mm_ss.txt.
            File file = new File(root, "storage" + "/output_" + sdf.format(new Date()) + ".txt");
            FileOutputStream fos = new FileOutputStream(file);

            int nsize = this.recordedLines.size();
            // The file starts with an empty line. One line follows per entry: the start header,
            // the fix lines, then the end line.
            String data = "\n";
            fos.write(data.getBytes());
            Log.i(TAG, "broadcastUpdate CREATE_PD");
            for(int i = 0; i < nsize; ++i) {
                data = this.recordedLines.get(i) + "\n";
                fos.write(data.getBytes());
            }
            fos.close();
            Log.i(TAG, "Data saved!");

            // Sharing runs only after every line has been written and the stream closed.
            shareFile(file);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Saving file failed", Toast.LENGTH_LONG).show();
        }
    }

    /*――――――UTILS――――――*/



    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);

        // Releasing first keeps at most one lock held when this is called twice.
        releaseWakeLock();
        // A partial wake lock keeps the CPU running with the screen off, so fixes keep arriving.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MapsActivity:" + "PARTIAL_WAKE_LOCK");
        wakeLock.acquire();

        // Also keeps the screen on while this window is visible.
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void releaseWakeLock() {
        // The screen-on flag is cleared only when a held lock is released, so the lock and the
        // flag change together.
        if ((wakeLock != null) && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;

            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    /*――――――UTILS――――――*/




    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // When night mode is on, the map loads a night style from a raw resource.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)  // night mode is on
            this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night));

        // 更新地圖
        LatLng taipei = new LatLng(24.786329, 121.00159);
        // The camera starts at a fixed point until the first fix moves it.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(taipei));
        // Below Android 6.0 permissions are granted at install time, so the client is built at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
        } else {
            buildGoogleApiClient();
            this.googleMap.setMyLocationEnabled(true);

        }
    }

    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the permission requests and the settings check repeat each time
        // the fragment comes back.
        requestLocationPermission();
        mapView.onResume();
        // Updates removed in onPause start again once the client has connected.
        if (fusedLocationClient != null && locationRequest != null)
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        // Only fused updates stop while paused. The GPS listener is not removed here.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // A log still running when the fragment goes holds no wake lock or screen-on flag after it.
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        mapView.onSaveInstanceState(bundle);
    }

    /**
     * Takes a single GPS fix. After drawing it, the listener removes itself, so later fixes come
     * only from the fused client.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i(TAG, "onLocationChanged");
            if (location != null) {
                Log.i(TAG, String.format("Location = %f, %f", location.getLatitude(), location.getLongitude()));
                drawMarker(location);
                locationManager.removeUpdates(locationListener);
            } else {
                Log.i(TAG, "Location is null");
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * connect returns at once. onConnected runs later and starts the fused updates.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        // Cached here because nearly every other method reads the context field.
        context = getContext();
        // The dialog is rebuilt each time the view is created, and checkLocationSettings shows it.
        settingsDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.gps_network_not_enabled)
                .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        paramDialogInterface.dismiss();
                        // Runs right after the Settings screen is launched, before the user has
                        // changed anything. The dialog can therefore appear again while both
                        // providers are still off.
                        checkLocationSettings();
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        paramDialogInterface.dismiss();
                    }
                })
                .create();

        /***** Map View *****/
        mapView = view.findViewById(R.id.map);
        // The MapView needs onCreate before getMapAsync. onMapReady is then called back
        // asynchronously.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(this);
        /***** Map View *****/

        /***** Text View *****/
        latValueView = view.findViewById(R.id.lat_value);
        lonValueView = view.findViewById(R.id.lon_value);
        satValueView = view.findViewById(R.id.sat_value);
        accuracyValueView = view.findViewById(R.id.accur_value);
        /***** Text View *****/

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            // Either permission is enough to start GPS updates, with no minimum time or distance
            // between fixes.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } else {
            Toast.makeText(context, "Not Enough Permission", Toast.LENGTH_SHORT).show();
            // Returning here leaves startButton and fusedLocationClient null.
            // onRequestPermissionsResult rebuilds the view after a grant.
            return view;
        }

        /***** Button *****/
        startButton = view.findViewById(R.id.start_btn);
        startButton.setOnClickListener(startStopClickListener);
        /***** Button *****/

        /***** FusedLocationClient *****/
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        /***** FusedLocationClient *****/

        /***** Toolbar *****/
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
        /***** Toolbar *****/

        return view;
    }

}
