/*
 * Builds and caches Retrofit instances that share one connection setup: an in-memory cookie store
 * per client, HTTP/1.1 only, 10-second connect and write timeouts, a 30-second read timeout, and
 * logging of full bodies. Each getter builds a new OkHttp client on every call but keeps it only
 * when it creates a Retrofit instance; otherwise it returns the cached instance unchanged. The
 * back-office instance is built once, while the client instance can be rebuilt on request.
 */
package com.peldenex.jettrackingapp.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.CookieManager;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public RetrofitClient() {
    }

    /**
     * One cached instance per getter; both are static, so they last for the process and are shared
     * by every caller.
     */
    private static Retrofit retrofitBackOffice = null;
    private static Retrofit retrofitKlien = null;

    /**
     * The first call fixes the base URL, and later calls return the same instance even when
     * BASE_URL differs.
     */
    public static Retrofit getBackofficeClient(String BASE_URL) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each CookieManager starts empty, so cookies are shared only among calls made through the
        // same Retrofit instance.
        CookieManager cookieManager = new CookieManager();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        if (retrofitBackOffice == null) {
            retrofitBackOffice = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
        }
        return retrofitBackOffice;
    }


    /**
     * When newInstance is true, the cached instance is replaced by one on BASE_URL with a fresh
     * cookie store; when it is false, the method behaves like getBackofficeClient and ignores
     * BASE_URL after the first call.
     */
    public static Retrofit getKlienClient(String BASE_URL, Boolean newInstance) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        CookieManager cookieManager = new CookieManager();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        if (retrofitKlien == null) {
            retrofitKlien = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
        } else if (newInstance) {
            retrofitKlien = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
        }
        return retrofitKlien;
    }


}
