package tw.privotec.motiontestapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import files.FilesFragment;
import files.LocationFragment;

/** Hosts the map, the saved files and the scan, one at a time, under a bottom navigation. */
public class MapsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setSupportActionBar(findViewById(R.id.toolbar));

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        // Tapping the shown item again keeps its fragment (and a running GPS log).
        navigation.setOnNavigationItemReselectedListener(item -> { });
        if (savedInstanceState == null) {
            showFragment(R.id.navigation_map);
        }
    }

    private void showFragment(int itemId) {
        Fragment fragment;
        if (itemId == R.id.navigation_files) {
            fragment = new FilesFragment();
        } else if (itemId == R.id.navigation_scan) {
            fragment = new DeviceScanFragment();
        } else {
            fragment = new LocationFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    /** The fragments ask through ActivityCompat, so their answers arrive here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
