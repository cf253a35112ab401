/*
 * Lazily builds and caches one Retrofit instance. Its OkHttp client adds a bearer header to each
 * request, and its callbacks are posted to the main looper. On each call, getClient compares the
 * cached base URL with AppConstants.URL_CURRENT, so changing that constant swaps in a new client
 * on the next call.
 */
package com.solvidex.godixedriver.data.networks.main;

import android.os.Handler;
import android.os.Looper;

import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for AppConstants.URL_CURRENT (made again when that URL changes). Each request carries
 * the stored token, and callbacks run on the main thread.
 */
public class ApiClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getClient() {
        // Rebuilds when nothing is cached yet or when the URL constant no longer matches the last
        // one used; calling equals on URL_CURRENT means that constant must not be null.
        if (retrofit == null || !AppConstants.URL_CURRENT.equals(baseUrl)) {
            baseUrl = AppConstants.URL_CURRENT;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The token is read on each request rather than when the client is
                            // built, so a change of stored token takes effect without a rebuild.
                            String token = SessionManagerUser.getInstance().getUserToken();
                            // With a null or empty token, the request goes out unchanged and
                            // carries no Authorization header.
                            if (token != null && !token.isEmpty()) {
                                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each callback is posted to the main looper through a new Handler, so
                            // callback code may update views directly.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
