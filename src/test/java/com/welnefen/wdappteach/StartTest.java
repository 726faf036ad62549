/*
 * Starts the app the way the launcher does and checks which screen the welcome screen opens for
 * three saved states. startFromLauncher resolves the manifest's launch intent, builds
 * WelcomeActivity1 with it, moves the main looper's clock, and asserts that the screen is
 * finishing. It then turns the next started intent into a class through classOf. Each test first
 * writes the saved values it needs with SPUtils. Nothing saved leads to GuideActivity, the
 * first-enter flag alone to LoginActivity, and the flag plus a token to MainActivity.
 */
package com.welnefen.wdappteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.activity.GuideActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.WelcomeActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import androidx.test.core.app.ApplicationProvider;

/** The start: the launcher from the manifest, through the real MyApp, routes by the saved state. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the class of the screen the welcome screen started, or null if it started none. The
     * test fails if the launcher activity is not WelcomeActivity1, or if that screen is not
     * finishing once the clock has moved.
     */
    private Class<?> startFromLauncher() {
        MyApp app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity1.class.getName(), launch.getComponent().getClassName());
        ActivityController<WelcomeActivity1> c = Robolectric.buildActivity(WelcomeActivity1.class, launch).setup();
        // Robolectric's main looper is paused, so this moves its clock 3100 ms and runs every task
        // due by then; isFinishing is checked only after this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(c.get().isFinishing());
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Loads the class named by the intent's component so that tests can compare classes; a missing
     * class becomes an AssertionError, which fails the test.
     */
    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartOpensTheGuide() {
        assertEquals(GuideActivity.class, startFromLauncher());
    }

    @Test
    public void withoutTokenOpensLogin() {
        SPUtils.save(ApplicationProvider.getApplicationContext(), "isFirstEnter", true, true);
        assertEquals(LoginActivity.class, startFromLauncher());
    }

    @Test
    public void withTokenOpensMain() {
        SPUtils.save(ApplicationProvider.getApplicationContext(), "isFirstEnter", true, true);
        SPUtils.save(ApplicationProvider.getApplicationContext(), "token", "saved-token", true);
        assertEquals(MainActivity.class, startFromLauncher());
    }
}
