/*
 * On first use, creates the single Retrofit service that all presenters share. It has an OkHttp
 * client with a 15 s connect and 30 s read timeout and a Gson converter. The RxJava 2 adapter lets
 * ApiServer methods return Observables for BasePresenter.addDisposable.
 */
package com.quavifen.dianshangsjianghu.http;

import android.os.CountDownTimer;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.quavifen.dianshangsjianghu.constants.BaseUrl;
import com.quavifen.dianshangsjianghu.util.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiServer of the app against BaseUrl. Every request carries the token that login
 * stored under "token", as "Authorization: Bearer <token>", once there is one.
 */
public class ApiRetrofit {

    private static ApiRetrofit instance;
    private final ApiServer apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read again for every request, so logging in or out takes effect
                    // without rebuilding the client; with an empty token the request goes out
                    // unchanged.
                    Request request = chain.request();
                    String token = (String) SpUtils.getParam("token", "");
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Retrofit needs a base URL that ends in "/", which BaseUrl lacks, so one is appended; the
        // relative paths in ApiServer then resolve under it.
        apiServer = new Retrofit.Builder()
                .baseUrl(BaseUrl.baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        // A bean may hold a timer of the screen's (OrderBean); it is no part of an answer.
                        .setExclusionStrategies(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                // No field is skipped on its own account; fields are dropped only
                                // through their class, below.
                                return false;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return clazz == CountDownTimer.class;
                            }
                        }).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * synchronized keeps two threads from building two clients on the first call.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
