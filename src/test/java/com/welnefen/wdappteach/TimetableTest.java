/*
 * Drives the teaching-hours screen, the sign history screen and the course search by dates against
 * the replacement server, logged in as the seeded teacher before each test. Each test builds its
 * activity and then polls with until, which moves the clock 20 ms on each look, until the server's
 * reply has reached the views. searchMonth and pickDate work the pickers as a user does: they
 * click the opener, then act on the latest dialog. click, collect and rowOf walk view trees by
 * exact text. The expected totals, titles and names all come from the server's seed data.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnefen.wdappteach.activity.CourseListSearchActivity;
import com.welnefen.wdappteach.activity.CourseTimeActivity;
import com.welnefen.wdappteach.activity.SignHistoryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** The month's teaching hours and a course's sign records, the timetable by dates (on a tall screen, so every row shows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimetableTest {

    /**
     * Replaced before each test by logIn, so no test sees another test's recorded hits or data.
     */
    private ReplacementServer server;

    /**
     * Order matters here: server() resets the seed data and forgets the process-wide services
     * before logIn saves a token that this same server issued.
     */
    @Before
    public void logIn() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
    }

    /** Waits for the condition, letting the screen draw a frame (lists lay out their rows) before each look. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // waitFor idles the looper without moving its clock, while idleFor here also moves it 20
        // ms on each look, so work posted with a delay runs too; waitFor's 500 looks still cap the
        // wait at about 10 s of real time.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Picks a year and month in the month picker the view opens, confirms, and presses search. */
    private void searchMonth(Activity a, int year, int month) throws Exception {
        a.findViewById(R.id.tv_start_time).performClick();
        // The picker is the latest dialog Robolectric has seen, so this must come straight after
        // the click that opened it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in view order, and the first is taken as the year and
        // the second as the month; the month is 1-based, as the picker shows it, so (2024, 3)
        // reads back as 2024-03.
        collect(picker, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // Confirms by the button's exact text; the search click after it sends the chosen month.
        click(picker, "确定");
        a.findViewById(R.id.btn_start_search).performClick();
    }

    /**
     * Depth-first; a NumberPicker is added without searching its own children.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Clicks the first TextView, depth-first, whose whole text equals the given text, and returns
     * performClick's result; it returns false when nothing matches, so a missing button does not
     * fail the test by itself.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Sets the date picker dialog the view opens (month 1-based) and confirms it. */
    static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence month - 1: (2024, 3, 5) selects 5 March, and the
        // field then reads 2024-3-5.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm posted, so the field's new text or a refusal toast is in place
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the hours as the tile does; this month (December 2026 here or later) has no seeded course. */
    private CourseTimeActivity openHours() throws Exception {
        // setup() takes the screen through create, start and resume; waiting here for the current
        // month's zero total keeps that first reply from landing after a later search.
        CourseTimeActivity hours = Robolectric.buildActivity(CourseTimeActivity.class).setup().get();
        until(() -> "0".equals(text(hours, R.id.tv_header_total_course_num)));
        return hours;
    }

    @Test
    public void aMonthShowsTheServersTotalsAndCoursesAndAnotherMonthItsOwn() throws Exception {
        CourseTimeActivity hours = openHours();

        View rows = hours.findViewById(R.id.xrv_course_time);
        searchMonth(hours, 2024, 3);
        // Waits for both the header and a row, since each can change at its own time; March 2024
        // has three seeded courses, and the April lesson must not appear.
        until(() -> "3".equals(text(hours, R.id.tv_header_total_course_num)) && contains(rows, "第1讲 古诗两首"));
        assertEquals("2024-03", text(hours, R.id.tv_start_time));
        assertEquals("4.5", text(hours, R.id.tv_header_total_hour_num));
        assertEquals("2", text(hours, R.id.tv_header_have_cost_course_num));
        assertEquals("3.5", text(hours, R.id.tv_header_have_cost_hour_num));
        assertTrue(contains(rows, "第1讲 分数的认识"));
        assertFalse(contains(rows, "第2讲 记叙文"));

        // A second search on the same screen replaces the rows: April's single course shows and
        // March's are gone.
        searchMonth(hours, 2024, 4);
        until(() -> "1".equals(text(hours, R.id.tv_header_total_course_num)) && contains(rows, "第2讲 记叙文"));
        assertEquals("2", text(hours, R.id.tv_header_total_hour_num));
        assertFalse(contains(rows, "第1讲 分数的认识"));
    }

    @Test
    public void aCourseWithSignInsOpensItsStudentsRecordsAndOneWithoutOnlyToasts() throws Exception {
        CourseTimeActivity hours = openHours();
        searchMonth(hours, 2024, 3);
        ViewGroup rows = hours.findViewById(R.id.xrv_course_time);
        until(() -> contains(rows, "第1讲 古诗两首"));

        // This course has no sign-ins: tapping its sign count only shows a toast, and the null
        // next started activity shows that no screen opened.
        rowOf(rows, "第1讲 古诗两首").findViewById(R.id.ll_sign_num_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无签到记录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hours).getNextStartedActivity());

        View row = rowOf(rows, "第1讲 分数的认识");
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_bottom_sign_num)).getText().toString());
        row.findViewById(R.id.ll_sign_num_container).performClick();
        // The started intent is built into a real activity below, so its extras carry the class
        // name and lesson that the history screen shows.
        Intent next = shadowOf(hours).getNextStartedActivity();
        assertEquals(SignHistoryListActivity.class.getName(), next.getComponent().getClassName());

        SignHistoryListActivity history = Robolectric.buildActivity(SignHistoryListActivity.class, next).setup().get();
        View students = history.findViewById(R.id.rcv_sign_history);
        until(() -> contains(students, "赵雪"));
        assertEquals("三年级数学A班", text(history, R.id.tv_sign_list_title));
        assertEquals("第1讲 分数的认识", text(history, R.id.tv_sign_list_content));
        View changed = rowOf((ViewGroup) students, "赵雪");
        // contains compares each text with a whole TextView, so both strings must be separate
        // views within this one row.
        assertTrue(contains(changed, "签到失败") && contains(changed, "是"));
        assertTrue(contains(students, "李明") && contains(students, "孙浩"));
    }

    /** The row of the list that shows this text. */
    static View rowOf(ViewGroup list, String text) {
        // Only rows that are laid out exist as children, which is why the class runs on a tall
        // screen; a text outside them fails the test with "no row".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aDateRangeReturnsOnlyItsCoursesByDate() throws Exception {
        // With no dates chosen, the list holds lessons from more than one month, so both the March
        // and the April lessons appear at first.
        CourseListSearchActivity search = Robolectric.buildActivity(CourseListSearchActivity.class).setup().get();
        View rows = search.findViewById(R.id.xrv_course_list);
        until(() -> contains(rows, "[第1讲 分数的认识]") && contains(rows, "[第2讲 记叙文]"));

        pickDate(search.findViewById(R.id.tv_start_time), 2024, 3, 5);
        pickDate(search.findViewById(R.id.tv_end_time), 2024, 3, 31);
        assertEquals("2024-3-5", text(search, R.id.tv_start_time));
        search.findViewById(R.id.btn_start_search).performClick();
        // A lesson leaving the list marks that the new reply has arrived; only then are the
        // remaining rows checked.
        until(() -> !contains(rows, "[第1讲 分数的认识]"));
        assertTrue(contains(rows, "[第2讲 分数加减]") && contains(rows, "2024-03-18 星期一"));
        assertTrue(contains(rows, "[第1讲 古诗两首]"));
        assertFalse(contains(rows, "[第2讲 记叙文]"));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndTheSearchKeepsTheFormerEnd() throws Exception {
        CourseListSearchActivity search = Robolectric.buildActivity(CourseListSearchActivity.class).setup().get();
        View rows = search.findViewById(R.id.xrv_course_list);
        until(() -> contains(rows, "[第1讲 分数的认识]"));
        // The end field's text before any pick, kept to show that a refused pick leaves it
        // unchanged.
        String today = text(search, R.id.tv_end_time);

        pickDate(search.findViewById(R.id.tv_start_time), 2024, 3, 5);
        // An end of 1 March before a start of 5 March is refused with a toast, and the end field
        // keeps its earlier text.
        pickDate(search.findViewById(R.id.tv_end_time), 2024, 3, 1);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(search, R.id.tv_end_time));

        search.findViewById(R.id.btn_start_search).performClick();
        // The search still runs with the new start and the kept end, so lessons from both March
        // and April remain in the list.
        until(() -> !contains(rows, "[第1讲 分数的认识]"));
        assertTrue(contains(rows, "[第2讲 分数加减]") && contains(rows, "[第2讲 记叙文]"));
    }
}
