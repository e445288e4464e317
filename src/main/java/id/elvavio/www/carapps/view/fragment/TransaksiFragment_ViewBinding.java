/*
 * Connects TransaksiFragment's list, empty image, scroll view and refresh layout to views under
 * the given root, and releases them in unbind. Field names and ids differ here: rv comes from
 * rvTransaksi and swipeRefreshLayout from swipeRefresh.
 */
package id.elvavio.www.carapps.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class TransaksiFragment_ViewBinding implements Unbinder {
  private TransaksiFragment target;

  @UiThread
  public TransaksiFragment_ViewBinding(TransaksiFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rvTransaksi, "field 'rv'", RecyclerView.class);
    target.kosong = Utils.findRequiredViewAsType(source, R.id.kosong, "field 'kosong'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransaksiFragment target = this.target;
    // Only the first unbind gets past this check; any later call throws, since target is null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields stay null until a new binding sets them.
    target.rv = null;
    target.kosong = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
  }
}
