/*
 * Checks the Torvito ad classes against StandInServer, which serves ad markup for each registered
 * space id. Each test registers spaces, builds an ad, writes its AdListener callbacks into the
 * shared calls list as short strings, and compares the list's text with the expected order. Loads
 * answer asynchronously, so each test waits for a callback or for markup to reach the WebView
 * before asserting. Robolectric's WebView renders nothing, so the tests call the WebViewClient's
 * onPageFinished and shouldOverrideUrlLoading themselves to move an ad on.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvito.Ad;
import com.torvito.AdErrorCode;
import com.torvito.AdListener;
import com.torvito.BannerAdView;
import com.torvito.InterstitialAd;
import com.torvito.InterstitialAdActivity;
import com.torvito.PopUpAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class TorvitoAdsTest extends AppTestBase {

    /**
     * JUnit 4 builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Returns the same ad so a call can be chained onto it. Failure entries carry the error's
     * status and message, so a test can assert on both.
     */
    private Ad listened(Ad ad) {
        ad.setAdListener(new AdListener() {
            public void onReceiveAd(Ad a) { calls.add("received"); }
            public void onFailedToReceiveAd(Ad a, AdErrorCode e) { calls.add("failed " + e.status + " " + e.message); }
            public void onPresentScreen(Ad a) { calls.add("presented"); }
            public void onDismissScreen(Ad a) { calls.add("dismissed"); }
            public void onLeaveApplication(Ad a) { calls.add("left"); }
        });
        return ad;
    }

    @Test
    public void interstitialLoadsShowsAndReportsDismissOnClose() throws Exception {
        StandInServer.addAdSpace("11", 1, "<p>Play now</p>");
        Ad ad = listened(new InterstitialAd(app, "11"));
        ad.loadAd();
        // Waits for the first callback before reading calls, since the load answers on its own
        // schedule.
        waitFor(() -> !calls.isEmpty());
        assertEquals("[received]", calls.toString());
        assertTrue(ad.isReady());

        ad.show();
        // Robolectric only records the activity that show() starts, and this call takes that
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StandInServer.url() + "click?sid=11", intent.getStringExtra("tracking_link"));
        // The recorded intent is replayed into an activity that Robolectric builds and takes
        // through its start-up calls.
        ActivityController<InterstitialAdActivity> controller =
                Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The WebView sits two levels down: it is the first child of the first child of the
        // content view.
        WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("<p>Play now</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The WebView stays hidden until its page reports finished, and that is sent by hand on
        // the next line.
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals(View.VISIBLE, web.getVisibility());

        // A navigation to "close" must finish the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "close");
        assertTrue(controller.get().isFinishing());
        // The dismiss entry is checked only after the activity has gone through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
        assertEquals("[received, presented, dismissed]", calls.toString());
    }

    @Test
    public void wrongAdTypeAndServerErrorFail() throws Exception {
        StandInServer.addAdSpace("22", 6, "<p>Banner</p>");
        Ad wrongType = listened(new InterstitialAd(app, "22"));
        wrongType.loadAd();
        // Waiting for the first failure before the second load keeps the order of the two entries
        // fixed.
        waitFor(() -> calls.size() == 1);
        // Space "99" is never registered with the server.
        Ad unknown = listened(new InterstitialAd(app, "99"));
        unknown.loadAd();
        waitFor(() -> calls.size() == 2);
        String failed = "failed -1 Fail to load ads. Check if space id is valid.";
        assertEquals("[" + failed + ", " + failed + "]", calls.toString());
        assertFalse(wrongType.isReady() || unknown.isReady());
    }

    @Test
    public void bannerAndPopUpReceiveOnPageLoadAndPresentAfterShow() throws Exception {
        StandInServer.addAdSpace("22", 6, "<p>Banner</p>");
        StandInServer.addAdSpace("33", 2, "<p>Pop-up</p>");
        // Runs the same checks on both view types, clearing calls on each pass.
        for (Ad ad : new Ad[]{new BannerAdView(app, "22"), new PopUpAdView(app, "33")}) {
            calls.clear();
            listened(ad).loadAd();
            WebView web = (WebView) ((ViewGroup) ad).getChildAt(0);
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            // The markup has arrived, but "received" must wait for onPageFinished.
            assertTrue(calls.isEmpty());
            shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
            assertEquals("[received]", calls.toString());
            assertTrue(ad.isReady());
            ad.show();
            assertEquals("[received, presented]", calls.toString());
        }
    }

    @Test
    public void bannerLoadsAgainIgnoresAClickWithoutLinkAndAdsAreNotKept() throws Exception {
        // Every request to "/ads/" gets this fixed JSON, which has markup and an ad_type but no
        // link, whatever the space id.
        StandInServer.addContext("/ads/", exchange -> StandInServer.respond(exchange, 200,
                "application/json", "{\"ads\":\"<p>No link</p>\",\"ad_type\":\"6\"}"));
        BannerAdView banner = new BannerAdView(app, "44");
        banner.setTesting(true);
        WebView web = (WebView) banner.getChildAt(0);
        for (int i = 1; i <= 2; i++) {
            // The wait compares by identity with the previous load's record, so a second load of
            // identical markup is still seen.
            Object before = shadowOf(web).getLastLoadDataWithBaseURL();
            // calls is not cleared, so it holds 1 entry after the first pass and 2 after the
            // second.
            listened(banner).loadAd();
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != before);
            shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
            assertEquals(i, calls.size());
        }
        // The ad has no link, so a click must start no activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ad.example/");
        assertNull(shadowOf(app).getNextStartedActivity());

        WeakReference<Ad> gone = new WeakReference<>(new InterstitialAd(app, "11"));
        // System.gc() is only a request, so it is tried up to 5 times before the assertion that
        // the unreferenced InterstitialAd was collected.
        for (int i = 0; i < 5 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
    }
}
