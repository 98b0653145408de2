package tw.privotec.motiontestapp;

import android.view.View;

import butterknife.Unbinder;

import u0.b_2;
import u0.c_2;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  private View clearCacheView;

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.action_clear_cache, "method 'onTryAgainClicked'");
    clearCacheView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onTryAgainClicked();
      }
    });
  }

  /**
   * A second call throws. Clearing the listener drops its captured reference to the target
   * activity.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
