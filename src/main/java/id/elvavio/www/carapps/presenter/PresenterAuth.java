/*
 * Sends account requests to the server through Retrofit and reports each outcome to the single
 * view it was built with. Login, register and both profile edits follow one path: show loading,
 * enqueue an asynchronous call, dismiss loading in both callbacks, then pass on the server's
 * ModelAuth, the server's own message, or a fixed Indonesian text for an HTTP error or a network
 * failure. Requests that need a login read the ModelAuth stored under "user" in TinyDb and send
 * its token as a Bearer header. Push-token updates skip showing loading and the success flag
 * check.
 */
package id.elvavio.www.carapps.presenter;

import android.content.Context;

import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.api.ApiInterface;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorAuth;
import id.elvavio.www.carapps.model.ModelAuth;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterAuth implements IteratorAuth.presenter {

    /**
     * Used only to build the TinyDb; no method reads it after construction.
     */
    Context context;
    /**
     * Only one of these four view fields is set, by the constructor that received it, and the rest
     * stay null, so an instance serves just the methods that report to its own view.
     */
    IteratorAuth.login login;
    IteratorAuth.register register;
    IteratorAuth.profile profile;
    IteratorAuth.editToken editToken;
    TinyDb tinyDb;
    ApiInterface apiInterface;

    public PresenterAuth(Context context, IteratorAuth.login login) {
        this.context = context;
        this.login = login;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    }

    public PresenterAuth(Context context, IteratorAuth.profile profile) {
        this.context = context;
        this.profile = profile;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    }

    public PresenterAuth(Context context, IteratorAuth.register register) {
        this.context = context;
        this.register = register;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    }

    public PresenterAuth(Context context, IteratorAuth.editToken editToken) {
        this.context = context;
        this.editToken = editToken;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
    }

    @Override
    public void onLogin(String email, String pass) {
        // Loading is shown before the enqueue and dismissed first in both callbacks, so the
        // indicator closes whatever the outcome.
        login.showLoading();
        apiInterface.postLogin(email,pass).enqueue(new Callback<ModelAuth>() {
            @Override
            public void onResponse(Call<ModelAuth> call, Response<ModelAuth> response) {
                login.dismissLoading();
                // HTTP 200 alone is not success: the body's success flag decides, so a 200 with
                // success false shows the server's msg, while any other code, such as 500, shows
                // the generic server error text.
                if(response.code()==200){
                    if(response.body().isSuccess()){
                        login.onSuccessLogin(response.body());
                    }else{
                        login.onFailure(response.body().getMsg());
                    }
                }else{
                    login.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelAuth> call, Throwable t) {
                login.dismissLoading();
                login.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onRegister(String email, String name, String phone, String altPhone, String alamat, String npwp, String pass) {
        // Same flow as onLogin; all seven fields go to the server in the given order, with no
        // checks here.
        register.showLoading();
        apiInterface.postRegister(email,name,phone,altPhone,alamat,npwp,pass).enqueue(new Callback<ModelAuth>() {
            @Override
            public void onResponse(Call<ModelAuth> call, Response<ModelAuth> response) {
                register.dismissLoading();
                if(response.code()==200){
                    if(response.body().isSuccess()){
                        register.onSuccessRegister(response.body());
                    }else{
                        register.onFailure(response.body().getMsg());
                    }
                }else{
                    register.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelAuth> call, Throwable t) {
                register.dismissLoading();
                register.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onEditProfile(String name, String phone, String alamat, String npwp, String pass) {
        profile.showLoading();
        // The saved session is read on every call, so a token saved to TinyDb later is picked up;
        // the stored object must exist and hold a user, since its token is read directly.
        ModelAuth user = tinyDb.getObject("user", ModelAuth.class);
        // The token is sent as "Bearer " followed by the token, and a text edit's success goes to
        // onSuccessEditProfile.
        apiInterface.editProfile(name,phone,alamat,npwp,pass,"Bearer "+user.getUser().getToken()).enqueue(new Callback<ModelAuth>() {
            @Override
            public void onResponse(Call<ModelAuth> call, Response<ModelAuth> response) {
                profile.dismissLoading();
                if(response.code()==200){
                    if(response.body().isSuccess()){
                        profile.onSuccessEditProfile(response.body());
                    }else{
                        profile.onFailure(response.body().getMsg());
                    }
                }else{
                    profile.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelAuth> call, Throwable t) {
                profile.dismissLoading();
                profile.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onEditfoto(MultipartBody.Part foto) {
        profile.showLoading();
        ModelAuth auth = tinyDb.getObject("user", ModelAuth.class);
        // The caller supplies the photo already wrapped as a multipart part, and success goes to
        // onSuccessEditFoto instead.
        apiInterface.editPhoto(foto,"Bearer "+auth.getUser().getToken()).enqueue(new Callback<ModelAuth>() {
            @Override
            public void onResponse(Call<ModelAuth> call, Response<ModelAuth> response) {
                profile.dismissLoading();
                if(response.code()==200){
                    if(response.body().isSuccess()){
                        profile.onSuccessEditFoto(response.body());
                    }else{
                        profile.onFailure(response.body().getMsg());
                    }
                }else{
                    profile.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelAuth> call, Throwable t) {
                profile.dismissLoading();
                profile.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }

    @Override
    public void onFCMToken(String token) {
        // No showLoading precedes this call, yet both callbacks still dismiss loading on the
        // editToken view.
        ModelAuth auth = tinyDb.getObject("user", ModelAuth.class);
        apiInterface.postToken("Bearer "+auth.getUser().getToken(),token).enqueue(new Callback<ModelAuth>() {
            @Override
            public void onResponse(Call<ModelAuth> call, Response<ModelAuth> response) {
                editToken.dismissLoading();
                if(response.code()==200){
                    // Any 200 counts as success here, without the body's success flag, and the
                    // server's msg is passed on.
                    editToken.onSuccessFcm(response.body().getMsg());
                }else{
                    editToken.onFailure("Gagal menghubungi server");
                }
            }

            @Override
            public void onFailure(Call<ModelAuth> call, Throwable t) {
                // A network failure only dismisses loading; no failure callback reaches the view.
                editToken.dismissLoading();
            }
        });
    }
}
