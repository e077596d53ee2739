/*
 * Robolectric tests for the install-and-earn offer list, the redeem cards and the redeem-process
 * send flow, run against the local StandInServer. install() fakes a package installation and
 * delivers the package-added broadcast, and the tests check how "point" and "tempPoint" in
 * UserData move as a result. The send tests register a user whose server points decide whether the
 * send succeeds, then trigger the send from the process screen's mobile-number dialog. They then
 * compare local points, the server's payment history and the next started activity.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.InstallAndEarnActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.PaymentDoneActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.RedeemActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.RedeemProcessActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.Register;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPaymentHistory_Data;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils;

import standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class InstallAndRedeemTest extends AppTestBase {

    /**
     * Registers the package with Robolectric's package manager, using the given first install
     * time, then sends the package-added broadcast and runs the main looper, so any credit is
     * applied before this method returns.
     */
    private void install(String packageName, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Android's broadcast carries "package:" data, but Robolectric registers manifest receivers with
        // their actions only (no data schemes), so such an intent would reach no one here.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        idle(0);
    }

    /**
     * The row must already be laid out as a child of the list, otherwise getChildAt returns null.
     */
    private String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Offer Two is installed before the screen opens, so it shows "Open Now". Offer One is not
     * installed, so it shows "Install Now" and its tap opens the store. Installing Offer One
     * afterwards adds its 25 points to both counters: 100 becomes 125 and 5 becomes 30.
     */
    @Test
    public void offerListFromServerAndInstallOfATappedOfferIsCredited() throws Exception {
        StandInServer.addOffer("1", "com.offer.one", "", "Offer One", "25", "First offer");
        StandInServer.addOffer("2", "com.offer.two", "", "Offer Two", "40", "Second offer");
        install("com.offer.two", 1000L);
        userData().edit().putString("point", "100").putString("tempPoint", "5").commit();

        InstallAndEarnActivity activity = Robolectric.buildActivity(InstallAndEarnActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclarView);
        // The list is filled from a server reply, so the test waits until both rows exist before
        // reading them.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Offer One", text(list, 0, R.id.txtAppName));
        assertEquals("Install & Open app to get 25 pt", text(list, 0, R.id.InstalAmount));
        assertEquals("Install Now", text(list, 0, R.id.txtViewCount));
        assertEquals("Offer Two", text(list, 1, R.id.txtAppName));
        assertEquals("Open Now", text(list, 1, R.id.txtViewCount));
        // Offer Two is installed but has no launcher activity: the tap opens nothing.
        list.getChildAt(1).findViewById(R.id.LLInstal).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.getChildAt(0).findViewById(R.id.LLInstal).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.offer.one", store.getDataString());
        // The tap records the offer's amount in the app's local database, keyed by package name.
        // Installing before that record exists would credit nothing.
        waitFor(() -> !new com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils
                .OurAppDatabaseAdapter(app).getAmountFromPackageName("com.offer.one").isEmpty());

        install("com.offer.one", System.currentTimeMillis());
        assertEquals("125", userData().getString("point", null));
        assertEquals("30", userData().getString("tempPoint", null));

        // This package gets the latest first install time so far. Because it matches no offer,
        // both counters must stay at 125 and 30.
        install("com.not.an.offer", System.currentTimeMillis() + 1000);
        assertEquals("125", userData().getString("point", null));
        assertEquals("30", userData().getString("tempPoint", null));
    }

    /**
     * With 42000 coins, the ₹250 card reports a shortfall of 8000, so it costs 50000 coins. With
     * 75000 coins, the other card opens the process screen and passes 350 as its "money" extra.
     */
    @Test
    public void redeemCardShowsShortfallOrOpensProcessWithItsMoney() {
        userData().edit().putString("point", "42000").commit();
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        activity.findViewById(R.id.cv_35_pp).performClick();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("You Need More 8000 Coins For Win ₹ 250",
                ((TextView) sorry.findViewById(R.id.atv_sorry_title)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        userData().edit().putString("point", "75000").commit();
        activity.findViewById(R.id.cv_80_pt).performClick();
        Intent process = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedeemProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(350, process.getIntExtra("money", 0));
    }

    /** Registers a user on the server with the given server points and keeps its keys in UserData. */
    private APIService registerUser(String serverPoints) throws Exception {
        APIService api = ApiUtils.getAPIService();
        Register.Data user = api.getRegister("g-1", "Asha", "asha@example.com", "", "", "", "").execute().body().getData();
        api.UPDATE_POINT_CALL(user.getUserID(), user.getAccessToken(), serverPoints).execute();
        // The local balance of 60000 is set apart from the server points, so each send test can
        // see whether the local value changed.
        userData().edit().putString("userID", user.getUserID()).putString("accessToken", user.getAccessToken())
                .putString("point", "60000").commit();
        return api;
    }

    /**
     * Opens the process screen for ₹250, presses the get-money button, types the mobile number
     * into the dialog that appears and submits it. The server reply is handled asynchronously, so
     * callers must wait before asserting.
     */
    private Activity sendFromProcessScreen(String mobile) {
        Intent intent = new Intent(app, RedeemProcessActivity.class).putExtra("money", 250);
        Activity activity = Robolectric.buildActivity(RedeemProcessActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_get_money).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobileNo)).setText(mobile);
        dialog.findViewById(R.id.btnexitapp).performClick();
        return activity;
    }

    /**
     * With 50000 server points the send succeeds. The local balance drops from 60000 to 10000,
     * which is the 50000 coins of a ₹250 card. The history records the rupee amount "250", not the
     * coins.
     */
    @Test
    public void sendWithStatusOneReducesPointsRecordsHistoryAndOpensDone() throws Exception {
        APIService api = registerUser("50000");
        Activity activity = sendFromProcessScreen("9876543210");
        waitFor(() -> "10000".equals(userData().getString("point", null)));
        List<SendPaymentHistory_Data> history = api.SEND_PAYMENT_HISTORY_CALL().execute().body().getData();
        assertEquals(1, history.size());
        assertEquals("250", history.get(0).getPoint());
        assertEquals("9876543210", history.get(0).getPhone());
        assertEquals(PaymentDoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only 100 server points are too few. The server's message is shown as a toast, and local
     * points, the next activity and the history all stay unchanged.
     */
    @Test
    public void sendWithStatusZeroShowsTheMessage() throws Exception {
        APIService api = registerUser("100");
        Activity activity = sendFromProcessScreen("9876543210");
        waitFor(() -> "Not enough points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60000", userData().getString("point", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, api.SEND_PAYMENT_HISTORY_CALL().execute().body().getData().size());
    }

    @Test
    public void sendAnsweredWithAnHttpErrorShowsItAndKeepsThePoints() throws Exception {
        registerUser("50000");
        // Redirecting BaseURL to the failing path makes the send receive an HTTP error. The toast
        // shows the reason phrase "Internal Server Error".
        AllAdsKeyPlace.BaseURL = StandInServer.url() + "fail/";
        Activity activity = sendFromProcessScreen("9876543210");
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60000", userData().getString("point", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
