/*
 * Lists products in a RecyclerView, filling each row's five text views from the product's getters
 * and loading its featured image with Glide. Binding reads the shared list field by position, and
 * taps on the row's card are passed to the callback with that same list and the tapped position.
 * Images come from the thumbnail URL prefix unless the featured image name is missing or is
 * "default.png", in which case a bundled default drawable is shown.
 */
package id.elvavio.www.carapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.model.ModelProduct;

import java.util.List;

public class AdapterProduct extends RecyclerView.Adapter<AdapterProduct.BarangViewHolder> {

    List<ModelProduct.Product> list;
    Context context;
    MethodCalback methodCalback;

    public AdapterProduct(Context context, List<ModelProduct.Product> list, MethodCalback methodCalback) {
        this.context = context;
        this.list = list;
        this.methodCalback = methodCalback;
    }

    @NonNull
    @Override
    public BarangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_market, parent, false);
        return new BarangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarangViewHolder holder, int position) {
        final ModelProduct.Product dataModelProduct = list.get(position);

        // Every text view is set on each bind, so a reused holder keeps no text from an earlier
        // product.
        holder.tvJudul.setText(dataModelProduct.getJudul());
        holder.tvHarga.setText(dataModelProduct.getHarga());
        holder.tvPenyebabKejadian.setText(dataModelProduct.getPenyebab_kejadian());
        holder.tvDueDate.setText(dataModelProduct.getJatuh_tempo());
        holder.tvLokasi.setText(dataModelProduct.getLokasi());
        // Three cases: null and "default.png" both show the bundled drawable, and any other name
        // loads prefix plus name, so "car1.jpg" becomes GALLERY_THUMBNAIL_URL + "car1.jpg".
        if(dataModelProduct.getFeatured_image() != null){
            // This comparison must stay inside the null check, because equals called on a null
            // name would throw.
            if(dataModelProduct.getFeatured_image().equals("default.png")){
                Glide.with(context)
                        .load(R.drawable.defaultimg)
                        .into(holder.image);
            }else {
                Glide.with(context)
                        .load(ApiClient.GALLERY_THUMBNAIL_URL + dataModelProduct.getFeatured_image())
                        .into(holder.image);
            }
        }else {
            Glide.with(context)
                    .load(R.drawable.defaultimg)
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MethodCalback{
        void onClickCardView(List<ModelProduct.Product> data, int position);
    }

    public class BarangViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvMarket)
        CardView cvMarket;
        @BindView(R.id.tvJudul)
        TextView tvJudul;
        @BindView(R.id.tvHarga)
        TextView tvHarga;
        @BindView(R.id.tvPenyebabKejadian)
        TextView tvPenyebabKejadian;
        @BindView(R.id.tvDueDate)
        TextView tvDueDate;
        @BindView(R.id.tvLokasi)
        TextView tvLokasi;
        @BindView(R.id.image)
        ImageView image;

        public BarangViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Only the card view gets the click listener, and it reports the position current at
            // the moment of the tap.
            cvMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    methodCalback.onClickCardView(list, getAdapterPosition());
                }
            });
        }
    }

}
