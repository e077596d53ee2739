/*
 * Each method returns a Retrofit Call that sends nothing until execute or enqueue runs. The reply
 * body is converted to the model type named. The paths have no leading slash, so they resolve
 * against the base URL's own path.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.Register;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPaymentHistory;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPoint;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SplashResponse;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.UpdatePoint;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend API, relative to the base URL ApiUtils gives. Changes are form POSTs, reads GETs.
 * A null argument leaves its field out of the form.
 */
public interface APIService {

    /**
     * The reply is a Register carrying the user's ID, points and AccessToken.
     */
    @FormUrlEncoded
    @POST("register")
    Call<Register> getRegister(@Field("GoogleID") String googleId, @Field("Fname") String name,
                               @Field("Email") String email, @Field("Phone") String phone,
                               @Field("Picture") String picture, @Field("DeviceToken") String deviceToken,
                               @Field("ReferCode") String referCode);

    /**
     * Point is sent as text, and a successful reply holds the stored points in data.
     */
    @FormUrlEncoded
    @POST("updatepoint")
    Call<UpdatePoint> UPDATE_POINT_CALL(@Field("UserID") String userId, @Field("AccessToken") String accessToken,
                                        @Field("Point") String point);

    /**
     * This request sends no user fields.
     */
    @GET("paymenthistory")
    Call<SendPaymentHistory> SEND_PAYMENT_HISTORY_CALL();

    @FormUrlEncoded
    @POST("sendpoint")
    Call<SendPoint> SEND_POINT_CALL(@Field("UserID") String userId, @Field("AccessToken") String accessToken,
                                    @Field("Money") String money, @Field("Mobile") String mobile);

    /**
     * The reply is a SplashResponse with an image and a weburl.
     */
    @GET("querekalink")
    Call<SplashResponse> getQuerekalink();
}
