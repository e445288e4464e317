/*
 * Assigns ProfileFragment's nine view fields from a root view and sets them back to null in
 * unbind. ButterKnife.bind in ProfileFragment.onCreateView creates it, so all fields are set
 * before onCreateView attaches its click listeners.
 */
package id.elvavio.www.carapps.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. A layout change therefore fails when the views are bound, not later with a null.
    target.imgProfil = Utils.findRequiredViewAsType(source, R.id.imgProfil, "field 'imgProfil'", ImageView.class);
    target.btnFoto = Utils.findRequiredViewAsType(source, R.id.btnFoto, "field 'btnFoto'", Button.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAlamat = Utils.findRequiredViewAsType(source, R.id.etAlamat, "field 'etAlamat'", EditText.class);
    target.etNpwp = Utils.findRequiredViewAsType(source, R.id.etNpwp, "field 'etNpwp'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btnSimpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment object stays alive. Any use of
    // these fields after this point meets null.
    target.imgProfil = null;
    target.btnFoto = null;
    target.tvEmail = null;
    target.etName = null;
    target.etPhone = null;
    target.etAlamat = null;
    target.etNpwp = null;
    target.etPassword = null;
    target.btnSimpan = null;
  }
}
