/*
 * Exercises the Mine tab and the screens it opens, each against the local replacement server, with
 * or without a TestSupport log-in first. Main is built through an ActivityController held in a
 * field, so a test can pause and resume it to make the tab load again. Started screens are read
 * from Robolectric's queue of started intents and, where their content matters, built from those
 * same intents. Clicks are followed by idling the main looper so posted work runs, and server-side
 * effects are checked through the server's JSON data and its list of hit paths.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.logIn;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.welnefen.wdappteach.activity.AboutAppActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.MineMessageActivity;
import com.welnefen.wdappteach.activity.ModifyPwdActivity1;
import com.welnefen.wdappteach.activity.NoticeActivity1;
import com.welnefen.wdappteach.activity.NoticeContentActivity;
import com.welnefen.wdappteach.activity.NoticeContentActivity1;
import com.welnefen.wdappteach.activity.SettingActivity1;
import com.welnefen.wdappteach.activity.ShareAPPActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.fragment1.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

import server.ReplacementServer;

/** The Mine tab (teacher info, log-in gate), avatar, share, settings and about, notices, messages. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private ReplacementServer server;
    /**
     * Set by mineTab; tests pause and resume this same Main and read the screens it starts.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
    }

    /** Opens Main and its Mine tab; returns the tab's view. */
    private View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The radio click switches the pager, and idling lets the Mine fragment create its view
        // before it is searched for.
        main.get().findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is found by type among Main's fragments, not by position; if none matches the
        // test fails.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    private static String nextStarted(Activity a) {
        // Only the class name is kept, or null when nothing was started, which the avatar test
        // uses to show that no picker opened.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs the work the click posted, such as starting a screen or showing a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabShowsTheTeachersInfoAndTheUnreadDotUntilTheMessagesAreRead() throws Exception {
        logIn(server);
        View tab = mineTab();
        TextView name = tab.findViewById(R.id.name_tv);
        // The name arrives from the server after the tab opens, so it is polled for; an unread
        // message keeps the red dot visible.
        waitFor(() -> "王老师".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_red_dot).getVisibility());

        click(tab.findViewById(R.id.my_message_rlly));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MineMessageActivity.class.getName(), next.getComponent().getClassName());
        // The message screen is built from the started intent, and loading its two messages is
        // what marks them read.
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class, next).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, messages.findViewById(R.id.ll_none).getVisibility());

        // Pausing and resuming Main makes the tab fetch again, and with the messages now read the
        // dot hides.
        main.pause().resume();
        waitFor(() -> tab.findViewById(R.id.iv_red_dot).getVisibility() == View.GONE);
    }

    @Test
    public void withNoMessagesTheMessageScreenShowsItsEmptyView() throws Exception {
        logIn(server);
        ((JsonObject) server.data("mine")).getAsJsonObject("messages").remove(PHONE);
        // With this phone's entry removed just above, the server has no messages for the user, so
        // the screen shows its empty view and hides the list.
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        waitFor(() -> messages.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.rv_message).getVisibility());
    }

    @Test
    public void withoutTokenTheTabShowsNotLoggedInAndItsEntriesOpenLogin() {
        // No log-in runs here, so no token is stored and the tab shows its not-logged-in label.
        View tab = mineTab();
        assertEquals("未登录", ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        // Messages, notices and advice each send a user without a token to LoginActivity, while
        // share and settings open directly.
        for (int id : new int[]{R.id.my_message_rlly, R.id.my_news_rlly, R.id.my_advice_rlly}) {
            click(tab.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted(main.get()));
        }
        click(tab.findViewById(R.id.my_share_rlly));
        assertEquals(ShareAPPActivity.class.getName(), nextStarted(main.get()));
        click(tab.findViewById(R.id.my_set_rlly));
        assertEquals(SettingActivity1.class.getName(), nextStarted(main.get()));
    }

    @Test
    public void anAvatarIsSetOnceAndTheServerServesIt() throws Exception {
        logIn(server);
        // Camera and storage are granted first so the avatar tap goes straight to the picker.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = mineTab();
        waitFor(() -> "王老师".contentEquals(((TextView) tab.findViewById(R.id.name_tv)).getText()));

        click(tab.findViewById(R.id.head_portrait_iv));
        Intent picker = shadowOf(main.get()).getNextStartedActivity();
        // TestSupport.photos builds a picker result holding one photo; its compressed file is what
        // the app uploads, kept here to compare bytes.
        Intent picked = TestSupport.photos(1);
        File photo = new File(PictureSelector.obtainMultipleResult(picked).get(0).getCompressPath());
        // Delivering the result against the picker's intent is what a finished picker does; the
        // upload then runs in the background.
        shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, picked);

        Context c = ApplicationProvider.getApplicationContext();
        // The saved portrait URL switches to the server's files address once the upload completes.
        waitFor(() -> SPUtils.getString(c, "user_portrait").startsWith("http://ol.company.example/files/mine/"));
        String url = SPUtils.getString(c, "user_portrait");
        // The server stores the same URL in this phone's profile, and fetching it returns exactly
        // the bytes of the compressed photo.
        assertEquals(url, ((JsonObject) server.data("mine")).getAsJsonObject("profiles").getAsJsonObject(PHONE).get("img").getAsString());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());

        // the avatar can be set only once: a second tap opens no picker
        click(tab.findViewById(R.id.head_portrait_iv));
        assertNull(nextStarted(main.get()));
    }

    @Test
    public void shareSendsTheServersTextAndLinkAndReportsBack() throws Exception {
        ShareAPPActivity share = Robolectric.buildActivity(ShareAPPActivity.class).setup().get();
        // The share screen's title, text, link and QR picture all come from the server's first
        // share item, so the expected values are read from there.
        JsonObject model = ((JsonObject) server.data("mine")).getAsJsonArray("share").get(0).getAsJsonObject();
        ImageView code = share.findViewById(R.id.iv_two_code);
        waitFor(() -> code.getDrawable() != null);  // the server's QR code picture
        // The QR picture's path among the hits shows the image was fetched from the URL the server
        // gave.
        assertTrue(server.hits.contains(URI.create(model.get("two_code").getAsString()).getPath()));
        click(share.findViewById(R.id.lly_wei_xin));
        // The parameters of the last WeChat share must match the server's model, and the success
        // toast follows.
        Platform.ShareParams sp = ShareSDK.getPlatform(Wechat.NAME).getLastShared();
        assertEquals(model.get("title").getAsString(), sp.getTitle());
        assertEquals(model.get("content").getAsString(), sp.getText());
        assertEquals(model.get("address").getAsString(), sp.getUrl());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());

        click(share.findViewById(R.id.lly_qq));
        // The QQ entry ends in this prompt toast instead of a share.
        assertEquals("亲，请安装QQ客户端进行分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShareOnlyAsksToCheckTheNetwork() {
        ShareAPPActivity share = Robolectric.buildActivity(ShareAPPActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the Weibo tap stops at the
        // network toast and Weibo records no share.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(share.findViewById(R.id.lly_wei_bo));
        assertEquals("请检查网络连接是否正常，再分享！", ShadowToast.getTextOfLatestToast());
        assertNull(ShareSDK.getPlatform(SinaWeibo.NAME).getLastShared());
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndAboutShowsTheServersText() throws Exception {
        logIn(server);
        SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        // With a token the bottom button carries the log-out label; without one it carries the
        // log-in label, as the next test checks.
        assertEquals("注销", ((TextView) settings.findViewById(R.id.set_clean_pwd)).getText().toString());
        // Both the privacy and service entries open WebviewActivity with their page in the same
        // extra the consent dialog's links use.
        click(settings.findViewById(R.id.privacy_policy));
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wenda.company.example/help/privacy-policy.html", web.getStringExtra("stydu_h5_url"));
        click(settings.findViewById(R.id.tv_service_protocol));
        assertEquals("http://wenda.company.example/help/service-agreement.html",
                shadowOf(settings).getNextStartedActivity().getStringExtra("stydu_h5_url"));
        click(settings.findViewById(R.id.set_modify_pwd));
        assertEquals(ModifyPwdActivity1.class.getName(), nextStarted(settings));
        click(settings.findViewById(R.id.set_about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());

        // About is built from its started intent and polls until its trimmed text equals the
        // server's about string.
        AboutAppActivity aboutApp = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        TextView text = aboutApp.findViewById(R.id.about_app_tv);
        String expected = ((JsonObject) server.data("mine")).get("about").getAsString();
        waitFor(() -> text.getText().toString().trim().equals(expected));
    }

    @Test
    public void settingsWithoutTokenOfferLogInAndHideTheChangeOfPassword() {
        SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
        // Without a token the change-password entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.set_modify_pwd).getVisibility());
        TextView button = settings.findViewById(R.id.set_clean_pwd);
        assertEquals("登录", button.getText().toString());
        // The log-in button starts LoginActivity and finishes settings.
        click(button);
        assertEquals(LoginActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void noticesOpenFromTheTabAndARowOpensItsContent() throws Exception {
        logIn(server);
        View tab = mineTab();
        click(tab.findViewById(R.id.my_news_rlly));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NoticeActivity1.class.getName(), next.getComponent().getClassName());
        NoticeActivity1 notices = Robolectric.buildActivity(NoticeActivity1.class, next).setup().get();
        ListView list = notices.findViewById(R.id.notice_lv);
        // The count is checked without waiting, so the nine notices are in the adapter as soon as
        // setup returns.
        assertEquals(9, list.getAdapter().getCount());
        // Row 0 is built straight from the adapter to check its title, content, date and that an
        // image is set.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("会计基础", ((TextView) row.findViewById(R.id.item_notice_title)).getText().toString());
        assertEquals("会计基础、会计基础、会计基础、会计基础、会计基础", ((TextView) row.findViewById(R.id.item_notice_content)).getText().toString());
        assertEquals("2016/12/28", ((TextView) row.findViewById(R.id.item_notice_time)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.item_notice_iv)).getDrawable() != null);
        // Position 2 with id 2 opens NoticeContentActivity1, whose left arrow then finishes the
        // page.
        list.performItemClick(null, 2, 2);
        Intent content = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeContentActivity1.class.getName(), content.getComponent().getClassName());
        NoticeContentActivity1 page = Robolectric.buildActivity(NoticeContentActivity1.class, content).setup().get();
        click(page.findViewById(R.id.left_arrow));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPushedNoticeOpensItsPageUnderItsTitle() {
        Intent pushed = new Intent(ApplicationProvider.getApplicationContext(), NoticeContentActivity.class)
                .putExtra("noticeUrl", "wenda.company.example/notice/42.html").putExtra("noticeTitle", "停课通知");
        NoticeContentActivity page = Robolectric.buildActivity(NoticeContentActivity.class, pushed).setup().get();
        assertEquals("停课通知", ((TextView) page.findViewById(R.id.base_head1_center_title_tv)).getText().toString());
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.wv);
        assertEquals("http://wenda.company.example/notice/42.html", web.getUrl());
        assertEquals(View.GONE, page.findViewById(R.id.emptyView).getVisibility());

        // Without the extras there is nothing to load, so the empty view shows and the web view is
        // not visible.
        NoticeContentActivity empty = Robolectric.buildActivity(NoticeContentActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());
        assertFalse(empty.findViewById(R.id.wv).getVisibility() == View.VISIBLE);
    }
}
