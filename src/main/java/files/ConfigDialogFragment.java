package files;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfigDialogFragment extends DialogFragment {
    /**
     * Read once when the dialog is built, so setConfigText must be called before the dialog is
     * shown.
     */
    String configText = "";
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog configDialog =  new AlertDialog.Builder(this.getActivity())
                .setTitle("Configurations")
                .setMessage(configText)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // No action needed; the dialog closes on its own when OK is pressed.
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                }).create();
        return (configDialog);
    }
    public void setConfigText(String _text) {
        this.configText = _text;
    }
}
