package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend API on SplashActivity.BaseUrl_New (Remote Config "newUrl"). While that is still ""
 * Retrofit's baseUrl throws IllegalArgumentException, which the caller catches.
 */
public class ApiUtils_Quereka {

    /**
     * Until BaseUrl_New is set, every call throws. A service made after that keeps the base URL it
     * was made with, even if the setting changes later.
     */
    public static APIService getAPIService() {
        return new Retrofit.Builder()
                .baseUrl(SplashActivity.BaseUrl_New)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }
}
