/*
 * Pairs a request for gallery items with a view that shows loading and then receives the item list
 * or a failure message.
 */
package id.elvavio.www.carapps.iterator;

import id.elvavio.www.carapps.model.ModelProduct;

import java.util.List;

public interface IteratorGallery {
    interface presenter{
        void onGallery();
    }

    interface gallery {
        void showLoading();
        void dismissLoading();
        void onSuccessGallery(List<ModelProduct.Product.Gallery> gallery);
        void onFailure(String msg);
    }
}
