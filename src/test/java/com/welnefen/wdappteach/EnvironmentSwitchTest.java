/*
 * Tests the debug panel's environment switch under Robolectric, with the app marked debuggable as
 * a debug build would be. Setup starts the androidx.startup provider so the debug library
 * registers its panel entry, marks the guide as seen and logs in. openSwitchFromMain opens Main,
 * clicks the single registered kit and builds SwitchEnvironment from the intent it starts,
 * checking that the second of its two rows is the current environment. One test confirms a switch
 * to the test environment and follows the restart through the welcome screen to a fresh log-in;
 * the other picks the current environment and checks that nothing changes.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.common.rhdebug.activity.SwitchEnvironment;
import com.didichuxing.doraemonkit.DoKit;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.WelcomeActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ReplacementServer;

/** The debug panel's environment switch (com.common.rhdebug), as a debuggable build runs it. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    /**
     * Set before each test; token keeps the log-in from setup so the second test can show it
     * survives.
     */
    private ReplacementServer server;
    private MyApp app;
    private String token;

    @Before
    public void startLoggedIn() throws Exception {
        server = TestSupport.server();
        app = ApplicationProvider.getApplicationContext();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build: Login and Main heed change_start
        // Android starts the manifest's providers with the process; Robolectric starts one when it is first resolved
        app.getContentResolver().acquireContentProviderClient("com.welnefen.wdappteach.androidx-startup").close();
        // Marks the guide as done, as the guide's button does; after the restart, the welcome
        // screen's next intent is built as LoginActivity.
        SPUtils.save(app, "isFirstEnter", true, true);
        token = TestSupport.logIn(server);
    }

    /** Main, then the panel's "switch_env" entry (registered by LibDebugInitializer through androidx.startup). */
    private RecyclerView openSwitchFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exactly one panel entry is registered, so index 0 is the switch.
        assertEquals(1, DoKit.KITS.size());
        assertTrue(DoKit.KITS.get(0).onClickWithReturn(main));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(SwitchEnvironment.class.getName(), i.getComponent().getClassName());
        SwitchEnvironment sw = Robolectric.buildActivity(SwitchEnvironment.class, i).setup().get();
        // Runs posted work so the environment list is filled and laid out before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sw.findViewById(com.common.rhdebug.R.id.recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(TestSupport.contains(row(list, 0), "测试环境"));
        // A row's third child marks the current environment: hidden on the test row and shown on
        // row 1, so the app starts outside the test environment.
        assertEquals(View.GONE, ((ViewGroup) row(list, 0)).getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) row(list, 1)).getChildAt(2).getVisibility());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so this helper is
        // used just for the two rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchingToTestSavesTheFlagRestartsLoggedOutAndTheNextRequestGoesToTheTestHost() throws Exception {
        RecyclerView list = openSwitchFromMain();
        row(list, 0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The switch waits for this confirmation; without the click nothing is saved.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getBoolean(app, "environment"));
        assertEquals(View.VISIBLE, ((ViewGroup) row(list, 0)).getChildAt(2).getVisibility());
        // The switch also drops the log-in, which is why a fresh log-in is needed afterwards.
        assertEquals("", SPUtils.getString(app, "token"));

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity1.class.getName(), restart.getComponent().getClassName());
        WelcomeActivity1 welcome = Robolectric.buildActivity(WelcomeActivity1.class, restart).setup().get();
        // Runs the main looper 3.1 s ahead so the welcome screen's delayed step starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_account_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("teach123");
        login.findViewById(R.id.login_ll).performClick();
        waitFor(() -> !SPUtils.getString(app, "token").isEmpty());
        // The log-in after the restart is sent to the test host.
        assertTrue(server.requests.contains("wendat.company.example/appteacher/user/login.html"));
        // the switch ends the process, so what the old one built once (NetApi's base URL) is built again
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // No log-in after the switch went to the previous host.
        assertFalse(server.requests.contains("wenda.company.example/appteacher/user/login.html"));
    }

    @Test
    public void choosingTheCurrentEnvironmentOnlyShowsItsToast() throws Exception {
        RecyclerView list = openSwitchFromMain();
        // Row 1 is already the current environment.
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.contains(ShadowToast.getLatestToast().getView(), "不要重复操作")); // blankj's toast view
        // No confirmation is asked for, and the lines below show the flag, the token, the started
        // activities and the process are all left as they were.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(SPUtils.getBoolean(app, "environment"));
        assertEquals(token, SPUtils.getString(app, "token"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
