/*
 * Binds MarketFragment's @BindView fields to views in the inflated layout and clears them again.
 * The constructor, reached through ButterKnife.bind, looks up each id in source and casts the view
 * to the field's type. A missing view or a wrong type fails right there, and the message names the
 * quoted field. unbind() nulls every field and can run only once.
 */
package id.elvavio.www.carapps.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.elvavio.www.carapps.R;

@SuppressWarnings("ALL")
public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MarketFragment target;

  @UiThread
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout passed in must contain all nine ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvMarket, "field 'rv'", RecyclerView.class);
    target.kosong = Utils.findRequiredViewAsType(source, R.id.kosong, "field 'kosong'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.cvNavigator = Utils.findRequiredViewAsType(source, R.id.cvNavigator, "field 'cvNavigator'", CardView.class);
    target.urutkan = Utils.findRequiredViewAsType(source, R.id.urutkan, "field 'urutkan'", CardView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", CardView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.rv = null;
    target.kosong = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.mShimmerViewContainer = null;
    target.cvNavigator = null;
    target.urutkan = null;
    target.filter = null;
    target.search = null;
  }
}
