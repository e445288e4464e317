package id.elvavio.www.carapps.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

//    server origin, a setting: the JVM system property carapps.server, read once
    public static final String SERVER = System.getProperty("carapps.server", "https://saleapp.example");

//    baseurl api
    public static final String BASE_URL = SERVER + "/api/";

//    baseurl gallery
    public static final String GALLERY_ORIGINAL_URL = SERVER + "/uploads/product/original/";
    public static final String GALLERY_THUMBNAIL_URL = SERVER + "/uploads/product/thumbnail/";

//    baseurl Banner informasi terbaru
    public static final String GALLERY_BANNER_URL = SERVER + "/uploads/news/";

//    baseurl Foto profil
    public static final String FOTOPROFIL_URL = SERVER + "/uploads/profile/";

    /**
     * Built on the first getApiClient() call and shared by every later caller.
     */
    public static Retrofit retrofit;

    public static Retrofit getApiClient() {

        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // request line and status only; headers and bodies carry tokens and passwords
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // As an application interceptor, it logs each call once, regardless of redirects or
            // retries.
            httpClient.addInterceptor(httpLoggingInterceptor);
            OkHttpClient client = httpClient.build();

            // Retrofit rejects a base URL that does not end in "/". Endpoint paths in ApiInterface
            // are resolved relative to it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
