/*
 * Holds one Retrofit for the shop's calls. The base URL is read only when the instance is built,
 * so changing elrovo.server later has no effect until mInstance is replaced, which
 * AppTestBase.useServer does by reflection.
 */
package com.elrovo.interfaces;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the shop's server. The server's address is the setting "elrovo.server" (a
 * system property), by default this machine's port 8080. Callbacks run on the main thread.
 */
public class RetrofitClient {
    private static final String BASE_URL = "http://localhost:8080/";
    private static RetrofitClient mInstance;
    private Retrofit retrofit;

    private RetrofitClient() {
        // enqueue callbacks are posted to the main looper, so they may touch views. execute() runs
        // on the caller's thread and never uses this executor.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end in a slash, which is why AppTestBase builds its
        // server addresses with a trailing one.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("elrovo.server", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }

    /**
     * synchronized makes concurrent first calls share one instance instead of building two.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    /**
     * Returns a fresh ApiInterface proxy on each call. Every proxy is backed by the same Retrofit
     * and therefore the same base URL.
     */
    public ApiInterface getApi() {
        return retrofit.create(ApiInterface.class);
    }
}
