package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend API on AllAdsKeyPlace.BaseURL, read at each call so that a changed setting applies.
 */
public class ApiUtils {

    /**
     * A new Retrofit is built on every call; a service the caller keeps stays bound to the BaseURL
     * of the moment it was made.
     */
    public static APIService getAPIService() {
        return new Retrofit.Builder()
                .baseUrl(AllAdsKeyPlace.BaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }
}
