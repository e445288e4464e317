/*
 * Sends product, search, transaction and offer requests to the REST API through Retrofit and
 * reports each outcome to whichever view callback object was given to the constructor. Every
 * constructor builds the API service and reads the stored "user" session from TinyDb. Every
 * request sends "Bearer " plus that session's token and is enqueued asynchronously. Each response
 * is routed one of three ways: HTTP 200 with a success body calls the view's success method,
 * another status code reports a server-error message, and a network failure reports a connectivity
 * message. Only the view fields set by the chosen constructor are non-null, so an instance should
 * receive only the calls whose callbacks use those fields.
 */
package id.elvavio.www.carapps.presenter;

import android.content.Context;
import android.widget.Toast;

import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.api.ApiInterface;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorProduct;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.model.ResultTransaksi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterProduk implements IteratorProduct.presenter {

    Context context;
    /**
     * Each of these four callback targets is assigned by only some constructors and stays null
     * otherwise; for example, an instance built for penawaran has a null product, transaksi and
     * searchProduct.
     */
    IteratorProduct.view product;
    IteratorProduct.search searchProduct;
    IteratorProduct.transaksi transaksi;
    IteratorProduct.penawaran penawaran;
    TinyDb tinyDb;
    ApiInterface apiInterface;
    /**
     * Read once at construction, so a session saved later is not seen by this instance; every
     * request reads the token from it through getUser().getToken().
     */
    ModelAuth user;

    /**
     * For the product list screen: only product is set, so the list, recommendation and sort
     * methods can report back.
     */
    public PresenterProduk(Context context, IteratorProduct.view product) {
        this.context = context;
        this.product = product;
        tinyDb = new TinyDb(context);
        // Builds the ApiInterface proxy from the Retrofit instance that ApiClient returns.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user = tinyDb.getObject("user", ModelAuth.class);
    }

    /**
     * For a screen that lists products and also searches, so both product and searchProduct are
     * available.
     */
    public PresenterProduk(Context context, IteratorProduct.view product, IteratorProduct.search searchProduct) {
        this.context = context;
        this.product = product;
        this.searchProduct = searchProduct;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user =  tinyDb.getObject("user", ModelAuth.class);
    }

    /**
     * For the offer screen, which uses only onPostPenawaran.
     */
    public PresenterProduk(Context context, IteratorProduct.penawaran penawaran) {
        this.context = context;
        this.penawaran = penawaran;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user = tinyDb.getObject("user", ModelAuth.class);
    }

    /**
     * For the transaction history screen, which uses onGetTransaksi and onGetTransaksiNext.
     */
    public PresenterProduk(Context context, IteratorProduct.transaksi transaksi) {
        this.context = context;
        this.transaksi = transaksi;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user = tinyDb.getObject("user", ModelAuth.class);
    }

    /**
     * For a search-only screen, which uses onGetSearch.
     */
    public PresenterProduk(Context context, IteratorProduct.search searchProduct) {
        this.context = context;
        this.searchProduct = searchProduct;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user = tinyDb.getObject("user", ModelAuth.class);
    }


    /**
     * Loads one page of products without showing any loading indicator; the page number is passed
     * to the API unchanged.
     */
    @Override
    public void onGetProductList(int page) {
        Call<ModelProduct> call = apiInterface.getProductList("Bearer " + user.getUser().getToken(),page);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                // Only status 200 counts as success, so any other code, including other 2xx codes,
                // takes the server-error branch.
                if(response.code() == 200){
                    // A 200 whose body has success false reaches neither view callback, so the
                    // view is told nothing in that case.
                    if(response.body().isSuccess()){
                        product.onSuccessGetProductList(response.body());
                    }
                }else{
                    product.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                product.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    /**
     * Same request as onGetProductList, but framed by the load-more indicator, and the result goes
     * to onSuccessGetProductListNext, which keeps a follow-up page apart from the first one.
     */
    @Override
    public void onGetProductListNext(int page) {
        product.showLoadingMore();
        Call<ModelProduct> call = apiInterface.getProductList("Bearer " + user.getUser().getToken(),page);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                // The indicator is hidden before any result or error is reported. The failure path
                // hides it too, so it never stays visible after a call ends.
                product.dismissLoadingMore();
                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        product.onSuccessGetProductListNext(response.body());
                    }
                }else{
                    product.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                product.onFailure("Pastikan kamu terhubung ke internet.");
                product.dismissLoadingMore();
            }
        });
    }

    /**
     * Posts the keyword and passes the product list from any 200 body straight to the view without
     * checking the body's success flag.
     */
    @Override
    public void onGetSearch(String keyword) {
        Call<ModelProduct> call = apiInterface.postSearch("Bearer " + user.getUser().getToken(),keyword);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                if(response.code() == 200){
                        searchProduct.onSuccessGetSearch(response.body().getProduct());

                }else{
                    searchProduct.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                // Among the search callbacks, only the network-failure path calls dismissLoading.
                searchProduct.dismissLoading();
                searchProduct.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    /**
     * Loads the recommended products. It takes no page argument, so it always asks for a single
     * unpaged result.
     */
    @Override
    public void onGetProductRecomended() {
        Call<ModelProduct> call = apiInterface.getProductRecomended("Bearer " + user.getUser().getToken());
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                if(response.code() == 200){

                    if(response.body().isSuccess()){
                        product.onSuccessGetProductRecomended(response.body());
                    }
                }else{
                    product.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                // A network failure here shows a Toast through the stored context instead of going
                // through the view's onFailure.
                Toast.makeText(context, "Pastikan kamu terhubung ke internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one page of the user's transactions behind the full loading indicator, shown before
     * the call is enqueued.
     */
    @Override
    public void onGetTransaksi(int page) {
        transaksi.showLoading();

        Call<ModelProduct> call = apiInterface.getTransaksi("Bearer " + user.getUser().getToken(), page);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                // The indicator is dismissed first, so it is already gone when a success or error
                // callback opens its own UI.
                transaksi.dismissLoading();
                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        transaksi.onSuccessGetTransaksi(response.body());
                    }
                }else{
                    transaksi.onFailure("Terjadi kesalahan pada server");

                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                transaksi.dismissLoading();
                transaksi.onFailure("Pastikan kamu terhubung ke internet.");

            }
        });
    }

    /**
     * Next-page variant of onGetTransaksi that uses the load-more indicator and
     * onSuccessGetTransaksiNext instead.
     */
    @Override
    public void onGetTransaksiNext(int page) {
        transaksi.showLoadingMore();

        Call<ModelProduct> call = apiInterface.getTransaksi("Bearer " + user.getUser().getToken(),page);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                transaksi.dismissLoadingMore();
                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        transaksi.onSuccessGetTransaksiNext(response.body());
                    }
                }else{
                    transaksi.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                transaksi.dismissLoadingMore();
                transaksi.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onUrutkan(String sortBy,String order) {
        // Full-screen loading is used because a new sort replaces the whole list.
        product.showLoading();

        // sortBy and order are sent exactly as received, for the first page.
        Call<ModelProduct> call = apiInterface.getUrutkanProduct("Bearer " + user.getUser().getToken(),sortBy,order,1);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                product.dismissLoading();

                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        product.onSuccessUrutkan(response.body());
                    }else{
                        // Unlike the list loaders, a 200 with success false forwards the server's
                        // own msg to the view.
                        product.onFailure(response.body().getMsg());
                    }
                }else{
                    product.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                product.dismissLoading();
                product.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onUrutkanNext(String sortBy,String order,int page) {
        // Unlike the other next-page loaders, this one uses the full-screen loading indicator, not
        // the load-more one.
        product.showLoading();

        // This sends the same request as onUrutkan for the given page. Only the success callback
        // differs.
        Call<ModelProduct> call = apiInterface.getUrutkanProduct("Bearer " + user.getUser().getToken(),sortBy,order,page);
        call.enqueue(new Callback<ModelProduct>() {
            @Override
            public void onResponse(Call<ModelProduct> call, Response<ModelProduct> response) {
                product.dismissLoading();

                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        product.onSuccessUrutkanNext(response.body());
                    }else{
                        product.onFailure(response.body().getMsg());
                    }
                }else{
                    product.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelProduct> call, Throwable t) {
                product.dismissLoading();
                product.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    /**
     * Submits an offer. The nominal string is sent exactly as the caller passes it, with no
     * parsing or cleaning here.
     */
    @Override
    public void onPostPenawaran(int productId, String nominal) {
        penawaran.showLoading();

        Call<ResultTransaksi> call = apiInterface.postPenawaran("Bearer " + user.getUser().getToken(),productId,nominal);
        call.enqueue(new Callback<ResultTransaksi>() {
            @Override
            public void onResponse(Call<ResultTransaksi> call, Response<ResultTransaksi> response) {
                // Dismissed before any outcome is reported, so the view's success or failure
                // dialog is not covered by the loading dialog.
                penawaran.dismissLoading();
                if(response.code() == 200){
                    if(response.body().isSuccess()){
                        penawaran.onSuccessPostTransaksi(response.body());
                    }else{
                        // The server's msg goes to the view. The view checks that text (for
                        // example for "Token Expired"), so the wording the server sends decides
                        // how the screen reacts.
                        penawaran.onFailure(response.body().getMsg());
                    }
                }else{
                    penawaran.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ResultTransaksi> call, Throwable t) {
                penawaran.dismissLoading();
                penawaran.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });

    }
}
