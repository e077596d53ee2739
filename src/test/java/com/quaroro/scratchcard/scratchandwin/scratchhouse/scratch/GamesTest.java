/*
 * Plays the three games on the "UserData" preferences: the scratch card, the spin wheel and the
 * slot machine. Each test starts with 100 points and drives the game as a player would: touch
 * strokes on the card, a seeded spin and chosen wheel stops. It then checks the credited points,
 * the count of plays left, the result dialog and the 30 s and 60 s timers, moved on with idle.
 * Each test ends with a refill through the video button or the watch dialog. Statics on the
 * activities (card, timers, buttons, random) are read directly.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.ScratchCardActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SlotMachineActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SpinWheelActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


public class GamesTest extends AppTestBase {

    private static String dialogText(int id) {
        // Takes the newest dialog, which must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** One stroke through the given points, reported to the card at ACTION_UP. */
    private static void stroke(View card, float... xy) {
        // Events are 2 ms apart: the first point is ACTION_DOWN, the last is ACTION_UP and any
        // between are ACTION_MOVE; only one point gives no ACTION_UP. Each event is recycled after
        // dispatch.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            card.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Native graphics mode gives the card real pixels to draw into.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchPastAFifthCreditsTheShownPointsAndTheTimersRestoreTheCard() {
        userData().edit().putString("point", "100").commit();
        ScratchCardActivity activity = Robolectric.buildActivity(ScratchCardActivity.class).setup().get();
        View card = ScratchCardActivity.mScratchCard;
        int w = card.getWidth(), h = card.getHeight();
        assertTrue(w > 0 && h > 0);
        // Keeps only the digits of the shown text: "25 Points", for example, gives 25.
        int shown = Integer.parseInt(((TextView) activity.findViewById(R.id.tvPoints)).getText().toString().replaceAll("\\D", ""));

        // A 2-pixel stroke clears too little: points stay 100, scratch reads 5 and the card stays
        // visible.
        stroke(card, 10, 10, 12, 10);
        assertEquals("100", userData().getString("point", null));
        assertEquals("5", userData().getString("scratch", null));
        assertEquals(View.VISIBLE, card.getVisibility());

        // One row every 20 px from y = 0 to at least h, two points per row, across the width and
        // back in turn; for h = 200 that is 11 rows and 44 floats.
        float[] zigzag = new float[2 * (h / 20 + 1) * 2];
        for (int row = 0, i = 0; i < zigzag.length; row++) {
            zigzag[i++] = row % 2 == 0 ? 0 : w;
            zigzag[i++] = row * 20;
            zigzag[i++] = row % 2 == 0 ? w : 0;
            zigzag[i++] = row * 20;
        }
        stroke(card, zigzag);
        // Past a fifth: the shown points are credited, scratch goes from 5 to 4, scratchCount is 1
        // and the card is hidden.
        assertEquals(String.valueOf(100 + shown), userData().getString("point", null));
        assertEquals("4", userData().getString("scratch", null));
        assertEquals("1", userData().getString("scratchCount", null));
        assertEquals("You won " + shown + " points!", dialogText(R.id.tvDescription));
        assertEquals(View.GONE, card.getVisibility());

        // The video button adds 15 points and stays disabled: the scratch timer reaches 00 and the
        // card returns after 30 s, and the button works again after 60 s.
        ScratchCardActivity.llWatchVideo.performClick();
        assertEquals(String.valueOf(115 + shown), userData().getString("point", null));
        assertTrue(!ScratchCardActivity.llWatchVideo.isEnabled());
        idle(30000);
        assertEquals("Time Left: 00", ScratchCardActivity.tvTimeScratch.getText().toString());
        assertEquals(View.VISIBLE, card.getVisibility());
        idle(30000);
        assertEquals("Watch Video Ads", ScratchCardActivity.tvWatchVideo.getText().toString());
        assertTrue(ScratchCardActivity.llWatchVideo.isEnabled());
    }

    @Test
    public void getSectorMapsEachThirtyDegreesFromFifteen() {
        SpinWheelActivity activity = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        // Angles below 15 give null; from 15 each 30° band is one sector: 15..44 "02", 45 "03", up
        // to "12" at 344, then 345..360 "01".
        assertNull(activity.getSector(14));
        assertEquals("02", activity.getSector(15));
        assertEquals("02", activity.getSector(44));
        assertEquals("03", activity.getSector(45));
        assertEquals("12", activity.getSector(344));
        assertEquals("01", activity.getSector(345));
        assertEquals("01", activity.getSector(360));
    }

    @Test
    public void spinCreditsItsSectorAndAtZeroSpinsTheDialogRefillsThree() {
        userData().edit().putString("point", "100").putString("spin", "1").commit();
        SpinWheelActivity activity = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        // Seeded after setup and before the click, so the spin stops at the same angle each run.
        SpinWheelActivity.random.setSeed(7);
        activity.imgSpinButton.performClick();
        idle(7100);
        // The angle under the pointer; a degree of 1090, for example, gives 360 − 10 = 350, sector
        // "01". The test counts a null sector as 1 point.
        int angle = 360 - activity.degree % 360;
        String sector = activity.getSector(angle);
        int won = sector == null ? 1 : Integer.parseInt(sector);
        assertEquals(String.valueOf(100 + won), userData().getString("point", null));
        assertEquals("0", userData().getString("spin", null));
        assertEquals("2", userData().getString("scratchBySpin", null));
        assertEquals("You won " + won + " points!", dialogText(R.id.tvDescription));

        activity.imgSpinButton.performClick();
        // With no spins left, a click before the timer ends shows the wait message; once it
        // reaches 00, a click opens the dialog whose watch button sets spin to 3.
        assertEquals("Please wait until 30 seconds to finish.", dialogText(R.id.tvDescription));
        idle(30000);
        assertEquals("Time Left: 00", SpinWheelActivity.tvTime.getText().toString());
        activity.imgSpinButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        assertEquals("3", userData().getString("spin", null));
        assertEquals("Spin Left: 3", activity.tvSpin.getText().toString());

        // This button adds 20 points and is enabled again after 60 s.
        SpinWheelActivity.llWatchVideoAds.performClick();
        assertEquals(String.valueOf(120 + won), userData().getString("point", null));
        idle(60000);
        assertEquals("Watch Video Ads", SpinWheelActivity.tvWatchVideoAd.getText().toString());
        assertTrue(SpinWheelActivity.llWatchVideoAds.isEnabled());
    }

    @Test
    public void slotPaysTenForThreeFiveForAPairAndAtZeroSlotsRefillsTwo() {
        userData().edit().putString("point", "100").putString("slot", "3").commit();
        SlotMachineActivity activity = Robolectric.buildActivity(SlotMachineActivity.class).setup().get();
        // Per round: three equal stops pay 10, equal outer wheels pay 5 and all different pay
        // nothing, so points go 110, 115, 115.
        int[][] stops = {{2, 2, 2}, {4, 1, 4}, {0, 1, 3}};
        String[] points = {"110", "115", "115"};
        String[] won = {"You got 10 points!", "You got 5 points!", "Better luck next time!"};
        for (int round = 0; round < 3; round++) {
            int[] wheels = {R.id.wheelView1, R.id.wheelView2, R.id.wheelView3};
            for (int i = 0; i < 3; i++) {
                WheelView wheel = activity.getWheel(wheels[i]);
                // Scrolls by the target minus the current index, less 50 items, over 7000 ms; the
                // test expects each wheel to end on its stop.
                wheel.scroll(stops[round][i] - wheel.getCurrentItem() - 50, 7000);
            }
            idle(7000);
            assertEquals(points[round], userData().getString("point", null));
            // Each round uses one slot: 3 goes to 2, 1, 0.
            assertEquals(String.valueOf(2 - round), userData().getString("slot", null));
            assertEquals(won[round], dialogText(R.id.tvDescription));
            // Rounds with slots left start a 30 s timer; the last round shows 00 at once.
            assertEquals(round < 2 ? "Time Left : 30" : "Time Left : 00", SlotMachineActivity.tvTimeLeft.getText().toString());
            idle(30000);
            assertEquals("Time Left : 00", SlotMachineActivity.tvTimeLeft.getText().toString());
        }
        assertEquals("Slot Left : 0", activity.tvSlotLeft.getText().toString());
        // At zero slots the spin button opens the dialog, whose watch button refills two slots.
        activity.btnSpin.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        assertEquals("2", userData().getString("slot", null));
        assertEquals("Slot Left : 2", activity.tvSlotLeft.getText().toString());
    }
}
