package id.elvavio.www.carapps.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.view.activity.LoginActivity;

/**
 * The dialogs that the screens share: loading, failures as MarketFragment shows them, and one
 * picture shown large.
 */
public class DialogHelper {

    public static SweetAlertDialog loading(Context context) {
        SweetAlertDialog loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("Loading");
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * "Token Expired" clears the stored session and opens LoginActivity in a new task; an empty
     * message asks to log in again first; any other text is shown as it is.
     */
    public static void onFailure(final Activity activity, String message) {
        if (message.contains("Token Expired")) {
            login(activity);
        } else if (message.isEmpty()) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Failed")
                    .setContentText("Harap melakukan login ulang")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            login(activity);
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Failed")
                    .setContentText(message)
                    .show();
        }
    }

    private static void login(Activity activity) {
        new TinyDb(activity).clear();
        Intent i = new Intent(activity, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * gambar is what Glide loads: a URL, or a drawable id.
     */
    public static Dialog showGambar(Context context, Object gambar) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_image);
        ImageView image = dialog.findViewById(R.id.imgDialog);
        Glide.with(context).load(gambar).into(image);
        dialog.show();
        return dialog;
    }
}
