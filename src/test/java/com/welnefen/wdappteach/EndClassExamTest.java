/*
 * Drives the end-of-class exam screens in Robolectric against the test server, with a teacher
 * logged in before each test. openBothPages is the shared start: it opens the list, waits for page
 * one, then reports that scrolling has stopped so page two loads, and leaves list and rows set for
 * the test. The tests then read a class row's nested exam figures, reload the list through the
 * filter popup and the course-type picker, or open an exam's detail screen and check its two tabs
 * and the WebviewActivity intents they start. The h2000dp qualifier gives a tall screen, so a
 * RecyclerView lays out more of its rows at once.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TimetableTest.pickDate;
import static com.welnefen.wdappteach.TimetableTest.rowOf;
import static com.welnefen.wdappteach.TimetableTest.text;
import static com.welnefen.wdappteach.TimetableTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.wdappteach.activity.AppCourseTypeSelectActivity;
import com.welnefen.wdappteach.activity.EndClassActivity;
import com.welnefen.wdappteach.activity.EndClassDetailActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** End-of-class exams: the paged list, its filter (FilterSubAndDatePop, AppCourseTypeSelectActivity), an exam's two tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EndClassExamTest {

    /**
     * Set by openBothPages, which every test calls first; they stay null until then.
     */
    private EndClassActivity list;
    private ViewGroup rows;

    @Before
    public void logIn() throws Exception {
        // Gets the server from TestSupport and logs in through it, so each screen below loads with
        // a saved log-in.
        ReplacementServer server = TestSupport.server();
        TestSupport.logIn(server);
    }

    /** Opens the list (the latest classes first, three a page) and scrolls to its end, which loads the second page. */
    private void openBothPages() throws Exception {
        // setup() takes the activity through create, start and resume, so its first page request
        // is already under way.
        list = Robolectric.buildActivity(EndClassActivity.class).setup().get();
        rows = list.findViewById(R.id.rcv_end_class);
        until(() -> contains(rows, "五年级语文F班") && contains(rows, "四年级数学C班"));
        // Page two is not there yet, so the wait after the scroll can only pass because of the
        // scroll.
        assertFalse(contains(rows, "四年级语文B班"));
        ((RecyclerView) rows).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> contains(rows, "三年级数学A班") && contains(rows, "四年级语文B班"));
    }

    @Test
    public void theListShowsThePagesOfTheServersExams() throws Exception {
        openBothPages();
        // The last page has been read, so a further load only reports that everything is loaded.
        assertTrue(contains(ShadowToast.getLatestToast().getView(), "已加载所有数据"));
        // This class has no exams, so its row shows the no-exam view instead of an exam list.
        assertEquals(View.VISIBLE, rowOf(rows, "四年级数学C班").findViewById(R.id.tv_no_exam).getVisibility());
        // Each class row holds its own exam list, so the exam row is looked up inside that class's
        // child list.
        View exam = rowOf((ViewGroup) rowOf(rows, "三年级数学A班").findViewById(R.id.rcv_child), "试卷名称：分数单元结课测");
        assertEquals("4", ((TextView) exam.findViewById(R.id.tv_bo_person_num)).getText().toString());
        assertEquals("3", ((TextView) exam.findViewById(R.id.tv_bo_exam_num)).getText().toString());
        // 75% is 3 of the 4 students exactly.
        assertEquals("75%", ((TextView) exam.findViewById(R.id.tv_bo_exam_rate)).getText().toString());
        // 67% matches 2 of the 3 who sat the exam, rounded.
        assertEquals("67%", ((TextView) exam.findViewById(R.id.tv_bo_pass_rate)).getText().toString());
        assertEquals("85", ((TextView) exam.findViewById(R.id.tv_bo_average_num)).getText().toString());
    }

    @Test
    public void aFilterAfterTheSecondPageShowsTheFirstPageOfItsRangeAndSubject() throws Exception {
        openBothPages();
        list.findViewById(R.id.tv_to_search).performClick();
        // The filter opens as a popup window, so its views are reached through the latest popup
        // rather than the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The assertion on the header below reads this as 2024-03-01, so the month argument here
        // counts from 1.
        pickDate(pop.findViewById(R.id.tv_start_time), 2024, 3, 1);
        pop.findViewById(R.id.tv_type_and_course_name).performClick();
        // The picker is started by the popup, so the test builds it from the intent the list
        // activity started.
        AppCourseTypeSelectActivity types = Robolectric.buildActivity(AppCourseTypeSelectActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup left = types.findViewById(R.id.rcv_left);
        ViewGroup right = types.findViewById(R.id.rcv_right);
        until(() -> contains(left, "数学") && contains(right, "三年级数学"));
        // The blue line marks the selected subject group on the left.
        assertEquals(View.VISIBLE, rowOf(left, "数学").findViewById(R.id.tv_left_blue_line).getVisibility());
        rowOf(right, "三年级数学").performClick();
        // The choice reaches the still-open popup although the test never hands an activity result
        // back.
        assertEquals("数学  —   三年级数学", ((TextView) pop.findViewById(R.id.tv_type_and_course_name)).getText().toString());

        pop.findViewById(R.id.btn_confirm_search).performClick();
        // Waiting until a page-one class is gone shows the list was replaced, not appended to.
        until(() -> !contains(rows, "五年级语文F班") && contains(rows, "三年级数学E班"));
        assertTrue(contains(rows, "三年级数学A班"));
        // Classes loaded before the filter are dropped, so the filtered list starts again from its
        // own first page.
        assertFalse(contains(rows, "四年级语文B班") || contains(rows, "四年级数学C班"));
        assertEquals("三年级数学", text(list, R.id.tv_course_name));
        // Only the start of the range is fixed by the test, so only the prefix is checked.
        assertTrue(text(list, R.id.tv_time).startsWith("2024-03-01至"));
    }

    @Test
    public void anExamsTabsShowItsMostMissedQuestionsAndScoresAndOpenTheirPages() throws Exception {
        openBothPages();
        View exam = rowOf((ViewGroup) rowOf(rows, "三年级数学A班").findViewById(R.id.rcv_child), "试卷名称：分数单元结课测");
        exam.findViewById(R.id.tv_check_detail).performClick();
        EndClassDetailActivity detail = Robolectric.buildActivity(EndClassDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The tab's list may not exist until the detail screen has built it, hence the null check
        // before searching it.
        until(() -> detail.findViewById(R.id.rcv_top_10) != null && contains(detail.findViewById(R.id.rcv_top_10), "1/2 + 1/3 = ?"));
        ViewGroup top = detail.findViewById(R.id.rcv_top_10);
        View worst = rowOf(top, "比较 5/6 与 7/8 的大小");
        // The most missed question is listed above the other one.
        assertTrue(top.indexOfChild(worst) < top.indexOfChild(rowOf(top, "1/2 + 1/3 = ?")));
        // The row's 67%, 3 and 2 agree with each other as 2 of 3.
        assertTrue(contains(worst, "67%") && contains(worst, "3") && contains(worst, "2"));
        worst.findViewById(R.id.tv_to_detail).performClick();
        assertTrue(pageOpened(detail).endsWith("apppractise/show_question_api/6002.html"));

        // The tab layout's first child holds its tab views, so the scores tab is found there by
        // its label.
        rowOf((ViewGroup) ((ViewGroup) detail.findViewById(R.id.tl_end_class_detail)).getChildAt(0), "学员成绩").performClick();
        until(() -> detail.findViewById(R.id.rcv_end_class_score) != null && contains(detail.findViewById(R.id.rcv_end_class_score), "钱多"));
        ViewGroup scores = detail.findViewById(R.id.rcv_end_class_score);
        // INVISIBLE rather than GONE, so this student's row keeps the button's space but offers
        // nothing to click.
        assertEquals(View.INVISIBLE, rowOf(scores, "孙浩").findViewById(R.id.tv_check).getVisibility());
        View li = rowOf(scores, "李明");
        assertTrue(contains(li, "92") && contains(li, "已完成"));
        li.findViewById(R.id.tv_check).performClick();
        assertTrue(pageOpened(detail).endsWith("apppractise/exam_show_api/601/7001.html"));
    }

    /**
     * Each call takes the next intent the detail screen started, so the two calls in the test read
     * the question page and then the score page in turn; it asserts the intent targets
     * WebviewActivity and returns its URL extra.
     */
    private static String pageOpened(EndClassDetailActivity detail) {
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("stydu_h5_url");
    }
}
