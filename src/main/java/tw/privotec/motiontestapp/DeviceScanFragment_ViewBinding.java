/*
 * Connects DeviceScanFragment's annotated fields and click handlers to the inflated scanner
 * layout; ButterKnife.bind in onCreateView creates this class by its name. The constructor looks
 * up each ID in the source view, writes the view into the fragment's field, and for clickable
 * views installs a listener that calls back into the fragment. Views carrying listeners are kept
 * in private fields so unbind can detach them, and unbind may run only once per binding.
 */
package tw.privotec.motiontestapp;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class DeviceScanFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings; null after unbind, which marks the binding as cleared.
     */
    private DeviceScanFragment target;

    public DeviceScanFragment_ViewBinding(DeviceScanFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the ID, with a message naming the field, so
        // layout IDs and fragment fields must stay in step.
        target.scanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'scanningView'");
        target.emptyView = Utils.findRequiredView(source, R.id.no_devices, "field 'emptyView'");
        target.noLocationPermissionView = Utils.findRequiredView(source, R.id.no_location_permission, "field 'noLocationPermissionView'");
        target.noStoragePermissionView = Utils.findRequiredView(source, R.id.no_storage_permission, "field 'noStoragePermissionView'");
        // One lookup serves both the field and the click handler; castView then fails if the view
        // is not a Button.
        grantLocationView = Utils.findRequiredView(source, R.id.action_grant_location_permission, "field 'grantPermissionButton' and method 'onGrantLocationPermissionClicked'");
        target.grantPermissionButton = Utils.castView(grantLocationView, R.id.action_grant_location_permission, "field 'grantPermissionButton'", Button.class);
        // DebouncingOnClickListener drops a second click in quick succession, so a double tap
        // launches one permission request.
        grantLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGrantLocationPermissionClicked();
            }
        });
        // This button has no click handler here, so a single typed lookup is enough.
        target.grantStoragePermissionButton = Utils.findRequiredViewAsType(source, R.id.action_grant_storage_permission, "field 'grantStoragePermissionButton'", Button.class);
        grantBluetoothView = Utils.findRequiredView(source, R.id.action_grant_bluetooth_permission, "field 'grantBluetoothPermissionButton' and method 'onGrantBluetoothPermissionClicked'");
        target.grantBluetoothPermissionButton = Utils.castView(grantBluetoothView, R.id.action_grant_bluetooth_permission, "field 'grantBluetoothPermissionButton'", Button.class);
        grantBluetoothView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGrantBluetoothPermissionClicked();
            }
        });
        // All three settings buttons, here and below, route to the same
        // onPermissionSettingsClicked.
        permissionSettingsView = Utils.findRequiredView(source, R.id.action_permission_settings, "field 'permissionSettingsButton' and method 'onPermissionSettingsClicked'");
        target.permissionSettingsButton = Utils.castView(permissionSettingsView, R.id.action_permission_settings, "field 'permissionSettingsButton'", Button.class);
        permissionSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        permissionBluetoothSettingsView = Utils.findRequiredView(source, R.id.action_bluetooth_permission_settings, "field 'permissionBluetoothSettingsButton' and method 'onPermissionSettingsClicked'");
        target.permissionBluetoothSettingsButton = Utils.castView(permissionBluetoothSettingsView, R.id.action_bluetooth_permission_settings, "field 'permissionBluetoothSettingsButton'", Button.class);
        permissionBluetoothSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        storagePermissionSettingsView = Utils.findRequiredView(source, R.id.action_storage_permission_settings, "field 'storagePermissionSettingsButton' and method 'onPermissionSettingsClicked'");
        target.storagePermissionSettingsButton = Utils.castView(storagePermissionSettingsView, R.id.action_storage_permission_settings, "field 'storagePermissionSettingsButton'", Button.class);
        storagePermissionSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        target.noLocationView = Utils.findRequiredView(source, R.id.no_location, "field 'noLocationView'");
        target.noBluetoothPermission = Utils.findRequiredView(source, R.id.no_bluetooth_permission, "field 'noBluetoothPermission'");
        target.noBluetoothView = Utils.findRequiredView(source, R.id.bluetooth_off, "field 'noBluetoothView'");
        target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filter_group, "field 'filterGroup'", ChipGroup.class);
        // The filter chip is both a field and a clear-filter button.
        filterView = Utils.findRequiredView(source, R.id.filter, "field 'filterChip' and method 'onFilterClicked'");
        target.filterChip = Utils.castView(filterView, R.id.filter, "field 'filterChip'", Chip.class);
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClicked();
            }
        });
        // The enable-location and enable-Bluetooth buttons have no field in the fragment, only a
        // click handler.
        enableLocationView = Utils.findRequiredView(source, R.id.action_enable_location, "method 'onEnableLocationClicked'");
        enableLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableLocationClicked();
            }
        });
        enableBluetoothView = Utils.findRequiredView(source, R.id.action_enable_bluetooth, "method 'onEnableBluetoothClicked'");
        enableBluetoothView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableBluetoothClicked();
            }
        });
    }

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View grantLocationView;
    private View grantBluetoothView;
    private View permissionSettingsView;
    private View permissionBluetoothSettingsView;
    private View storagePermissionSettingsView;
    private View filterView;
    private View enableLocationView;
    private View enableBluetoothView;

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the listeners are removed; the view references written into the fragment's fields
        // stay as they are.
        target = null;
        // Detaching listeners drops the views' references to these anonymous listeners and,
        // through them, to the fragment.
        grantLocationView.setOnClickListener(null);
        grantBluetoothView.setOnClickListener(null);
        permissionSettingsView.setOnClickListener(null);
        permissionBluetoothSettingsView.setOnClickListener(null);
        storagePermissionSettingsView.setOnClickListener(null);
        filterView.setOnClickListener(null);
        enableLocationView.setOnClickListener(null);
        enableBluetoothView.setOnClickListener(null);
    }
}
