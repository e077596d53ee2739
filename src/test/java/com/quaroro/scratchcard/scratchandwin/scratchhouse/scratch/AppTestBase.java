/*
 * Shared Robolectric setup for the app's tests: before each test it takes the manifest's
 * Application, gives every sound a length, fixes Retrofit on its Android platform and points the
 * app's outside addresses at StandInServer with seeded keys. After each test it puts back every
 * static the app and its ad layer keep, since Robolectric reuses the loaded classes between tests.
 * idle and waitFor are how tests move time on the paused main looper.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllInterstitialAdPriority0;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllInterstitialAd_Alternate;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.NativeAdsInterstitialAds;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.QuerekaActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SplashActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvito.AdRequest;

import standin.StandInServer;

import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The one shared setup: the app as Robolectric starts it from the manifest, sounds that play, and
 * the statics that outlive a test reset, so that each test starts as a fresh app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startApp() {
        // MediaInfo(100, 0) reports every sound as 100 ms long with no preparation delay, so
        // playback completes when the looper advances.
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Retrofit hands its callbacks to the main thread only on Android, which it tells by the VM name.
        String vm = System.getProperty("java.vm.name");
        // Retrofit settles its platform on first use, so building one Builder while the name reads
        // Dalvik fixes the Android platform for the run; the real name is put back right after.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        pointAppAtStandInServer();
    }

    /**
     * Points every outside address the app holds at the stand-in server on this machine and seeds the
     * stand-in database's allkeys/0 node as the console would hold it. The start uses it too.
     */
    public static void pointAppAtStandInServer() {
        // Reset before reading url, so each test starts with empty server state.
        StandInServer.reset();
        String url = StandInServer.url();
        // These lines expect url to end with '/': the Retrofit bases add "api/" (Retrofit base
        // URLs must end in '/'), while AdRequest.server drops that last character.
        AllAdsKeyPlace.BaseURL = url + "api/";
        AllAdsKeyPlace.rate_url = url + "store/apps/details?id=";
        AdRequest.server = url.substring(0, url.length() - 1);
        // The Remote Config value that feeds SplashActivity.BaseUrl_New.
        FirebaseRemoteConfig.remoteValues.put("newUrl", url + "api/");
        Map<String, Object> keys = new HashMap<>();
        // test_flag becomes the activity type "1" and interstitial_ads_type the alternate setting
        // "No", as BackendTest reads back through AppPrefs.
        keys.put("test_flag", "1");
        keys.put("admob_enable", "0");
        // Kept as text; BackendTest replaces it with a Long to check what the service does on a
        // value that is not text.
        keys.put("full_ads_counter", "3");
        keys.put("interstitial_ads_type", "No");
        keys.put("admob_appid", "admob-app");
        keys.put("am_interstitial", "admob-interstitial");
        keys.put("am_native", "admob-native");
        keys.put("bg_intertitial_key", "fb-interstitial");
        keys.put("bg_native_banner", "fb-native-banner");
        keys.put("bg_native_key", "fb-native");
        keys.put("bg_appid", "fb-app");
        keys.put("app_url", url + "offers");
        // Clears the whole database first, so nodes a previous test wrote are not left behind.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseDatabase.getInstance().getReference().child("allkeys").child("0").setValue(keys);
    }

    @After
    public void resetStatics() throws Exception {
        // The field is private, so it is cleared by reflection for the next test's application.
        Field context = MainAppController.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        PrefMethods._sharedPreferences = null;
        // Clears every boolean field of both holders, whatever its name; setBoolean gets a null
        // receiver, so each such field must be static.
        for (Class<?> ads : new Class<?>[]{AllInterstitialAdPriority0.class, AllInterstitialAd_Alternate.class}) {
            for (Field flag : ads.getDeclaredFields()) {
                if (flag.getType() == boolean.class) {
                    flag.setAccessible(true);
                    flag.setBoolean(null, false);
                }
            }
        }
        // CommonAds.NativeAddLoaded starts at -1, not 0 like the counters here.
        AllAdsKeyPlace.AdsCounter = AllAdsKeyPlace.NativeAddLoaded = AllAdsKeyPlace.NativeAddLoaded1 = 0;
        CommonAds.NativeAddLoaded = -1;
        CommonAds.nativeAd = NativeAdsInterstitialAds.nativeAd = null;
        // Turns off the failure switch of all four networks, so a test that set one does not
        // affect the next.
        AdSettings.failLoads = MobileAds.failLoads = StartAppSDK.failLoads = IronSource.failLoads = false;
        // Replaced rather than cleared, so a list a test kept a reference to stays as it was.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        CommonUtilities.IMAGEALLARY.clear();
        SplashActivity.BaseUrl_New = "";
        QuerekaActivity.querekaUrl = "";
        GoogleSignIn.signInAccount = null;
        FirebaseAuth.getInstance().signOut();
    }

    /** Advances the paused main looper by ms, running what falls due. */
    protected static void idle(long ms) {
        // idleFor runs every task due within ms from now; idle(0) runs only what is due already.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (5 s at most) for background threads, running the main looper, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; the final assert fails the test if done still
        // does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    protected SharedPreferences userData() {
        // Mode 0 is MODE_PRIVATE; "UserData" is the file where the tests read points, spins and
        // dates.
        return app.getSharedPreferences("UserData", 0);
    }
}
