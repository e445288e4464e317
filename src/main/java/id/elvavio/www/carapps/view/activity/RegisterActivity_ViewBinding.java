/*
 * Fills RegisterActivity's eight bound fields from the root view and nulls them on unbind. Each
 * lookup throws, naming the field, if activity_register lacks the id or holds another view type
 * there. etEmail and etPassword share their ids with the login screen. Each lookup runs only
 * inside the given root, so the two layouts do not clash.
 */
package id.elvavio.www.carapps.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it first, so a second call throws.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAltPhone = Utils.findRequiredViewAsType(source, R.id.etAltPhone, "field 'etAltPhone'", EditText.class);
    target.etAlamat = Utils.findRequiredViewAsType(source, R.id.etAlamat, "field 'etAlamat'", EditText.class);
    target.etNpwp = Utils.findRequiredViewAsType(source, R.id.etNpwp, "field 'etNpwp'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnDaftar = Utils.findRequiredViewAsType(source, R.id.btnDaftar, "field 'btnDaftar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled so this object no longer holds the activity.
    this.target = null;

    target.etEmail = null;
    target.etName = null;
    target.etPhone = null;
    target.etAltPhone = null;
    target.etAlamat = null;
    target.etNpwp = null;
    target.etPassword = null;
    target.btnDaftar = null;
  }
}
