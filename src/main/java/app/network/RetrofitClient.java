/*
 * Builds one shared Retrofit instance when the class first loads, combining an OkHttp client that
 * carries an AuthInterceptor made from the SDK key and version, a Gson converter and the SDK base
 * URL.
 */
package app.network;

import config.SdkInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static final Retrofit retrofit;

    static {
        final String client_key = String.valueOf(SdkInfo.clientKey);
        final String app_version = String.valueOf(SdkInfo.sdkVersion);
        final OkHttpClient okHttpClient = (new OkHttpClient.Builder()).addInterceptor(new AuthInterceptor(client_key, app_version)).build();
        // Retrofit.Builder throws if the base URL cannot be parsed or its path lacks a trailing
        // "/", and that failure aborts class initialization.
        retrofit = (new Retrofit.Builder()).baseUrl(String.valueOf(SdkInfo.baseUrl)).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
