/*
 * Declares the app's REST calls for Retrofit: login and registration, profile edits, bids, product
 * lists, transactions and news banners. Each path is resolved against the base URL the Retrofit
 * instance is built with. Every method returns a Call that runs only when the caller executes or
 * enqueues it. Every call except login and registration sends a token in the Authorization header,
 * so the caller must get one from a login first.
 */
package id.elvavio.www.carapps.api;

import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.model.ModelInfoBaru;
import id.elvavio.www.carapps.model.ModelProduct;
import id.elvavio.www.carapps.model.ResultTransaksi;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

//    akun
    @FormUrlEncoded
    @POST("auth/login")
    Call<ModelAuth> postLogin(
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * All seven fields go as a form-encoded body, and the reply is parsed into the same model as
     * login.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<ModelAuth> postRegister(
            @Field("email") String email,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("altPhone") String altPhone,
            @Field("alamat") String alamat,
            @Field("npwp") String npwp,
            @Field("password") String password
    );

    /**
     * The profile fields and the Authorization header travel in one form request.
     */
    @FormUrlEncoded
    @POST("auth/edit/profile")
    Call<ModelAuth> editProfile(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("alamat") String alamat,
            @Field("npwp") String npwp,
            @Field("password") String password,
            @Header("Authorization") String token
    );

    /**
     * A multipart request, so the photo goes as a file part rather than a form field.
     */
    @Multipart
    @POST("auth/edit/photo")
    Call<ModelAuth> editPhoto(
            @Part MultipartBody.Part profile,
            @Header("Authorization") String token
    );

    /**
     * The form field is named "token", but it carries the uniqueId argument; the session token
     * goes in the header.
     */
    @FormUrlEncoded
    @POST("auth/edit/token")
    Call<ModelAuth> postToken(
            @Header("Authorization") String token,
            @Field("token") String uniqueId
    );

//    penawaran
    @FormUrlEncoded
    @POST("transaksi/post")
    Call<ResultTransaksi> postPenawaran(
            @Header("Authorization") String token,
            @Field("product") int id,
            @Field("nominal") String nominal
    );

//    produk
    @GET("product/list")
    Call<ModelProduct> getProductList(
            @Header("Authorization") String token,
            @Query("page") int page
    );

    /**
     * Takes no page parameter and returns a single ModelProduct response.
     */
    @GET("product/recomended")
    Call<ModelProduct> getProductRecomended(
            @Header("Authorization") String token
    );

    /**
     * orderBy, sort and page are sent as query parameters in the URL, so paging works the same way
     * as in the plain product list.
     */
    @GET("product/urutkan")
    Call<ModelProduct> getUrutkanProduct(
            @Header("Authorization") String token,
            @Query("orderBy") String orderBy,
            @Query("sort") String sort,
            @Query("page") int page
    );

    /**
     * The search term is posted as a form field rather than a query parameter.
     */
    @FormUrlEncoded
    @POST("product/search")
    Call<ModelProduct> postSearch(
            @Header("Authorization") String token,
            @Field("search") String search
    );

//    transaksi
    @GET("transaksi/list")
    Call<ModelProduct> getTransaksi(
            @Header("Authorization") String token,
            @Query("page") int page
    );

//    information
    @GET("news/banner")
    Call<ModelInfoBaru> getInfoBaru(
            @Header("Authorization") String token
    );

}
