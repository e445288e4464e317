/*
 * Collects seven text fields and passes them, in a fixed order, to PresenterAuth.onRegister, which
 * reports back through showLoading, dismissLoading, onSuccessRegister or onFailure. Unlike login,
 * a success stores nothing locally, so the user signs in afterwards.
 */
package id.elvavio.www.carapps.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.iterator.IteratorAuth;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.presenter.PresenterAuth;

/**
 * Opened from the login screen. A success shows the server's message, then returns to login.
 */
public class RegisterActivity extends AppCompatActivity implements IteratorAuth.register {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAltPhone)
    EditText etAltPhone;
    @BindView(R.id.etAlamat)
    EditText etAlamat;
    @BindView(R.id.etNpwp)
    EditText etNpwp;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnDaftar)
    Button btnDaftar;

    SweetAlertDialog loadingDialog;
    PresenterAuth presenterAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        this.setTitle("Daftar");

        // Built before the click listener is set, so showLoading never finds it null.
        loadingDialog = DialogHelper.loading(this);
        presenterAuth = new PresenterAuth(this, this);

        btnDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order must match onRegister's parameters: email, name, phone, alt phone,
                // alamat, npwp, password. All are Strings, so a swap still compiles and sends the
                // wrong value in that slot.
                presenterAuth.onRegister(etEmail.getText().toString(), etName.getText().toString(),
                        etPhone.getText().toString(), etAltPhone.getText().toString(),
                        etAlamat.getText().toString(), etNpwp.getText().toString(),
                        etPassword.getText().toString());
            }
        });
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The isShowing check lets dismissLoading run even when nothing is showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccessRegister(ModelAuth auth) {
        // Closing with OK finishes this screen, which returns to LoginActivity; it stayed
        // underneath because it started this screen without finishing itself.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("BERHASIL")
                .setContentText(auth.getMsg())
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

    @Override
    public void onFailure(String msg) {
        // Uses the same handling as the login screen, so an empty failure message here also asks
        // the user to log in again.
        DialogHelper.onFailure(this, msg);
    }
}
