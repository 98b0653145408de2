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
    private DeviceScanFragment target;

    public DeviceScanFragment_ViewBinding(DeviceScanFragment target, View source) {
        this.target = target;

        target.scanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'scanningView'");
        target.emptyView = Utils.findRequiredView(source, R.id.no_devices, "field 'emptyView'");
        target.noLocationPermissionView = Utils.findRequiredView(source, R.id.no_location_permission, "field 'noLocationPermissionView'");
        target.noStoragePermissionView = Utils.findRequiredView(source, R.id.no_storage_permission, "field 'noStoragePermissionView'");
        view = Utils.findRequiredView(source, R.id.action_grant_location_permission, "field 'grantPermissionButton' and method 'onGrantLocationPermissionClicked'");
        target.grantPermissionButton = Utils.castView(view, R.id.action_grant_location_permission, "field 'grantPermissionButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGrantLocationPermissionClicked();
            }
        });
        target.grantStoragePermissionButton = Utils.findRequiredViewAsType(source, R.id.action_grant_storage_permission, "field 'grantStoragePermissionButton'", Button.class);
        view2 = Utils.findRequiredView(source, R.id.action_grant_bluetooth_permission, "field 'grantBluetoothPermissionButton' and method 'onGrantBluetoothPermissionClicked'");
        target.grantBluetoothPermissionButton = Utils.castView(view2, R.id.action_grant_bluetooth_permission, "field 'grantBluetoothPermissionButton'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGrantBluetoothPermissionClicked();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.action_permission_settings, "field 'permissionSettingsButton' and method 'onPermissionSettingsClicked'");
        target.permissionSettingsButton = Utils.castView(view3, R.id.action_permission_settings, "field 'permissionSettingsButton'", Button.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        view4 = Utils.findRequiredView(source, R.id.action_bluetooth_permission_settings, "field 'permissionBluetoothSettingsButton' and method 'onPermissionSettingsClicked'");
        target.permissionBluetoothSettingsButton = Utils.castView(view4, R.id.action_bluetooth_permission_settings, "field 'permissionBluetoothSettingsButton'", Button.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        view5 = Utils.findRequiredView(source, R.id.action_storage_permission_settings, "field 'storagePermissionSettingsButton' and method 'onPermissionSettingsClicked'");
        target.storagePermissionSettingsButton = Utils.castView(view5, R.id.action_storage_permission_settings, "field 'storagePermissionSettingsButton'", Button.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionSettingsClicked();
            }
        });
        target.noLocationView = Utils.findRequiredView(source, R.id.no_location, "field 'noLocationView'");
        target.noBluetoothPermission = Utils.findRequiredView(source, R.id.no_bluetooth_permission, "field 'noBluetoothPermission'");
        target.noBluetoothView = Utils.findRequiredView(source, R.id.bluetooth_off, "field 'noBluetoothView'");
        target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filter_group, "field 'filterGroup'", ChipGroup.class);
        view10 = Utils.findRequiredView(source, R.id.filter, "field 'filterChip' and method 'onFilterClicked'");
        target.filterChip = Utils.castView(view10, R.id.filter, "field 'filterChip'", Chip.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClicked();
            }
        });
        view11 = Utils.findRequiredView(source, R.id.action_enable_location, "method 'onEnableLocationClicked'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableLocationClicked();
            }
        });
        view12 = Utils.findRequiredView(source, R.id.action_enable_bluetooth, "method 'onEnableBluetoothClicked'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableBluetoothClicked();
            }
        });
    }

    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view10;
    private View view11;
    private View view12;

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        view.setOnClickListener(null);
        view2.setOnClickListener(null);
        view3.setOnClickListener(null);
        view4.setOnClickListener(null);
        view5.setOnClickListener(null);
        view10.setOnClickListener(null);
        view11.setOnClickListener(null);
        view12.setOnClickListener(null);
    }
}
