/*
 * Inflates the home layout, then starts two independent requests, one for banners and one for
 * recommended products. Each goes through a presenter that calls back on this fragment. Banner
 * results fill the horizontal list and product results fill the vertical one. IteratorProduct.view
 * also carries paging and sorting callbacks, which are left empty here because only the
 * recommended call is made.
 */
package id.elvavio.www.carapps.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.adapter.AdapterInfoBaru;
import id.elvavio.www.carapps.adapter.AdapterProduct;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.iterator.IteratorInfoBaru;
import id.elvavio.www.carapps.iterator.IteratorProduct;
import id.elvavio.www.carapps.model.ModelInfoBaru;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.presenter.PresenterInfoBaru;
import id.elvavio.www.carapps.presenter.PresenterProduk;
import id.elvavio.www.carapps.view.activity.DetailBarangActivity;

import java.util.List;

/**
 * News banners in a horizontal list (a tapped one shows its picture large) and the recommended
 * cars (a tapped one opens its detail).
 */
public class HomeFragment extends Fragment implements IteratorInfoBaru.infoBaru, IteratorProduct.view {

    @BindView(R.id.rvInfoBaru)
    RecyclerView rvInfoBaru;
    @BindView(R.id.rvRekomendasi)
    RecyclerView rvRekomendasi;

    SweetAlertDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // Built before the presenters start, since they call back showLoading on this fragment.
        loadingDialog = DialogHelper.loading(getContext());
        // Horizontal and not reversed, so the first banner sits at the left.
        rvInfoBaru.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRekomendasi.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRekomendasi.setNestedScrollingEnabled(false);

        // Neither presenter is kept in a field, and the two requests may answer in either order.
        new PresenterInfoBaru(getContext(), this).onInfoBaru();
        new PresenterProduk(getContext(), this).onGetProductRecomended();
        return view;
    }

    @Override
    public void onSuccessGetInfoBaru(List<ModelInfoBaru.Banner> banners) {
        // An answer without banners, such as an expired token's, shows none.
        if (banners == null) {
            return;
        }
        rvInfoBaru.setAdapter(new AdapterInfoBaru(getContext(), banners, new AdapterInfoBaru.MethodCalback() {
            @Override
            public void onClickCardView(List<ModelInfoBaru.Banner> data, int position) {
                String image = data.get(position).getImage();
                // For example, an image "a.jpg" becomes GALLERY_BANNER_URL + "a.jpg"; a banner
                // with no image shows the bundled defaultimg instead.
                DialogHelper.showGambar(getContext(), image != null ? ApiClient.GALLERY_BANNER_URL + image : R.drawable.defaultimg);
            }
        }));
    }

    @Override
    public void onSuccessGetProductRecomended(ModelProduct modelProduct) {
        // Each answer sets a new adapter, so the list shows only the latest result.
        rvRekomendasi.setAdapter(new AdapterProduct(getContext(), modelProduct.getProduct(), new AdapterProduct.MethodCalback() {
            @Override
            public void onClickCardView(List<ModelProduct.Product> data, int position) {
                Intent i = new Intent(getContext(), DetailBarangActivity.class);
                // Product is Parcelable, so putExtra writes it through writeToParcel, and the
                // detail screen rebuilds it from the "product" extra.
                i.putExtra("product", data.get(position));
                startActivity(i);
            }
        }));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The isShowing check lets dismissLoading run even when the dialog is already closed.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        // DialogHelper needs an Activity so it can finish it; getActivity() gives null if the
        // fragment is detached when the answer arrives.
        DialogHelper.onFailure(getActivity(), msg);
    }

    /**
     * This and the callbacks below stay empty because this screen never asks for full lists, next
     * pages or sorting.
     */
    @Override
    public void showLoadingMore() {
    }

    @Override
    public void dismissLoadingMore() {
    }

    @Override
    public void onSuccessGetProductList(ModelProduct modelProduct) {
    }

    @Override
    public void onSuccessUrutkan(ModelProduct modelProduct) {
    }

    @Override
    public void onSuccessGetProductListNext(ModelProduct modelProduct) {
    }

    @Override
    public void onSuccessUrutkanNext(ModelProduct modelProduct) {
    }
}
