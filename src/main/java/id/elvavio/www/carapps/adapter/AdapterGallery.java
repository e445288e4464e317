/*
 * Feeds a RecyclerView with product gallery entries, loading each entry's thumbnail with Glide
 * from the thumbnail URL prefix followed by the entry's file name. Each view holder binds its
 * image through ButterKnife and forwards taps on it to the callback, passing the whole current
 * list and the tapped position. The list field is shared by binding, item counting and click
 * handling, so replacing it through setList changes all three at once.
 */
package id.elvavio.www.carapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.model.ModelProduct;

import java.util.List;

public class AdapterGallery extends RecyclerView.Adapter<AdapterGallery.BarangViewHolder> {

    List<ModelProduct.Product.Gallery> list;
    Context context;
    MethodCalback methodCalback;


    public AdapterGallery(Context context, List<ModelProduct.Product.Gallery> list, MethodCalback methodCalback) {
        this.context = context;
        this.list = list;
        this.methodCalback = methodCalback;
    }

    public List<ModelProduct.Product.Gallery> getList() {
        return list;
    }

    /**
     * Only the reference is swapped; nothing here notifies the RecyclerView of the change.
     */
    public void setList(List<ModelProduct.Product.Gallery> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public BarangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gallery, parent, false);
        return new BarangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarangViewHolder holder, int position) {
        final ModelProduct.Product.Gallery dataBarang = list.get(position);

        // The URL is the prefix with the thumbnail name appended directly, and there is no
        // fallback image in this adapter.
        Glide.with(context)
                .load(ApiClient.GALLERY_THUMBNAIL_URL + dataBarang.getThumbnail())
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MethodCalback{
        void onClickCardView(List<ModelProduct.Product.Gallery> variant, int position);
    }

    public class BarangViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageGallery)
        ImageView image;

        public BarangViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so a reused holder reports
                    // its current row rather than the row it was created for.
                    methodCalback.onClickCardView(list, getAdapterPosition());
                }
            });
        }
    }

}
