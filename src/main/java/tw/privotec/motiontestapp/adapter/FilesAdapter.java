/*
 * Binds a list of saved files to a RecyclerView, one row per file with name, size and date text
 * taken from each FileItem. Taps on a row and taps on its menu icon go to two separate optional
 * listeners. The menu listener also gets the icon view, so it can anchor a popup to it. The
 * adapter holds the list by reference and is pointed at a new one through setFiles.
 */
package tw.privotec.motiontestapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import files.FileItem;
import tw.privotec.motiontestapp.R;

/**
 * The saved files as rows of name, size, date and a menu icon; a tap on a row or on its icon goes
 * to the listeners.
 */
public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {
    public interface FileClickListener {
        void onFileClick(FileItem item);
    }

    public interface MenuClickListener {
        void onMenuClick(FileItem item, AppCompatImageView imageView);
    }

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private ArrayList<FileItem> files;
    private FileClickListener clickListener;
    private MenuClickListener menuListener;

    public FilesAdapter(Context context, ArrayList<FileItem> files) {
        this.inflater = LayoutInflater.from(context);
        this.files = files;
    }

    /**
     * Replaces only the reference; rows already on screen keep their old text until they are bound
     * again.
     */
    public void setFiles(ArrayList<FileItem> files) {
        this.files = files;
    }

    public void setClickListener(FileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMenuListener(MenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // files must not be null here or in getItemCount; an empty list simply gives no rows.
        FileItem item = files.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(item.getSizeText());
        holder.date.setText(item.getDateText());
        // Listeners are read when the tap happens, so setting them after binding still works; with
        // none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onFileClick(item);
        });
        // The icon view itself is handed over as the anchor for whatever menu the listener opens.
        holder.menu.setOnClickListener(v -> {
            if (menuListener != null)
                menuListener.onMenuClick(item, holder.menu);
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, size, date;
        final AppCompatImageView menu;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.file_name);
            size = view.findViewById(R.id.file_size);
            date = view.findViewById(R.id.file_date);
            menu = view.findViewById(R.id.file_menu);
        }
    }
}
