/*
 * Drives the homework screens under Robolectric against the replacement server. One test goes from
 * the list to the filter and its subject/course picker and back. It checks that the reloaded list
 * keeps only the chosen course's lessons and that the header shows the range and course. Another
 * test checks that the filter's end date may fall in the next month but not before the start. The
 * third opens a lesson's completion detail and reads the class figures and the top mistake row,
 * then checks the students tab. There, a student without work opens nothing and one with work
 * opens a web page.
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

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.welnefen.wdappteach.activity.AppHomeworkActivity;
import com.welnefen.wdappteach.activity.AppHomeworkFilterActivity;
import com.welnefen.wdappteach.activity.AppHomeworkFinishStatusActivity;
import com.welnefen.wdappteach.activity.AppHomeworkTypeSelectActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Homework completion: the list, its filter (dates and subject), the three detail tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeworkTest {

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen built afterwards sends its requests with a
        // logged-in session to this server.
        ReplacementServer server = TestSupport.server();
        TestSupport.logIn(server);
    }

    @Test
    public void theFilterReloadsTheListWithTheChosenRangeAndSubject() throws Exception {
        AppHomeworkActivity list = Robolectric.buildActivity(AppHomeworkActivity.class).setup().get();
        View rows = list.findViewById(R.id.rcv_homework);
        // Both lessons must be on screen before filtering, or the later checks that rows
        // disappeared would pass on a list that never loaded.
        until(() -> contains(rows, "第1讲 分数的认识") && contains(rows, "第3讲 小数"));

        // Robolectric only records the started intent, so the test builds the filter screen from
        // it by hand, and does the same for every screen opened below.
        list.findViewById(R.id.tv_to_search).performClick();
        AppHomeworkFilterActivity filter = Robolectric.buildActivity(AppHomeworkFilterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        pickDate(filter.findViewById(R.id.tv_start_time), 2024, 3, 10);
        filter.findViewById(R.id.tv_type_and_course_name).performClick();
        AppHomeworkTypeSelectActivity types = Robolectric.buildActivity(AppHomeworkTypeSelectActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        ViewGroup right = types.findViewById(R.id.rcv_right);
        // Waiting for a course that is not picked makes sure the right-hand list has loaded from
        // the server before the wanted row is looked up.
        until(() -> contains(right, "四年级数学"));
        rowOf(right, "三年级数学").performClick();
        // Choosing a course closes the picker at once and writes subject and course, with that
        // exact spacing, into the filter's label.
        assertTrue(types.isFinishing());
        assertEquals("数学  —   三年级数学", text(filter, R.id.tv_type_and_course_name));

        filter.findViewById(R.id.btn_confirm_search).performClick();
        assertTrue(filter.isFinishing());
        // The wait needs a row only the filtered list has and the absence of one it drops, so it
        // cannot be met by the unfiltered list.
        until(() -> contains(rows, "第2讲 分数加减") && !contains(rows, "第1讲 分数的认识"));
        assertFalse(contains(rows, "第1讲 古诗两首") || contains(rows, "第3讲 小数"));
        assertEquals("三年级数学", text(list, R.id.tv_course_name));
        // Only the start date is set by the test, so only the header's prefix is fixed.
        assertTrue(text(list, R.id.tv_time).startsWith("2024-03-10至"));
    }

    /** The date filters compare the dates they show: 31 March to 1 April is a range, 31 to 30 March is not. */
    @Test
    public void aRangeFromAMonthsEndIntoTheNextIsAcceptedAndAnEndBeforeTheStartIsNot() {
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<AppHomeworkFilterActivity> screen = Robolectric.buildActivity(AppHomeworkFilterActivity.class).setup();
        AppHomeworkFilterActivity filter = screen.get();
        pickDate(filter.findViewById(R.id.tv_start_time), 2024, 3, 31);
        pickDate(filter.findViewById(R.id.tv_end_time), 2024, 4, 1);
        // The end label shows month and day without padding, unlike the list header's form.
        assertEquals("2024-4-1", text(filter, R.id.tv_end_time));
        pickDate(filter.findViewById(R.id.tv_end_time), 2024, 3, 30);
        // Picking an end before the start raises this toast and leaves the earlier end date in
        // place.
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-4-1", text(filter, R.id.tv_end_time));
        screen.destroy(); // leaves the event bus, which the next test's filter uses
    }

    @Test
    public void theDetailTabsShowTheServersCompletionMistakesAndStudents() throws Exception {
        AppHomeworkActivity list = Robolectric.buildActivity(AppHomeworkActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.rcv_homework);
        until(() -> contains(rows, "第1讲 分数的认识"));
        rowOf(rows, "第1讲 分数的认识").findViewById(R.id.btn_answer).performClick();
        AppHomeworkFinishStatusActivity detail = Robolectric.buildActivity(AppHomeworkFinishStatusActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The pager fills its pages asynchronously, so the mistake list can still be null; the
        // wait checks for that before searching it.
        until(() -> pager.getAdapter() != null && detail.findViewById(R.id.rcv_mistake_list) != null
                && contains(detail.findViewById(R.id.rcv_mistake_list), "1/2 + 1/4 = ?"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("学员完成统计", pager.getAdapter().getPageTitle(2));
        assertEquals("三年级数学A班", text(detail, R.id.tv_class_name));
        // Four in the class and three done give the 75% completion rate: 3 / 4 = 0.75.
        assertEquals("4", text(detail, R.id.class_num));
        assertEquals("3", text(detail, R.id.tv_do_homework_num));
        assertEquals("75%", text(detail, R.id.tv_hw_finish_rate));
        assertEquals("67%", text(detail, R.id.tv_normal_rate));
        assertEquals("本课次上课时间：2024-03-04 08:00", text(detail, R.id.tv_class_time));
        // The first row of the mistake list must hold this question with its rate and answer text.
        View worst = ((ViewGroup) detail.findViewById(R.id.rcv_mistake_list)).getChildAt(0);
        assertTrue(contains(worst, "1/2 + 1/4 = ?") && contains(worst, "67%") && contains(worst, "2/3"));

        pager.setCurrentItem(2);
        // The third tab's list exists only once that page is built, hence the null check in the
        // wait.
        until(() -> detail.findViewById(R.id.rcv_finish_list) != null && contains(detail.findViewById(R.id.rcv_finish_list), "钱多"));
        ViewGroup students = detail.findViewById(R.id.rcv_finish_list);
        // The heading counts done over total, matching the 3 and 4 shown on the first tab.
        assertTrue(contains(detail.findViewById(android.R.id.content), "学员完成情况（3/4）"));
        rowOf(students, "孙浩").performClick();
        assertTrue(contains(rowOf(students, "孙浩"), "未做题"));
        // A student marked as not having done the work starts no screen when clicked.
        assertNull(shadowOf(detail).getNextStartedActivity());
        rowOf(students, "李明").performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The URL extra is read under the key spelled exactly as the screen puts it, and ends with
        // the homework record's id and the teacher's id.
        assertTrue(page.getStringExtra("stydu_h5_url").endsWith("appchapter/homework.html?history_id=9001&tea_id=1001"));
        assertEquals("家庭作业", page.getStringExtra("h5_title"));
    }
}
