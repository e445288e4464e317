/*
 * Lists the user's offers in a RecyclerView inside a NestedScrollView and opens a car's detail
 * when a row is tapped. Requests go through PresenterProduk, which answers on the
 * IteratorProduct.transaksi callbacks. Both success callbacks pass the page to tampilkan, which
 * appends it, advances the page counter and shows or hides the empty image. The scroll listener
 * and tampilkan share NEXT_PAGE and CURRENT_PAGE, and these decide whether a scroll asks for more.
 */
package id.elvavio.www.carapps.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.adapter.AdapterTransaksi;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.iterator.IteratorProduct;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.presenter.PresenterProduk;
import id.elvavio.www.carapps.view.activity.DetailBarangActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's offers, paged like MarketFragment's list: the next page is asked for at the bottom
 * while the server's next_page allows it; pull to refresh loads the first page again.
 */
public class TransaksiFragment extends Fragment implements IteratorProduct.transaksi {

    @BindView(R.id.rvTransaksi)
    RecyclerView rv;
    @BindView(R.id.kosong)
    ImageView kosong;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    List<ModelProduct.Product> listTransaksi;
    AdapterTransaksi adapter;
    PresenterProduk presenterProduk;
    SweetAlertDialog loadingDialog;

    /**
     * The next page the server last reported. It is 0 until the first answer arrives, so scrolling
     * asks for nothing before then.
     */
    private int NEXT_PAGE;
    private int PAGE_START = 1;
    /**
     * The page a scroll will request. It starts at 1 and rises only when the server reports a
     * later page.
     */
    private int CURRENT_PAGE = PAGE_START;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaksi, container, false);
        ButterKnife.bind(this, view);

        loadingDialog = DialogHelper.loading(getContext());
        presenterProduk = new PresenterProduk(getContext(), this);
        listTransaksi = new ArrayList<>();
        adapter = new AdapterTransaksi(getContext(), listTransaksi, new AdapterTransaksi.MethodCalback() {
            @Override
            public void onClick(List<ModelProduct.Product> data, int position) {
                Intent i = new Intent(getContext(), DetailBarangActivity.class);
                // Hands the tapped product to DetailBarangActivity as the "product" extra.
                i.putExtra("product", data.get(position));
                startActivity(i);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Leaves scrolling to the enclosing NestedScrollView, whose position the listener below
        // watches.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);

        presenterProduk.onGetTransaksi(CURRENT_PAGE);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolled content, so the bottom is reached when scrollY is
                // at least the content height minus the viewport height. For example, with 2000 px
                // of content in an 800 px view, any downward move to scrollY 1200 or more counts.
                // The check on oldScrollY ignores upward scrolls.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null && scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {
                    // For example, page 1 answers with next_page 2, so CURRENT_PAGE becomes 2, and
                    // 2 <= 2 requests page 2. If that answer has next_page 0, CURRENT_PAGE stays
                    // 2, and 2 <= 0 stops further requests.
                    if (CURRENT_PAGE <= NEXT_PAGE) {
                        presenterProduk.onGetTransaksiNext(CURRENT_PAGE);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list before asking for page 1, so the answer refills the list
                // instead of extending it.
                listTransaksi.clear();
                presenterProduk.onGetTransaksi(PAGE_START);
            }
        });
        return view;
    }

    /**
     * Appends instead of replacing, so callers that start over clear the list first. The empty
     * image shows only when no offer has been loaded at all.
     */
    private void tampilkan(ModelProduct modelProduct) {
        NEXT_PAGE = modelProduct.getNext_page();
        if (NEXT_PAGE > CURRENT_PAGE) {
            CURRENT_PAGE++;
        }
        listTransaksi.addAll(modelProduct.getProduct());
        adapter.notifyDataSetChanged();
        kosong.setVisibility(listTransaksi.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccessGetTransaksi(ModelProduct modelProduct) {
        // Stops the pull-to-refresh spinner that the gesture started.
        swipeRefreshLayout.setRefreshing(false);
        tampilkan(modelProduct);
    }

    @Override
    public void onSuccessGetTransaksiNext(ModelProduct modelProduct) {
        tampilkan(modelProduct);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        swipeRefreshLayout.setRefreshing(false);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingMore() {
        // The swipe spinner also serves as the indicator while a next page loads.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingMore() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String msg) {
        DialogHelper.onFailure(getActivity(), msg);
    }
}
