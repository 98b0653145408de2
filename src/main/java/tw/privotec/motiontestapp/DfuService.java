/*
 * Runs firmware updates through DfuBaseService with debug output on; its notification opens
 * DeviceControlActivity.
 */
package tw.privotec.motiontestapp;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DeviceControlActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return true;
    }
}
