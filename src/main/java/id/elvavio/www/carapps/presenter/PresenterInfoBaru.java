/*
 * Fetches banner items for the signed-in user and hands the list to its view. The stored session
 * is read once at construction, and each onInfoBaru call enqueues an authorized request whose
 * result goes to onSuccessGetInfoBaru or onFailure; no loading toggles are called.
 */
package id.elvavio.www.carapps.presenter;

import android.content.Context;

import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.api.ApiInterface;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.iterator.IteratorInfoBaru;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.model.ModelInfoBaru;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterInfoBaru implements IteratorInfoBaru.presenter {

    Context context;
    IteratorInfoBaru.infoBaru infoBaru;
    TinyDb tinyDb;
    ApiInterface apiInterface;
    /**
     * Captured once in the constructor, so a session saved to TinyDb later is not seen by this
     * instance; it must be non-null before onInfoBaru runs.
     */
    ModelAuth user;

    public PresenterInfoBaru(Context context, IteratorInfoBaru.infoBaru infoBaru) {
        this.context = context;
        this.infoBaru = infoBaru;
        tinyDb = new TinyDb(context);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        user = tinyDb.getObject("user", ModelAuth.class);
    }

    @Override
    public void onInfoBaru() {
        apiInterface.getInfoBaru("Bearer "+user.getUser().getToken()).enqueue(new Callback<ModelInfoBaru>() {
            @Override
            public void onResponse(Call<ModelInfoBaru> call, Response<ModelInfoBaru> response) {
                // Only the HTTP code is checked here, and a 200 hands the body's banner list
                // straight to the view.
                if(response.code()==200){
                    infoBaru.onSuccessGetInfoBaru(response.body().getBanner());
                }else{
                    infoBaru.onFailure("Terjadi kesalahan pada server");
                }
            }

            @Override
            public void onFailure(Call<ModelInfoBaru> call, Throwable t) {
                // A transport failure reaches the view with a fixed message.
                infoBaru.onFailure("Pastikan kamu terhubung ke internet.");
            }
        });
    }
}
