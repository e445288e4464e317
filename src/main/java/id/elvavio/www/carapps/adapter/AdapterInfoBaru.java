/*
 * Shows banner images in a RecyclerView: each banner's image name is appended to the banner URL
 * prefix and loaded with Glide, with a bundled default drawable used when the name is null. View
 * holders bind their ImageView through ButterKnife and pass taps on it to the callback together
 * with the full list and the tapped position.
 */
package id.elvavio.www.carapps.adapter;

import android.content.Context;
import android.util.Log;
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
import id.elvavio.www.carapps.model.ModelInfoBaru;

import java.util.List;

public class AdapterInfoBaru extends RecyclerView.Adapter<AdapterInfoBaru.InfoBaruViewHolder> {
    List<ModelInfoBaru.Banner> list;
    Context context;

    AdapterInfoBaru.MethodCalback methodCalback;

    public AdapterInfoBaru(Context context, List<ModelInfoBaru.Banner> list, AdapterInfoBaru.MethodCalback methodCalback) {
        this.context = context;
        this.list = list;
        this.methodCalback = methodCalback;
    }

    @NonNull
    @Override
    public InfoBaruViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_infobaru, parent, false);
        return new InfoBaruViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoBaruViewHolder holder, int position) {
        ModelInfoBaru.Banner dataInfoBaru = list.get(position);
        // Logs the image name, or "null", for every bound row under a fixed tag.
        Log.d("waaaaa", String.valueOf(dataInfoBaru.getImage()));
        // Only a null name picks the default image; an empty name still builds a URL from the
        // prefix alone.
        if (dataInfoBaru.getImage() != null){
            Glide.with(context)
                    .load(ApiClient.GALLERY_BANNER_URL + dataInfoBaru.getImage())
                    .into(holder.imgInfoBaru);
        }else {
            // Loading explicitly into the view also replaces any image left from an earlier banner
            // in a reused holder.
            Glide.with(context)
                    .load(R.drawable.defaultimg)
                    .into(holder.imgInfoBaru);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MethodCalback{
        void onClickCardView(List<ModelInfoBaru.Banner> data, int position);
    }

    public class InfoBaruViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgInfoBaru)
        ImageView imgInfoBaru;

        public InfoBaruViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            imgInfoBaru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the holder's current row.
                    methodCalback.onClickCardView(list, getAdapterPosition());
                }
            });
        }
    }
}
