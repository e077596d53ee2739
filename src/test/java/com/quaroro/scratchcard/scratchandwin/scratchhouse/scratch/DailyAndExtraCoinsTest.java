/*
 * Tests the daily check-in screen and the extra-coins screen through the "UserData" preferences
 * they write. Check-in turns the stored checkInDate and the day1..day7 flags into the one enabled
 * day; the test rewrites those values between openings to act out a next day, a missed day and a
 * finished week. The extra-coins tests flip three cards, then check the total credit, and check
 * the wait dialog that a recent get_extra_time brings up. Dialog texts are found by searching
 * shown dialogs from newest to oldest.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.DailyCheckInActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.GetExtraCoinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DailyAndExtraCoinsTest extends AppTestBase {
    /**
     * Index i holds the view of day i + 1.
     */
    private static final int[] DAYS = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7};

    /**
     * The screen last opened by openDay, which the test clicks on.
     */
    private Activity screen;

    /** Opens the check-in screen as a new visit; returns the number of the one enabled day (0: none). */
    private int openDay() {
        screen = Robolectric.buildActivity(DailyCheckInActivity.class).setup().get();
        int enabled = 0;
        for (int i = 0; i < 7; i++) {
            // At most one day may be enabled; a second enabled day fails the assert.
            if (screen.findViewById(DAYS[i]).isEnabled()) {
                assertEquals(0, enabled);
                enabled = i + 1;
            }
        }
        return enabled;
    }

    private static String date(int daysAgo) {
        // Same "dd-MMM-yyyy" form as the stored checkInDate, in the default locale; date(1) is
        // yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
    }

    /** The view of the newest shown dialog that has it (ad dialogs may be shown too), or null. */
    private static TextView dialogView(int id) {
        // Newest first, since an ad dialog may be shown on top of the one wanted.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // Throws NullPointerException if no shown dialog has that view.
        return dialogView(id).getText().toString();
    }

    @Test
    public void dailyCheckInRunsTheStreakDayByDate() {
        // Cleared so that index 0 is the event from this click.
        FirebaseAnalytics.loggedEvents.clear();
        assertEquals(1, openDay());
        screen.findViewById(R.id.tvDay1).performClick();
        // Day 1 gives 10 points, written to both point and tempPoint.
        assertEquals("10", userData().getString("point", null));
        assertEquals("10", userData().getString("tempPoint", null));
        assertTrue(userData().getBoolean("day1", false));
        assertEquals(date(0), userData().getString("checkInDate", null));
        assertEquals("You got 10 points! Press Ok.", dialogText(R.id.tvDescription));
        assertEquals("DC", FirebaseAnalytics.loggedEvents.get(0).name);
        assertEquals("daily_check", FirebaseAnalytics.loggedEvents.get(0).params.getString("ButtonClick"));

        // the same date again: every day is disabled
        assertEquals(0, openDay());

        // the next date: day 2
        userData().edit().putString("checkInDate", date(1)).commit();
        assertEquals(2, openDay());
        screen.findViewById(R.id.tvDay2).performClick();
        // Day 2 gives 15 points: 10 + 15 = 25.
        assertEquals("25", userData().getString("point", null));
        assertEquals("25", userData().getString("tempPoint", null));
        assertEquals("You got 15 points! Press Ok.", dialogText(R.id.tvDescription));

        // a missed date starts again at day 1
        userData().edit().putString("checkInDate", date(2)).commit();
        // Two days since the last check-in breaks the streak: day 1 opens and the day2 flag is
        // removed.
        assertEquals(1, openDay());
        assertFalse(userData().contains("day2"));

        // a finished week, checked in yesterday, starts again at day 1
        for (int i = 1; i <= 7; i++) {
            userData().edit().putBoolean("day" + i, true).commit();
        }
        userData().edit().putString("checkInDate", date(1)).commit();
        // All seven flags set with a check-in yesterday also starts over at day 1, and day7 is
        // removed.
        assertEquals(1, openDay());
        assertFalse(userData().contains("day7"));
    }

    @Test
    public void threeCardFlipsCreditTheirSumAndAFourthDoesNothing() {
        userData().edit().putString("point", "100").commit();
        Activity activity = Robolectric.buildActivity(GetExtraCoinActivity.class).setup().get();
        // No reward dialog before any card is flipped.
        assertNull(dialogView(R.id.reward_text));
        int sum = 0;
        int[][] cards = {{R.id.img_rotate, R.id.txt_rotate}, {R.id.img_rotate4, R.id.txt_rotate4}, {R.id.img_rotate5, R.id.txt_rotate5}};
        for (int[] card : cards) {
            activity.findViewById(card[0]).performClick();
            String text = ((TextView) activity.findViewById(card[1])).getText().toString();
            // Each card shows "N coins" with N from 5 to 50; flips of 12, 30 and 7, for example,
            // give sum 49, point "149" and Extratemp "49".
            int coins = Integer.parseInt(text.replace(" coins", ""));
            assertTrue(coins >= 5 && coins <= 50);
            sum += coins;
        }
        assertEquals(String.valueOf(100 + sum), userData().getString("point", null));
        assertEquals(String.valueOf(sum), userData().getString("Extratemp", null));
        assertEquals("You have earned " + sum + " Coins", dialogText(R.id.reward_text));
        // The third flip stamps get_extra_time with the current time.
        assertTrue(System.currentTimeMillis() - userData().getLong("get_extra_time", 0) < 60000);

        // A fourth card shows no value and credits nothing.
        activity.findViewById(R.id.img_rotate1).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_rotate1).getVisibility());
        assertEquals(String.valueOf(100 + sum), userData().getString("point", null));
    }

    @Test
    public void recentExtraCoinsShowTheWaitDialog() {
        long now = System.currentTimeMillis();
        // 121 minutes ago is past the wait, so no "Sorry" dialog shows.
        userData().edit().putLong("get_extra_time", now - TimeUnit.MINUTES.toMillis(121)).commit();
        Robolectric.buildActivity(GetExtraCoinActivity.class).setup();
        assertNull(dialogView(R.id.dialog_title));

        userData().edit().putLong("get_extra_time", now - TimeUnit.MINUTES.toMillis(30)).commit();
        ActivityController<GetExtraCoinActivity> controller = Robolectric.buildActivity(GetExtraCoinActivity.class).setup();
        assertEquals("Sorry", dialogText(R.id.dialog_title));
        assertEquals("Please try after", dialogText(R.id.dialog_wait_message));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A stamp 30 minutes old fits a two-hour wait: 120 − 30 = 90 minutes left, shown as
        // 1:29:.. after the 2 s idle.
        assertTrue(dialogText(R.id.reward_text).startsWith("1:29:"));

        // the button closes the screen, and the countdown ends with it
        TextView reward = dialogView(R.id.reward_text);
        // The button and destroying the activity stop the countdown: the text stays the same over
        // two more seconds.
        reward.getRootView().findViewById(R.id.dialog_btn).performClick();
        controller.pause().stop().destroy();
        String shown = reward.getText().toString();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(shown, reward.getText().toString());
    }
}
