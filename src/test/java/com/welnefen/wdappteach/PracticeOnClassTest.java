/*
 * Checks the in-class practice list, its filter, and a course's answer details under Robolectric.
 * The h2000dp qualifier gives a tall screen, so each RecyclerView lays out all its rows at once
 * for contains and rowOf to find. until, rowOf, text and pickDate come from TimetableTest.
 * openList keeps the list screen in fields that the filter and detail flows reuse, and each next
 * screen is built from the intent the previous one started.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TimetableTest.pickDate;
import static com.welnefen.wdappteach.TimetableTest.rowOf;
import static com.welnefen.wdappteach.TimetableTest.text;
import static com.welnefen.wdappteach.TimetableTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.welnefen.wdappteach.activity.AppPracticeAnswerDetailActivity;
import com.welnefen.wdappteach.activity.AppPracticeFilterActivity;
import com.welnefen.wdappteach.activity.AppPracticeOnClassActivity;
import com.welnefen.wdappteach.activity.AppPracticeTypeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** In-class practice: the list, its filter, a course's most missed questions or the no-data state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PracticeOnClassTest {

    @Before
    public void logIn() throws Exception {
        // Every test needs a logged-in session, since the screens fetch from the server.
        ReplacementServer server = TestSupport.server();
        TestSupport.logIn(server);
    }

    /**
     * Set by openList, which each test calls before using list or rows.
     */
    private AppPracticeOnClassActivity list;
    private ViewGroup rows;

    private void openList() throws Exception {
        list = Robolectric.buildActivity(AppPracticeOnClassActivity.class).setup().get();
        rows = list.findViewById(R.id.rcv_practice_on_class);
        // Waits for rows from both subjects before treating the list as loaded.
        until(() -> contains(rows, "第1讲 分数的认识") && contains(rows, "第1讲 古诗两首"));
    }

    @Test
    public void theFilterReloadsTheListWithTheChosenRangeAndSubject() throws Exception {
        openList();
        list.findViewById(R.id.tv_to_search).performClick();
        AppPracticeFilterActivity filter = Robolectric.buildActivity(AppPracticeFilterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        pickDate(filter.findViewById(R.id.tv_start_time), 2024, 3, 1);
        filter.findViewById(R.id.tv_type_and_course_name).performClick();
        AppPracticeTypeSelectActivity types = Robolectric.buildActivity(AppPracticeTypeSelectActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        ViewGroup left = types.findViewById(R.id.rcv_left);
        ViewGroup right = types.findViewById(R.id.rcv_right);
        until(() -> contains(left, "语文"));
        // Choosing a subject on the left loads its courses on the right; choosing a course writes
        // both names into the filter's field.
        rowOf(left, "语文").performClick();
        until(() -> contains(right, "四年级语文"));
        rowOf(right, "四年级语文").performClick();
        assertEquals("语文  —   四年级语文", text(filter, R.id.tv_type_and_course_name));

        // Confirming reloads the list with the chosen range and course, so rows of other courses
        // go away.
        filter.findViewById(R.id.btn_confirm_search).performClick();
        until(() -> !contains(rows, "第1讲 分数的认识"));
        assertTrue(contains(rows, "第1讲 古诗两首"));
        assertFalse(contains(rows, "第2讲 分数加减"));
        assertEquals("四年级语文", text(list, R.id.tv_course_name));
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data_view).getVisibility());
    }

    private AppPracticeAnswerDetailActivity openDetail(String course) throws Exception {
        openList();
        // Taps the row's answer button, not the row itself, to open the details.
        rowOf(rows, course).findViewById(R.id.btn_answer).performClick();
        return Robolectric.buildActivity(AppPracticeAnswerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCourseWithAnswersShowsItsMostMissedQuestionsFirst() throws Exception {
        AppPracticeAnswerDetailActivity detail = openDetail("第1讲 分数的认识");
        ViewGroup questions = detail.findViewById(R.id.rcv_practice_list);
        until(() -> contains(questions, "3/5 的分子是几"));
        assertEquals("三年级数学A班", text(detail, R.id.tv_content));
        assertEquals("班级人数：4", text(detail, R.id.tv_class_num));
        View worst = rowOf(questions, "3/5 的分子是几");
        assertTrue(contains(worst, "75%") && contains(worst, "3") && contains(worst, "1"));
        // A lower child index sits higher on screen, so this asserts the most-missed question
        // comes first.
        assertTrue(questions.indexOfChild(worst) < questions.indexOfChild(rowOf(questions, "1/2 和 2/4 相等吗")));
        assertEquals(View.GONE, detail.findViewById(R.id.view_no_data).getVisibility());
    }

    @Test
    public void aCourseWithoutAnswersShowsTheNoDataState() throws Exception {
        AppPracticeAnswerDetailActivity detail = openDetail("第2讲 分数加减");
        until(() -> "暂无答题数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_no_data).getVisibility());
        // In the no-data state the class-size view is not in the layout at all.
        assertNull(detail.findViewById(R.id.tv_class_num));
        assertFalse(detail.isFinishing());
    }
}
