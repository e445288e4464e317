/*
 * Binds the views of one transaction row to the holder's fields and releases them again. The
 * constructor looks up each required view by id in the row layout and stores it in the holder.
 * unbind() must run at most once, after that constructor.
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

public class AdapterTransaksi$BankViewHolder_ViewBinding implements Unbinder {
  private AdapterTransaksi.BankViewHolder target;

  @UiThread
  public AdapterTransaksi$BankViewHolder_ViewBinding(AdapterTransaksi.BankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has a
    // different type, so a layout change shows up when the row is created.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.nama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'nama'", TextView.class);
    target.nominal = Utils.findRequiredViewAsType(source, R.id.nominal, "field 'nominal'", TextView.class);
    target.tgl = Utils.findRequiredViewAsType(source, R.id.tgl, "field 'tgl'", TextView.class);
    target.posisi = Utils.findRequiredViewAsType(source, R.id.posisi, "field 'posisi'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTransaksi.BankViewHolder target = this.target;
    // A second unbind() throws here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the reference is gone even though the fields are
    // reset afterwards.
    this.target = null;

    target.status = null;
    target.nama = null;
    target.nominal = null;
    target.tgl = null;
    target.posisi = null;
    target.image = null;
    target.cardView = null;
  }
}
