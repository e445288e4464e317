/*
 * Looks up each view of DetailBarangActivity by id inside the given root view, stores it in the
 * activity's matching field, and nulls all of them on unbind. Utils.findRequiredViewAsType throws
 * if an id is absent or the view has another type, and names the field in the message. A layout
 * change therefore fails when binding happens, not later as a null. The fields are package-private
 * in the activity, which lets this class in the same package assign them.
 */
package id.elvavio.www.carapps.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.elvavio.www.carapps.R;

/**
 * Binds DetailBarangActivity's view fields by id; every lookup is required.
 */
@SuppressWarnings("ALL")
public class DetailBarangActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks that null to refuse a second call.
   */
  private DetailBarangActivity target;

  @UiThread
  public DetailBarangActivity_ViewBinding(DetailBarangActivity target, View source) {
    this.target = target;

    target.judulBarang = Utils.findRequiredViewAsType(source, R.id.judulBarang, "field 'judulBarang'", TextView.class);
    target.hargaBarang = Utils.findRequiredViewAsType(source, R.id.hargaBarang, "field 'hargaBarang'", TextView.class);
    target.posisiKamu = Utils.findRequiredViewAsType(source, R.id.posisiKamu, "field 'posisiKamu'", TextView.class);
    target.penyebabKejadian = Utils.findRequiredViewAsType(source, R.id.penyebabKejadian, "field 'penyebabKejadian'", TextView.class);
    target.isiLokasi = Utils.findRequiredViewAsType(source, R.id.isiLokasi, "field 'isiLokasi'", TextView.class);
    target.tglBerakhir = Utils.findRequiredViewAsType(source, R.id.tglBerakhir, "field 'tglBerakhir'", TextView.class);
    target.tahunUnit = Utils.findRequiredViewAsType(source, R.id.tahunUnit, "field 'tahunUnit'", TextView.class);
    target.tawaranKamu = Utils.findRequiredViewAsType(source, R.id.tawaranKamu, "field 'tawaranKamu'", TextView.class);
    // The id here is viewPagerDetail, not the field's name, so renaming that id in the layout
    // means changing this line too.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerDetail, "field 'viewPager'", ViewPager.class);
    // Also bound by an id that differs from the field name: tabDetailBarang.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabDetailBarang, "field 'tabLayout'", TabLayout.class);
    // Cast to CardView, so the element with this id must be a CardView or a subclass of it.
    target.btnMulaiPenawaran = Utils.findRequiredViewAsType(source, R.id.btnMulaiPenawaran, "field 'btnMulaiPenawaran'", CardView.class);
    target.linearTawaran = Utils.findRequiredViewAsType(source, R.id.linearTawaran, "field 'linearTawaran'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBarangActivity target = this.target;
    // A second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the activity.
    this.target = null;

    // Nulling each view field lets the views be released even while the activity object is still
    // referenced.
    target.judulBarang = null;
    target.hargaBarang = null;
    target.posisiKamu = null;
    target.penyebabKejadian = null;
    target.isiLokasi = null;
    target.tglBerakhir = null;
    target.tahunUnit = null;
    target.tawaranKamu = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnMulaiPenawaran = null;
    target.linearTawaran = null;
    target.image = null;
  }
}
