package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi;

import android.os.Handler;
import android.os.Looper;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend API on AllAdsKeyPlace.BaseURL, read at each call so that a changed setting applies.
 * Callbacks run on the main thread, as Retrofit gives them on Android (its JVM default is OkHttp's thread).
 */
public class ApiUtils {

    public static APIService getAPIService() {
        return new Retrofit.Builder()
                .baseUrl(AllAdsKeyPlace.BaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(APIService.class);
    }
}
