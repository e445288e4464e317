/*
 * Pairs a request for new-info banners with a view that shows loading and then receives the banner
 * list or a failure message.
 */
package id.elvavio.www.carapps.iterator;

import id.elvavio.www.carapps.model.ModelInfoBaru;

import java.util.List;

public interface IteratorInfoBaru {
    interface presenter{
        void onInfoBaru();
    }

    interface infoBaru {
        void showLoading();
        void dismissLoading();
        void onSuccessGetInfoBaru(List<ModelInfoBaru.Banner> banners);
        void onFailure(String msg);
    }
}
