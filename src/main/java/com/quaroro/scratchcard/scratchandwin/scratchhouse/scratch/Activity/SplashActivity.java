/*
 * Shows a splash screen while it starts notification, Firebase, ad and database services, then
 * after a 6000 ms delay opens QuerekaActivity and finishes. onCreate starts the SDKs and a
 * remote-config fetch that writes the static BaseUrl_New, creates the database and starts
 * FirebaseDownloadService. It then either posts the delayed start or shows a no-internet dialog
 * whose OK button posts it. The delayed runnable fills default preferences, starts Facebook and
 * AdMob with the stored app id and launches the home screen. onDestroy clears the shared handler,
 * so a splash closed early never launches it.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.onesignal.OneSignal;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.FirebaseDownloadService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.OurAppDatabaseAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.ConnectionDetector;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

/**
 * Holds no saved state across recreation, so a rotation or relaunch runs all of onCreate again and
 * posts a new delayed start.
 */
public class SplashActivity extends AppCompatActivity {

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Filled only when the remote config fetch completes and again when its values are activated,
     * which may be after the home screen has started; until then it holds "".
     */
    public static String BaseUrl_New = "";
    AppPrefs appPrefs;
    ConnectionDetector connectionDetector;
    AppCompatActivity activity;
    /**
     * Created when the activity is constructed on the main thread, so its runnables run on the UI
     * thread; waitFor6sec posts to it and onDestroy clears it.
     */
    Handler handler = new Handler();
    /**
     * Static and written only by the instance-id success listener, so it stays null until that
     * task succeeds and stays null if it fails.
     */
    public static String devicetoken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called again inside the delayed runnable, after the Facebook SDK has been given its app
        // id.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.black_splash_activity);

        //Firebase Initialise
        FirebaseApp.initializeApp(this);

        //OneSignal
        OneSignal.startInit(SplashActivity.this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Tied to this activity, so the listener is dropped if the activity stops before the token
        // arrives.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SplashActivity.this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        devicetoken = instanceIdResult.getToken();
                        Log.d("FCM_TOKEN", "token received");

                    }
                });
        // OneSignal log level
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The argument is the minimum fetch interval in seconds: 4800 s is 80 minutes, so within
        // that window the fetch completes from cache.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // A successful fetch is followed by fetchAndActivate, which fetches again
                        // under the same settings and then activates the values.
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> activated) {
                                    BaseUrl_New = mFirebaseRemoteConfig.getString("newUrl");
                                }
                            });
                        }
                        // Runs whether or not the fetch succeeded and reads the values already
                        // active; after a successful fetch the listener above reads them again
                        // once the fetched values are activated.
                        BaseUrl_New = mFirebaseRemoteConfig.getString("newUrl");
                    }
                });

        //IronSource Initialization and test
        IronSource.init(SplashActivity.this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IntegrationHelper.validateIntegration(SplashActivity.this);

        //Database Creation
        OurAppDatabaseAdapter dbadapter = new OurAppDatabaseAdapter(this);
        dbadapter.createDatabase();

        AllAdsKeyPlace.StartAppSDKInit(this);
        // The same service is started again from the no-internet dialog's OK button.
        Intent serviceIntent = new Intent(this, FirebaseDownloadService.class);
        startService(serviceIntent);

        appPrefs = new AppPrefs(SplashActivity.this);
        connectionDetector = new ConnectionDetector(SplashActivity.this);
        // Kept as the context for the no-internet Dialog.
        activity = SplashActivity.this;

        // Without a network the delayed start waits until the user taps OK in the dialog, so the
        // Facebook and AdMob setup in waitFor6sec is also held back.
        if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
            dialogNoInternet();
        } else {
            waitFor6sec();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes every pending runnable, including the delayed start, so leaving the splash
        // before 6 s means neither the SDK setup nor the home screen runs.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Assigned by the field initialiser before onCreate runs, so the fetch always sees 4800.
     */
    private long cacheExpiration = 4800;

    /**
     * Fills only the ad and behaviour preferences that are still empty strings, so values already
     * stored are never overwritten. It must run before the Facebook app id is read in waitFor6sec.
     */
    public void setDefaultVideo() {
        if (appPrefs.getBG_Intertitial_KEY().equals("") && appPrefs.getBG_Intertitial_KEY().equals("")) {
            appPrefs.setBG_Intertitial_KEY(AllAdsKeyPlace.FB_INTERSTITIAL());
        }
        if (appPrefs.getBG_Native_Banner().equals("")) {
            appPrefs.setBG_Native_Banner("YOUR_FB_NATIVE_BANNER_ID");
        }
        if (appPrefs.getBG_Native_KEY().equals("")) {
            appPrefs.setBG_Native_KEY("YOUR_FB_NATIVE_ID");
        }
        if (appPrefs.getBG_AppID().equals("")) {
            appPrefs.setBG_AppID("YOUR_FB_APP_ID");
        }
        if (appPrefs.getAM_AppID().equals("")) {
            appPrefs.setAM_AppID("YOUR_FB_NATIVE_BANNER_ID");
        }
        if (appPrefs.getAM_NATIVE_BIG_HOME().equals("")) {
            appPrefs.setAM_NATIVE_BIG_HOME("");
        }
        // The getters are compared with equals, so each must return a non-null string or this
        // method throws; the defaults are strings such as "1", "0", "3" and "No".
        if (appPrefs.getActivityType().equals("")) {
            appPrefs.setActivityType("1");
        }
        if (appPrefs.getAdmobEnable().equals("")) {
            appPrefs.setAdmobEnable("0");
        }
        if (appPrefs.getInterstitialConumter().equals("")) {
            appPrefs.setInterstitialConumter("3");
        }
        if (appPrefs.getAlterNetInter().equals("")) {
            appPrefs.setAlterNetInter("No");
        }


    }

    /**
     * The delay is 6000 ms. Each call posts its own runnable and only onDestroy cancels
     * them, so two calls would open the home screen twice.
     */
    public void waitFor6sec() {
        // Runs on the main thread 6000 ms after posting, unless onDestroy removes it first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On a first run the app id read on the next line is the default this call has
                // just stored.
                setDefaultVideo();
                FacebookSdk.setApplicationId(appPrefs.getBG_AppID());
                FacebookSdk.sdkInitialize(SplashActivity.this);
                AppEventsLogger.activateApp(getApplication());
                AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
                AudienceNetworkAds.initialize(SplashActivity.this);
                // The listener does nothing, so callHome runs as soon as initialize returns
                // without waiting for AdMob to finish.
                MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                callHome();
            }
        }, 6000);
    }

    public void callHome() {
        // finish removes the splash from the back stack, so Back on the home screen does not
        // return here.
        startActivity(new Intent(SplashActivity.this, QuerekaActivity.class));
        finish();

    }


    /**
     * Not cancelable, so only the OK button closes it; OK does not check the network again and
     * goes on to the delayed start.
     */
    public void dialogNoInternet() {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        // Replaces whatever text the layout sets for the description.
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent serviceIntent = new Intent(SplashActivity.this, FirebaseDownloadService.class);
                startService(serviceIntent);
                waitFor6sec();
            }
        });
    }
}
