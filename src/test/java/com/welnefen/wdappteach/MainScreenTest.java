/*
 * Drives MainActivity under Robolectric against a local replacement server that TestSupport starts
 * and logs into before each test. Tests first store preferences with SPUtils, because the privacy
 * flag and the stored next-check time decide which window Main shows on start: the consent dialog,
 * the version popup or the questionnaire popup. Popups are found by searching the window manager's
 * root views for a view id, and dialogs through Robolectric's shown-dialog list. Results that
 * depend on the network are awaited with waitFor while the main looper is idled.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.SettingActivity1;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.fragment1.QuestionFragment2;
import com.welnefen.wdappteach.fragment1.WebViewFragment1;
import com.welnefen.wdappteach.fragment1.WebViewFragmentForQuestion;
import com.welnefen.wdappteach.fragment1.WorkFragment;
import com.welnefen.wdappteach.ui.dialog.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ReplacementServer;

/** The main screen: its tabs, the privacy consent, the update check, the start-up questionnaires. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ReplacementServer server;
    private Application app;
    /**
     * The questionnaire test sends this token as the header of its own submit request, as the page
     * would.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        server = TestSupport.server();
        token = TestSupport.logIn(server);
        app = ApplicationProvider.getApplicationContext();
    }

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Saving the consent flag first lets Main open without the privacy dialog over it.
     */
    private void agreed() {
        SPUtils.save(app, "agreePrivacyPolicy", true);
    }

    /** The root of the shown window (a popup) that holds a view with this id, or null. */
    private static View window(int id) {
        // Popup windows are not part of the activity's view tree, so findViewById on Main would
        // miss them; the first root that holds the id is returned.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(id) != null) return root;
        }
        return null;
    }

    /**
     * getShownDialogs keeps dialogs dismissed earlier in the test, so only one still showing
     * counts, and null means no consent dialog is up.
     */
    private static PrivacyPolicyDialog shownPrivacyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PrivacyPolicyDialog && d.isShowing()) return (PrivacyPolicyDialog) d;
        }
        return null;
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due, so delayed posts fire
     * without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theRadioButtonsSwitchTheThreeTabs() {
        agreed();
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The clicks below show the pages: 0 is the study tab, 1 the question tab and 2 the mine
        // tab.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof WorkFragment);

        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.rb_question).performClick();
        assertEquals(1, pager.getCurrentItem());
        QuestionFragment2 question = (QuestionFragment2) main.getSupportFragmentManager().getFragments().get(1);
        // The question tab holds its web page in a child fragment, so it is looked up in the child
        // manager, not in Main's.
        assertTrue(question.getChildFragmentManager().findFragmentById(R.id.frag_question_web) instanceof WebViewFragmentForQuestion);
        main.findViewById(R.id.rb_study).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void consentAcceptedOnceIsNotAskedAgainAndItsLinksOpenThePages() {
        // No consent flag is saved here, so Main must show the privacy dialog.
        MainActivity main = openMain();
        PrivacyPolicyDialog dialog = shownPrivacyDialog();
        assertNotNull(dialog);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each link is located by the index of its bracketed title in the dialog text, and
        // openLink taps the span at that character.
        assertEquals("http://wenda.company.example/help/service-agreement.html", openLink(main, content, text.toString().indexOf("《服务条款》")));
        assertEquals("http://wenda.company.example/help/privacy-policy.html", openLink(main, content, text.toString().indexOf("《隐私声明》")));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getBoolean(main, "agreePrivacyPolicy"));
        // Agreeing leaves Main running, unlike declining, which finishes it.
        assertFalse(main.isFinishing());

        // A second Main reads the saved flag; the first dialog is no longer showing, so
        // shownPrivacyDialog skips it and returns null.
        openMain();
        assertNull(shownPrivacyDialog());
    }

    /** Taps the link at this place of the text; the page that opens in WebviewActivity. */
    private static String openLink(MainActivity main, TextView content, int at) {
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // the page this tap started.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("stydu_h5_url");
    }

    @Test
    public void decliningTheConsentExits() {
        MainActivity main = openMain();
        // Declining finishes Main and leaves the flag unset, so the dialog is asked again on the
        // next start.
        shownPrivacyDialog().findViewById(R.id.tv_not_agree).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SPUtils.getBoolean(main, "agreePrivacyPolicy"));
    }

    @Test
    public void aNewerForcedVersionHidesCancelAndConfirmDownloadsTheApk() throws Exception {
        agreed();
        MainActivity main = openMain();
        // The version check runs over the network, so the test polls until its popup window
        // exists.
        waitFor(() -> window(R.id.tv_version_info) != null);
        View pop = window(R.id.tv_version_info);
        // The offered version is forced, so cancel is hidden and only confirm remains.
        assertEquals(View.GONE, pop.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("2.0 版：教学评价问卷，更新提示", ((TextView) pop.findViewById(R.id.tv_version_info)).getText().toString());
        // 86,000,000 ms is just under a day, so the check stores a next-check time roughly a day
        // ahead.
        assertTrue(SPUtils.getLong(main, "update_app_time") > System.currentTimeMillis() + 86_000_000L);

        pop.findViewById(R.id.btn_confirm).performClick();
        // The install intent is started from the application context, not from Main, so it is read
        // from the application's shadow once the download ends.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved as kjkt.apk, and opening it as a zip with its one-byte versionCode
        // entry shows it is the server's archive.
        File apk = new File(install.getData().getPath());
        assertEquals("kjkt.apk", apk.getName());
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals(1, zip.getEntry("versionCode").getSize());
        }
        assertTrue(server.hits.contains("/appserver/download/kjkt.apk"));
        assertNotNull(window(R.id.tv_version_info));
    }

    @Test
    public void noNewerVersionShowsNothingAndTheNextCheckWaitsForItsTime() throws Exception {
        agreed();
        // A versionCode of 1 on the server is no newer than the app, so the check offers nothing.
        server.data("main").getAsJsonObject().getAsJsonObject("versions").getAsJsonObject("teacher").addProperty("versionCode", 1);
        MainActivity main = openMain();
        // The stored time shows the check has finished; idling 500 ms more gives any popup time to
        // appear before asserting there is none.
        waitFor(() -> SPUtils.getLong(main, "update_app_time") > 0);
        idle(500);
        assertNull(window(R.id.tv_version_info));

        server.hits.clear();
        openMain();
        // The questionnaire page request marks that Main's start-up requests ran, and the version
        // check is absent because its stored time has not come.
        waitFor(() -> server.hits.contains("/plugin/teaching-evaluation/index.html"));
        assertFalse(server.hits.contains("/appserver/check_version_new.html"));

        SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        // The settings version entry checks at once regardless of the stored time, and answers
        // with the latest-version toast, not a popup.
        settings.findViewById(R.id.set_version).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && TestSupport.contains(ShadowToast.getLatestToast().getView(), "当前为最新版本"));
        assertNull(window(R.id.tv_version_info));
    }

    @Test
    public void aMustAnswerQuestionnaireStaysUntilSubmitted() throws Exception {
        agreed();
        // A next-check time a full day (86,400,000 ms) ahead keeps the version check from running,
        // so the questionnaire popup is what shows.
        SPUtils.save(app, "update_app_time", System.currentTimeMillis() + 86_400_000L);
        MainActivity main = openMain();
        waitFor(() -> window(R.id.rcv_home_question) != null);
        View pop = window(R.id.rcv_home_question);
        RecyclerView list = pop.findViewById(R.id.rcv_home_question);
        // Rows are laid out only after the list arrives from the server, so the test waits for
        // both.
        waitFor(() -> list.getChildCount() == 2);
        View must = list.getChildAt(0);
        assertEquals("本学期教学评价问卷", ((TextView) must.findViewById(R.id.tv_question_name)).getText().toString());
        // The must-answer row hides its skip button; skipping the second row removes it from the
        // adapter.
        assertEquals(View.GONE, must.findViewById(R.id.btn_skip).getVisibility());
        list.getChildAt(1).findViewById(R.id.btn_skip).performClick();
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());

        // Back goes to the popup's root as a down then up pair; the popup stays and Main shows its
        // press-again toast instead.
        pop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(TestSupport.contains(ShadowToast.getLatestToast().getView(), "亲，再点击一次退出应用啦!"));
        assertNotNull(window(R.id.rcv_home_question));

        list.getChildAt(0).findViewById(R.id.btn_enter_question).performClick();
        // Entering opens the questionnaire page for id 501 under the base URL, while the popup
        // stays.
        String page = shadowOf(main).getNextStartedActivity().getStringExtra("stydu_h5_url");
        assertEquals(NetConstant.getmBaseUrl() + "plugin/teaching-evaluation/wjlist.html?wjid=501", page);
        assertNotNull(window(R.id.rcv_home_question));

        // the page submits its answers, then its script calls the renhe bridge (on the bridge's own thread)
        new OkHttpClient().newCall(new Request.Builder().url(page).header("token", token)
                .post(new FormBody.Builder().add("answer", "A").build()).build()).execute().close();
        // The bridge is an inner class, so it needs an enclosing fragment instance, and a new one
        // is enough for this call.
        WebViewFragment1.WBVJSCallAndroid bridge = new WebViewFragment1().new WBVJSCallAndroid();
        Thread js = new Thread(() -> bridge.questionSubmitSuccess("501"));
        // Joining makes sure questionSubmitSuccess has returned before the looper runs, over the
        // next second, whatever it posted to the main thread.
        js.start();
        js.join();
        idle(1000);
        assertNull(window(R.id.rcv_home_question));
        // The POST above marked the first questionnaire answered by the logged-in phone.
        JsonObject answered = server.data("main").getAsJsonObject().getAsJsonArray("questionnaires").get(0).getAsJsonObject();
        assertTrue(answered.getAsJsonArray("answeredBy").toString().contains(TestSupport.PHONE));

        // On the next start only the skipped questionnaire comes back, since skipping hid it just
        // for that showing and the other is answered.
        openMain();
        waitFor(() -> window(R.id.rcv_home_question) != null);
        RecyclerView next = window(R.id.rcv_home_question).findViewById(R.id.rcv_home_question);
        waitFor(() -> next.getChildCount() == 1);
        assertEquals("教研活动满意度调查", ((TextView) next.getChildAt(0).findViewById(R.id.tv_question_name)).getText().toString());
    }
}
