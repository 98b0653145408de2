/*
 * Binds the clear-cache action view of a DeviceControlActivity to its onTryAgainClicked method
 * through a debouncing click listener. unbind drops that listener and both references, and a
 * second unbind throws.
 */
package tw.privotec.motiontestapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  private View clearCacheView;

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this id; the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.action_clear_cache, "method 'onTryAgainClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
