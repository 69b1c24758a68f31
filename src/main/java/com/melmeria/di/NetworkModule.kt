/*
 * Hilt module that assembles the networking stack: the logging and connection interceptors feed
 * the OkHttpClient, the Gson instance feeds the converter factory, and Retrofit combines both to
 * create ApiService. None of the providers is scoped, so Dagger builds a fresh object each time
 * one is injected.
 */
package com.melmeria.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmeria.api.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /**
     * BASIC logs only request and response lines, with no headers or bodies.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * The context is qualified as the application context, so the interceptor cannot hold on to a
     * short-lived Activity.
     */
    @Provides
    fun provideNetWorkInterceptor(@ApplicationContext context: Context): NetworkConnectionInterceptor {
        return NetworkConnectionInterceptor(context)
    }


        /**
         * Both interceptors are added at application level, so each sees a call once and the
         * connectivity check runs before a connection is opened. Connect and read each wait up to
         * 60 seconds.
         */
        @Provides
        fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,networkInterceptor: NetworkConnectionInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).addInterceptor(networkInterceptor).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60,TimeUnit.SECONDS).build()

    @Provides
    fun provideGson(): Gson{
        // serializeNulls writes null fields as JSON null instead of dropping them, and setLenient
        // lets Gson accept loosely formed JSON.
        return GsonBuilder()
            .serializeNulls()
            .setLenient()
            .create()
    }
    /**
     * It is exposed as the general Converter.Factory type, which is the type provideRetrofit asks
     * for.
     */
    @Provides
    fun provideConverterFactory(gson: Gson): Converter.Factory =
        GsonConverterFactory.create(gson)

    /**
     * The base URL comes from a JVM system property when one is set, and otherwise from the
     * default; Retrofit rejects a base URL that does not end in a slash.
     */
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("lender.api.url", "https://lender-api.example/app-live/"))
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()

    /**
     * retrofit.create returns a proxy whose methods run the HTTP calls declared by annotations on
     * ApiService.
     */
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService{
        return retrofit.create(ApiService::class.java)
    }



}
