package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import android.app.Application;
import android.content.SharedPreferences;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * The one shared setup: the app as Robolectric starts it from the manifest, sounds that play, and
 * the statics that outlive a test reset, so that each test starts as a fresh app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void resetStatics() throws Exception {
        Field context = MainAppController.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        PrefMethods._sharedPreferences = null;
    }

    protected SharedPreferences userData() {
        return app.getSharedPreferences("UserData", 0);
    }
}
