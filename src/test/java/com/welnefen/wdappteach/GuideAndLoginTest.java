/*
 * Tests the guide and the log-in screen under Robolectric against the test server. The guide pages
 * come from the server's banner reply, and the button on the last page marks the guide as done and
 * opens Login. typeAndLogIn builds Login, types a phone number and a password and clicks, leaving
 * each test to wait for the outcome it expects: a saved token and Main, a refusal from the server
 * or the app, or a server error. One test carries a log-in on into Main's question tab and into a
 * bound answer, which the server stores.
 */
package com.welnefen.wdappteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welnefen.wdappteach.TestSupport.dialogShows;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.BindTeacherUploadImgActivity;
import com.welnefen.wdappteach.activity.GuideActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.fragment1.QuestionFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ReplacementServer;

/** The guide and the log-in, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndLoginTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets the server from TestSupport and logs in only where it needs to.
        server = TestSupport.server();
    }

    @Test
    public void guidePagesShowTheServersImagesAndTheButtonOpensLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // The pages are set only once the banner reply has arrived.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(server.hits.contains("/appuse/banner/content.html"));

        // The button shows on the last of the three pages, index 2.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View button = guide.findViewById(R.id.guide_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(SPUtils.getBoolean(guide, "isFirstEnter"));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only types and clicks; it does not wait, so each caller waits for the reply it expects.
     */
    private LoginActivity typeAndLogIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(password);
        login.findViewById(R.id.login_ll).performClick();
        return login;
    }

    @Test
    public void logInWithTheSeededAccountSavesTheServersTokenAndOpensMain() throws Exception {
        LoginActivity login = typeAndLogIn("13800000001", "teach123");
        waitFor(() -> !SPUtils.getString(login, "token").isEmpty());
        String token = SPUtils.getString(login, "token");
        // The server's token table maps the saved token to this phone, so the app saved the token
        // the server issued.
        assertEquals("13800000001", server.tokens.get(token));
        assertEquals("13800000001", SPUtils.getString(login, "username"));
        assertEquals("3001", SPUtils.getString(login, "userid"));

        // Main is opened after a delay; running the looper 2.3 s ahead lets that step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** The Q&A tab and a bound answer in the run that logged in: Main is opened with no extras, and the app keeps the log-in it saved. */
    @Test
    public void afterALogInTheQuestionTabLoadsAndABoundAnswerGoesUpAsTheTeacher() throws Exception {
        LoginActivity login = typeAndLogIn("13800000001", "teach123");
        waitFor(() -> !SPUtils.getString(login, "token").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.rb_question).performClick();
        // Index 1 is the question tab, the fragment the cast expects after its button is clicked.
        QuestionFragment2 tab = (QuestionFragment2) main.getSupportFragmentManager().getFragments().get(1);
        // The X5 WebView wraps a view, here an android WebView, whose last loaded URL Robolectric
        // records.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) tab.getChildFragmentManager()
                .findFragmentById(R.id.frag_question_web).getView().findViewById(R.id.wb)).getView();
        assertEquals("http://wenda.company.example/plugin/faq/index.html", shadowOf(web).getLastLoadedUrl());

        // Opened directly for question 601, as a bound question would be.
        Intent bound = new Intent(main, BindTeacherUploadImgActivity.class).putExtra("questionId", "601");
        BindTeacherUploadImgActivity answer = Robolectric.buildActivity(BindTeacherUploadImgActivity.class, bound).setup().get();
        // Submitting needs the storage service, so the test waits until the screen's private
        // ossService field is set.
        waitFor(() -> WebPageBridgeTest.field(answer, "ossService") != null);
        ((EditText) answer.findViewById(R.id.et_answer)).setText("有借必有贷，借贷必相等");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer::isFinishing);
        // The server's first bridge question now holds the typed answer.
        JsonObject question = server.data("bridge").getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("有借必有贷，借贷必相等", question.get("answer").getAsString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = typeAndLogIn("13800000001", "wrong-pass");
        // The server's message shows in a dialog once the log-in request has been answered.
        waitFor(() -> server.hits.contains("/appteacher/user/login.html") && dialogShows("账号或密码错误"));
        // No token is saved, no screen opens and Login stays open.
        assertEquals("", SPUtils.getString(login, "token"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        // Seven digits, short of the eleven required.
        typeAndLogIn("1380000", "teach123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲，手机号为11位", ShadowToast.getTextOfLatestToast());
        // Gives a request that was wrongly started time to reach the server before the hits are
        // checked.
        Thread.sleep(200);
        assertFalse(server.hits.contains("/appteacher/user/login.html"));
    }

    @Test
    public void aServerErrorOnLogInIsShownInTheLoadingDialogWhichThenCloses() throws Exception {
        server.teacher("13800000001").remove("teacherId"); // the server fails while it builds this account's reply
        LoginActivity login = typeAndLogIn("13800000001", "teach123");
        // The error text is shown in the loading dialog.
        waitFor(() -> dialogShows("Internal Server Error"));
        // Running the looper 2.1 s ahead closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialogShows("Internal Server Error"));
        assertEquals("", SPUtils.getString(login, "token"));
        assertFalse(login.isFinishing());
    }
}
