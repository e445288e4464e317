/*
 * Declares the product contracts: one presenter covers listing, sorting, search, transactions,
 * recommendations and offers, while four view interfaces each receive the results of their own
 * subset. Paged calls come in first-page and next-page pairs, each with its own success callback,
 * and the two paging views have a second loading indicator for the later pages.
 */
package id.elvavio.www.carapps.iterator;

import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.model.ResultTransaksi;

import java.util.List;

public interface IteratorProduct {


    interface view {
        void showLoading();
        void dismissLoading();
        void showLoadingMore();
        void dismissLoadingMore();
        void onSuccessGetProductList(ModelProduct modelProduct);
        void onSuccessUrutkan(ModelProduct modelProduct);
        void onSuccessGetProductListNext(ModelProduct modelProduct);
        void onSuccessUrutkanNext(ModelProduct modelProduct);
        void onSuccessGetProductRecomended(ModelProduct modelProduct);
        void onFailure(String msg);
    }

    interface search {
        void showLoading();
        void dismissLoading();
        void onSuccessGetSearch(List<ModelProduct.Product> modelProduct);
        void onFailure(String msg);
    }

    interface transaksi {
        void showLoading();
        void dismissLoading();
        void showLoadingMore();
        void dismissLoadingMore();
        void onSuccessGetTransaksi(ModelProduct modelProduct);
        void onSuccessGetTransaksiNext(ModelProduct modelProduct);
        void onFailure(String msg);
    }

    interface penawaran {
        void showLoading();
        void dismissLoading();
        void onSuccessPostTransaksi(ResultTransaksi resultTransaksi);
        void onFailure(String msg);
    }

    interface presenter{
        void onGetProductList(int page);
        void onGetProductListNext(int page);
        /**
         * Sorting takes the field and the direction as plain strings, and the Next variant also
         * takes the page number.
         */
        void onUrutkan(String sortBy,String order);
        void onUrutkanNext(String sortBy, String order, int page);
        void onGetSearch(String keyword);
        void onGetTransaksi(int page);
        void onGetTransaksiNext(int page);
        void onGetProductRecomended();
        /**
         * The offer amount is passed as a String, not a number, and its result arrives through
         * penawaran.onSuccessPostTransaksi.
         */
        void onPostPenawaran(int productId, String nominal);
    }
}
