/*
 * Drives the password and session screens under Robolectric against the backend that
 * TestSupport.server() hands back before each test, and checks both what the app shows and what
 * the server then holds. Activities are built directly. Text goes in through type, taps go through
 * click, which drains the main looper afterwards, and navigation is followed with next. Captcha
 * and SMS codes are read from the server's "password" data, so a test first waits for the server
 * to record a code and only then types it. Token checks compare SPUtils preferences,
 * MyApp.userBase and the server's token map.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.dialogShows;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.FindPwdActivity;
import com.welnefen.wdappteach.activity.FindPwdConfirmActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.ModifyPwdActivity1;
import com.welnefen.wdappteach.activity.SettingActivity1;
import com.welnefen.wdappteach.bean.RecentUsedAppMode;
import com.welnefen.wdappteach.bean.RecentUsedAppModeDao;
import com.welnefen.wdappteach.utils.AppUtil;
import com.welnefen.wdappteach.utils.UiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Reset by SMS, change password, token check and log-out, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndTokenTest {

    /**
     * Replaced before every test; the helpers below read its data, teacher records, tokens and
     * request hits.
     */
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Each test relies on state this server starts with, such as the teacher's current
        // password teach123 that the change and wrong-password tests type.
        server = TestSupport.server();
    }

    /**
     * Returns one named object inside the server's "password" data: store("captchas") maps a rand
     * to its image code and store("smsCodes") maps a phone to its SMS code. Callers check has
     * before get, because a missing name gives null.
     */
    private JsonObject store(String name) {
        return server.data("password").getAsJsonObject().getAsJsonObject(name);
    }

    /**
     * Sets the text directly, so no key events are sent; the id must name an EditText or the cast
     * throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Needed whenever a screen is tapped more than once in a test, because the looper work it runs
     * is what lets a later tap through.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posts to release its click debounce
    }

    /**
     * Takes the next intent the activity started, removing it from the shadow's queue. It asserts
     * the intent targets c, then creates, starts and resumes c with that intent so its extras
     * reach it. If nothing was started, the intent is null and getComponent throws instead of an
     * assertion failing.
     */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Reads the password from the server's teacher record rather than through the app, so it shows
     * what the request actually stored.
     */
    private String password() {
        return server.teacher(PHONE).get("password").getAsString();
    }

    @Test
    public void resetBySmsStoresTheNewPasswordClearsTheTokenAndOpensLogin() throws Exception {
        // Logs in first so the reset has a token to clear.
        TestSupport.logIn(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_look_pwd_tv);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        // The captcha is stored on the server under this device ID, so the test computes the same
        // value to look up the issued code.
        String rand = AppUtil.getUniquePsuedoID();
        // Waits for the captcha request that FindPwdActivity makes on start to reach the server.
        waitFor(() -> store("captchas").has(rand));
        type(find, R.id.cet_phone, PHONE);
        type(find, R.id.et_img_code, store("captchas").get(rand).getAsString());
        click(find, R.id.btn_verify_code);
        waitFor(() -> store("smsCodes").has(PHONE));
        // On this screen the SMS code goes into the field with ID cet_pwd_cofirm.
        type(find, R.id.cet_pwd_cofirm, store("smsCodes").get(PHONE).getAsString());
        click(find, R.id.btn_confirm);

        FindPwdConfirmActivity confirm = next(find, FindPwdConfirmActivity.class);
        type(confirm, R.id.cet_pwd, "newpass1");
        type(confirm, R.id.cet_pwd_cofirm, "newpass1");
        click(confirm, R.id.btn_confirm);
        // The confirm screen finishing is the sign that the server has answered the reset.
        waitFor(confirm::isFinishing);
        assertEquals("newpass1", password());
        // A reset is expected to leave the stored token reading as an empty string, not as the old
        // value.
        assertEquals("", SPUtils.getString(confirm, "token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCaptchaGetsTheServersMessageAndNoSmsCode() throws Exception {
        // Opened without a login, since the captcha check comes before any session.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(find, R.id.cet_phone, PHONE);
        type(find, R.id.et_img_code, "abcd");
        click(find, R.id.btn_verify_code);
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No SMS code is recorded for the phone, which shows the server stopped at the captcha.
        assertFalse(store("smsCodes").has(PHONE));
    }

    @Test
    public void theFormMovesUpWhileTheKeyboardIsOpenAndBackWhenItCloses() {
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        View window = find.findViewById(R.id.activity_view);
        View form = find.findViewById(R.id.register_rel_cell);
        // After setup the window has its full height. Moving its bottom up by half its height is
        // how the test imitates the soft keyboard taking space.
        int bottom = window.getBottom();
        window.layout(0, window.getTop(), window.getWidth(), bottom - window.getHeight() / 2); // the keyboard takes the lower half
        assertEquals(UiUtil.dp2Px(110), ((ViewGroup.MarginLayoutParams) form.getLayoutParams()).topMargin);
        window.layout(0, window.getTop(), window.getWidth(), bottom);
        assertEquals(UiUtil.dp2Px(160), ((ViewGroup.MarginLayoutParams) form.getLayoutParams()).topMargin);
    }

    @Test
    public void differingNewPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        // Supplies the extras that the SMS step would pass, the code under mcode and the phone
        // under username; the mismatch check refuses before either is sent.
        Intent i = new Intent().putExtra("mcode", "123456").putExtra("username", PHONE);
        FindPwdConfirmActivity confirm = Robolectric.buildActivity(FindPwdConfirmActivity.class, i).setup().get();
        type(confirm, R.id.cet_pwd, "newpass1");
        type(confirm, R.id.cet_pwd_cofirm, "newpass2");
        click(confirm, R.id.btn_confirm);
        assertEquals("确认密码与第一次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Gives any request the tap might have sent time to arrive before asserting that the
        // server never saw it; the check is only as strong as this pause is long.
        Thread.sleep(200);
        assertFalse(server.hits.contains("/appteacher/user/forget-password.html"));
    }

    /**
     * Goes from Settings to the modify screen as a user would. New and confirmation get the same
     * value, so only the old-password and length checks can fail. The confirm tap is a bare
     * performClick because it is the only tap on this screen; the caller waits for the outcome.
     */
    private ModifyPwdActivity1 modifyFromSettings(String old, String nNew) {
        SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        click(settings, R.id.set_modify_pwd);
        ModifyPwdActivity1 modify = next(settings, ModifyPwdActivity1.class);
        type(modify, R.id.modfiy_pwd_old_pwd_et, old);
        type(modify, R.id.modfiy_pwd_new_pwd_et, nNew);
        type(modify, R.id.modfiy_pwd_cofirm_pwd_et, nNew);
        modify.findViewById(R.id.modfiy_pwd_confirm_btn).performClick();
        return modify;
    }

    @Test
    public void changePasswordSavesTheNewTokenAndOpensLogin() throws Exception {
        // Keeps the login token to show that the change replaces it.
        String old = TestSupport.logIn(server);
        ModifyPwdActivity1 modify = modifyFromSettings("teach123", "newpass1");
        waitFor(() -> dialogShows("密码修改成功"));
        // On success the app saves a new token from the server. The server maps that token to the
        // phone and has dropped the old one.
        String token = SPUtils.getString(modify, "token");
        assertNotEquals(old, token);
        assertEquals(PHONE, server.tokens.get(token));
        assertFalse(server.tokens.containsKey(old));
        assertEquals("newpass1", password());

        // The login page only opens when the success dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tips_positiveButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordGetsTheServersMessageAndKeepsTheToken() throws Exception {
        String old = TestSupport.logIn(server);
        ModifyPwdActivity1 modify = modifyFromSettings("wrong123", "newpass1");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves both the saved token and the server's password as they were.
        assertEquals(old, SPUtils.getString(modify, "token"));
        assertEquals("teach123", password());
    }

    @Test
    public void aTooShortNewPasswordIsRefusedBeforeAnyRequest() throws Exception {
        TestSupport.logIn(server);
        // "abc" has 3 characters, below the 6 to 16 allowed, so the app refuses it before any
        // request.
        modifyFromSettings("teach123", "abc");
        assertEquals("亲，新密码输入错误，请输入6-16位字符", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertFalse(server.hits.contains("/appteacher/user/edit-password.html"));
    }

    @Test
    public void mainKeepsATokenTheServerAccepts() throws Exception {
        String token = TestSupport.logIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main checks the token with the server when it starts. The sleep and the idle let the
        // answer be handled on the main thread before the token is read back, so a kept token can
        // be told apart from one not yet cleared.
        waitFor(() -> server.hits.contains("/appteacher/user/check-token.html"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, SPUtils.getString(main, "token"));
        assertEquals(token, MyApp.userBase.token);
    }

    @Test
    public void mainClearsAStaleToken() throws Exception {
        String token = TestSupport.logIn(server);
        // Dropping the token on the server makes Main's check fail, and Main then empties both the
        // preference and MyApp.userBase.token.
        server.tokens.remove(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> SPUtils.getString(main, "token").isEmpty());
        assertEquals("", MyApp.userBase.token);
    }

    @Test
    public void logOutClearsTheTokenAndRecentAppsAndOpensLogin() throws Exception {
        TestSupport.logIn(server);
        RecentUsedAppModeDao dao = MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao();
        // A recent-app row is inserted so the log-out can be seen to empty the table, which
        // dao.count() then shows as 0.
        dao.insert(new RecentUsedAppMode(100202L, 0, "查看课表", false, "", "", "", "", "1", 1L));
        SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        click(settings, R.id.set_clean_pwd);
        // Log-out asks for confirmation first; the state is checked only after the positive
        // button.
        assertTrue(dialogShows("确定要离开吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tips_positiveButton).performClick();
        assertEquals("", SPUtils.getString(settings, "token"));
        assertTrue(SPUtils.getBoolean(settings, "haveLogout"));
        assertEquals(0, dao.count());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
