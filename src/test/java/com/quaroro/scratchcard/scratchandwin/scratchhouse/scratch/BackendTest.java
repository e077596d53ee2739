/*
 * Checks what FirebaseDownloadService does with the seeded allkeys/0 node and the offers on
 * StandInServer: it copies the keys into AppPrefs, fills CommonUtilities.appModelArrayList and
 * stops itself. The second test changes one key to a number to show that the service still stops
 * itself, keeping the keys before that key and leaving everything after it unset.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.firebase.database.FirebaseDatabase;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.FirebaseDownloadService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.InstalAppModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class BackendTest extends AppTestBase {

    @Test
    public void serviceFillsAdSettingsAndOfferListThenStops() throws Exception {
        // The second offer has no logo and is missing from the expected list, which holds the
        // other two offers in their added order.
        StandInServer.addOffer("1", "com.example.one", "logo1", "One", "50", "First");
        StandInServer.addOffer("2", "com.example.two", null, "Two", "60", "No logo");
        StandInServer.addOffer("3", "com.example.three", "logo3", "Three", "70", "Third");
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class).create().get();
        ShadowService shadow = shadowOf(service);
        // The offer request runs off the main thread, so waitFor polls until the service has
        // stopped itself.
        waitFor(shadow::isStoppedBySelf);

        AppPrefs prefs = new AppPrefs(app);
        // Each value is the seeded key: test_flag "1", full_ads_counter "3", interstitial_ads_type
        // "No", am_interstitial and bg_appid.
        assertEquals("1", prefs.getActivityType());
        assertEquals("3", prefs.getInterstitialConumter());
        assertEquals("No", prefs.getAlterNetInter());
        assertEquals("admob-interstitial", prefs.getAM_INTERTITIAL());
        assertEquals("fb-app", prefs.getBG_AppID());
        List<String> names = new ArrayList<>();
        for (InstalAppModel model : CommonUtilities.appModelArrayList) {
            names.add(model.getApp_Name() + ":" + model.getApp_PackageName() + ":" + model.getInstall_Amount());
        }
        assertEquals("[One:com.example.one:50, Three:com.example.three:70]", names.toString());
    }

    @Test
    public void aNodeValueThatIsNotTextLeavesTheRestUnset() throws Exception {
        // A Long where text is expected: the keys read before it (test_flag, admob_enable) are
        // stored, the later ones stay "", no offer list is built, and one idle(0) suffices because
        // no offer request is made.
        FirebaseDatabase.getInstance().getReference().child("allkeys/0/full_ads_counter").setValue(3L);
        ArrayList<InstalAppModel> before = CommonUtilities.appModelArrayList;
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class).create().get();
        idle(0);

        AppPrefs prefs = new AppPrefs(app);
        assertEquals("1", prefs.getActivityType());
        assertEquals("0", prefs.getAdmobEnable());
        assertEquals("", prefs.getInterstitialConumter());
        assertEquals("", prefs.getAlterNetInter());
        assertEquals("", prefs.getBG_AppID());
        assertSame(before, CommonUtilities.appModelArrayList);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
