/*
 * Reads the gallery list from its arguments, lays it out in a three-column grid through
 * AdapterGallery, and opens a dialog for a tapped item. The fragment needs arguments set before
 * its view is created, since getArguments() is used without a null check.
 */
package id.elvavio.www.carapps.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.adapter.AdapterGallery;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.model.ModelProduct;

import java.util.List;

/**
 * The Foto tab of DetailBarangActivity: a grid of the "gallery" argument's thumbnails. A tapped
 * thumbnail shows its original picture large.
 */
public class GalleryFragment extends Fragment {

    @BindView(R.id.rvGallery)
    RecyclerView rvGallery;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, view);

        // The cast is unchecked, so whoever builds this fragment must put a List of Gallery under
        // "gallery", such as a Product's list.
        List<ModelProduct.Product.Gallery> gallery = (List<ModelProduct.Product.Gallery>) getArguments().getSerializable("gallery");
        rvGallery.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGallery.setAdapter(new AdapterGallery(getContext(), gallery, new AdapterGallery.MethodCalback() {
            @Override
            public void onClickCardView(List<ModelProduct.Product.Gallery> variant, int position) {
                // variant is the list the adapter was given, so position indexes it directly. The
                // URL is the prefix followed by the original file name.
                DialogHelper.showGambar(getContext(), ApiClient.GALLERY_ORIGINAL_URL + variant.get(position).getOriginal());
            }
        }));
        return view;
    }
}
