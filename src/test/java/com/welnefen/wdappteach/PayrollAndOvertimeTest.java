/*
 * Checks the payroll gate and overtime applications through the app's screens under Robolectric;
 * setUp starts the backend and logs in before each test. The payroll tests copy the captcha from
 * the server's stored code, request an SMS code, then submit it, and check which page opens and
 * that the code works only once. The overtime tests lay out ExtraApplyActivity's list by hand so
 * its rows exist, and poll it through waitForList, which moves the main looper clock forward so
 * delayed refreshes run. New applications go through CreateExtraActivity and a time picker whose
 * wheels are set directly, and the server's "overtime" data is read to see what was stored or
 * removed.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.CreateExtraActivity;
import com.welnefen.wdappteach.activity.ExtraApplyActivity;
import com.welnefen.wdappteach.activity.PayrollActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** Payroll behind the captcha and SMS code, overtime applications: list, apply, delete; against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class PayrollAndOvertimeTest {

    /**
     * Replaced in every setUp.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Every test in this class starts logged in.
        TestSupport.logIn(server);
    }

    /**
     * Codes the server issued: captchas keyed by rand, SMS codes keyed by phone.
     */
    private JsonObject store(String name) {
        return server.data("password").getAsJsonObject().getAsJsonObject(name);
    }

    /**
     * Takes the view itself rather than an ID, so views found inside title bars, dialogs and list
     * rows can be tapped too.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posts to release its click debounce
    }

    /** The view under v that shows exactly this text. */
    private static View withText(View v, String text) {
        // Searches depth-first with children in order, so the first match in layout order wins.
        // contentEquals compares characters whatever CharSequence the TextView holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no view matches; click then fails with a NullPointerException.
        return null;
    }

    /**
     * Opens payroll, types the captcha code the server stored, asks for an SMS code and waits for
     * the sent toast, leaving the screen ready for a code to be typed.
     */
    private PayrollActivity payrollWithSmsCode() throws Exception {
        PayrollActivity a = Robolectric.buildActivity(PayrollActivity.class).setup().get();
        // the captcha image is asked for with a bare random query: its code is kept under no rand
        waitFor(() -> store("captchas").has("null"));
        ((EditText) a.findViewById(R.id.photo_code)).setText(store("captchas").get("null").getAsString());
        click(a.findViewById(R.id.bt_sendcode));
        waitFor(() -> "我们已发送一条验证短信到您的手机,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    @Test
    public void theSmsCodeOpensTheSalaryPage() throws Exception {
        PayrollActivity a = payrollWithSmsCode();
        ((EditText) a.findViewById(R.id.phone_code)).setText(store("smsCodes").get(PHONE).getAsString());
        click(a.findViewById(R.id.bt_submit));
        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The salary page URL carries the uc_id and the phone as query parameters.
        assertEquals("http://wenda.company.example/plugin/salary/index.html?uc_id=3001&phone=" + PHONE,
                page.getStringExtra("stydu_h5_url"));
        assertFalse(store("smsCodes").has(PHONE)); // the code opens the page once
    }

    @Test
    public void aWrongSmsCodeGetsTheServersMessageAndAnEmptyOneNoRequest() throws Exception {
        PayrollActivity a = payrollWithSmsCode();
        // Submitting with the code field still empty is refused on the device, so the check
        // request is never sent.
        click(a.findViewById(R.id.bt_submit));
        assertEquals("亲，验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.hits.contains("/appserver/check_mcode"));

        ((EditText) a.findViewById(R.id.phone_code)).setText("000000");
        click(a.findViewById(R.id.bt_submit));
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the code, no page is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * A ListView only creates row views during layout, and nothing here lays the window out.
     * Measuring at exactly 480 by 8000 px makes every loaded row fit, so getChildCount covers all
     * of them.
     */
    private static ListView list(Activity a) {
        ListView list = a.findViewById(R.id.base_lv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The reasons the list shows, in order. */
    private static List<String> reasons(Activity a) {
        List<String> shown = new ArrayList<>();
        ListView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView reason = list.getChildAt(i).findViewById(R.id.leave_reason_tv);
            // Children that lack the reason view are skipped.
            if (reason != null) shown.add(reason.getText().toString());
        }
        return shown;
    }

    /** Waits for the list to show this, running what the screen posts for later (its refresh starts 100 ms on). */
    private static void waitForList(java.util.function.BooleanSupplier shown) throws Exception {
        waitFor(() -> {
            // Each poll advances the looper clock by 100 ms so posts with a delay become due;
            // without it the poll would spin while the delayed refresh never starts.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
    }

    private static ExtraApplyActivity overtimeList() throws Exception {
        ExtraApplyActivity a = Robolectric.buildActivity(ExtraApplyActivity.class).setup().get();
        // the rows all fit, so the list's end is in view and may already have asked for the next page
        waitForList(() -> reasons(a).size() >= 5);
        return a;
    }

    @Test
    public void theListPagesThePendingApplicationsNewestFirstAndFiltersByStatus() throws Exception {
        ExtraApplyActivity a = overtimeList();
        // subList(0, 5) because the next page's row may or may not be there yet.
        assertEquals(List.of("模拟考监考", "教研备课", "周六补课", "晚自习答疑", "家长会"), reasons(a).subList(0, 5));
        // the list's end asks for the next page, which holds the last one
        waitForList(() -> reasons(a).size() == 6);
        assertEquals("月考阅卷", reasons(a).get(5));

        click(a.findViewById(R.id.left_label_layout));
        // The left label triggers a reload, which is awaited until the expected first row appears.
        waitForList(() -> "月考阅卷".equals(reasons(a).get(0)));

        click(a.findViewById(R.id.right_label_layout));
        // The status filter opens as a popup window, so its option list is found in the latest
        // popup's content view.
        ListView options = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.filter_option_lv);
        // Position 1 is the second option.
        shadowOf(options).performItemClick(1);
        waitForList(() -> reasons(a).equals(List.of("开学准备")));
        assertEquals("已通过", ((TextView) a.findViewById(R.id.approval_state_tv)).getText().toString());
    }

    /** Taps a time field and turns the picker's wheels to this time. */
    private static void pickTime(Activity a, int field, int... ymdhm) {
        click(a.findViewById(field));
        // The wheels live in the latest dialog, so its decor view is searched.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, wheels);
        // Values are set in the order collect finds the wheels, depth-first. For example, 2027, 1,
        // 10, 19, 0 must match the picker's year, month, day, hour and minute order. Passing more
        // values than there are wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < ymdhm.length; i++) wheels.get(i).setValue(ymdhm[i]);
        click(picker.findViewById(R.id.tv_finish));
    }

    /**
     * Does not look inside a NumberPicker once one is found.
     */
    private static void collect(View v, List<NumberPicker> wheels) {
        if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
    }

    private static CreateExtraActivity newApplication(ExtraApplyActivity list) {
        click(withText(list.findViewById(R.id.extra_list_titlebar), "申请"));
        // The list starts the create screen for a result with request code 10. The create screen
        // is built from that intent so the result can later be fed back to the list.
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10, create.requestCode);
        return Robolectric.buildActivity(CreateExtraActivity.class, create.intent).setup().get();
    }

    @Test
    public void anApplicationIsStoredAndHeadsTheListAfterward() throws Exception {
        ExtraApplyActivity list = overtimeList();
        CreateExtraActivity create = newApplication(list);
        // The two picks give an application from 19:00 to 21:30 on the same day.
        pickTime(create, R.id.leave_starttime_label_tv, 2027, 1, 10, 19, 0);
        pickTime(create, R.id.leave_endtime_label_tv, 2027, 1, 10, 21, 30);
        assertEquals("2027-01-10 19:00", ((TextView) create.findViewById(R.id.leave_starttime_content_tv)).getText().toString());
        ((EditText) create.findViewById(R.id.recruit_need_desc_content_et)).setText("期末阅卷");
        click(withText(create.findViewById(R.id.create_leave_titlebar), "提交"));
        waitFor(create::isFinishing);

        // Takes the last stored application with this reason. If none was saved, stored stays null
        // and the next line throws.
        JsonObject stored = null;
        for (JsonElement e : server.data("overtime").getAsJsonObject().getAsJsonArray("applications")) {
            if ("期末阅卷".equals(e.getAsJsonObject().get("OT_REASON").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals(PHONE, stored.get("phone").getAsString());
        assertEquals("2027-01-10 19:00", stored.get("START_TIME").getAsString());
        assertEquals("2027-01-10 21:30", stored.get("END_TIME").getAsString());
        assertEquals("864", stored.get("STATUS").getAsString());

        // Feeding RESULT_OK back for the create intent makes the list reload, and the new
        // application is expected to head it.
        shadowOf(list).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        waitForList(() -> "期末阅卷".equals(reasons(list).get(0)));
    }

    @Test
    public void anApplicationNeedsItsTimesAndReasonAndAnEndAfterItsStart() throws Exception {
        CreateExtraActivity create = newApplication(overtimeList());
        View submit = withText(create.findViewById(R.id.create_leave_titlebar), "提交");
        // With nothing filled in, the missing start time is reported first.
        click(submit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(create, R.id.leave_starttime_label_tv, 2027, 1, 10, 19, 0);
        // The end is an hour before the start, but the device reports the missing reason first and
        // sends no request.
        pickTime(create, R.id.leave_endtime_label_tv, 2027, 1, 10, 18, 0);
        click(submit);
        assertEquals("请填写加班申请理由", ShadowToast.getTextOfLatestToast());
        assertFalse(server.hits.contains("/appteacher/app/applyovertime.html"));

        ((EditText) create.findViewById(R.id.recruit_need_desc_content_et)).setText("期末阅卷");
        click(submit);
        // Once a reason is given, the end-before-start refusal arrives only after a wait.
        waitFor(() -> "结束时间不能小于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // The store still holds 9 applications, so the refused request added nothing.
        assertEquals(9, server.data("overtime").getAsJsonObject().getAsJsonArray("applications").size());
    }

    @Test
    public void aLongPressDeletesAPendingApplication() throws Exception {
        ExtraApplyActivity a = overtimeList();
        ListView list = list(a);
        // Calls the long-press listener directly for position 1, the second row; no real gesture
        // is needed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertTrue(TestSupport.dialogShows("您确定删除当前加班申请?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForList(() -> !reasons(a).contains("教研备课"));
        for (JsonElement e : server.data("overtime").getAsJsonObject().getAsJsonArray("applications")) {
            assertFalse("105".equals(e.getAsJsonObject().get("O_A_ID").getAsString()));
        }
        // The other rows stay in the list.
        assertTrue(contains(list(a), "模拟考监考"));
    }
}
