/*
 * Shows the user's transactions as a RecyclerView list and passes taps back to a caller-supplied
 * callback. onCreateViewHolder inflates a row and binds its views. onBindViewHolder fills that row
 * from one product and its offer: title, amount, date and position, a thumbnail or the default
 * image, and a status label with its own background color. The list is stored as given, not
 * copied, so getItemCount and the click callback both read the caller's current list.
 */
package id.elvavio.www.carapps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.model.ModelProduct;

import java.util.List;

public class AdapterTransaksi extends RecyclerView.Adapter<AdapterTransaksi.BankViewHolder> {

    Context context;
    MethodCalback methodCalback;
    List<ModelProduct.Product> list;

    public AdapterTransaksi(Context context, List<ModelProduct.Product> list, MethodCalback methodCalback) {
        this.context = context;
        this.list = list;
        this.methodCalback = methodCalback;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_transaksi, parent, false);
        return new BankViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        final ModelProduct.Product model = list.get(position);
        holder.nama.setText(model.getJudul());
        holder.nominal.setText(model.getPenawaran().getNominal());
        holder.tgl.setText(model.getPenawaran().getDate());
        // String.valueOf turns the position into text before setText.
        holder.posisi.setText(String.valueOf(model.getPenawaran().getPosisi()));
        // A null image name and the name "default.png" both fall back to the bundled default
        // image. Any other name is appended to the thumbnail base URL.
        if (model.getFeatured_image()!=null){
            if (model.getFeatured_image().equals("default.png")){
                Glide.with(context).load(R.drawable.defaultimg).into(holder.image);
            } else {
                Glide.with(context).load(ApiClient.GALLERY_THUMBNAIL_URL+model.getFeatured_image()).into(holder.image);
            }
        } else {
            Glide.with(context).load(R.drawable.defaultimg).into(holder.image);
        }
        // The status text is set here first. The branches below may replace it, so their order
        // matters.
        if (model.getStatus().equals("Tidak Laku")){
            holder.status.setText("Sedang Dalam Proses");
        } else {
            holder.status.setText(model.getStatus());
        }
        // The background follows the raw status, not the text shown. If the status is "Selamat
        // anda penawar tertinggi", a winning offer gets the first color and keeps that text. A
        // losing offer gets the second color and its text becomes "Terjual". "Berjalan" gets a
        // third color, and every other status, including "Tidak Laku", gets the grey-like default.
        if (model.getStatus().equals("Selamat anda penawar tertinggi") && model.getPenawaran().isMenang()){
            holder.status.setBackgroundColor(Color.parseColor("#DEFABB"));
        } else if (model.getStatus().equals("Selamat anda penawar tertinggi") && !model.getPenawaran().isMenang()){
            holder.status.setBackgroundColor(Color.parseColor("#ffc8b9"));
            holder.status.setText("Terjual");
        }else if (model.getStatus().equals("Berjalan")){
            holder.status.setBackgroundColor(Color.parseColor("#b9ddf9"));
        } else {
            holder.status.setBackgroundColor(Color.parseColor("#E1E1E1"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.nama)
        TextView nama;
        @BindView(R.id.nominal)
        TextView nominal;
        @BindView(R.id.tgl)
        TextView tgl;
        @BindView(R.id.posisi)
        TextView posisi;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.status)
        TextView status;
        public BankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the card reacts to taps. The callback receives the whole list and the holder's
            // current adapter position, so the caller picks the item itself.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    methodCalback.onClick(list, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list, to react when a transaction row is tapped.
     */
    public interface MethodCalback {
        void onClick(List<ModelProduct.Product> data, int position);
    }
}
