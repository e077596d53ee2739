/*
 * Robolectric tests that drive the home, invite, dashboard and profile-edit screens against the
 * local StandInServer. Each test builds activities with setup(), clicks their views, and then
 * checks the intents they started, the latest dialog and the strings left in the "UserData"
 * preferences that userData() returns. waitFor polls until a network reply has been handled, and
 * idle runs queued main-looper work, so assertions never race a callback. Some tests also change
 * static state that later code reads, namely StandInServer.storeVersion and
 * AllAdsKeyPlace.BaseURL.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.DeshboardActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.HomeActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.ProfileActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.ShareAppCoinActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.UserDetailChangeActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.Register;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.CountDownLatch;

import standin.StandInServer;

public class HomeAndDashboardTest extends AppTestBase {

    /**
     * Used as a waitFor predicate. It is true only when the most recent dialog exists, is still
     * showing and holds a txtYes view, which is how the update prompt is recognised. With no
     * dialog at all it gives false.
     */
    private static boolean updateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtYes) != null;
    }

    /**
     * The code is generated on the first start and must survive a second start unchanged. The
     * invite screen must show that same code and put it in the shared text.
     */
    @Test
    public void referralCodeIsMadeOnceKeptAndCarriedByTheInvite() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        String code = userData().getString("refCode", "");
        // The code must be exactly six upper-case letters or digits. The code itself is passed as
        // the failure message so a bad value is visible.
        assertTrue(code, code.matches("[A-Z0-9]{6}"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(code, userData().getString("refCode", ""));

        ShareAppCoinActivity invite = Robolectric.buildActivity(ShareAppCoinActivity.class).setup().get();
        assertEquals(code, ((TextView) invite.findViewById(R.id.refer_code)).getText().toString());
        invite.findViewById(R.id.share_app).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser built with
        // Intent.createChooser does, so the text is read from the inner intent.
        Intent shared = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // Spaces on both sides make the code appear as a separate word, not as part of a longer
        // token.
        assertTrue(text, text.contains(" " + code + " "));
        assertTrue(text, text.endsWith(". https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void getStartedOpensTheDashboardOnlineAndTheNoInternetDialogOffline() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnGetStart).performClick();
        // With the network state Robolectric reports by default, the device counts as online, so
        // Get Started opens the dashboard.
        assertEquals(DeshboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Both mobile and wifi are marked disconnected, so neither can count as a live connection
        // for the second click.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        home.findViewById(R.id.btnGetStart).performClick();
        // Offline, the click must start nothing and show the no-internet dialog instead. Pressing
        // OK must dismiss it.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The first start uses version "1.2", which must not count as newer, and the second uses
     * "1.3", which must.
     */
    @Test
    public void updateDialogShowsOnlyForANewerStoreVersion() throws Exception {
        StandInServer.storeVersion = "1.2";
        Robolectric.buildActivity(HomeActivity.class).setup();
        // SERIAL_EXECUTOR runs tasks one at a time in submission order. The latch therefore
        // reaches zero only after every task queued before it, including any check the first
        // HomeActivity queued, so the negative assertion cannot pass just because the check had
        // not run yet.
        CountDownLatch checked = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        waitFor(() -> checked.getCount() == 0);
        assertFalse(updateDialogShown());

        StandInServer.storeVersion = "1.3";
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(HomeAndDashboardTest::updateDialogShown);
        assertTrue(updateDialogShown());
    }

    /** Registers a user with the stand-in backend and stores it in "UserData" as the login screen does. */
    private Register.Data registerUser(APIService api) throws Exception {
        // execute() runs the call synchronously. The four trailing empty strings leave the
        // optional register fields blank.
        Register.Data user = api.getRegister("g-1", "Asha", "asha@example.com", "", "", "", "").execute().body().getData();
        userData().edit().putString("userID", user.getUserID()).putString("accessToken", user.getAccessToken())
                .putString("name", user.getFname()).putString("email", user.getEmail()).commit();
        return user;
    }

    /**
     * The server starts with 450 points and the phone holds 300, so the check that both end at 300
     * shows the local value is the one pushed to the server. A later dashboard whose calls fail
     * must leave the local 300 untouched.
     */
    @Test
    public void dashboardSyncsPointsListsPaymentsAndOpensADoor() throws Exception {
        APIService api = ApiUtils.getAPIService();
        Register.Data user = registerUser(api);
        api.UPDATE_POINT_CALL(user.getUserID(), user.getAccessToken(), "450").execute();
        // Creates one payment record that the recent-payment list is expected to show as its first
        // row.
        api.SEND_POINT_CALL(user.getUserID(), user.getAccessToken(), "1", "9876543210").execute();
        userData().edit().putString("point", "300").commit();

        DeshboardActivity dashboard = Robolectric.buildActivity(DeshboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.rvRecentPayment);
        waitFor(() -> list.getAdapter() != null && "300".equals(StandInServer.pointsOf(user.getUserID())));
        assertEquals("300", StandInServer.pointsOf(user.getUserID()));
        assertEquals("300", userData().getString("point", ""));
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // All but the last four digits are hidden. "9876543210" shows as six asterisks followed by
        // "3210".
        assertEquals("******3210", ((TextView) list.getChildAt(0).findViewById(R.id.tvMobileNo)).getText().toString());
        assertEquals("RS. 1", ((TextView) list.getChildAt(0).findViewById(R.id.tvAmount)).getText().toString());

        dashboard.findViewById(R.id.ll_MyProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The reply counter is captured before BaseURL is redirected to the failing path, so the
        // wait below counts only this dashboard's two failed calls.
        int failed = StandInServer.failReplies.get();
        AllAdsKeyPlace.BaseURL = StandInServer.url() + "fail/";
        Robolectric.buildActivity(DeshboardActivity.class).setup();
        waitFor(() -> StandInServer.failReplies.get() == failed + 2);
        // The pause lets the failure callbacks be posted to the main looper, and idle(0) runs
        // them, so the final assertion sees their effect, if any.
        Thread.sleep(300);
        idle(0);
        assertEquals("300", userData().getString("point", ""));
    }

    /**
     * Each video tap must add 10 to both "point" and "tempPoint": 100 and 0 become 110 and 10,
     * then 120 and 20. This holds even after Facebook ad loads are made to fail.
     */
    @Test
    public void rewardedVideoCreditsTenAndIronSourceStandsInWhenFacebookFails() {
        userData().edit().putString("point", "100").putString("tempPoint", "0").commit();
        DeshboardActivity dashboard = Robolectric.buildActivity(DeshboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llVideoStatus).performClick();
        // Runs the queued main-looper work so the reward has been applied before the points are
        // read.
        idle(0);
        assertEquals("110", userData().getString("point", ""));
        assertEquals("10", userData().getString("tempPoint", ""));

        // Makes Facebook ad loads fail, so the second credit has to come through another ad path.
        AdSettings.failLoads = true;
        dashboard.findViewById(R.id.llVideoStatus).performClick();
        idle(0);
        assertEquals("120", userData().getString("point", ""));
        assertEquals("20", userData().getString("tempPoint", ""));
    }

    /**
     * An empty email must set a field error, keep the screen open and leave the stored email as it
     * was. A valid save must finish the screen, store a non-empty "photo" and show the new values
     * on the profile.
     */
    @Test
    public void profileEditSavesAndRefusesAnEmptyEmail() {
        userData().edit().putString("name", "Asha").putString("email", "asha@example.com").commit();
        Activity edit = Robolectric.buildActivity(UserDetailChangeActivity.class).setup().get();
        EditText email = edit.findViewById(R.id.email);
        email.setText("");
        edit.findViewById(R.id.btnsave).performClick();
        assertEquals("Please Enter Email Id", email.getError().toString());
        assertFalse(edit.isFinishing());
        assertEquals("asha@example.com", userData().getString("email", ""));

        email.setText("ravi@example.com");
        ((EditText) edit.findViewById(R.id.name)).setText("Ravi");
        edit.findViewById(R.id.btnsave).performClick();
        assertTrue(edit.isFinishing());
        assertNotEquals("", userData().getString("photo", ""));

        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ravi", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        assertEquals("ravi@example.com", ((TextView) profile.findViewById(R.id.Emailid)).getText().toString());
    }
}
