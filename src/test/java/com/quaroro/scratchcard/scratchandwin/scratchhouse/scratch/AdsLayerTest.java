/*
 * Drives the app's ad layer (AllAdsKeyPlace, CommonAds and the interstitial holders) inside
 * Robolectric activities, checking which ad dialog or view appears and when HomeActivity is
 * started. Each test sets the failLoads switches on AdSettings, IronSource and StartAppSDK to
 * choose which networks fail. It then advances the paused main looper, by time or one task at a
 * time, so that timed dialogs and posted starts fall due at known moments. Navigation is read from
 * the application's queue of started activities, one intent per check. All ad state sits in
 * statics that AppTestBase resets after each test.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.HomeActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllInterstitialAdPriority0;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllInterstitialAd_Alternate;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.NativeAdsInterstitialAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


public class AdsLayerTest extends AppTestBase {

    /**
     * A bare host activity, so the navigation steps start with no ad loading of DemoActivity's own
     * pending.
     */
    private Activity plainActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the next started intent off the queue, so each call checks one start and the next call
     * needs a new one; with nothing started, next is null and the call throws. finished matches
     * the "true"/"false" string passed to the navigation call.
     */
    private void assertOpened(Activity from, boolean finished) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(finished, from.isFinishing());
    }

    @Test
    public void priorityBranchShowsAdsAndNavigates() {
        showAndNavigate();
    }

    @Test
    public void alternateBranchShowsAdsAndNavigates() {
        // With the preference at "Yes", the same steps run against AllInterstitialAd_Alternate
        // instead of AllInterstitialAdPriority0.
        new AppPrefs(app).setAlterNetInter("Yes");
        showAndNavigate();
    }

    /** DemoActivity loads the interstitial; each step below goes through AllAdsKeyPlace. */
    private void showAndNavigate() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Runs the posted load callbacks, after which the native ad sits in NativeAdsContainer and
        // the imgAds placeholder is hidden.
        idle(0);
        assertEquals(1, ((FrameLayout) demo.findViewById(R.id.NativeAdsContainer)).getChildCount());
        assertEquals(View.GONE, demo.findViewById(R.id.imgAds).getVisibility());

        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(demo);
        // Reads the same preference as the code under test to pick the holder whose Facebook
        // interstitial was loaded.
        InterstitialAd facebook = new AppPrefs(app).getAlterNetInter().equals("Yes")
                ? AllInterstitialAd_Alternate.ANInterstitialAd : AllInterstitialAdPriority0.ANInterstitialAd;
        Dialog showing = ShadowDialog.getLatestDialog();
        assertEquals("Showing Ads", ((TextView) showing.findViewById(R.id.title)).getText().toString());
        // The "Showing Ads" dialog lasts 3 s: at 2900 ms it is still up with the ad loaded, and
        // after 100 ms more (3000 ms in all) it is closed and the ad is no longer loaded.
        idle(2900);
        assertTrue(showing.isShowing() && facebook.isAdLoaded());
        idle(100);
        assertFalse(showing.isShowing() || facebook.isAdLoaded());

        // The start is deferred: nothing is queued at once, HomeActivity opens after 3000 ms, and
        // "true" finishes demo.
        AllAdsKeyPlace.ShowInterstitialAds(demo, HomeActivity.class, "true");
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(3000);
        assertOpened(demo, true);

        Activity host = plainActivity();
        // ChangeActivity starts HomeActivity at once, with no looper step; "false" leaves the host
        // running and "true" finishes it.
        AllAdsKeyPlace.ChangeActivity(host, HomeActivity.class, "false");
        assertOpened(host, false);
        AllAdsKeyPlace.ChangeActivity(host, HomeActivity.class, "true");
        assertOpened(host, true);

        Activity back = plainActivity();
        // The finish happens in a posted task, so back is still running before idle(0) and
        // finishing after it.
        AllAdsKeyPlace.BackPressWithAlternate(back);
        assertFalse(back.isFinishing());
        idle(0);
        assertTrue(back.isFinishing());
    }

    @Test
    public void facebookFailingFallsBackToIronSourceThenNativeThenStartApp() {
        // With Facebook loads failing, the load started on create falls back to IronSource, whose
        // dialog shows for 3 s, while no native interstitial ad has been loaded yet.
        AdSettings.failLoads = true;
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        idle(0);
        Dialog ironSource = ShadowDialog.getLatestDialog();
        assertTrue(ironSource.isShowing());
        assertNull(NativeAdsInterstitialAds.nativeAd);
        idle(3000);
        assertFalse(ironSource.isShowing());

        IronSource.failLoads = true;
        // With IronSource failing as well, this load ends in NativeAdsInterstitialAds; the loop
        // runs the main looper one task at a time and stops as soon as nativeAd is set.
        AllAdsKeyPlace.LoadInterstitialAds(demo);
        while (NativeAdsInterstitialAds.nativeAd == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Facebook loads succeed again before the remaining tasks run, and after idle(0)
        // NativeAddLoaded reads 1.
        AdSettings.failLoads = false;
        idle(0);
        assertEquals(1, AllAdsKeyPlace.NativeAddLoaded);
        // With a native ad ready, the native ad dialog is shown and HomeActivity is not started
        // yet.
        AllAdsKeyPlace.ShowInterstitialAds(demo, HomeActivity.class, "false");
        Dialog nativeAd = ShadowDialog.getLatestDialog();
        assertTrue(nativeAd instanceof NativeAdsInterstitialAds && nativeAd.isShowing());
        idle(0);
        assertEquals(1, ((FrameLayout) nativeAd.findViewById(R.id.nativeAdContainer)).getChildCount());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Facebook fails again before the close, so no new native ad is ready; closing starts
        // HomeActivity without finishing ("false") and sets NativeAddLoaded back to 0.
        AdSettings.failLoads = true;
        nativeAd.findViewById(R.id.btnCloseAd).performClick();
        assertOpened(demo, false);
        assertEquals(0, AllAdsKeyPlace.NativeAddLoaded);
        idle(0);
        // This time the start waits for one looper task, after which "true" also finishes demo.
        AllAdsKeyPlace.ShowInterstitialAds(demo, HomeActivity.class, "true");
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(0);
        assertOpened(demo, true);
    }

    @Test
    public void alternateBranchFallsBackToIronSourceWhenFacebookFails() {
        new AppPrefs(app).setAlterNetInter("Yes");
        AdSettings.failLoads = true;
        Robolectric.buildActivity(DemoActivity.class).setup();
        idle(0);
        Dialog ironSource = ShadowDialog.getLatestDialog();
        assertTrue(ironSource.isShowing());
        idle(3000);
        assertFalse(ironSource.isShowing());
    }

    @Test
    public void navigationGoesOnEachTimeAfterEveryNetworkFailed() {
        // Every network fails; for both the "No" and "Yes" preference, each of three calls must
        // still start HomeActivity at once, with idle(0) clearing posted work between calls.
        AdSettings.failLoads = IronSource.failLoads = StartAppSDK.failLoads = true;
        for (String alternate : new String[]{"No", "Yes"}) {
            new AppPrefs(app).setAlterNetInter(alternate);
            DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
            idle(0);
            for (int i = 0; i < 3; i++) {
                AllAdsKeyPlace.ShowInterstitialAds(demo, HomeActivity.class, "false");
                assertOpened(demo, false);
                idle(0);
            }
        }
    }

    @Test
    public void adsGoIntoContainersAndStartAppLayoutsWhenFacebookFails() {
        Activity host = plainActivity();
        // Called before any dialog native ad was loaded, the loading image is hidden straight
        // away.
        ImageView early = new ImageView(host);
        new CommonAds().ShowDialogNativeAdd(host, new FrameLayout(host), early);
        assertEquals(View.GONE, early.getVisibility());
        // The same calls run with Facebook working and then failing: containers c[0] to c[3] and
        // c[5] each end with one child, the StartApp layout only in the failing round, while the
        // banner container c[4] gets a child only when Facebook works.
        for (boolean fail : new boolean[]{false, true}) {
            AdSettings.failLoads = fail;
            CommonAds ads = new CommonAds();
            FrameLayout[] c = new FrameLayout[6];
            for (int i = 0; i < c.length; i++) {
                c[i] = new FrameLayout(host);
            }
            ImageView loading = new ImageView(host);
            ads.NativeAdd(host, c[0]);
            ads.NativeAdd(host, c[1], loading);
            ads.NativeBannerAdd120(host, c[2]);
            ads.NativeBannerAdd120(host, c[3], loading);
            // Loads ahead for the dialog; ShowDialogNativeAdd is called only after idle(0) has run
            // the pending load work.
            ads.NativeAddForDialog(host);
            ads.Banner(host, c[4]);
            idle(0);
            ads.ShowDialogNativeAdd(host, c[5], loading);
            for (FrameLayout container : new FrameLayout[]{c[0], c[1], c[2], c[3], c[5]}) {
                View startApp = container.findViewById(R.id.StartAppNativeAdd);
                assertEquals(1, container.getChildCount());
                if (fail) {
                    assertNotNull(startApp);
                } else {
                    assertNull(startApp);
                }
            }
            assertEquals(fail ? 0 : 1, c[4].getChildCount());
            assertEquals(View.GONE, loading.getVisibility());
        }
    }
}
