/*
 * Shows a dialog titled Configurations whose message is the text passed to setConfigText, with one
 * OK button.
 */
package files;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfigDialogFragment extends DialogFragment {
    String configText = "";
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(this.getActivity())
                .setTitle("Configurations")
                .setMessage(configText)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Empty handler: an AlertDialog button already dismisses the dialog when
                    // pressed, so nothing else is needed.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
    }
    /**
     * Call before the dialog is created, because onCreateDialog reads configText only once, when
     * it builds the dialog.
     */
    public void setConfigText(String text) {
        this.configText = text;
    }
}
