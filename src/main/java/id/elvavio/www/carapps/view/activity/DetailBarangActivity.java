/*
 * Shows one product passed in the intent extra "product": its text fields, its first gallery image
 * and any offer the user already made, plus a two-tab pager with a summary fragment and a gallery
 * fragment. The start-offer button opens a bottom sheet where the user types an amount and sees a
 * live Rupiah preview. Submitting a non-empty amount opens a disclaimer sheet whose confirm button
 * sends the offer through PresenterProduk. The presenter then calls back into this activity's
 * penawaran methods: the loading dialog, failure handling (an expired token logs the user out) and
 * success, which subscribes to the product's push topic and closes the screen. Both sheets share
 * the mBottomSheetDialogStore field.
 */
package id.elvavio.www.carapps.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.adapter.ViewPagerAdapter;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorProduct;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.model.ResultTransaksi;
import id.elvavio.www.carapps.presenter.PresenterProduk;
import id.elvavio.www.carapps.view.fragment.GalleryFragment;
import id.elvavio.www.carapps.view.fragment.RingkasanFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailBarangActivity extends AppCompatActivity implements IteratorProduct.penawaran {

    @BindView(R.id.judulBarang)
    TextView judulBarang;
    @BindView(R.id.hargaBarang)
    TextView hargaBarang;
    @BindView(R.id.posisiKamu)
    TextView posisiKamu;



    @BindView(R.id.penyebabKejadian)
    TextView penyebabKejadian;

    @BindView(R.id.isiLokasi)
    TextView isiLokasi;
    @BindView(R.id.tglBerakhir)
    TextView tglBerakhir;
    @BindView(R.id.tahunUnit)
    TextView tahunUnit;
    @BindView(R.id.tawaranKamu)
    TextView tawaranKamu;
    @BindView(R.id.viewPagerDetail)
    ViewPager viewPager;
    @BindView(R.id.tabDetailBarang)
    TabLayout tabLayout;
    @BindView(R.id.btnMulaiPenawaran)
    CardView btnMulaiPenawaran;
    @BindView(R.id.linearTawaran)
    LinearLayout linearTawaran;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Read from the intent in onCreate and used later by the offer sheet, the disclaimer and the
     * success handler, so the extra must be present.
     */
    ModelProduct.Product product;


    SweetAlertDialog loadingDialog;
    List<ModelProduct.Product.Gallery> gallery;
    /**
     * An ArrayList copy of the gallery, so the fragment gets a non-null list in a container that
     * can be put into a Bundle with putSerializable.
     */
    ArrayList<ModelProduct.Product.Gallery> resultGallery;
    String ringkasan;
    /**
     * Raw text of the offer field, captured when submit is tapped and read later by the
     * disclaimer's confirm button.
     */
    String nominal;

    /**
     * Refers to whichever bottom sheet was created last; each sheet's dismiss listener sets it
     * back to null.
     */
    private BottomSheetDialog mBottomSheetDialogStore;

    private ViewPagerAdapter adapterpager;

    PresenterProduk presenterProduk;
    TinyDb tinyDb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_barang);
        // Must run before any @BindView field is used, because the fields stay null until then.
        ButterKnife.bind(this);

        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("Loading");
        // Not cancelable, so the user cannot close it with back; only dismissLoading closes it.
        loadingDialog.setCancelable(false);




        this.setTitle("Detail Barang");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the back arrow, tinted white with SRC_ATOP, in place of the default up indicator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
            upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Uses the penawaran constructor, so this presenter instance can only report offer results
        // back here.
        presenterProduk = new PresenterProduk(this, this);
        tinyDb = new TinyDb(this);

        tabLayout = findViewById(R.id.tabDetailBarang);
        viewPager = findViewById(R.id.viewPagerDetail);
        // Tabs take their labels from the pager adapter's titles, which setupViewPager adds later
        // in onCreate.
        tabLayout.setupWithViewPager(viewPager);
        btnMulaiPenawaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPenawaran();
            }
        });
        // Every line below depends on this extra; nothing checks it for null.
        product = getIntent().getParcelableExtra("product");
        judulBarang.setText(product.getJudul());
        hargaBarang.setText(product.getHarga());
        penyebabKejadian.setText(product.getPenyebab_kejadian());
        isiLokasi.setText(product.getLokasi());
        tglBerakhir.setText(product.getJatuh_tempo());
        // String.valueOf turns the year into text. If the getter returns an int, passing it
        // straight to setText would be read as a string resource id.
        tahunUnit.setText(String.valueOf(product.getTahun_unit()));

        ringkasan = product.getRingkasan();


        // Uses the first gallery entry's original file, prefixed with
        // ApiClient.GALLERY_ORIGINAL_URL. A null or empty gallery falls back to the default
        // drawable.
        if (product.getGallery() != null) {
            if (product.getGallery().size() >= 1) {
                Glide.with(this)
                        .load(ApiClient.GALLERY_ORIGINAL_URL + product.getGallery().get(0).getOriginal())
                        .into(image);
            } else {
                Glide.with(this)
                        .load(R.drawable.defaultimg)
                        .into(image);
            }
        } else {
            Glide.with(this)
                    .load(R.drawable.defaultimg)
                    .into(image);
        }

        gallery = product.getGallery();

        resultGallery = new ArrayList<>();
        // A null gallery leaves resultGallery empty rather than null.
        if (gallery != null) {
            resultGallery.addAll(gallery);
        }





        // Shown only when the user already has an offer on this product, with its amount and
        // ranking position.
        if (product.getPenawaran() != null) {
            linearTawaran.setVisibility(View.VISIBLE);
            tawaranKamu.setText(product.getPenawaran().getNominal());
            posisiKamu.setText("Posisi Anda : " + product.getPenawaran().getPosisi());
        } else {
            linearTawaran.setVisibility(View.GONE);
        }



        // Runs last because it reads ringkasan and resultGallery, which are set above.
        setupViewPager(viewPager);
    }

    // method for bottom sheets
    private void showPenawaran(){
        // Inflated with no parent; the BottomSheetDialog attaches it when setContentView is called
        // below.
        View view = getLayoutInflater().inflate(R.layout.sheet_penawaran, null);

        EditText penawaran = view.findViewById(R.id.etPenawaran);
        CardView btnSubmit = view.findViewById(R.id.btnSubmit);
        TextView previewHarga = view.findViewById(R.id.previewHarga);

        // The product's price, as text, serves as the field's placeholder.
        penawaran.setHint(product.getHarga());

        penawaran.addTextChangedListener(new TextWatcher() {
            // Holds the last formatted currency string, so an unchanged input is not formatted
            // again.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (current != null) {
                    previewHarga.setVisibility(View.VISIBLE);
                } else {
                    previewHarga.setVisibility(View.GONE);
                }
                if (!s.toString().equals(current)) {
                    previewHarga.removeTextChangedListener(this);
                    Locale locale = new Locale("id", "id");
                    // The pattern is the literal character class for R, p, comma, dot and
                    // whitespace, so all of these are removed. For example, typing 1.500.000
                    // leaves 1500000.
                    String replaceable = String.format("[Rp,.\\s]", NumberFormat.getCurrencyInstance().getCurrency().getSymbol(locale));
                    String cleanString = s.toString().replaceAll(replaceable, "");
                    double parsed;
                    try {
                        // Empty or non-numeric input throws NumberFormatException and falls back
                        // to 0, so the preview shows Rp. 0.
                        parsed = Double.parseDouble(cleanString);
                    } catch (NumberFormatException e) {
                        parsed = 0.00;
                    }
                    NumberFormat formatValue = NumberFormat.getCurrencyInstance(locale);
                    // Rupiah is shown without decimals, so any fraction in the parsed value is
                    // rounded away in the output.
                    formatValue.setMaximumFractionDigits(0);
                    formatValue.setParseIntegerOnly(true);
                    String formatted = formatValue.format(parsed);
                    // Removes R, p and spaces from the id-ID formatted value but keeps the dot
                    // grouping. For example, 1500000 becomes 1.500.000 and is shown as Rp.
                    // 1.500.000.
                    String cleanStringFinal = formatted.replaceAll(String.format("[Rp\\s]", NumberFormat.getCurrencyInstance().getCurrency().getSymbol(locale)), "");

                    current = formatted;
                    previewHarga.setText("Rp. " + cleanStringFinal);

                    previewHarga.addTextChangedListener(this);
                }
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text is what gets sent, not the formatted preview. An empty field
                // does nothing, so no disclaimer opens.
                nominal = penawaran.getText().toString();
                if(!nominal.isEmpty()){
                    dialogDisclaimer();
                }
            }
        });

        // A new sheet is built on every tap; the field is overwritten to point at it.
        mBottomSheetDialogStore = new BottomSheetDialog(this);
        mBottomSheetDialogStore.setContentView(view);
        mBottomSheetDialogStore.show();
        // The parent exists only after setContentView. Making it transparent leaves only the
        // inflated layout's own background visible.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialogStore.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialogStore = null;
            }
        });
    }

    // method for bottom sheets
    private void dialogDisclaimer(){
        // Opens on top of the offer sheet, which stays open underneath. The shared field now
        // refers to this disclaimer sheet.
        View view = getLayoutInflater().inflate(R.layout.dialog_disclaimer, null);
        mBottomSheetDialogStore = new BottomSheetDialog(this);
        mBottomSheetDialogStore.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar translucent for this sheet's window on API 21 and above.
            mBottomSheetDialogStore.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        CardView tidak = view.findViewById(R.id.btnTidakDisclaimer);
        CardView ya = view.findViewById(R.id.btnYaDisclaimer);
        ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the product id and the captured nominal. Neither sheet is closed here; the
                // success handler later finishes the whole activity.
                presenterProduk.onPostPenawaran(product.getId(), nominal);
            }
        });

        tidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the disclaimer, returning the user to the offer sheet beneath.
                mBottomSheetDialogStore.dismiss();
            }
        });

        mBottomSheetDialogStore.show();
        mBottomSheetDialogStore.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialogStore = null;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow ends this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tab order follows the addFragment order: the summary under "Informasi" first, then the
     * gallery under "Foto".
     */
    private void setupViewPager(ViewPager viewPager) {

        Bundle bundleRingkasan = new Bundle();
        // The summary text goes in under the key "ringkasan"; a String can be stored with
        // putSerializable.
        bundleRingkasan.putSerializable("ringkasan", ringkasan);

        RingkasanFragment fragmentRingkasan = new RingkasanFragment();
        fragmentRingkasan.setArguments(bundleRingkasan);

        Bundle bundleGallery = new Bundle();
        // The gallery goes in under the key "gallery"; an empty list is passed when the product
        // has no gallery.
        bundleGallery.putSerializable("gallery", resultGallery);


        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.setArguments(bundleGallery);

        adapterpager = new ViewPagerAdapter(getSupportFragmentManager());
        adapterpager.addFragment(fragmentRingkasan, "Informasi");
        adapterpager.addFragment(galleryFragment, "Foto");
        viewPager.setAdapter(adapterpager);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Checks isShowing so a call with no dialog open does nothing.
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Any message containing "Token Expired" clears every TinyDb value, the stored session
        // included. It then opens LoginActivity as a fresh task with the back stack cleared. Any
        // other message shows a warning dialog.
        if (msg.contains("Token Expired")) {
            tinyDb.clear();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Failed")
                    .setContentText(msg)
                    .show();

        }
    }

    @Override
    public void onSuccessPostTransaksi(ResultTransaksi resultTransaksi) {

        // Subscribes to the topic "product-" plus the id; for id 42 that is product-42. The result
        // is only logged, and the dialog below opens without waiting for it.
        FirebaseMessaging.getInstance().subscribeToTopic("product-" + product.getId())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Berhasil subscribe!";
                        if (!task.isSuccessful()) {
                            msg = "Gagal subscribe!";
                        }
                        Log.d("FCM_LISTEN", msg + " | product-" + product.getId());
                    }
                });


        // Confirming the success dialog closes it and finishes the activity, and both bottom
        // sheets go with it.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("BERHASIL")
                .setContentText(resultTransaksi.getMsg())
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
}
