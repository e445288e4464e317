/*
 * Shows a scrollable list of products that loads page by page through PresenterProduk, with
 * pull-to-refresh, a sort dialog and a search box. Results arrive through the IteratorProduct
 * callbacks implemented here. Each callback appends into the shared listProduct and rebuilds the
 * adapter over it. Paging state lives in CURRENT_PAGE and NEXT_PAGE, and sortBy decides whether a
 * scroll to the bottom asks for the plain or the sorted next page. Refresh, sort and search each
 * clear listProduct before their request, so the matching first-page callback fills it from empty.
 */
package id.elvavio.www.carapps.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.adapter.AdapterProduct;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorProduct;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.presenter.PresenterProduk;
import id.elvavio.www.carapps.view.activity.DetailBarangActivity;
import id.elvavio.www.carapps.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the list view and the search view for PresenterProduk, which receives this
 * fragment twice in its constructor.
 */
@SuppressWarnings("deprecation")
public class MarketFragment extends Fragment implements IteratorProduct.view,IteratorProduct.search {

    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.rvMarket)
    RecyclerView rv;

    @BindView(R.id.kosong)
    ImageView kosong;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    @BindView(R.id.cvNavigator)
    CardView cvNavigator;

    @BindView(R.id.urutkan)
    CardView urutkan;

    @BindView(R.id.filter)
    CardView filter;

    @BindView(R.id.search)
    EditText search;

    /**
     * Backing list for the paged and sorted adapters. Callbacks append to it, and refresh, sort
     * and search clear it, so it must be emptied before any first-page request.
     */
    List<ModelProduct.Product> listProduct;
    PresenterProduk presenterProduk;

    AdapterProduct adapter;

    /**
     * Blocking progress dialog; setCancelable(false) keeps it up until dismissLoading runs.
     */
    SweetAlertDialog loadingDialog;

    /**
     * NEXT_PAGE holds the server's next_page from the last response and stays 0 until one arrives
     * and while search results show.
     * CURRENT_PAGE is the page sent on the next scroll-triggered request.
     */
    private int PREV_PAGE,NEXT_PAGE;
    private int PAGE_START = 1;
    private int CURRENT_PAGE = PAGE_START;

    /**
     * The field and direction of the sort shown, or null while the list is unsorted.
     */
    private String sortBy, order;

    /**
     * True while cvNavigator is visible. The scroll listener flips it so each hide or show
     * transition runs once per change of direction, not on every scroll event.
     */
    private boolean toggleNavigation = true;

@SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_market, container, false);
    // Fills the @BindView fields; every view field is null until this runs.
    ButterKnife.bind(this,view);

    loadingDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
    loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
    loadingDialog.setTitleText("Loading");
    loadingDialog.setCancelable(false);

    // Passes this fragment as both callback targets, so results come back to the methods below.
    presenterProduk = new PresenterProduk(getContext(),this, this);
    listProduct = new ArrayList<>();
    // Used by onFailure to clear stored data before sending the user to login.
    tinyDb = new TinyDb(getContext());

    // listProduct is still empty here, so this starts the shimmer placeholder until the first page
    // arrives.
    toggleEmptyPosts();
    // The first request uses CURRENT_PAGE, which still equals PAGE_START (1).
    presenterProduk.onGetProductList(CURRENT_PAGE);

    linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    rv.setLayoutManager(linearLayoutManager);
    rv.setItemAnimator(new DefaultItemAnimator());

    // Hides the navigator while scrolling down, shows it again when scrolling up,
    // and loads the next page once the bottom is reached.
    nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            Transition transition = null;
            if (scrollY > oldScrollY && toggleNavigation) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    transition = new Fade();
                }

                // On API 21 and up a Slide replaces the Fade, since Slide exists only from that
                // level. On API 19 and 20 the Fade is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    transition = new Slide(Gravity.BOTTOM);
                }

                // The transition framework starts at API 19. Below it, the visibility change below
                // happens without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    transition.setDuration(300);
                    transition.addTarget(cvNavigator);
                    TransitionManager.beginDelayedTransition(cvNavigator, transition);
                }

                cvNavigator.setVisibility(View.GONE);

                toggleNavigation = false;
            }
            // Requiring more than one pixel of upward movement keeps tiny offsets from showing the
            // bar again.
            if (scrollY < (oldScrollY - 1) && !toggleNavigation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    transition = new Fade();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    transition = new Slide(Gravity.BOTTOM);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    transition.setDuration(300);
                    transition.addTarget(cvNavigator);
                    TransitionManager.beginDelayedTransition(cvNavigator, transition);
                }

                cvNavigator.setVisibility(View.VISIBLE);
                toggleNavigation = true;
            }

            // The last child holds the whole scrollable content.
            View view = v.getChildAt(v.getChildCount() - 1);

            if (view != null) {

                // diff is the largest possible scrollY. Content 3000 px tall in a 1000 px view
                // gives diff 2000, so the bottom is reached at scrollY 2000.
                int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());

                // Only a downward scroll that reaches the bottom loads more, so scrolling back up
                // from the end requests nothing.
                if (scrollY >= diff && scrollY>oldScrollY)
                {
                   // Loads only while the server has reported a next page. NEXT_PAGE 0, before any
                   // response and during search, blocks this because CURRENT_PAGE is at least 1.
                   // Example: after page 1 with next_page 2, CURRENT_PAGE is 2, and 2 <= 2
                   // requests page 2.
                   if (CURRENT_PAGE <= NEXT_PAGE){
                       // A set sortBy means a sort is active, so later pages must come from the
                       // sorted request with the same field and order.
                       if (sortBy == null) {
                           presenterProduk.onGetProductListNext(CURRENT_PAGE);
                       } else {
                           presenterProduk.onUrutkanNext(sortBy, order, CURRENT_PAGE);
                       }
                   }
                }
            }

        }
    });

    // The outer NestedScrollView does the scrolling, so its listener above sees each scroll and
    // drives the navigator and the paging.
    rv.setNestedScrollingEnabled(false);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears before refetching because onSuccessGetProductList appends. The adapter check
            // covers a refresh before the first list has arrived.
            listProduct.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Drops the sort so the refreshed list and its later pages use the unsorted request.
            // order keeps its value but is only read while sortBy is set.
            sortBy = null;
            // Uses PAGE_START, not CURRENT_PAGE, because CURRENT_PAGE may already point past page
            // 1.
            presenterProduk.onGetProductList(PAGE_START);
        }
    });

    urutkan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogUrutkan();
        }
    });

    filter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    });

    search.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs on every keystroke, including when the text becomes empty. Each change clears
            // listProduct and starts a new search. Search results come as one page, so reaching
            // the bottom loads nothing more.
            listProduct.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            NEXT_PAGE = 0;
            // Sends the whole current text, not just the changed part.
            presenterProduk.onGetSearch(search.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    return view;
    }

    /**
     * Shows the four sort choices. Each one clears listProduct, stores sortBy and order for later
     * scroll loads, asks for the first sorted page and closes the dialog.
     */
    private void dialogUrutkan() {
    Dialog dialog = new Dialog(getContext());
    dialog.setContentView(R.layout.dialog_urutkan);
    dialog.setCancelable(true);

        TextView terbaru = dialog.findViewById(R.id.terbaru);
        TextView terlama = dialog.findViewById(R.id.terlama);
        TextView termahal = dialog.findViewById(R.id.termahal);
        TextView termurah = dialog.findViewById(R.id.termurah);

        terbaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listProduct.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // created_at descending puts the newest first. The other options pair created_at
                // or harga with asc or desc.
                sortBy = "created_at";
                order = "desc";
                presenterProduk.onUrutkan(sortBy, order);
                dialog.dismiss();
            }
        });

        terlama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listProduct.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                sortBy = "created_at";
                order = "asc";
                presenterProduk.onUrutkan(sortBy, order);
                dialog.dismiss();
            }
        });

        termahal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listProduct.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                sortBy = "harga";
                order = "desc";
                presenterProduk.onUrutkan(sortBy, order);
                dialog.dismiss();
            }
        });

        termurah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listProduct.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                sortBy = "harga";
                order = "asc";
                presenterProduk.onUrutkan(sortBy, order);
                dialog.dismiss();
            }
        });

    // Copies the dialog window's current attributes, widens them to full width with content
    // height, and applies them once the dialog is shown.
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(dialog.getWindow().getAttributes());

    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

    dialog.show();

    dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the shimmer placeholder while listProduct is empty and hides it once it holds items.
     */
    private void toggleEmptyPosts() {
        if (listProduct.size() > 0) {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        } else {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
    // Null until onCreateView builds the dialog.
    if (loadingDialog != null){
        loadingDialog.show();
    }
    }

    @Override
    public void dismissLoading() {
        // Dismisses only a dialog that is showing, so extra calls do nothing.
        if (loadingDialog!= null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles three cases. A message containing Token Expired logs out at once. An empty message
     * asks the user to confirm before logging out. Any other message is shown in a warning dialog.
     */
    @Override
    public void onFailure(String message) {
        if (message.contains("Token Expired")){
            // Clears the stored data, then opens login. NEW_TASK with CLEAR_TASK empties the back
            // stack so Back does not return here, and finishing the host activity ends this
            // screen.
            tinyDb.clear();
            Intent i = new Intent(getContext(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().finish();
        }
        else if (message.isEmpty()){
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Failed")
                    .setContentText("Harap melakukan login ulang")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The same logout steps as above, run only after the user confirms.
                            tinyDb.clear();
                            Intent i = new Intent(getContext(), LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            getActivity().finish();
                        }
                    })
                    .show();
        }
        else {
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Failed")
                    .setContentText(message)
                    .show();
        }
    }

    TinyDb tinyDb;

    @Override
    public void onSuccessGetProductRecomended(ModelProduct model) {

    }

    @Override
    public void onSuccessGetSearch(List<ModelProduct.Product> modelProduct) {

        // The adapter is built on the result list itself, not on listProduct, and is not kept in
        // adapter, so listProduct stays empty while search results show. A null result shows the
        // kosong image instead.
        if (modelProduct != null) {

            AdapterProduct productAdapter = new AdapterProduct(getContext(), modelProduct, new AdapterProduct.MethodCalback() {
                @Override
                public void onClickCardView(List<ModelProduct.Product> mList, int position) {
                    // mList is the list the adapter was built on. The tapped product goes whole,
                    // in the product extra, to DetailBarangActivity.
                    ModelProduct.Product m = mList.get(position);
                    Intent i = new Intent(getContext(), DetailBarangActivity.class);
                    i.putExtra("product", m);
                    startActivity(i);
                }
            });

            rv.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
            kosong.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

        } else {
            rv.setVisibility(View.GONE);
            kosong.setVisibility(View.VISIBLE);
        }
        rv.setNestedScrollingEnabled(false);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onSuccessGetProductList(ModelProduct modelProduct) {

        // Stops the pull-to-refresh spinner whether or not data came back.
        swipeRefreshLayout.setRefreshing(false);

        if (modelProduct != null) {

            mShimmerViewContainer.setVisibility(View.GONE);

            // A fresh adapter over the shared listProduct. The loop below fills the list before
            // notifyDataSetChanged runs.
            adapter = new AdapterProduct(getContext(),listProduct, new AdapterProduct.MethodCalback() {
                @Override
                public void onClickCardView(List<ModelProduct.Product> mList, int position) {
                    ModelProduct.Product m = mList.get(position);
                    Intent i = new Intent(getContext(), DetailBarangActivity.class);
                    i.putExtra("product", m);
                    startActivity(i);
                }
            });

            // A first page starts the counter again at PAGE_START. It moves by one only when the
            // server reports a later page. Example: CURRENT_PAGE 1 and next_page 2 give
            // CURRENT_PAGE 2, which the next scroll to the bottom requests.
            CURRENT_PAGE = PAGE_START;
            NEXT_PAGE = modelProduct.getNext_page();
            if (NEXT_PAGE>CURRENT_PAGE){
                CURRENT_PAGE++;
            }


            // Appends. Callers clear listProduct first, so the list ends up holding only this
            // first page.
            for (int i=0; i<modelProduct.getProduct().size(); i++){

                ModelProduct.Product model = modelProduct.getProduct().get(i);
                listProduct.add(model);
            }

            rv.setAdapter(adapter);
            kosong.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);

        } else {
            // A null response hides the list and the shimmer and shows the empty image.
            rv.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.GONE);
            kosong.setVisibility(View.VISIBLE);
        }
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSuccessGetProductListNext(ModelProduct modelProduct) {

        swipeRefreshLayout.setRefreshing(false);

        // Continues from the counter the first page set. With CURRENT_PAGE 2 and next_page 3 the
        // counter becomes 3 for the next scroll. If next_page is not above CURRENT_PAGE, the
        // counter stays.
        NEXT_PAGE = modelProduct.getNext_page();

        if (NEXT_PAGE>CURRENT_PAGE){
            CURRENT_PAGE++;
        }

        adapter = new AdapterProduct(getContext(),listProduct, new AdapterProduct.MethodCalback() {
            @Override
            public void onClickCardView(List<ModelProduct.Product> mList, int position) {
                ModelProduct.Product m = mList.get(position);
                Intent i = new Intent(getContext(), DetailBarangActivity.class);
                i.putExtra("product", m);
                startActivity(i);
            }
        });

        // Adds this page after what is already shown, keeping earlier pages.
        for (int i=0; i<modelProduct.getProduct().size(); i++){

            ModelProduct.Product model = modelProduct.getProduct().get(i);
            listProduct.add(model);
        }

        // The new adapter wraps the same listProduct, which now holds every page loaded so far.
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the first page of a sorted list the same way onSuccessGetProductList handles the
     * unsorted one. The sort option cleared listProduct before the request.
     */
    @Override
    public void onSuccessUrutkan(ModelProduct modelProduct) {
        swipeRefreshLayout.setRefreshing(false);

        if (modelProduct != null) {

            mShimmerViewContainer.setVisibility(View.GONE);

            adapter = new AdapterProduct(getContext(),listProduct, new AdapterProduct.MethodCalback() {
                @Override
                public void onClickCardView(List<ModelProduct.Product> mList, int position) {
                    ModelProduct.Product m = mList.get(position);
                    Intent i = new Intent(getContext(), DetailBarangActivity.class);
                    i.putExtra("product", m);
                    startActivity(i);
                }
            });

            // Paging restarts for the new sort. With next_page 2, the next scroll to the bottom
            // asks for sorted page 2.
            CURRENT_PAGE = PAGE_START;
            NEXT_PAGE = modelProduct.getNext_page();
            if (NEXT_PAGE>CURRENT_PAGE){
                CURRENT_PAGE++;
            }


            for (int i=0; i<modelProduct.getProduct().size(); i++){

                ModelProduct.Product model = modelProduct.getProduct().get(i);
                listProduct.add(model);
            }

            rv.setAdapter(adapter);
            kosong.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);

        } else {
            rv.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.GONE);
            kosong.setVisibility(View.VISIBLE);
        }
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSuccessUrutkanNext(ModelProduct modelProduct) {
        swipeRefreshLayout.setRefreshing(false);

        // Moves the counter the same way as onSuccessGetProductListNext, for sorted pages.
        NEXT_PAGE = modelProduct.getNext_page();

        if (NEXT_PAGE>CURRENT_PAGE){
            CURRENT_PAGE++;
        }

        adapter = new AdapterProduct(getContext(),listProduct, new AdapterProduct.MethodCalback() {
            @Override
            public void onClickCardView(List<ModelProduct.Product> mList, int position) {
                ModelProduct.Product m = mList.get(position);
                Intent i = new Intent(getContext(), DetailBarangActivity.class);
                i.putExtra("product", m);
                startActivity(i);
            }
        });

        // Appends the sorted page after the ones already shown.
        for (int i=0; i<modelProduct.getProduct().size(); i++){

            ModelProduct.Product model = modelProduct.getProduct().get(i);
            listProduct.add(model);
        }

        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingMore() {
    swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingMore() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
