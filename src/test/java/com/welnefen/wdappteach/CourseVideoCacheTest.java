/*
 * Tests course-video caching under Robolectric, end to end. A lesson page in WebviewActivity calls
 * its JavaScript bridge with a lesson list. CacheDialogActivity queues the chosen lessons, and the
 * downloads appear as PolyvDBservice1 rows and as files from PolyvSDKClient. The long test follows
 * the cache list in VideoDownedActivity through stop, finish, delete, resume and playback in
 * IjkVideoActicity. The other tests cover an expired lesson being refused, online playback from
 * the page, and the wipe on login with another phone. Robolectric only records navigation, so each
 * next screen is built by hand from the intent its predecessor started.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.welnefen.wdappteach.activity.CacheDialogActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.VideoDownedActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.fragment1.WebViewFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import polvy_player.IjkVideoActicity;
import polvy_player.download.PolyvDBservice1;
import polvy_player.download.PolyvDownloadInfo1;
import server.ReplacementServer;

/** Caching course videos from the lesson page, the cache list, and playing them. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoCacheTest {

    /**
     * The three vids are the keys of the cache rows and of the video files the tests check.
     */
    private static final String HOME = "4DC29D5F9BCD53EE9C33DC5901307461";
    private static final String SPRING = "7A1E0B3C5D9F4E2A8B6C1D0E9F8A7B6C";
    private static final String TADPOLE = "9C3B2A1D0E8F7A6B5C4D3E2F1A0B9C8D";
    /** What the lesson page hands videolist: its lessons with the plays left (0: expired). */
    private static final String LESSONS = "{\"id\":\"0\",\"list\":["
            + "{\"classid\":\"31\",\"name\":\"5.26我的家乡\",\"num\":2,\"vid\":\"" + HOME + "\"},"
            + "{\"classid\":\"32\",\"name\":\"5.27春天来了\",\"num\":3,\"vid\":\"" + SPRING + "\"},"
            + "{\"classid\":\"33\",\"name\":\"5.20小蝌蚪找妈妈\",\"num\":0,\"vid\":\"" + TADPOLE + "\"}]}";

    private ReplacementServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        context = ApplicationProvider.getApplicationContext();
        // Storage permissions are granted up front, so the screens that check them go on to
        // download and list the files.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The lesson page in WebviewActivity. */
    private static WebviewActivity page() {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), WebviewActivity.class)
                .putExtra("stydu_h5_url", NetConstant.MY_TIMETABLE_URL());
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
        if (a.findViewById(R.id.wb) == null) { // until the container hosts its page fragment itself
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebViewFragment1()).commitNow();
        }
        return a;
    }

    /** The object the page's script calls as "renhe". */
    private static WebViewFragment1.WBVJSCallAndroid bridge(WebviewActivity a) {
        // The view at R.id.wb wraps a platform WebView, and the interface registered as "renhe" is
        // read from that inner view's shadow.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.wb)).getView();
        return (WebViewFragment1.WBVJSCallAndroid) shadowOf(web).getJavascriptInterface("renhe");
    }

    /** The cache dialog that the page's videolist opens. */
    private static CacheDialogActivity cacheDialog(WebviewActivity page) {
        bridge(page).videolist(LESSONS);
        // Calling videolist starts the dialog screen, which is then built from the recorded
        // intent.
        return Robolectric.buildActivity(CacheDialogActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /** Lays a list out: Robolectric draws no frames, so its rows exist as views only then. */
    private static <T extends ListView> T layOut(T list) {
        // A 4000 px height holds every row, so getChildAt(row) matches the adapter position in the
        // helpers below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void pick(ListView lessons, int row) {
        // Passes the row as both the position and the id.
        lessons.performItemClick(lessons.getChildAt(row), row, row);
    }

    private static File video(String vid) {
        // Looks up the local file for the vid at bitrate 1.
        return PolyvSDKClient.getInstance().getVideoFile(vid, 1);
    }

    @Test
    public void twoChosenLessonsDownloadAndTheCacheListStopsResumesDeletesAndPlaysThem() throws Exception {
        WebviewActivity page = page();
        CacheDialogActivity dialog = cacheDialog(page);
        ListView lessons = layOut((ListView) dialog.findViewById(R.id.lv_cache));
        assertEquals("5.26我的家乡", text(lessons, 0, R.id.tv_title));
        pick(lessons, 0);
        pick(lessons, 1);
        // Starting the cache closes the dialog at once. The downloads continue in the background.
        dialog.findViewById(R.id.btn_start_cache).performClick();
        assertTrue(dialog.isFinishing());
        PolyvDBservice1 db = new PolyvDBservice1(context);
        // Size lookups and inserts are asynchronous, so the test waits until both rows exist.
        waitFor(() -> db.isAdd(HOME) && db.isAdd(SPRING));
        // These are the sizes the server reported for each video before download.
        assertEquals(327680, db.queryInfoByVid(HOME).getFilesize());
        assertEquals(524288, db.queryInfoByVid(SPRING).getFilesize());
        assertEquals("5.27春天来了", db.queryInfoByVid(SPRING).getTitle());
        // the list shows them in the order their sizes came back
        PolyvDownloadInfo1 first = db.getDownloadFiles().get(0), second = db.getDownloadFiles().get(1);

        // the page's dialog again: the two lessons are caching; its 查看缓存 opens the cache list
        CacheDialogActivity again = cacheDialog(page);
        lessons = layOut((ListView) again.findViewById(R.id.lv_cache));
        // Row 1 is a lesson already queued: it shows the caching text and hides its checkbox, so
        // it cannot be picked again.
        assertEquals("缓存中", text(lessons, 1, R.id.tv_cache));
        assertEquals(View.GONE, lessons.getChildAt(1).findViewById(R.id.cbx).getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs uses 4096-byte blocks, so 262144 blocks make 1 GiB in total and 131072 make
        // 0.5 GiB available. These match the "1.00G" and "0.50G" in the header below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
        again.findViewById(R.id.btn_look_cache).performClick();
        VideoDownedActivity cache = Robolectric.buildActivity(VideoDownedActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("总空间1.00G |  剩余0.50G", ((TextView) cache.findViewById(R.id.text_progress)).getText().toString());
        ListView rows = layOut((ListView) cache.findViewById(R.id.video_cache_lv));
        assertEquals(2, rows.getCount());
        assertEquals(first.getTitle(), text(rows, 0, R.id.item_video_title_tv));
        assertEquals(second.getTitle(), text(rows, 1, R.id.item_video_title_tv));
        assertEquals("缓存中", text(rows, 1, R.id.video_state_tv));

        // the second stops; the first finishes
        rows.getChildAt(1).findViewById(R.id.rl_thumbnail).performClick();
        assertEquals("已暂停", text(rows, 1, R.id.video_state_tv));
        waitFor(() -> "已完成".equals(text(rows, 0, R.id.video_state_tv)));
        // A finished file is exactly as long as the size the server reported.
        assertEquals(first.getFilesize(), video(first.getVid()).length());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ib_play).getVisibility());
        // No file exists yet for the stopped video.
        assertFalse(video(second.getVid()).exists());

        // deleting the finished one takes its file and record; the stopped one moves up and resumes there
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting removes both the file and the database row.
        assertFalse(video(first.getVid()).exists());
        assertFalse(db.isAdd(first.getVid()));
        // The list is laid out again after the adapter shrank, so that child 0 is the remaining
        // row.
        layOut(rows);
        assertEquals(1, rows.getCount());
        assertEquals(second.getTitle(), text(rows, 0, R.id.item_video_title_tv));
        assertEquals("已暂停", text(rows, 0, R.id.video_state_tv));
        // The same thumbnail click on a stopped row resumes it.
        rows.getChildAt(0).findViewById(R.id.rl_thumbnail).performClick();
        waitFor(() -> "已完成".equals(text(rows, 0, R.id.video_state_tv)));
        assertEquals(second.getFilesize(), video(second.getVid()).length());
        // A finished row stores equal byte counts for percent and total.
        assertEquals(db.queryInfoByVid(second.getVid()).getTotal(), db.queryInfoByVid(second.getVid()).getPercent());

        // a finished lesson plays from its file; the player shows its controls
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        IjkVideoActicity player = Robolectric.buildActivity(IjkVideoActicity.class,
                shadowOf(cache).getNextStartedActivity()).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        // The player is given the local file, not an online address.
        assertEquals(Uri.fromFile(video(second.getVid())).toString(), shadowOf(view).getVideoURIString());
        // Robolectric's VideoView never prepares by itself, so the prepared callback is fired by
        // hand.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        TextView state = player.findViewById(R.id.tv_video_state);
        assertEquals("点击播放", state.getText().toString());
        // A click on the prepared view starts playback.
        view.performClick();
        assertEquals("播放中", state.getText().toString());
        assertTrue(view.isPlaying());
    }

    @Test
    public void anExpiredLessonCantBeChosen() throws Exception {
        CacheDialogActivity dialog = cacheDialog(page());
        ListView lessons = layOut((ListView) dialog.findViewById(R.id.lv_cache));
        // Row 2 has no plays left, so it shows the limit text instead of a checkbox.
        assertEquals("超出5次", text(lessons, 2, R.id.tv_cache));
        assertEquals(View.GONE, lessons.getChildAt(2).findViewById(R.id.cbx).getVisibility());
        pick(lessons, 2);
        dialog.findViewById(R.id.btn_start_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing should happen here, and there is no event to wait for, so a fixed sleep gives
        // any stray background work time to show up.
        Thread.sleep(300);
        // Neither a request to the video service nor a stored row may result.
        assertFalse(server.requests.contains("v.polyv.net/uc/services/rest"));
        assertTrue(new PolyvDBservice1(context).getDownloadFiles().isEmpty());
    }

    @Test
    public void theLessonPagePlaysAVideoOnline() {
        WebviewActivity page = page();
        // The argument holds the vid and the title joined by "?". The call returns true and starts
        // the player.
        assertTrue(bridge(page).isLogin("sp", SPRING + "?5.27春天来了"));
        IjkVideoActicity player = Robolectric.buildActivity(IjkVideoActicity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Online playback uses the vid with the "_1" suffix.
        assertEquals("http://v.polyv.net/videos/" + SPRING + "_1.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals("5.27春天来了", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
    }

    @Test
    public void aLogInWithAnotherPhoneWipesTheCachedVideosAndTheSamePhoneKeepsThem() throws Exception {
        PolyvDBservice1 db = new PolyvDBservice1(context);
        // Seeds a cached video directly: one row plus a file of the same 327680 bytes.
        db.addDownloadFile(new PolyvDownloadInfo1(HOME, "00:12:30", 327680, 1, "", 2, "31"));
        Files.write(video(HOME).toPath(), new byte[327680]);

        logIn(TestSupport.PHONE);
        // A login with the stored phone should leave the cache alone. There is no event to wait
        // for, so a short sleep has to do.
        Thread.sleep(200);
        assertTrue(db.isAdd(HOME));
        assertTrue(video(HOME).exists());

        // Changing the stored username makes the next login with PHONE count as a different
        // account.
        SPUtils.save(context, "username", "13900000002");
        logIn(TestSupport.PHONE);
        // The wipe happens after login in the background, so the test waits for both the row and
        // the file to go.
        waitFor(() -> !db.isAdd(HOME) && !video(HOME).exists());
        assertTrue(SPUtils.getBoolean(context, "is_change_account"));
    }

    private void logIn(String phone) throws InterruptedException {
        // The token is emptied so that the wait below can detect the token saved by this login.
        SPUtils.save(context, "token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("teach123");
        login.findViewById(R.id.login_ll).performClick();
        waitFor(() -> !SPUtils.getString(context, "token").isEmpty());
    }
}
