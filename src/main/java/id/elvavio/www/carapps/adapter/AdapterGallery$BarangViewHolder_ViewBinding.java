/*
 * Binds and releases the single image view of a gallery view holder: the constructor looks up the
 * required ImageView in the item view and stores it in the holder, and unbind clears it again.
 */
package id.elvavio.www.carapps.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

public class AdapterGallery$BarangViewHolder_ViewBinding implements Unbinder {
  private AdapterGallery.BarangViewHolder target;

  @UiThread
  public AdapterGallery$BarangViewHolder_ViewBinding(AdapterGallery.BarangViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageGallery, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGallery.BarangViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
