/*
 * Defines the callback contracts for account work: a view calls one presenter method, and its
 * matching view interface gets loading toggles, then either a success callback or onFailure with a
 * ready-to-show message. Login, register and profile successes deliver a ModelAuth, and profile
 * has one success callback for text edits and another for the photo.
 */
package id.elvavio.www.carapps.iterator;

import id.elvavio.www.carapps.model.ModelAuth;

import okhttp3.MultipartBody;

public interface IteratorAuth {
    interface presenter{
        void onLogin(String email,String pass);
        void onRegister(String email, String name, String phone, String altPhone, String alamat, String npwp, String pass);
        void onEditProfile(String name, String phone, String alamat, String npwp, String pass);
        void onEditfoto(MultipartBody.Part foto);
        void onFCMToken(String token);
    }

    interface login {
        void showLoading();
        void dismissLoading();
        void onSuccessLogin(ModelAuth auth);
        void onFailure(String msg);
    }
    interface register {
        void showLoading();
        void dismissLoading();
        void onSuccessRegister(ModelAuth auth);
        void onFailure(String msg);
    }
    interface profile {
        void showLoading();
        void dismissLoading();
        void onSuccessEditProfile(ModelAuth auth);
        void onSuccessEditFoto(ModelAuth auth);
        void onFailure(String msg);
    }
    /**
     * Its success callback carries only a message string.
     */
    interface editToken {
        void showLoading();
        void dismissLoading();
        void onSuccessFcm(String msg);
        void onFailure(String msg);
    }

}
