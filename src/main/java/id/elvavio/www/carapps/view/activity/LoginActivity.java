/*
 * Checks on start whether a stored session exists and jumps to MainActivity before any layout is
 * set; otherwise it shows the form. Login goes through PresenterAuth, which calls back
 * showLoading, dismissLoading, onSuccessLogin or onFailure on this activity. A success stores the
 * whole ModelAuth under "user" and opens the main screen.
 */
package id.elvavio.www.carapps.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.helper.DialogHelper;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorAuth;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.presenter.PresenterAuth;

/**
 * The launcher screen. A session stored under "user" goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements IteratorAuth.login {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvDaftar)
    TextView tvDaftar;

    SweetAlertDialog loadingDialog;
    PresenterAuth presenterAuth;
    TinyDb tinyDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDb = new TinyDb(this);
        // The return is needed: without it the layout, bindings and presenter would be set up for
        // an activity that is already finishing.
        if (tinyDb.getObject("user", ModelAuth.class) != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        this.setTitle("Login");

        // Built before any click is possible, so showLoading never finds it null.
        loadingDialog = DialogHelper.loading(this);
        presenterAuth = new PresenterAuth(this, this);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fields' text as typed, with no trimming or check made here.
                presenterAuth.onLogin(etEmail.getText().toString(), etPassword.getText().toString());
            }
        });

        tvDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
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
    public void onSuccessLogin(ModelAuth auth) {
        // Uses the same key that onCreate checks, so the next start skips the form.
        tinyDb.putObject("user", auth);
        openMain();
    }

    @Override
    public void onFailure(String msg) {
        DialogHelper.onFailure(this, msg);
    }
}
