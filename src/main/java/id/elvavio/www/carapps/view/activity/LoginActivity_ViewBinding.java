/*
 * Assigns LoginActivity's four bound fields from the given root view and nulls them on unbind.
 * Each lookup throws, naming the field, when activity_login lacks the id or holds another view
 * type there.
 */
package id.elvavio.www.carapps.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvDaftar = Utils.findRequiredViewAsType(source, R.id.tvDaftar, "field 'tvDaftar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvDaftar = null;
  }
}
