/*
 * Binds the seven views of a product list row into an AdapterProduct view holder and clears them
 * again. The constructor looks up each required view by id in the item view and casts it to the
 * field's type; unbind detaches the target first and then nulls every field, so it can run only
 * once.
 */
package id.elvavio.www.carapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

public class AdapterProduct$BarangViewHolder_ViewBinding implements Unbinder {
  private AdapterProduct.BarangViewHolder target;

  @UiThread
  public AdapterProduct$BarangViewHolder_ViewBinding(AdapterProduct.BarangViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is absent
    // from the layout.
    target.cvMarket = Utils.findRequiredViewAsType(source, R.id.cvMarket, "field 'cvMarket'", CardView.class);
    target.tvJudul = Utils.findRequiredViewAsType(source, R.id.tvJudul, "field 'tvJudul'", TextView.class);
    target.tvHarga = Utils.findRequiredViewAsType(source, R.id.tvHarga, "field 'tvHarga'", TextView.class);
    target.tvPenyebabKejadian = Utils.findRequiredViewAsType(source, R.id.tvPenyebabKejadian, "field 'tvPenyebabKejadian'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    target.tvLokasi = Utils.findRequiredViewAsType(source, R.id.tvLokasi, "field 'tvLokasi'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProduct.BarangViewHolder target = this.target;
    // A second call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvMarket = null;
    target.tvJudul = null;
    target.tvHarga = null;
    target.tvPenyebabKejadian = null;
    target.tvDueDate = null;
    target.tvLokasi = null;
    target.image = null;
  }
}
