/*
 * Checks preach-hour totals, sign-in records and re-sign requests under Robolectric. Before each
 * test the backend is started, the teacher logged in, and storage permissions granted. Screens are
 * built directly and their RecyclerViews searched with TestSupport.row and contains. Date fields
 * are set through the DatePickerDialog in pickDate, and photo fields through pick, which answers
 * the gallery intent with TestSupport.photos. The re-sign flow starts the upload page for a
 * result, feeds that result back to the list, and reads the server's "sign-again" data for what
 * was stored.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.row;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.PreachTimeActivity;
import com.welnefen.wdappteach.activity.PreachTimeHistoryListActivity;
import com.welnefen.wdappteach.activity.SignAgainActivity;
import com.welnefen.wdappteach.activity.SignAgainForUploadImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Preach hours and their sign-in records, re-sign requests, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class PreachHoursAndSignAgainTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        // Granted up front for the whole test, so the photo fields can start the gallery without a
        // permission request.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The ID must name a TextView or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a date field and sets the date in the picker that opens (month 1-based). */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0, hence month - 1: a call with 2024, 2, 29 sets month
        // index 1, which is February 29.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so work posted by the dialog's listener has run before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHoursOfTheChosenRangeShowTheServersTotalsAndSessions() throws Exception {
        PreachTimeActivity a = Robolectric.buildActivity(PreachTimeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xrv_preach_time);
        // no range sent: the server answers with the month of the latest session
        waitFor(() -> "2024-3-1".equals(text(a, R.id.tv_start_time)));
        assertEquals("2024-3-31", text(a, R.id.tv_end_time));
        assertEquals("2", text(a, R.id.tv_header_total_course_num));
        assertEquals("3.5", text(a, R.id.tv_header_total_hour_num));
        assertEquals("1", text(a, R.id.tv_header_have_cost_course_num));
        assertEquals("1.5", text(a, R.id.tv_header_have_cost_hour_num));
        assertTrue(contains(row(list, "高二(1)班宣讲"), "2024-03-04 09:00至10:30"));

        pickDate(a, R.id.tv_start_time, 2024, 2, 1);
        // 2024 is a leap year, so this range covers all of February.
        pickDate(a, R.id.tv_end_time, 2024, 2, 29);
        a.findViewById(R.id.btn_start_search).performClick();
        waitFor(() -> row(list, "高一(3)班宣讲") != null);
        // A session outside the new range is gone from the list.
        assertNull(row(list, "高二(1)班宣讲"));
        assertEquals("1", text(a, R.id.tv_header_total_course_num));
        assertEquals("2", text(a, R.id.tv_header_total_hour_num));
        assertEquals("2024-2-29", text(a, R.id.tv_end_time));
    }

    @Test
    public void aSessionsRowOpensWhoSignedInAndOneWithoutSignInsOpensNothing() throws Exception {
        PreachTimeActivity a = Robolectric.buildActivity(PreachTimeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xrv_preach_time);
        waitFor(() -> row(list, "家长会升学讲座") != null);
        row(list, "家长会升学讲座").findViewById(R.id.btn_sign_student).performClick();
        // A session without sign-ins only shows a toast and starts no screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无签到记录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        row(list, "高二(1)班宣讲").findViewById(R.id.btn_sign_student).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PreachTimeHistoryListActivity.class.getName(), next.getComponent().getClassName());
        PreachTimeHistoryListActivity history = Robolectric.buildActivity(PreachTimeHistoryListActivity.class, next).setup().get();
        RecyclerView students = history.findViewById(R.id.rcv_sign_history);
        waitFor(() -> row(students, "孙三") != null);
        assertTrue(contains(row(students, "钱二"), "13900000012"));
        assertTrue(contains(row(students, "孙三"), "2024-03-04 09:05"));
        assertTrue(contains(history.getWindow().getDecorView(), "高二(1)班宣讲"));
    }

    /**
     * Looks up a course in the server's "sign-again" data by courseId. It returns null when none
     * matches, so a caller's get would then throw.
     */
    private JsonObject course(String id) {
        for (com.google.gson.JsonElement e : server.data("sign-again").getAsJsonObject().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps a picture field of the re-sign page and hands back the photos picked in the gallery. */
    private static void pick(SignAgainForUploadImgActivity page, View field, int count) throws Exception {
        TestSupport.pickerReady();
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field starts the gallery for a result, and answering RESULT_OK with count photos is
        // how the page receives them.
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, TestSupport.photos(count));
    }

    @Test
    public void aReSignRequestIsStoredAndTheCourseShowsItSubmitted() throws Exception {
        SignAgainActivity a = Robolectric.buildActivity(SignAgainActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xrv_sign_again_list);
        waitFor(() -> row(list, "2024-03-04") != null);
        assertEquals("2024-03", text(a, R.id.tv_top_month));
        assertNull(row(list, "2024-02-20"));
        // Whether a row shows the re-sign button depends on that course's state: one row hides it,
        // the other shows it.
        assertEquals(View.GONE, row(list, "2024-03-12").findViewById(R.id.btn_to_sign_again).getVisibility());
        assertEquals(View.VISIBLE, row(list, "2024-03-04").findViewById(R.id.btn_to_sign_again).getVisibility());

        row(list, "2024-03-04").findViewById(R.id.btn_to_sign_again).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(a).getNextStartedActivityForResult();
        SignAgainForUploadImgActivity page = Robolectric.buildActivity(SignAgainForUploadImgActivity.class, upload.intent).setup().get();
        assertEquals("高二(1)班宣讲", text(page, R.id.tv_title));
        pick(page, page.findViewById(R.id.iv_sign_in_picture), 1);
        // The sign-out grid is laid out by hand so its children exist. Its last child is the cell
        // whose tap opens the gallery, and two photos are picked into it.
        RecyclerView grid = TestSupport.layOut(page.findViewById(R.id.rcv_sign_out_pic));
        pick(page, grid.getChildAt(grid.getChildCount() - 1), 2);
        ((EditText) page.findViewById(R.id.et_reason)).setText("签退时手机没电");
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_commit_upload_img).performClick();
        waitFor(page::isFinishing);
        // The page finishes with result code 18, the same code fed back to the list below.
        assertEquals(18, shadowOf(page).getResultCode());
        JsonObject stored = course("801");
        assertEquals("已提交", stored.get("status").getAsString());
        assertEquals("签退时手机没电", stored.get("apply_reason").getAsString());
        // One sign-in photo plus two sign-out photos gives 3 pictures, stored as one
        // comma-separated string.
        assertEquals(3, stored.get("pics").getAsString().split(",").length);

        // Passing the result back is what makes the list refresh and show the submitted state with
        // its images.
        shadowOf(a).receiveResult(upload.intent, 18, new Intent());
        waitFor(() -> contains(row(list, "2024-03-04"), "已提交"));
        assertEquals(View.VISIBLE, row(list, "2024-03-04").findViewById(R.id.rcv_sign_image).getVisibility());
    }

    @Test
    public void aReSignWithoutAReasonIsRefusedWithTheServersMessage() throws Exception {
        // Built with the extras the list would pass, but with an empty reason and none typed.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SignAgainForUploadImgActivity.class)
                .putExtra("courseName", "高二(1)班宣讲").putExtra("type", "2").putExtra("courseId", "801").putExtra("reason", "");
        SignAgainForUploadImgActivity page = Robolectric.buildActivity(SignAgainForUploadImgActivity.class, intent).setup().get();
        pick(page, page.findViewById(R.id.iv_sign_in_picture), 1);
        page.findViewById(R.id.btn_commit_upload_img).performClick();
        waitFor(() -> "请填写补签原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // The server's status for the course stays as it was.
        assertEquals("未补签", course("801").get("status").getAsString());
    }
}
