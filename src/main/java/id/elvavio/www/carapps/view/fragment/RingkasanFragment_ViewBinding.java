/*
 * Sets RingkasanFragment's tvRingkasan from the root view when constructed and clears it in
 * unbind, which may run only once.
 */
package id.elvavio.www.carapps.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class RingkasanFragment_ViewBinding implements Unbinder {
  private RingkasanFragment target;

  @UiThread
  public RingkasanFragment_ViewBinding(RingkasanFragment target, View source) {
    this.target = target;

    // Throws if the layout has no tvRingkasan or if that view is not a TextView.
    target.tvRingkasan = Utils.findRequiredViewAsType(source, R.id.tvRingkasan, "field 'tvRingkasan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingkasanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRingkasan = null;
  }
}
