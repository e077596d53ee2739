/*
 * Robolectric tests for the start flow: the splash screen, the Quereka screen, and the sign-up and
 * Google sign-in paths of GoogleLoginActivity. Timed navigation is checked by advancing the main
 * looper with idle just short of and then exactly at each delay. Server-driven steps are awaited
 * with waitFor. The sign-up tests fill the form through fill() and read field errors, toasts and
 * the saved UserData values. Several tests redirect SplashActivity.BaseUrl_New or
 * AllAdsKeyPlace.BaseURL to failing or custom server paths and count StandInServer.failReplies.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.GoogleLoginActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.HomeActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.QuerekaActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.SplashActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.FirebaseDownloadService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import standin.StandInServer;

public class StartFlowTest extends AppTestBase {

    /**
     * Each call removes and returns one recorded started-activity intent, or null when none is
     * left. Tests also call it only to drop a start they don't check.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashOpensQuerekaAfterSixSecondsWhoseLinkComesFromTheServer() throws Exception {
        // Creating the splash starts FirebaseDownloadService and creates the local database.
        // Navigation happens exactly at 6000 ms: nothing has started at 5900, and the screen
        // finishes after 100 more.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FirebaseDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(app.getDatabasePath("our_app.db").exists());
        idle(5900);
        assertNull(nextStarted());
        idle(100);
        assertTrue(splash.isFinishing());
        // Activity type "1" is stored before Quereka opens. It later decides where Quereka routes.
        assertEquals("1", new AppPrefs(app).getActivityType());

        Intent next = nextStarted();
        assertEquals(QuerekaActivity.class.getName(), next.getComponent().getClassName());
        QuerekaActivity quereka = Robolectric.buildActivity(QuerekaActivity.class, next).setup().get();
        // querekaUrl is a static field filled from a server reply, so the test waits until it is
        // non-empty before tapping the image.
        waitFor(() -> !QuerekaActivity.querekaUrl.isEmpty());
        assertEquals(StandInServer.url() + "promo", QuerekaActivity.querekaUrl);
        quereka.findViewById(R.id.qurekaimage).performClick();
        assertEquals(Uri.parse(StandInServer.url() + "promo"), nextStarted().getData());
    }

    @Test
    public void offlineSplashShowsTheNoInternetDialogWhoseOkRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Every network Robolectric reports is marked disconnected, so the splash treats the
        // device as offline.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        // Even after 7000 ms, which is past the normal 6000 ms delay, no screen opens while
        // offline.
        idle(7000);
        assertNull(nextStarted());

        // Drops the service start recorded earlier, so the next check sees only the start caused
        // by the retry.
        shadowOf(app).getNextStartedService();
        // OK closes the dialog and restarts the whole splash sequence: the service starts again
        // and Quereka opens 6000 ms later.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(FirebaseDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        idle(6000);
        assertEquals(QuerekaActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Type "0" must open DemoActivity, while "1" and any other value open GoogleLoginActivity,
     * each exactly 8000 ms after Quereka is created. A Quereka left with back and destroyed must
     * start nothing.
     */
    @Test
    public void querekaRoutesByActivityTypeAfterEightSeconds() throws Exception {
        int failed = StandInServer.failReplies.get();
        // Sends the Quereka screens' requests to the failing path, so their replies are counted in
        // failReplies and change nothing else.
        SplashActivity.BaseUrl_New = StandInServer.url() + "fail/";
        String[][] routes = {{"0", DemoActivity.class.getName()}, {"1", GoogleLoginActivity.class.getName()},
                {"other", GoogleLoginActivity.class.getName()}};
        for (String[] route : routes) {
            new AppPrefs(app).setActivityType(route[0]);
            QuerekaActivity quereka = Robolectric.buildActivity(QuerekaActivity.class).setup().get();
            idle(7900);
            assertFalse(quereka.isFinishing());
            idle(100);
            assertTrue(quereka.isFinishing());
            Intent next = nextStarted();
            assertEquals(route[1], next.getComponent().getClassName());
            if (route[0].equals("0")) {
                Robolectric.buildActivity(DemoActivity.class, next).setup();
            }
        }
        ActivityController<QuerekaActivity> back = Robolectric.buildActivity(QuerekaActivity.class).setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        idle(8000);
        assertNull(nextStarted());
        // Four Quereka screens were built, three in the loop and one left with back, and the wait
        // expects four failed replies in all. The sleep and idle then let late callbacks run
        // before the test ends.
        waitFor(() -> StandInServer.failReplies.get() == failed + 4);
        Thread.sleep(300);
        idle(0);
    }

    /**
     * Sets all six fields and presses register, so each call re-runs every check from the first.
     */
    private void fill(GoogleLoginActivity activity, String name, String phone, String mail, String pass, String confirm, String refer) {
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.email)).setText(mail);
        ((EditText) activity.findViewById(R.id.pass_word)).setText(pass);
        ((EditText) activity.findViewById(R.id.confirm_pass_word)).setText(confirm);
        ((EditText) activity.findViewById(R.id.referal_code)).setText(refer);
        activity.findViewById(R.id.register).performClick();
    }

    /**
     * Returns the error message set on the field, or null if none was set.
     */
    private CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Sets the date to the first of the current month, yearsAgo years back, and confirms it.
     * idle(0) lets the picker's callback update the field before the caller continues.
     */
    private void pickBirthDate(GoogleLoginActivity activity, int yearsAgo) {
        activity.findViewById(R.id.etBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR) - yearsAgo, date.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Each fill corrects only the field that failed before, so the next check in order is reached:
     * user name, phone, email, birth date, age, password length, and finally password match. A
     * 17-year-old birth date is refused with a toast and the field is cleared. Nothing starts and
     * a fresh screen does not skip ahead.
     */
    @Test
    public void signUpFormStopsAtTheFirstFailingCheck() {
        GoogleLoginActivity activity = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        fill(activity, "Ann", "9876543210", "a@b.c", "password1", "password1", "");
        assertEquals("Enter Valid Username", error(activity, R.id.user_name));
        fill(activity, "Annie", "98765", "a@b.c", "password1", "password1", "");
        assertEquals("Enter Valid Phone Number", error(activity, R.id.phone_number));
        fill(activity, "Annie", "9876543210", "", "password1", "password1", "");
        assertEquals("Enter Email", error(activity, R.id.email));
        fill(activity, "Annie", "9876543210", "a@b.c", "password1", "password1", "");
        assertEquals("Please Enter Birthdate", error(activity, R.id.etBirthDate));
        pickBirthDate(activity, 17);
        assertEquals("Only 18+ user allowed!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.etBirthDate)).getText().toString());
        pickBirthDate(activity, 20);
        fill(activity, "Annie", "9876543210", "a@b.c", "pass", "pass", "");
        assertEquals("Enter Atlist 8 Character ", error(activity, R.id.pass_word));
        fill(activity, "Annie", "9876543210", "a@b.c", "password1", "password2", "");
        assertEquals("Please Enter Same Password", error(activity, R.id.confirm_pass_word));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        Robolectric.buildActivity(GoogleLoginActivity.class).setup();
        assertNull(nextStarted());
    }

    /** Picks a 7x5 picture, served as a content URI by the app's file provider, in the photo picker. */
    private void pickPhoto(GoogleLoginActivity activity) throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // Writes a 7 by 5 pixel PNG that the picker result will point to.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The authority is the package name plus ".provider", which turns the file into a content
        // URI.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", picture);
        activity.findViewById(R.id.photoselect).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Without a referral code, sign-up saves 50 points. With "ABC123" and a picked photo it saves
     * 130, and the stored photo is the 7 by 5 picture. After a registration, opening the login
     * screen goes straight to Home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signUpSavesTheUserWithFiftyPointsOrOneHundredThirtyWithAReferralCodeAndThePickedPhoto() throws Exception {
        String[][] cases = {{"", "50"}, {"ABC123", "130"}};
        for (String[] c : cases) {
            // Removes the "register" flag left by the previous case, since a saved registration
            // makes the screen open Home at once, as the last two lines show.
            app.getSharedPreferences("testapp", 0).edit().remove("register").commit();
            GoogleLoginActivity activity = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
            // Drops any start recorded while the screen was built, so the next check sees only the
            // start caused by sign-up.
            nextStarted();
            // The second, 17-year pick is refused, so the 20-year date stays. That is why the
            // stored birth date ends with the current year minus 20.
            pickBirthDate(activity, 20);
            pickBirthDate(activity, 17);
            if (!c[0].isEmpty()) {
                pickPhoto(activity);
            }
            fill(activity, "Annie", "9876543210", "a@b.c", "password1", "password1", c[0]);
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertEquals(c[1], userData().getString("point", null));
            assertEquals("Annie", userData().getString("name", null));
            assertEquals("9876543210", userData().getString("mobile", null));
            assertTrue(userData().getString("birthDate", "").endsWith("/" + (Calendar.getInstance().get(Calendar.YEAR) - 20)));
            Bitmap photo = PrefMethods.getPhoto();
            assertEquals(!c[0].isEmpty(), photo.getWidth() == 7 && photo.getHeight() == 5);
        }
        Robolectric.buildActivity(GoogleLoginActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * GoogleSignIn.signInAccount holds the account the sign-in result will carry. The login click
     * records the sign-in intent, which is then returned as a successful result with that same
     * intent as its data.
     */
    private GoogleLoginActivity signInWithGoogle() {
        GoogleSignIn.signInAccount = new GoogleSignInAccount("g-1", "token-1", "Ann Lee", "ann@example.com",
                Uri.parse("http://127.0.0.1/ann.png"));
        GoogleLoginActivity activity = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        activity.findViewById(R.id.login).performClick();
        Intent signIn = nextStarted();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        return activity;
    }

    /**
     * The first registered user gets ID "1" and 0 points on the server and locally. The stored
     * "googelid" must equal the current Firebase user's uid.
     */
    @Test
    public void googleSignInRegistersWithTheServerSavesTheUserAndOpensHome() throws Exception {
        GoogleLoginActivity activity = signInWithGoogle();
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Ann Lee", userData().getString("name", null));
        assertEquals("ann@example.com", userData().getString("email", null));
        assertEquals("1", userData().getString("userID", null));
        assertEquals("0", StandInServer.pointsOf("1"));
        assertEquals("0", userData().getString("point", null));
        assertFalse(userData().getString("accessToken", "").isEmpty());
        assertEquals(activity.mAuth.getCurrentUser().getUid(), userData().getString("googelid", null));
    }

    @Test
    public void aStatusZeroRegisterReplyShowsItsMessageAndStays() throws Exception {
        // Adds a register handler that answers HTTP 200 with status 0. The message, not the HTTP
        // code, must stop the login, and no access token may be stored.
        StandInServer.addContext("/refusing/register", exchange -> StandInServer.respond(exchange, 200,
                "application/json", "{\"status\":0,\"message\":\"Account blocked\"}"));
        AllAdsKeyPlace.BaseURL = StandInServer.url() + "refusing/";
        GoogleLoginActivity activity = signInWithGoogle();
        waitFor(() -> "Account blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Account blocked", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
        assertEquals("", userData().getString("accessToken", ""));
    }
}
