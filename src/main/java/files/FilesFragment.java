/*
 * Shows the files in the app's private storage directory as a list and lets the user share, delete
 * or rename them. onCreateView builds the RecyclerView and adapter. Then reloadFiles rescans the
 * directory into the shared files list and notifies the adapter. Clicks come back through the
 * adapter's listener callbacks. A row click shares the file, and the row menu opens a popup whose
 * actions work on the FileItem and then rescan so the list matches the disk.
 */
package files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import app.permissions.PermissionUtils;
import tw.privotec.motiontestapp.R;
import tw.privotec.motiontestapp.adapter.FilesAdapter;

public class FilesFragment extends Fragment implements FilesAdapter.FileClickListener, FilesAdapter.MenuClickListener {
    private static final String TAG = "h";

    RecyclerView recyclerView;
    private tw.privotec.motiontestapp.adapter.FilesAdapter adapter = null;
    /**
     * This list is handed to the adapter in onCreateView. reloadFiles clears and refills this same
     * list in place rather than replacing it.
     */
    private ArrayList<FileItem> files = new ArrayList<>();

    /**
     * Shown in place of the list when the storage directory has no entries.
     */
    View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        emptyView = view.findViewById(R.id.no_files);
        this.recyclerView = view.findViewById(R.id.recycler_view_files);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when they are rebound after a
        // change notification.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        Context context = getContext();
        FilesAdapter filesAdapter = new FilesAdapter(getActivity(), this.files);
        this.adapter = filesAdapter;
        filesAdapter.setFiles(this.files);
        // This must run after the adapter and emptyView are assigned, because reloadFiles notifies
        // the adapter and toggles emptyView.
        reloadFiles(context);
        this.adapter.setClickListener(this);
        this.adapter.setMenuListener(this);
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    void reloadFiles(Context context)
    {
        File offlineFileDirectory;
        File filesDir = context.getFilesDir();
        PermissionUtils.createStorageDirectory(context);
        offlineFileDirectory = new File(filesDir, "storage/");
        String[] list = offlineFileDirectory.list();
        // Clearing before the loop stops a rescan from duplicating entries that are already
        // listed.
        files.clear();
        for (int i = 0; i < list.length; i++) {
            Log.i(TAG, list[i]);
            // list() returns bare entry names, so each name is joined back onto filesDir/storage
            // to read its length and modification time.
            File file = new File(context.getFilesDir(), "storage/" + list[i]);
            String formatted = android.text.format.Formatter.formatFileSize(getContext(), file.length());
            Date date = new Date(file.lastModified());
            FileItem fileItem = new FileItem(list[i], 0, formatted, date);
            files.add(fileItem);
        }
        adapter.notifyDataSetChanged();

        // This check runs after the refill so the empty view matches the new contents; deleting
        // the last file, for example, shows it.
        if(files.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onMenuClick(FileItem item, AppCompatImageView imageView)
    {
        if(item == null)
            return;

        Log.i(TAG, "onItemMenuClick");
        // The popup is anchored to the tapped row's menu icon.
        PopupMenu popupMenu = new PopupMenu(getActivity(), imageView);
        popupMenu.getMenuInflater().inflate(R.menu.file_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Delete, rename and export are handled here. Any other id returns false, so the
                // click is not consumed.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_delete) {
                    item.delete(getContext());
                    Toast.makeText(getContext(), "Remove " + item.getName(), Toast.LENGTH_SHORT).show();
                    // Rescanning after the delete drops the removed file from the list and may
                    // bring up the empty view.
                    reloadFiles(getContext());
                    return true;
                } else if (itemId != R.id.action_export_data) {
                    if (itemId != R.id.action_rename) {
                        return false;
                    }

                    Context context = getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Edit File Name");
                    builder.setMessage("Enter the new file name");
                    final EditText input = new EditText(context);
                    input.setHint("New File Name");
                    // The field is prefilled with the current name, so the user edits it instead
                    // of retyping it.
                    input.setText(item.getName());
                    builder.setView(input);
                    builder.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String newFileName = input.getText().toString();
                            // rename moves the file within the storage directory. The rescan then
                            // picks up the new name, because this FileItem still holds the old
                            // one.
                            item.rename(context, newFileName);
                            reloadFiles(context);
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                } else {
                    // The export-data entry uses the same share path as a row click.
                    item.share(getContext());
                    return true;
                }
            }
        });
        popupMenu.show();
    }

    @Override
    public void onFileClick(FileItem item)
    {
        if(item == null)
            return;

        // A plain row tap shares the file directly, the same action as the menu's export entry.
        item.share(getContext());
        Log.i(TAG, "onItemClick");
    }
}
