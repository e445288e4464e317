/*
 * Binds and releases the single banner image view of an info view holder: the constructor finds
 * the required ImageView in the item view and stores it in the holder, and unbind clears that
 * field.
 */
package id.elvavio.www.carapps.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

public class AdapterInfoBaru$InfoBaruViewHolder_ViewBinding implements Unbinder {
  private AdapterInfoBaru.InfoBaruViewHolder target;

  @UiThread
  public AdapterInfoBaru$InfoBaruViewHolder_ViewBinding(AdapterInfoBaru.InfoBaruViewHolder target,
      View source) {
    this.target = target;

    target.imgInfoBaru = Utils.findRequiredViewAsType(source, R.id.imgInfoBaru, "field 'imgInfoBaru'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterInfoBaru.InfoBaruViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInfoBaru = null;
  }
}
