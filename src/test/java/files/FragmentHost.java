/*
 * Hosts one fragment in a bare AppCompat activity for Robolectric tests; host() returns it
 * resumed, with its view built and any work it posted already run.
 */
package files;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import tw.privotec.motiontestapp.R;

/** A plain activity that shows one fragment, resumed. */
public class FragmentHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window and the fragment's inflated views take the app
        // theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    static <T extends Fragment> T host(T fragment) {
        FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
