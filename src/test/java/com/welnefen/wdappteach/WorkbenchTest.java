/*
 * Robolectric tests that drive the workbench tab of MainActivity against a ReplacementServer built
 * fresh for each test, logged in with a saved token. openWorkbench must run first: it fills the
 * shared main and work fields, and the view, list, tap and switchToAssistant helpers all read
 * through work. Tests read section and tile titles straight from the list's adapter, tap tiles
 * through each row's grid, and check the Intent the activity started, the saved preferences, or
 * what the server stored. Replies from the server reach the UI only when the main looper is idled,
 * so waitFor and settle are used before assertions.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonArray;
import com.common.rhwork.activity.LectureOneActivity;
import com.common.rhwork.activity.PracticalCompletionActivity;
import com.welnefen.wdappteach.activity.ChangeApplyActivity;
import com.welnefen.wdappteach.activity.CourseTimeActivity;
import com.welnefen.wdappteach.activity.EndClassActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.PreachTimeActivity;
import com.welnefen.wdappteach.activity.QadActivity;
import com.welnefen.wdappteach.activity.SchoolMapActivity;
import com.welnefen.wdappteach.activity.StudentAppraiseActivity;
import com.welnefen.wdappteach.activity.TopicManagerActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.WorkAppAdapter;
import com.welnefen.wdappteach.adapter.WorkAppInfo;
import com.welnefen.wdappteach.bean.RecentUsedAppModeDao;
import com.welnefen.wdappteach.fragment1.WorkFragment;
import com.welnefen.wdappteach.ui.CoursePopuWin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

/** The workbench, managing its apps, web plugins from its tiles, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Application context shared by the SPUtils reads and writes and by the connectivity service
     * lookup.
     */
    private final Context app = ApplicationProvider.getApplicationContext();
    private ReplacementServer server;
    private String token;
    private ActivityController<MainActivity> main;
    private WorkFragment work;

    /**
     * Runs before every test, so each one starts with a new server, a fresh token, and the
     * privacy-policy flag already saved before any activity is built.
     */
    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        token = TestSupport.logIn(server);
        SPUtils.save(app, "agreePrivacyPolicy", true);
    }

    /** MainActivity with the saved token; tab 0 is the workbench; both of its first requests answered. */
    private void openWorkbench() throws Exception {
        // setup() takes the activity through create, start and resume, which sends the workbench's
        // first requests.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> {
            // Scans every attached fragment and keeps the last WorkFragment found, because the
            // fragment list order is not fixed.
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkFragment) work = (WorkFragment) f;
            }
            // The list endpoint must have been hit exactly twice, and the adapter must be set,
            // before the workbench counts as loaded.
            return work != null && list().getAdapter() != null && hits("/appteacher/new-work/list.html") == 2;
        });
        // The second hit only means the request arrived, so settle lets its reply reach the list
        // before any test reads it.
        settle();
    }

    /**
     * Counts only entries equal to path exactly, so a recorded path with any extra text is not
     * counted.
     */
    private long hits(String path) {
        return server.hits.stream().filter(path::equals).count();
    }

    /** Lets replies that are on their way land. */
    private static void settle() throws InterruptedException {
        // Runs 15 rounds of sleeping 20 ms and then idling, about 300 ms in all. Each idle runs
        // what background threads posted to the main looper in the meantime.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View view(int id) {
        // Throws a NullPointerException if openWorkbench has not set work yet.
        return work.getView().findViewById(id);
    }

    private ListView list() {
        return (ListView) view(R.id.work_lv);
    }

    private List<String> sections() {
        List<String> titles = new ArrayList<>();
        // Reads titles from the adapter's items rather than from row views, so no layout pass is
        // needed.
        for (int i = 0; i < list().getAdapter().getCount(); i++) titles.add(((WorkAppInfo) list().getAdapter().getItem(i)).getTitle());
        return titles;
    }

    private List<String> tiles() {
        List<String> titles = new ArrayList<>();
        // Flattens each section's sublist in adapter order, so the expected lists in the tests are
        // section by section, in server order.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            for (WorkAppInfo.SublistBean b : ((WorkAppInfo) list().getAdapter().getItem(i)).getSublist()) titles.add(b.getTitle());
        }
        return titles;
    }

    /** Taps a tile in its section's grid, as the row the list shows it in. */
    private void tap(String title) {
        WorkAppAdapter adapter = (WorkAppAdapter) list().getAdapter();
        for (int s = 0; s < adapter.getCount(); s++) {
            List<WorkAppInfo.SublistBean> sub = ((WorkAppInfo) adapter.getItem(s)).getSublist();
            for (int p = 0; p < sub.size(); p++) {
                if (sub.get(p).getTitle().equals(title)) {
                    // Builds the section's row with no convertView and clicks position p on its
                    // grid. For example, the second tile of the first section gives s=0 and p=1.
                    GridView grid = adapter.getView(s, null, list()).findViewById(R.id.work_gv);
                    grid.performItemClick(null, p, p);
                    // Runs the click's posted work so that started activities and toasts are
                    // visible on return.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // A missing title fails the test with the title in the message instead of passing
        // silently.
        throw new AssertionError("no tile " + title);
    }

    private void switchToAssistant() throws Exception {
        view(R.id.ll_top_left_container).performClick();
        // The role switch appears as a popup window, found through the shadow application as the
        // most recently shown one.
        View pop = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_teacher_jiaofu).performClick();
        // Waits for the role label to change, since the switch reloads the tiles asynchronously.
        waitFor(() -> "教辅老师".contentEquals(((TextView) view(R.id.tv_home_frg_top_left)).getText()));
    }

    private Intent nextStarted() {
        // Removes the Intent it returns, so successive calls see successive starts, and null means
        // nothing was started.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void theWorkbenchShowsTheServersTilesForEachRoleAndSwitchesRole() throws Exception {
        openWorkbench();
        // The teacher role gets three sections holding 14 tiles in total, in the order the server
        // gives them.
        assertEquals(Arrays.asList("教学管理", "教学质量", "考勤打卡"), sections());
        assertEquals(Arrays.asList("授课签到", "查看课表", "课时变动", "教学日历", "授课时长", "课后作业", "课上练习", "教研论坛",
                "学员评价", "结课考试", "第一讲", "实操结业", "教学质检", "培训考勤"), tiles());
        assertEquals("授课老师", ((TextView) view(R.id.tv_home_frg_top_left)).getText().toString());
        // both first requests carry the teacher id, so no refused one leaves the retry view up
        assertEquals(View.GONE, view(R.id.retry_connect_net).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_to_get_plan_student).getVisibility());
        assertEquals("本月计划班学员待领取", ((TextView) view(R.id.tv_home_frg_banner_content)).getText().toString());
        view(R.id.tv_home_frg_banner_btn).performClick();
        assertEquals("http://wenda.company.example/plugin/student-take.html", nextStarted().getStringExtra("stydu_h5_url"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this

        // ischange==1: the role label opens the switch; the assistant role has one section
        switchToAssistant();
        assertEquals(Arrays.asList("早晚自习", "重新签到", "调课申请", "附近校区"), tiles());
        // The switch to the assistant role stores role 2 under teacherRole.
        assertEquals(2, SPUtils.getInt(app, "teacherRole"));
        // a single section hides the empty view
        assertEquals(View.GONE, view(R.id.work_rel).getVisibility());
    }

    @Test
    public void savingInTheManagerChangesWhatTheWorkbenchShows() throws Exception {
        openWorkbench();
        work.getView().findViewById(R.id.ll_manager_container).performClick();
        Intent open = nextStarted();
        assertEquals(TopicManagerActivity.class.getName(), open.getComponent().getClassName());

        TopicManagerActivity manager = Robolectric.buildActivity(TopicManagerActivity.class, open).setup().get();
        GridView mine = manager.findViewById(R.id.common_gridview);
        GridView all = manager.findViewById(R.id.all_gridview);
        // Both grids must be filled before editing: 14 tiles are chosen and 15 are available.
        waitFor(() -> mine.getAdapter().getCount() == 14 && all.getAdapter().getCount() == 15);
        TextView edit = manager.findViewById(R.id.tv_right);
        assertEquals("编辑", edit.getText().toString());
        // The first click on the edit label enters edit mode, and the second click saves and
        // closes the manager.
        edit.performClick();
        all.performItemClick(null, 14, 14); // 附近校区 is added
        mine.performItemClick(null, 6, 6);  // 教研论坛 is removed
        edit.performClick();
        waitFor(manager::isFinishing);
        // The server keeps the chosen ids per teacher (1001) and per role key "1".
        JsonArray stored = server.data("work").getAsJsonObject().getAsJsonObject("teachers")
                .getAsJsonObject("1001").getAsJsonObject("works").getAsJsonArray("1");
        // Fourteen ids, since one was removed and one was appended at the end: 14 - 1 + 1 = 14.
        assertEquals("[\"100201\",\"100202\",\"100203\",\"100210\",\"100205\",\"100206\",\"100230\",\"100216\","
                + "\"100211\",\"100220\",\"100223\",\"100209\",\"100217\",\"10050\"]", stored.toString());

        // Pausing and resuming makes the workbench fetch its tiles again, which picks up the saved
        // choice.
        main.pause().resume();
        waitFor(() -> tiles().contains("附近校区"));
        assertFalse(tiles().contains("教研论坛"));
    }

    @Test
    public void eachNativeTileOpensItsScreenAndAnUnknownNumberIsNotOpen() throws Exception {
        openWorkbench();
        tap("教研论坛");
        // An unopened tile starts nothing and only shows a toast.
        assertNull(nextStarted());
        View toast = ShadowToast.getLatestToast().getView();
        assertTrue(contains(toast, "此功能暂未开放，敬请关注"));

        // The order matters: the last two tiles exist only in the assistant role, which the loop
        // switches to just before the first of them, and the loop never switches back.
        String[][] screens = {{"查看课表", CourseTimeActivity.class.getName()}, {"授课时长", PreachTimeActivity.class.getName()},
                {"学员评价", StudentAppraiseActivity.class.getName()}, {"结课考试", EndClassActivity.class.getName()},
                {"第一讲", LectureOneActivity.class.getName()}, {"实操结业", PracticalCompletionActivity.class.getName()},
                {"教学质检", QadActivity.class.getName()}, {"调课申请", ChangeApplyActivity.class.getName()},
                {"附近校区", SchoolMapActivity.class.getName()}};
        for (String[] screen : screens) {
            if (screen[0].equals("调课申请")) switchToAssistant();
            tap(screen[0]);
            // the inspection tile asks the server first (the seeded teacher is an inspector)
            waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
            // The tile title is the failure message, so a wrong mapping names the tile.
            assertEquals(screen[0], screen[1], nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aLinkTileOpensTheWebViewWithTheTokenAndTheChosenSubject() throws Exception {
        openWorkbench();
        // The subject list is loaded asynchronously and saved under subject_string, and the popup
        // needs it before a subject can be chosen.
        waitFor(() -> !SPUtils.getString(app, "subject_string").isEmpty());
        view(R.id.tv_subject).performClick();
        // Picks the first subject directly through the popup singleton; the choice is saved under
        // key "24" and shown as the title.
        CoursePopuWin.getInstance(main.get()).onClickPosition(0, 0, 1);
        assertEquals("112", SPUtils.getString(app, "24"));
        assertEquals("经济法基础", ((TextView) view(R.id.tv_title)).getText().toString());

        tap("教学日历");
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The link tile's URL gets the login token and the chosen subject id added as query
        // parameters.
        assertEquals("http://wenda.company.example/plugin/calendar.html?token=" + token + "&subject=112",
                web.getStringExtra("stydu_h5_url"));
        assertTrue(web.getBooleanExtra("cancel_pull_to_refresh_web", false));
    }

    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void anAttendanceTileOpensWithTheDevicesLocation() throws Exception {
        // Both the geocoder city and the device location are set before the workbench opens, so
        // the first location request already sees them.
        ShadowCityGeocoder.setCity("武汉市");
        TestSupport.deviceAt(30.5928, 114.3055);
        openWorkbench();

        tap("培训考勤");
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Coordinates appear with six decimals (30.5928 becomes 30.592800), and the city is
        // URL-encoded.
        assertEquals("http://wenda.company.example/plugin/atten-train.html?latitude=30.592800&longitude=114.305500&city=%E6%AD%A6%E6%B1%89",
                web.getStringExtra("stydu_h5_url"));
        assertEquals("30.592800", web.getStringExtra("latitude"));
    }

    @Test
    public void theRecentStripKeepsTheLastFourTapped() throws Exception {
        openWorkbench();
        // Five taps are made and only four are kept; the expected strip is newest first, so the
        // first tapped tile drops out.
        for (String title : new String[]{"授课签到", "查看课表", "课时变动", "课后作业", "课上练习"}) {
            tap(title);
            Thread.sleep(5);
        }
        // Forces a layout pass so the strip's child views exist; getChildCount counts only the
        // children that were laid out.
        RecyclerView strip = TestSupport.layOut((RecyclerView) view(R.id.rcv_home_frg_top_recent_app));
        assertEquals(View.VISIBLE, strip.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            shown.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_recent_app_name)).getText().toString());
        }
        assertEquals(Arrays.asList("课上练习", "课后作业", "课时变动", "查看课表"), shown);
        RecentUsedAppModeDao dao = MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao();
        // The stored rows are capped as well, not just the views on screen.
        assertEquals(4, dao.count());
    }

    @Test
    public void resumingOnlineAfterAnOfflineResumeShowsTheListWithoutTheRetryView() throws Exception {
        openWorkbench();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, resuming shows the retry view and hides the list.
        main.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.retry_connect_net).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.pause().resume();
        // Back online, the list comes back only after the reload finishes, so the test waits for
        // it.
        waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.retry_connect_net).getVisibility());
    }
}
