/*
 * Drives FilesFragment through its real views under Robolectric, on files written into the app's
 * storage folder before the fragment is hosted. Each test hosts the fragment with one five-byte
 * file and finds its row. It then taps the row or picks an item from the row's popup menu, and
 * checks both the file on disk and what the list and empty view show. Popup items are fired
 * through the shadow's listener, and the main looper is idled so that posted list updates land
 * before the asserts.
 */
package files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import tw.privotec.motiontestapp.R;

@RunWith(RobolectricTestRunner.class)
public class FilesFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the fragment lists, under the app's files directory.
     */
    private final File storage = new File(context.getFilesDir(), "storage");

    private View hostWith(String name) throws Exception {
        storage.mkdirs();
        // Five bytes, which the row shows as "5 B".
        Files.write(new File(storage, name).toPath(), "12345".getBytes());
        // The file is written before hosting, so the first listing already contains it.
        return FragmentHost.host(new FilesFragment()).getView();
    }

    private static View row(View view) {
        RecyclerView list = view.findViewById(R.id.recycler_view_files);
        // Each test starts with exactly one file, so a second row would mean a stale or duplicate
        // entry.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void menu(View row, int itemId) {
        row.findViewById(R.id.file_menu).performClick();
        // The popup opened by the icon tap is the newest one; its item is clicked through the
        // listener rather than on a shown menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedFilesAndATapSharesOne() throws Exception {
        View view = hostWith("output_a.txt");
        View row = row(view);
        assertEquals("output_a.txt", text(row, R.id.file_name));
        assertEquals("5 B", text(row, R.id.file_size));
        assertEquals(View.GONE, view.findViewById(R.id.no_files).getVisibility());

        row.performClick();
        // The share tap starts a chooser, and the ACTION_SEND intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI from the app's file provider, with the storage folder and
        // file name as its path, not a plain file path.
        assertEquals(Uri.parse("content://com.example.motiontestapp.fileprovider/storage/output_a.txt"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheFileAndShowsTheEmptyView() throws Exception {
        View view = hostWith("output_a.txt");
        menu(row(view), R.id.action_delete);
        assertFalse(new File(storage, "output_a.txt").exists());
        // The row leaves the adapter as well as the disk, and the empty view takes the list's
        // place.
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.recycler_view_files)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_files).getVisibility());
    }

    @Test
    public void renameMovesTheFileOnDiskAndInTheList() throws Exception {
        View view = hostWith("output_a.txt");
        menu(row(view), R.id.action_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("walk.txt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(storage, "output_a.txt").exists());
        assertTrue(new File(storage, "walk.txt").exists());
        // The row is looked up again so the check reads the updated binding; the list must still
        // hold exactly one entry.
        assertEquals("walk.txt", text(row(view), R.id.file_name));
    }
}
