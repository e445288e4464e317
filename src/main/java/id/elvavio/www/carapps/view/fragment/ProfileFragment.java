/*
 * Fills the profile form from the session saved in TinyDb, then sends form edits and a camera
 * photo through PresenterAuth and handles its callbacks. onCreateView must run before any click or
 * callback, because it creates the presenter, the loading dialog and the TinyDb those callbacks
 * use. The photo's file is kept in foto between ambilFoto and onActivityResult, so the upload
 * reads the same file the camera wrote. Both success callbacks rebuild the form from the server's
 * answer through tampilkan.
 */
package id.elvavio.www.carapps.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorAuth;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.presenter.PresenterAuth;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shows the stored user and edits the profile. A new photo is taken by the camera into a file
 * shared through GenericFileProvider, then uploaded as one multipart part. Each success stores the
 * answered user under "user".
 */
public class ProfileFragment extends Fragment implements IteratorAuth.profile {

    /**
     * Request code that links the camera result in onActivityResult back to the request made in
     * ambilFoto.
     */
    static final int REQUEST_FOTO = 1;

    @BindView(R.id.imgProfil)
    ImageView imgProfil;
    @BindView(R.id.btnFoto)
    Button btnFoto;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAlamat)
    EditText etAlamat;
    @BindView(R.id.etNpwp)
    EditText etNpwp;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnSimpan)
    Button btnSimpan;

    SweetAlertDialog loadingDialog;
    PresenterAuth presenterAuth;
    TinyDb tinyDb;
    File foto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        loadingDialog = DialogHelper.loading(getContext());
        presenterAuth = new PresenterAuth(getContext(), this);
        tinyDb = new TinyDb(getContext());
        // Prefills the form from the stored session, so a session must already be saved under
        // "user" when this fragment opens.
        tampilkan(tinyDb.getObject("user", ModelAuth.class).getUser());

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends all five fields as plain text, empty ones included; nothing is checked
                // here before the presenter gets them.
                presenterAuth.onEditProfile(etName.getText().toString(), etPhone.getText().toString(),
                        etAlamat.getText().toString(), etNpwp.getText().toString(),
                        etPassword.getText().toString());
            }
        });

        btnFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ambilFoto();
            }
        });
        return view;
    }

    private void ambilFoto() {
        // Every photo goes to the same file in the app's private files directory, so each new
        // photo replaces the last one. mkdirs creates the folder on first use and returns false
        // without error once it exists.
        File folder = new File(getContext().getFilesDir(), "foto");
        folder.mkdirs();
        foto = new File(folder, "profil.jpg");
        // The camera app can't write to a private path, so it receives a content URI from the
        // FileProvider. getUriForFile throws IllegalArgumentException if no provider with this
        // authority covers the file.
        Uri uri = FileProvider.getUriForFile(getContext(), "id.elvavio.www.carapps.provider", foto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to that URI while it handles this request.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_FOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture uploads nothing, and results for other request codes are not treated
        // as photos.
        if (requestCode == REQUEST_FOTO && resultCode == Activity.RESULT_OK) {
            // Sends the file as image/jpeg under the form field "profile", named profil.jpg. The
            // body reads the file only when the request is written.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), foto);
            presenterAuth.onEditfoto(MultipartBody.Part.createFormData("profile", foto.getName(), body));
        }
    }

    /**
     * Copies the user into the form, leaving the password field as it is. With no photo name it
     * shows the bundled default image; otherwise it loads FOTOPROFIL_URL followed by the name, so
     * a name "a.jpg" is fetched from that base URL plus a.jpg.
     */
    private void tampilkan(ModelAuth.User user) {
        tvEmail.setText(user.getEmail());
        etName.setText(user.getName());
        etPhone.setText(user.getPhone());
        etAlamat.setText(user.getAlamat());
        etNpwp.setText(user.getNpwp());
        if (user.getFoto() != null) {
            Glide.with(this).load(ApiClient.FOTOPROFIL_URL + user.getFoto()).into(imgProfil);
        } else {
            Glide.with(this).load(R.drawable.defaultimg).into(imgProfil);
        }
    }

    @Override
    public void onSuccessEditProfile(ModelAuth auth) {
        tinyDb.putObject("user", auth);
        tampilkan(auth.getUser());
        // Clears the typed password because tampilkan never refills it; otherwise the next save
        // would send it again.
        etPassword.setText("");
        new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("BERHASIL")
                .setContentText(auth.getMsg())
                .show();
    }

    @Override
    public void onSuccessEditFoto(ModelAuth auth) {
        tinyDb.putObject("user", auth);
        tampilkan(auth.getUser());
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Guarded so that dismissing without an earlier show does nothing.
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        DialogHelper.onFailure(getActivity(), msg);
    }
}
