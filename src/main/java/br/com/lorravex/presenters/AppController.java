package br.com.lorravex.presenters;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base controller that builds the Retrofit client for every request.
 */
public class AppController implements Serializable {

    public Retrofit retrofit;
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    /**
     * Every timeout is 600 minutes, so stalled requests will seldom reach onFailure through a
     * timeout.
     */
    final OkHttpClient client = new OkHttpClient.Builder().readTimeout(600, TimeUnit.MINUTES).connectTimeout(600, TimeUnit.MINUTES).writeTimeout(600, TimeUnit.MINUTES).callTimeout(600, TimeUnit.MINUTES).addInterceptor(logging).build();

    public AppController(){}

    /**
     * Builds a new Retrofit each call, reusing the shared OkHttp client.
     */
    public Retrofit getRetrofit(){

        // Only request lines are logged, so passwords and auth tokens stay out of the log
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        retrofit = new Retrofit.Builder()
                .baseUrl(getUrlBase())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }

    /**
     * The system property br.com.lorravex.api, when set, points the app at another server (the
     * backend stand-in in runs and tests).
     */
    public static String getUrlBase() {
        return System.getProperty("br.com.lorravex.api", "https://api.backend.example/");
    }
}
