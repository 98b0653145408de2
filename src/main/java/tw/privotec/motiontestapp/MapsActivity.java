/*
 * Hosts the app's three screens in one container and swaps them from the bottom navigation. Each
 * switch runs one fragment transaction in showFragment. The location fragment is only ever hidden
 * and shown again, so the map keeps its state across tabs. Every other fragment is removed and a
 * fresh one added. Permission answers reach the activity and are handed on to every fragment the
 * manager holds, including the hidden map fragment.
 */
package tw.privotec.motiontestapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import files.FilesFragment;
import files.LocationFragment;

/** Shows the map, the saved files or the scan, one at a time, under a bottom navigation. */
public class MapsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setSupportActionBar(findViewById(R.id.toolbar));

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Returning true marks the tapped item as selected; the transaction itself is built in
        // showFragment.
        navigation.setOnNavigationItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        // Tapping the shown item again keeps its fragment (and a running GPS log).
        navigation.setOnNavigationItemReselectedListener(item -> { });
        // After a recreation the fragment manager restores the fragments it held, so adding the
        // map again here would put a second one in the container.
        if (savedInstanceState == null) {
            showFragment(R.id.navigation_map);
        }
    }

    /**
     * The map's fragment is kept, hidden while another tab shows, so that a running GPS log goes
     * on; the files and scan fragments are made anew each time they show.
     */
    private void showFragment(int itemId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment map = null;
        // Walks every fragment the manager holds, so at most the one location fragment survives
        // the switch, hidden; the files or scan fragment from before is dropped.
        for (Fragment shown : manager.getFragments()) {
            if (shown instanceof LocationFragment) {
                map = shown;
                transaction.hide(shown);
            } else {
                transaction.remove(shown);
            }
        }
        if (itemId == R.id.navigation_files) {
            transaction.add(R.id.fragment_container, new FilesFragment());
        } else if (itemId == R.id.navigation_scan) {
            transaction.add(R.id.fragment_container, new DeviceScanFragment());
        } else if (map != null) {
            transaction.show(map);
        } else {
            transaction.add(R.id.fragment_container, new LocationFragment());
        }
        transaction.commit();
    }

    /** The fragments ask through ActivityCompat, so their answers arrive here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to all of them, hidden or not, since the activity cannot tell which fragment
        // asked.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
