/*
 * Represents one file in the app's private storage subdirectory by its name, a preformatted size
 * string and a modification date, and shares, deletes or renames it. Each action first resolves
 * the file on disk through getFile, which also asks PermissionUtils to create the storage
 * directory.
 */
package files;

import android.content.Context;

import java.io.File;
import java.util.Date;

import app.permissions.PermissionUtils;

public class FileItem {
    private String name;

    private int size;
    private String sizeText;
    private Date date;

    public FileItem(String name, int size, String sizeText, Date date)
    {
        this.name = name;
        this.size = size;
        this.sizeText = sizeText;
        this.date = date;
    }

    public File getFile(Context context)
    {
        File filesDir = context.getFilesDir();
        PermissionUtils.createStorageDirectory(context);
        // The path is rebuilt from the name on every call, so after a rename this item still
        // points to the old path.
        return new File(filesDir, "storage/" + getName());
    }

    public String getSizeText() {
        return this.sizeText;
    }

    public String getDateText() {
        return this.date.toLocaleString();
    }

    public String getName() {
        return name;
    }

    public void share(Context context)
    {
        PermissionUtils.shareFile(context, getFile(context));
    }
    public void delete(Context context)
    {
        File file = getFile(context);
        // A file that no longer exists is skipped with no error.
        if(file.exists())
        {
            file.delete();
        }
    }

    public void rename(Context context, String newName)
    {
        File old = getFile(context);
        File filesDir = context.getFilesDir();
        if(old.exists())
        {
            old.renameTo(new File(filesDir, "storage/" + newName));
        }
    }
    @Override
    public String toString() {
        return name;
    }
}
