package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;


import standin.StandInServer;

/**
 * The start: runs the app under Robolectric as Android starts it (the manifest's Application, the
 * launcher activity that the package manager names), with the stand-in server and settings of the
 * shared setup, advances the main looper through the timed screens, and prints each screen the app
 * reaches with its visible texts. Not a test (the name keeps it out of `mvn test`); asserts nothing.
 */
public class AppStart extends AppTestBase {

    public static void main(String[] args) {
        // Makes Robolectric instrument the Android jars itself rather than use preinstrumented
        // ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's main-thread executor is not a daemon thread: end the JVM (and the Maven run hosting it).
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        try {
            System.out.println("Application: " + app.getClass().getName() + ", stand-in server: " + StandInServer.url());
            // Follows the launcher intent, then each activity intent the app starts, until a
            // screen starts nothing within its 30 steps.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            int seconds = 0;
            while (intent != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Robolectric only records started services, so each one is created and started
                // here by hand.
                for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                    System.out.println("  starts service " + service.getComponent().getShortClassName());
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                            .asSubclass(Service.class), service).create().startCommand(0, 1);
                }
                long started = seconds;
                intent = null;
                // Each step sleeps 200 ms of real time for background threads, then advances the
                // looper 1000 ms, which counts as one second. A screen is watched for at most 30
                // s.
                for (int step = 0; step < 30 && intent == null; step++, seconds++) {
                    Thread.sleep(200);
                    idle(1000);
                    // A screen's texts are printed once, after its first second has run.
                    if (step == 0) {
                        StringBuilder texts = new StringBuilder();
                        visibleTexts(activity.getWindow().getDecorView(), texts);
                        System.out.println("[" + started + " s] " + activity.getClass().getSimpleName() + ":" + texts);
                    }
                    intent = shadowOf(app).getNextStartedActivity();
                    // Intents without a component cannot be built as activities, so they are
                    // printed and skipped.
                    while (intent != null && intent.getComponent() == null) {
                        System.out.println("  opens " + intent);
                        intent = shadowOf(app).getNextStartedActivity();
                    }
                }
            }
            System.out.println("[" + seconds + " s] no further screen opens by itself");
        } finally {
            // The server is stopped even when a screen throws.
            StandInServer.stop();
        }
    }

    /**
     * Walks shown views depth-first. A TextView gives its text in quotes, or its hint in brackets
     * when the text is empty; hidden subtrees are skipped.
     */
    private static void visibleTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            texts.append(text.getText().length() > 0 ? " \"" + text.getText() + "\""
                    : text.getHint() != null ? " [" + text.getHint() + "]" : "");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
