/*
 * Dashboard screen of a points-earning app. On create it starts interstitial and native banner
 * ads, routes nine menu tiles and two promo views to one click handler, and fires two Retrofit
 * calls. One call pushes the locally stored points to the server and saves the value it returns.
 * The other fills a horizontal list with recent payments. The user's points, name, number and
 * picture come from the PrefMethods store and are redrawn whenever the screen resumes. Tapping the
 * video tile loads a Facebook rewarded video, which falls back to IronSource on error, and either
 * completion adds 10 to the stored "point" and "tempPoint".
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData.MoneyAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.RecentPaymentDetails;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPaymentHistory;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPaymentHistory_Data;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.UpdatePoint;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks itself, so every tile and promo view registered in onCreate reaches the single
 * onClick switch, which dispatches on the view id.
 */
public class DeshboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this activity so the Retrofit callbacks, the ad listener and Glide can use it as their
     * context. It is assigned first in onCreate, before any callback can run.
     */
    private Activity activity;
    private TextView txtUserName;
    private TextView number;
    CircleImageView profiledp;
    private TextView tvPoints;
    /**
     * At most one Facebook rewarded ad is kept. Each video tap destroys the previous one and
     * creates a new one, and onDestroy releases the last one.
     */
    private RewardedVideoAd rewardedVideoAd;
    private FrameLayout fab_quereka;
    private LinearLayout llVideoStatus, llLuckySpinner, llDailyCheck, llGetCoin, ll_Invite, ll_NewOffers, ll_MyProfile, ll_SlotMachine, ll_ScratchCard;
    private GifImageView quereka_banner;
    GifImageView gifview;
    APIService mApiservice;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView rvRecentPayment;
    public ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<>();
    MoneyAdapter payment_adapter;
    /**
     * Receives the rows from the payment history response and is handed to MoneyAdapter. Rows are
     * appended, not replaced, and the history is requested only from onCreate, so one batch is
     * loaded per activity instance.
     */
    private ArrayList<SendPaymentHistory_Data> paymentHistoryList = new ArrayList<>();
    public int pixelsToMove = 10;
    boolean FirstTime = true;
    public long duration = 10L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_deshboard_activity);

        activity = DeshboardActivity.this;
        mApiservice = ApiUtils.getAPIService();

        // Loading is requested before the show call on the next line, so both run on every
        // creation of the dashboard.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // Lets the IronSource SDK follow connectivity changes. This matters for the rewarded video
        // fallback in Call_IronSource_RewordedApp.
        IronSource.shouldTrackNetworkState(this, true);
        ImageView ivCoin = findViewById(R.id.ivcoin);
        ivCoin.startAnimation(AnimationUtils.loadAnimation(this, R.anim.flip));

        // Runs before every PrefMethods getter and editor call in this screen, including those
        // made by the two API calls at the end of onCreate.
        PrefMethods.sharedPreferences("UserData");

        txtUserName = findViewById(R.id.txtUserName);
        number = findViewById(R.id.number);
        tvPoints = findViewById(R.id.tvPoints);
        profiledp = findViewById(R.id.dp);

        FrameLayout frameLayout = findViewById(R.id.ad_view);
        CommonAds commonAds = new CommonAds();
        // Fills the ad_view frame with a native banner. The frame is only a container and is not
        // kept in a field.
        commonAds.NativeBannerAdd120(this, frameLayout);

        llVideoStatus = findViewById(R.id.llVideoStatus);
        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        ll_ScratchCard = findViewById(R.id.ll_ScratchCard);
        llGetCoin = findViewById(R.id.llGetCoin);
        ll_Invite = findViewById(R.id.ll_Invite);
        ll_NewOffers = findViewById(R.id.ll_NewOffers);
        ll_MyProfile = findViewById(R.id.ll_MyProfile);
        ll_SlotMachine = findViewById(R.id.ll_SlotMachine);
        // The field assigned here is declared below onCreate. It still works, because Java fields
        // can be declared anywhere in the class body.
        frreloan = findViewById(R.id.freeloan);

        llVideoStatus.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        ll_ScratchCard.setOnClickListener(this);
        ll_Invite.setOnClickListener(this);
        ll_NewOffers.setOnClickListener(this);
        ll_MyProfile.setOnClickListener(this);
        ll_SlotMachine.setOnClickListener(this);
        frreloan.setOnClickListener(this);

        rvRecentPayment = findViewById(R.id.rvRecentPayment);
        fab_quereka = findViewById(R.id.fab_quereka);
        gifview = findViewById(R.id.gifview);
        quereka_banner = findViewById(R.id.quereka_banner);
        // Both promo views go to the same onClick, where they run identical link-opening code.
        quereka_banner.setOnClickListener(this);
        fab_quereka.setOnClickListener(this);
        gifview.setImageResource(R.drawable.gifbox_1);

        // Both calls are asynchronous and return at once. Their results arrive later in Retrofit
        // callbacks on the main thread, so onCreate does not wait for the network.
        UpdateUser_Point();
        getPaymentHistory();
    }

    LinearLayout frreloan;

    /**
     * Sends the user id, access token and stored points to the server. A status of 1 overwrites
     * the local "point" with the server's value, and a status of 0 shows the server's message. The
     * points label is not redrawn here, so the new value appears the next time onResume or
     * onPostResume runs.
     */
    private void UpdateUser_Point() {
        mApiservice.UPDATE_POINT_CALL(PrefMethods.getUserID(), PrefMethods.getAccessToken(), PrefMethods.getPoints()).enqueue(new Callback<UpdatePoint>() {
            @Override
            public void onResponse(Call<UpdatePoint> call, Response<UpdatePoint> response) {
                // Retrofit gives a null body for non-2xx responses and for bodies that cannot be
                // converted. Such responses are dropped silently, and the local points stay as
                // they were.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    PrefMethods.editor("point", response.body().getData().getPoint());
                }
                if (response.body().getStatus() == 0) {
                    Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatePoint> call, Throwable t) {
                // A network or conversion failure is only logged, and no retry is made.
                Log.d("UpdatePoint Fail", "" + t);
            }
        });
    }

    /**
     * Takes no user data. When the status is 1, it appends the returned rows, then builds a new
     * horizontal layout manager and a new MoneyAdapter over the list, so the RecyclerView stays
     * empty until this succeeds.
     */
    private void getPaymentHistory() {
        mApiservice.SEND_PAYMENT_HISTORY_CALL().enqueue(new Callback<SendPaymentHistory>() {
            @Override
            public void onResponse(Call<SendPaymentHistory> call, Response<SendPaymentHistory> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    paymentHistoryList.addAll(response.body().getData());
                    // Setting a horizontal orientation with reverseLayout false lists the payments
                    // left to right, in the order the server returned them.
                    linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                    rvRecentPayment.setLayoutManager(linearLayoutManager);
                    payment_adapter = new MoneyAdapter(activity, paymentHistoryList);
                    rvRecentPayment.setAdapter(payment_adapter);
                }
                if (response.body().getStatus() == 0) {
                }
            }

            @Override
            public void onFailure(Call<SendPaymentHistory> call, Throwable t) {
                Log.d("HistoryFail", "" + t);
            }
        });
    }

    /**
     * Runs after onResume and redraws the same profile fields, so both lifecycle hooks leave the
     * header in step with the stored preferences.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        // Integer.parseInt throws NumberFormatException unless the stored temp point is plain
        // integer text. The reward callbacks below store it with String.valueOf, which keeps it in
        // that form.
        int point = Integer.parseInt(PrefMethods.getTempPoint());
        tvPoints.setText("" + PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        // With no stored picture, Glide is skipped and the avatar keeps whatever image it already
        // shows.
        if (PrefMethods.getPicture() != null) {
            Glide.with(activity).load(PrefMethods.getPicture()).apply(new RequestOptions()
                    .centerCrop()).into(profiledp);
        }
    }

    /**
     * The outer network check gates every id. When offline, the only result is a toast, with no
     * click sound and no bounce. When online, the tapped view bounces, and then either a screen
     * opens through AllAdsKeyPlace.ChangeActivity or, for the promo views, a web link opens.
     */
    @Override
    public void onClick(View v) {
        if (PrefMethods.isNetworkConnected(this)) {
            PrefMethods.musicPlayer(R.raw.click);
            // Dispatches on the view id. Each case must match an id registered with
            // setOnClickListener in onCreate, and an id with no case does nothing besides playing
            // the click sound.
            switch (v.getId()) {
                case R.id.freeloan:
                    PrefMethods.bounceClick(frreloan);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, InstallAndEarnActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llDailyCheck:
                    PrefMethods.bounceClick(llDailyCheck);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, DailyCheckInActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llVideoStatus:
                    PrefMethods.bounceClick(llVideoStatus);
                    if (PrefMethods.isNetworkConnected(this)) {
                        // Only starts loading. The video shows later from onAdLoaded, or from
                        // IronSource if the Facebook load fails.
                        Call_VideoReword_Facebook();
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llGetCoin:
                    PrefMethods.bounceClick(llGetCoin);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, RedeemFirstActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llLuckySpinner:
                    PrefMethods.bounceClick(llLuckySpinner);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, SpinWheelActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_ScratchCard:
                    PrefMethods.bounceClick(ll_ScratchCard);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, ScratchCardActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_Invite:
                    PrefMethods.bounceClick(ll_Invite);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, ShareAppCoinActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_NewOffers:
                    PrefMethods.bounceClick(ll_NewOffers);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, GetExtraCoinActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_MyProfile:
                    PrefMethods.bounceClick(ll_MyProfile);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, ProfileActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_SlotMachine:
                    PrefMethods.bounceClick(ll_SlotMachine);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(DeshboardActivity.this, SlotMachineActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.quereka_banner:
                    PrefMethods.bounceClick(quereka_banner);
                    if (PrefMethods.isNetworkConnected(this)) {
                        // Prefers QuerekaActivity.querekaUrl and falls back to QuerekaActivity.uri
                        // when that string is empty. querekaUrl must not be null here, because
                        // equalsIgnoreCase is called on it.
                        if (QuerekaActivity.querekaUrl.equalsIgnoreCase("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.uri));
                            // The link is started from the application context rather than an
                            // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Pins the link to the Chrome package first. If that throws
                            // ActivityNotFoundException, the package is cleared so the system
                            // chooses any app for the link. The second startActivity is not inside
                            // a try, so if no app can open the link, the exception propagates.
                            intent.setPackage("com.android.chrome");
                            try {
                                getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Chrome is not installed
                                intent.setPackage(null);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.querekaUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            try {
                                getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Chrome is not installed
                                intent.setPackage(null);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Same behaviour as the banner case above, with the same URL choice, Chrome-first
                // attempt and fallback.
                case R.id.fab_quereka:
                    PrefMethods.bounceClick(fab_quereka);
                    if (PrefMethods.isNetworkConnected(this)) {
                        if (QuerekaActivity.querekaUrl.equalsIgnoreCase("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.uri));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            try {
                                getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Chrome is not installed
                                intent.setPackage(null);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.querekaUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            try {
                                getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Chrome is not installed
                                intent.setPackage(null);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parent call finishes the screen first, and then the slide animations replace the default
     * exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Redraws the points, number, name and picture from preferences. This picks up changes made
     * elsewhere, such as rewards added while an ad or another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvPoints.setText("" + PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPicture() != null) {
            Glide.with(activity).load(PrefMethods.getPicture()).apply(new RequestOptions()
                    .centerCrop()).into(profiledp);
        }
    }

    /**
     * Sizes a buffer from available(), fills it with one read, and decodes it as UTF-8. If opening
     * or reading the asset throws IOException, it returns null instead of text.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = this.getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The Facebook ad is destroyed and its field cleared before the parent teardown, so no ad
     * object outlives the activity.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    /**
     * Each call throws away any earlier Facebook ad and loads a new one with a fresh listener.
     * Because onAdLoaded shows the ad at once, one tap leads straight from load to display. A
     * second tap before the load finishes destroys the pending ad and starts again.
     */
    private void Call_VideoReword_Facebook() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        final RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load hands off to IronSource and also shows a toast. The toast appears
                // even if the IronSource video is about to play.
                Log.e("FBADS", "Rewarded video ad failed to load: " + adError.getErrorMessage());
                // Fall back to IronSource when the Facebook ad fails
                Call_IronSource_RewordedApp();
                Toast.makeText(activity, "Video is getting Load please try after some time.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Checks isAdLoaded again before showing, and shows a toast instead of the video
                // if it reports false.
                if (rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    Toast.makeText(getApplicationContext(), "The Video wasn't loaded yet. Try again later", Toast.LENGTH_SHORT).show();
                }
                Log.d("FBADS", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FBADS", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FBADS", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video watched completely: add 10 to the stored points
                int newPoint = Integer.parseInt(PrefMethods.getPoints()) + 10;
                // Example: if "point" is "50" and "tempPoint" is "5", they become "60" and "15".
                // Either value throws NumberFormatException if it is not integer text. The points
                // label picks up the new value when this screen next resumes.
                int newTemPoint = Integer.parseInt(PrefMethods.getTempPoint()) + 10;
                PrefMethods.editor("point", String.valueOf(newPoint));
                PrefMethods.editor("tempPoint", String.valueOf(newTemPoint));
                Log.d("FBADS", "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("FBADS", "Rewarded video ad closed!");
            }
        };
        // The listener is attached through the load config, so every callback above belongs to
        // this load only.
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Registers a listener on the IronSource SDK, with no explicit load call here. A video plays
     * when the SDK reports that one is available. The listener stays registered after this method
     * returns, so a later change of availability to true also plays a video.
     */
    private void Call_IronSource_RewordedApp() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                                                /**
                                                 * Invoked when the RewardedVideo ad view has opened.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdOpened() {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdOpened");
                                                }

                                                /**
                                                 * Invoked when the RewardedVideo ad view is about to be closed.
                                                 * Your activity will now regain its focus.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdClosed() {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdClosed");
                                                }

                                                /**
                                                 * Invoked when there is a change in the ad availability status.
                                                 *
                                                 * @param available - value will change to true when rewarded videos are available.
                                                 *          The video is then shown right away.
                                                 *          Value will change to false when no videos are available.
                                                 */
                                                @Override
                                                public void onRewardedVideoAvailabilityChanged(boolean available) {
                                                    if (available) {
                                                        // Shows the video as soon as one becomes available,
                                                        // so the user does not have to tap again.
                                                        IronSource.showRewardedVideo();
                                                    }
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAvailabilityChanged=>" + available);
                                                }

                                                /**
                                                 * Invoked when the user completed the video and should be rewarded.
                                                 *
                                                 * @param placement - the Placement the user completed a video from.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdRewarded(Placement placement) {
                                                    Log.d("FBADS", "ION SOURCE Rewarded video completed!");
                                                    // Rewarded video watched completely: add 10 to the stored points
                                                    int newPoint = Integer.parseInt(PrefMethods.getPoints()) + 10;
                                                    // Both keys get the same +10 as the Facebook path,
                                                    // so the reward is the same whichever network serves
                                                    // the video.
                                                    int newTemPoint = Integer.parseInt(PrefMethods.getTempPoint()) + 10;
                                                    PrefMethods.editor("point", String.valueOf(newPoint));
                                                    PrefMethods.editor("tempPoint", String.valueOf(newTemPoint));
                                                }

                                                /**
                                                 * Invoked when RewardedVideo call to show a rewarded video has failed
                                                 * IronSourceError contains the reason for the failure.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdShowFailed");
                                                }

                                                /**
                                                 * Invoked when the end user clicked on the RewardedVideo ad
                                                 */
                                                @Override
                                                public void onRewardedVideoAdClicked(Placement placement) {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdClicked");
                                                }

                                                /**
                                                 * Invoked when the video ad starts playing.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdStarted() {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdStarted");
                                                }

                                                /**
                                                 * Invoked when the video ad finishes playing.
                                                 */
                                                @Override
                                                public void onRewardedVideoAdEnded() {
                                                    Log.d("FBADS", "ION SOURCE RewardedVideoAdEnded!");
                                                }
                                            }
        );
    }
}
