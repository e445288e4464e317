/*
 * Binds HomeFragment's two RecyclerView fields to views found under a root view, and clears them
 * again in unbind. The constructor fails if either id is missing from the layout or names a view
 * of another type.
 */
package id.elvavio.www.carapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rvInfoBaru = Utils.findRequiredViewAsType(source, R.id.rvInfoBaru, "field 'rvInfoBaru'", RecyclerView.class);
    target.rvRekomendasi = Utils.findRequiredViewAsType(source, R.id.rvRekomendasi, "field 'rvRekomendasi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above instead of running
    // again.
    this.target = null;

    target.rvInfoBaru = null;
    target.rvRekomendasi = null;
  }
}
