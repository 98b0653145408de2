/*
 * Connects DeviceScanActivity's @BindView fields and @OnClick methods to the views of its layout,
 * and undoes that in unbind. The constructor looks up each id in the given root view and casts it
 * where the field has a narrower type than View. It then assigns the activity's field directly and
 * installs a DebouncingOnClickListener that forwards clicks to the matching handler. Views with a
 * click listener are also kept in this class so unbind can detach them, and unbind may be called
 * only once.
 */
package tw.privotec.motiontestapp;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call can be detected.
   */
  private DeviceScanActivity target;

  /**
   * Kept only so unbind can remove their click listeners; views bound without a handler aren't
   * held here.
   */
  private View grantLocationView;
  private View filterView;
  private View permissionSettingsView;
  private View permissionBluetoothSettingsView;
  private View storagePermissionSettingsView;
  private View grantBluetoothView;
  private View enableLocationView;
  private View enableBluetoothView;

  public DeviceScanActivity_ViewBinding(DeviceScanActivity target,
      View view) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout and names the field from the
    // last argument, so a layout change fails at bind time.
    target.scanningView = Utils.findRequiredView(view, R.id.state_scanning,
        "field 'scanningView'");
    target.emptyView = Utils.findRequiredView(view, R.id.no_devices,
        "field 'emptyView'");
    target.noLocationPermissionView = Utils.findRequiredView(view, R.id.no_location_permission,
        "field 'noLocationPermissionView'");
    target.noStoragePermissionView = Utils.findRequiredView(view, R.id.no_storage_permission,
        "field 'noStoragePermissionView'");
    // One view serves as both the field and the click source, so the description names both uses.
    grantLocationView = Utils.findRequiredView(view, R.id.action_grant_location_permission, "field 'grantPermissionButton' and method 'onGrantLocationPermissionClicked'");
    // castView fails with the field name if the found view is not a Button.
    target.grantPermissionButton = Utils.castView(grantLocationView, R.id.action_grant_location_permission,
        "field 'grantPermissionButton'", Button.class);
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // doesn't run the handler twice.
    grantLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantLocationPermissionClicked();
      }
    });
    // This button gets only its field, with no click handler wired to it.
    target.grantStoragePermissionButton = Utils.findRequiredViewAsType(view,
        R.id.action_grant_storage_permission, "field 'grantStoragePermissionButton'", Button.class);
    grantBluetoothView = Utils.findRequiredView(view, R.id.action_grant_bluetooth_permission, "field 'grantBluetoothPermissionButton' and method 'onGrantBluetoothPermissionClicked'");
    target.grantBluetoothPermissionButton = Utils.castView(grantBluetoothView, R.id.action_grant_bluetooth_permission,
        "field 'grantBluetoothPermissionButton'", Button.class);
    grantBluetoothView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantBluetoothPermissionClicked();
      }
    });
    permissionSettingsView = Utils.findRequiredView(view,
        R.id.action_permission_settings, "field 'permissionSettingsButton' and method 'onPermissionSettingsClicked'");
    target.permissionSettingsButton = Utils.castView(permissionSettingsView, R.id.action_permission_settings,
        "field 'permissionSettingsButton'", Button.class);
    permissionSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingsClicked();
      }
    });
    // The three settings buttons all forward to onPermissionSettingsClicked, each through its own
    // listener so unbind can detach each one.
    permissionBluetoothSettingsView = Utils.findRequiredView(view, R.id.action_bluetooth_permission_settings, "field 'permissionBluetoothSettingsButton' and method 'onPermissionSettingsClicked'");
    target.permissionBluetoothSettingsButton = Utils.castView(permissionBluetoothSettingsView, R.id.action_bluetooth_permission_settings,
            "field 'permissionBluetoothSettingsButton'", Button.class);
    permissionBluetoothSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingsClicked();
      }
    });
    storagePermissionSettingsView = Utils.findRequiredView(view, R.id.action_storage_permission_settings, "field 'storagePermissionSettingsButton' and method 'onPermissionSettingsClicked'");
    target.storagePermissionSettingsButton = Utils.castView(storagePermissionSettingsView, R.id.action_storage_permission_settings,
            "field 'storagePermissionSettingsButton'", Button.class);
    storagePermissionSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingsClicked();
      }
    });
    target.noLocationView = Utils.findRequiredView(view, R.id.no_location,
        "field 'noLocationView'");
    target.noBluetoothPermission = Utils.findRequiredView(view, R.id.no_bluetooth_permission,
            "field 'noBluetoothPermission'");
    target.noBluetoothView = Utils.findRequiredView(view, R.id.bluetooth_off,
        "field 'noBluetoothView'");
    target.filterGroup = Utils.findRequiredViewAsType(view, R.id.filter_group,
        "field 'filterGroup'", ChipGroup.class);
    filterView = Utils.findRequiredView(view, R.id.filter, "field 'filterChip' and method 'onFilterClicked'");
    target.filterChip = Utils.castView(filterView, R.id.filter,
        "field 'filterChip'", Chip.class);
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    // These two views have no field in the activity, only a click handler, so they are referenced
    // only from this class.
    enableLocationView = Utils.findRequiredView(view, R.id.action_enable_location, "method 'onEnableLocationClicked'");
    enableLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableLocationClicked();
      }
    });
    enableBluetoothView = Utils.findRequiredView(view, R.id.action_enable_bluetooth, "method 'onEnableBluetoothClicked'");
    enableBluetoothView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableBluetoothClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null; target is cleared before anything else,
   * so the binding counts as cleared even if a later line fails.
   */
  @Override
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyView = null;
    target.scanningView = null;
    target.noLocationPermissionView = null;
    target.grantPermissionButton = null;
    target.grantStoragePermissionButton = null;
    target.grantBluetoothPermissionButton = null;
    target.permissionSettingsButton = null;
    target.storagePermissionSettingsButton = null;
    target.permissionBluetoothSettingsButton = null;
    target.noLocationView = null;
    target.noBluetoothPermission = null;
    target.noBluetoothView = null;
    target.filterGroup = null;
    target.filterChip = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    grantLocationView.setOnClickListener(null);
    grantLocationView = null;
    grantBluetoothView.setOnClickListener(null);
    grantBluetoothView = null;
    permissionSettingsView.setOnClickListener(null);
    permissionSettingsView = null;
    permissionBluetoothSettingsView.setOnClickListener(null);
    permissionBluetoothSettingsView = null;
    storagePermissionSettingsView.setOnClickListener(null);
    storagePermissionSettingsView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    enableLocationView.setOnClickListener(null);
    enableLocationView = null;
    enableBluetoothView.setOnClickListener(null);
    enableBluetoothView = null;
  }
}
