/*
 * Drives the student appraisal, class-change application and quality-inspection screens under
 * Robolectric, against a ReplacementServer from TestSupport that is logged into before each test.
 * Screens are opened through open, which records each controller so that closeScreens can tear
 * them down afterwards. openFilter and choose operate the list header's filter pop-up, its two
 * date pickers and the subject picker screen. waitFor then holds the test until the asynchronous
 * server answer has reached the list. Assertions read the UI (row counts, toasts, started intents)
 * and the server's stored data, which some tests edit first so that the server refuses a request.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.row;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.ChangeApplyActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.QadActivity;
import com.welnefen.wdappteach.activity.StudentAppraiseActivity;
import com.welnefen.wdappteach.activity.SubjectTypeSelectActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.bean.RecentUsedAppMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** Student appraisal, class-change applications, quality inspection, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class AppraisalChangeApplyAndQadTest {

    /**
     * The tests read this server's recorded hits and its "evaluate" data, and some change that
     * data mid-test.
     */
    private ReplacementServer server;
    /** the screens a test opened: destroyed after it, so their EventBus subscriptions end with it */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
    }

    @After
    public void closeScreens() {
        // Runs the lifecycle backwards in order for every screen the test opened, including the
        // subject picker opened inside choose.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume, so its views exist and its
        // first requests have been sent before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens the list header's filter pop (it opens once the subject tree has arrived); returns the pop's content. */
    private View openFilter(Activity screen) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each check clicks the search button and runs the posted main-thread work before looking
        // for a pop-up. A click made before the subject tree has arrived is therefore simply tried
        // again.
        waitFor(() -> {
            screen.findViewById(R.id.tv_stu_app_to_search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return app.getLatestPopupWindow() != null;
        });
        // The latest pop-up is the filter, because the condition above just saw it appear.
        return app.getLatestPopupWindow().getContentView();
    }

    /** Picks the range in the pop's date pickers and, when given, a subject in SubjectTypeSelectActivity. */
    private void choose(Activity screen, View pop, int[] from, int[] to, String subject) {
        pick(pop.findViewById(R.id.tv_start_time), from);
        pick(pop.findViewById(R.id.tv_end_time), to);
        if (subject != null) {
            pop.findViewById(R.id.tv_type_and_course_name).performClick();
            // In Robolectric a click only records the intent, so the picker has to be built by
            // hand from that intent.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(SubjectTypeSelectActivity.class.getName(), next.getComponent().getClassName());
            SubjectTypeSelectActivity select = open(SubjectTypeSelectActivity.class, next);
            shadowOf(Looper.getMainLooper()).idle();
            row(select.findViewById(R.id.rcv_right), subject).performClick();
            // Picking a row finishes the picker, which confirms that the choice was accepted.
            assertTrue(select.isFinishing());
        }
        // Runs the work posted by the date and subject choices before the search is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        pop.findViewById(R.id.btn_confirm_search).performClick();
    }

    private static void pick(View dateField, int[] ymd) {
        dateField.performClick();
        // The listener is called directly with a zero-based month. For example, {2024, 3, 1}
        // becomes onDateSet(null, 2024, 2, 1), which is 1 March.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        ((ShadowDatePickerDialog) shadowOf(dialog)).getOnDateSetListenerCallback().onDateSet(null, ymd[0], ymd[1] - 1, ymd[2]);
    }

    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // Matches either a plain-text toast or a toast with a custom view that contains the text.
        // Because && binds tighter than ||, the null checks guard only the view branch.
        return text.equals(ShadowToast.getTextOfLatestToast()) || toast != null && toast.getView() != null && contains(toast.getView(), text);
    }

    private static int rows(RecyclerView list) {
        // For example, an item count of 4 means one data row.
        return list.getAdapter().getItemCount() - 3;  // the refresh row, the header, the footer
    }

    @Test
    public void appraisalsShowTheTeachersClassesOfTheRangeAndSubjectAndOpenTheDetail() throws Exception {
        StudentAppraiseActivity screen = open(StudentAppraiseActivity.class, null);
        choose(screen, openFilter(screen), new int[]{2024, 3, 1}, new int[]{2024, 4, 30}, "初级会计");
        RecyclerView list = screen.findViewById(R.id.rcv_student_appraise);
        // The test waits for any row to appear, then requires exactly one: the range and subject
        // narrow the list to a single class.
        waitFor(() -> rows(list) > 0);
        assertEquals(1, rows(list));
        assertNotNull(row(list, "2024-03-02至2024-04-27"));
        assertNotNull(row(list, "2024-03-01至2024-04-30"));

        row(list, "初级会计周末班").findViewById(R.id.btn_check_detail).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail URL carries the class's name, id and subject id.
        assertTrue(detail.getStringExtra("stydu_h5_url").contains("plugin/stu-evaluate/detail.html?name=初级会计周末班&id=501&subject_id=11"));
    }

    @Test
    public void aConfirmedClassChangeIsRecordedOnTheServerAndLeavesTheList() throws Exception {
        ChangeApplyActivity screen = open(ChangeApplyActivity.class, null);
        View noData = screen.findViewById(R.id.tv_no_data_view);
        // Waits for the unfiltered first load to come back empty, so the rows counted later come
        // from the filtered request.
        waitFor(() -> server.hits.contains("/plugin/bind-record/index.html") && noData.getVisibility() == View.VISIBLE);

        choose(screen, openFilter(screen), new int[]{2024, 3, 1}, new int[]{2024, 3, 31}, "初级会计");
        RecyclerView list = screen.findViewById(R.id.rcv_change_apply);
        waitFor(() -> rows(list) > 0);
        assertEquals(1, rows(list));
        row(list, "李明").findViewById(R.id.btn_apply_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming a row first asks for confirmation in a pop-up. Only its confirm button sends
        // the change.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(contains(confirm, "是否确认变更申请?"));
        confirm.findViewById(R.id.btn_confirm).performClick();

        // The confirmed application leaves the list, and the empty view shows again.
        waitFor(() -> rows(list) == 0 && noData.getVisibility() == View.VISIBLE);
        // The server side must record exactly one change for record 801, with the new class and
        // teacher, and mark the application as confirmed.
        JsonObject data = server.data("evaluate").getAsJsonObject();
        JsonArray changes = data.getAsJsonArray("changes");
        assertEquals(1, changes.size());
        JsonObject change = changes.get(0).getAsJsonObject();
        assertEquals("801", change.get("record_id").getAsString());
        assertEquals("初级会计晚班", change.get("ddcp").getAsString());
        assertEquals("赵老师", change.get("new_tea_xm").getAsString());
        assertEquals("13800000009", change.get("new_tea_sj").getAsString());
        assertEquals("confirmed", data.getAsJsonArray("changeApplications").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** Taps quality inspection in the workbench's strip of recently used apps (kept in the app's database). */
    private MainActivity tapInspectionTile() throws InterruptedException {
        // Seeds the local recent-apps table with one quality-inspection entry, so the workbench
        // strip shows a single tile.
        RecentUsedAppMode qad = new RecentUsedAppMode();
        qad.setSid(100217L);
        qad.setName("质检");
        qad.setLink("");
        qad.setTeacherType("teacherTypeNormal");
        qad.setCurrentTime(System.currentTimeMillis());
        MyApp.getInstance().getDaoSession().getRecentUsedAppModeDao().insertOrReplace(qad);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView strip = main.findViewById(R.id.rcv_home_frg_top_recent_app);
        // Waits until the strip has loaded the seeded entry from the database.
        waitFor(() -> strip.getAdapter().getItemCount() == 1);
        // The strip is laid out first so that its tile exists as a child view that can be clicked.
        TestSupport.layOut(strip).getChildAt(0).performClick();
        return main;
    }

    private static boolean started(Activity from, Class<?> screen) {
        // Drains the queue of started intents, since getNextStartedActivity removes each intent it
        // returns. Intents without a component are skipped.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void anInspectorPassesThePermissionCallToQad() throws Exception {
        MainActivity main = tapInspectionTile();
        boolean[] opened = {false};
        // The result accumulates with |= because started consumes the queue. A QadActivity start
        // seen on one check stays recorded even when later checks find the queue empty.
        waitFor(() -> opened[0] |= started(main, QadActivity.class));
    }

    @Test
    public void aTeacherWhoIsNoInspectorGetsTheServersRefusalAndNoQad() throws Exception {
        // Removes the first inspectors entry. This is the logged-in phone, which the paging test
        // later adds back to lift the refusal.
        server.data("evaluate").getAsJsonObject().getAsJsonArray("inspectors").remove(0);
        MainActivity main = tapInspectionTile();
        waitFor(() -> toastShows("您没有质检权限"));
        // Runs the remaining posted work, so any screen start queued after the toast would show up
        // in the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(started(main, QadActivity.class));
    }

    @Test
    public void qadListsTheCoursesOfTheRangeSubjectAndTeacherAndOpensTheQuestionnaire() throws Exception {
        QadActivity screen = open(QadActivity.class, null);
        View pop = openFilter(screen);
        ((EditText) pop.findViewById(R.id.et_telephone)).setText("13800000008");
        choose(screen, pop, new int[]{2024, 3, 1}, new int[]{2024, 3, 31}, "中级会计");
        RecyclerView list = screen.findViewById(R.id.rcv_qad_list);
        waitFor(() -> rows(list) > 0);
        assertEquals(2, rows(list));
        row(list, "长期股权投资").findViewById(R.id.btn_to_appraise).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("stydu_h5_url")
                .endsWith("plugin/teaching-evaluation/wjlist.html?wjid=72&courseId=9003"));
        row(list, "金融资产").findViewById(R.id.btn_to_appraise).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("stydu_h5_url")
                .endsWith("plugin/teaching-evaluation/wjlistlook.html?wjid=72&courseId=9005"));
    }

    @Test
    public void qadLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        QadActivity screen = open(QadActivity.class, null);
        choose(screen, openFilter(screen), new int[]{2024, 3, 1}, new int[]{2024, 3, 31}, null);
        RecyclerView list = screen.findViewById(R.id.rcv_qad_list);
        // The first page holds five rows.
        waitFor(() -> rows(list) == 5);

        // Scrolling 10000 px goes well past the end, which triggers loading the next page.
        list.scrollBy(0, 10000);
        // The second page adds three rows: 5 + 3 = 8.
        waitFor(() -> rows(list) == 8);
        list.scrollBy(0, 10000);
        // A further scroll finds no more pages. The end toast shows and the count stays at 8.
        waitFor(() -> toastShows("已经到底啦"));
        assertEquals(8, rows(list));
    }

    @Test
    public void aQadPageThatFailedToLoadAppearsWhenScrolledToTheEndAgain() throws Exception {
        QadActivity screen = open(QadActivity.class, null);
        choose(screen, openFilter(screen), new int[]{2024, 3, 1}, new int[]{2024, 3, 31}, null);
        RecyclerView list = screen.findViewById(R.id.rcv_qad_list);
        waitFor(() -> rows(list) == 5);
        JsonArray inspectors = server.data("evaluate").getAsJsonObject().getAsJsonArray("inspectors");
        inspectors.remove(0); // the server refuses the next page

        list.scrollBy(0, 10000);
        waitFor(() -> toastShows("您没有质检权限"));
        // Putting the phone back lets the server answer the retried page.
        inspectors.add(TestSupport.PHONE);
        list.scrollBy(0, -200); // back up a little and down to the end again
        list.scrollBy(0, 10000);
        // The retried page lands with its three rows, so the page that failed is not lost.
        waitFor(() -> rows(list) == 8);
    }
}
