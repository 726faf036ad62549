/*
 * Tests the lecture record and practical graduation screens of the rhwork module against the
 * replacement server, then checks what its stored data holds. Each flow takes the list from the
 * fragment in the container and clicks a row's button. It builds LectureDetailActivity from the
 * started intent and fills in a committee or comment with photos. After submitting, it looks the
 * saved record and uploaded object up in the "rhwork" and "oss" data. The result is then handed
 * back to the list so it reloads with the row's new button label, and reopening shows what was
 * saved. Other tests cover an upload refused after the server's tokens are cleared, a date range
 * with no lectures, and rows whose time limits refuse upload or change.
 */
package com.welnefen.wdappteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welnefen.wdappteach.TestSupport.row;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.common.libbase.config.LoadState;
import com.common.libbase.frag.AbsListFragment;
import com.common.rhwork.activity.LectureDetailActivity;
import com.common.rhwork.activity.LectureOneActivity;
import com.common.rhwork.activity.PracticalCompletionActivity;
import com.common.rhwork.fragment.PracticalFragment;
import com.common.rhwork.viewmodel.LectureDetailViewModel;
import com.common.rhwork.viewmodel.PracticalViewModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import server.ReplacementServer;

/** Lecture 1 and practical graduation (the com.common.rhwork module), against the {center} endpoints. */
@RunWith(RobolectricTestRunner.class)
public class LectureAndPracticalTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
    }

    private static RecyclerView list(FragmentActivity a) {
        // The list lives in the fragment's view, so the fragment is found by container id first.
        AbsListFragment<?, ?, ?> f = (AbsListFragment<?, ?, ?>) a.getSupportFragmentManager().findFragmentById(R.id.container);
        return (RecyclerView) f.getView().findViewById(R.id.recycle);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks photos in the screen's picture selector (the device's gallery hands them back). */
    private static void pickPhotos(Activity detail, int count) throws Exception {
        // The grid is laid out so its cells exist; its last cell's icon opens the picker.
        RecyclerView grid = TestSupport.layOut(detail.findViewById(R.id.recycle));
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivIcon).performClick();
        // The started picker intent is answered as the gallery would, with RESULT_OK and count
        // photos, and idling lets the screen take them in.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, TestSupport.photos(count));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest toast shows this text (the module's toasts carry it in their own view). */
    private static boolean toastShows(String text) {
        // The module's toasts carry their text in a custom view, so the view is searched; no toast
        // at all gives false.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() != null && TestSupport.contains(t.getView(), text);
    }

    private JsonObject record(String area, String key, String value) {
        // Scans the named array of the "rhwork" data and returns the first record whose key equals
        // the value, or null when none does.
        for (com.google.gson.JsonElement e : server.data("rhwork").getAsJsonObject().getAsJsonArray(area)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aLectureRecordWithCommitteeAndPhotosIsSavedAndReadBack() throws Exception {
        LectureOneActivity lectures = Robolectric.buildActivity(LectureOneActivity.class).setup().get();
        RecyclerView rv = list(lectures);
        // The three rows come from the server, so the test waits before looking one up.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View row = row(rv, "初级会计一班");
        // A lecture with no saved record shows the upload label.
        assertEquals("上传", text(row, R.id.tvButton));
        row.findViewById(R.id.tvButton).performClick();
        Intent open = shadowOf(lectures).getNextStartedActivity();
        assertEquals(LectureDetailActivity.class.getName(), open.getComponent().getClassName());

        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, open).setup().get();
        // The view model kept for this activity gives the test the students list the committee
        // dialog needs, so it waits for that before opening it.
        LectureDetailViewModel vm = new ViewModelProvider(detail).get(LectureDetailViewModel.class);
        waitFor(() -> vm.getStudentsLiveData().getValue() != null);
        detail.findViewById(R.id.tvCommitteeContent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found under the tag spelled as the screen adds it.
        DialogFragment committee = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("COMMITTTEE");
        RecyclerView students = committee.getDialog().findViewById(R.id.committeeRecycle);
        row(students, "张敏").performClick();
        row(students, "李强").performClick();
        committee.getDialog().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label joins the picked names with one space here, while a reloaded record shows two.
        assertEquals("张敏 李强", text(detail.findViewById(R.id.lectureContent), R.id.tvCommitteeContent));

        pickPhotos(detail, 2);
        detail.findViewById(R.id.tvSubmit).performClick();
        waitFor(detail::isFinishing);
        // A successful submit closes the detail with RESULT_OK, which the list uses below.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        JsonObject saved = record("lectureRecords", "classId", "c501");
        // The committee is stored as the picked students' ids joined by a comma.
        assertEquals("s5011,s5012", saved.get("classCommittee").getAsString());
        // The picture field is a comma-joined list of URLs, one per photo: two photos give two
        // URLs.
        String[] urls = saved.get("pictureUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        JsonObject objects = server.data("oss").getAsJsonObject().getAsJsonObject("objects");
        // The object key is the bucket name plus the URL path after the bucket host, and its value
        // is the upload's bytes in Base64.
        byte[] stored = Base64.getDecoder().decode(objects.get("oss-bucket/" + urls[0].substring("https://oss-bucket.example/".length())).getAsString());
        // The stored bytes must match the first picked file in the cache directory.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(detail.getCacheDir(), "photo0.jpg").toPath()), stored));

        // Handing the result to the list makes it reload, after which the row's button reads view
        // details.
        shadowOf(lectures).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> "查看详情".equals(text(row(rv, "初级会计一班"), R.id.tvButton)));
        row(rv, "初级会计一班").findViewById(R.id.tvButton).performClick();
        LectureDetailActivity again = Robolectric.buildActivity(LectureDetailActivity.class, shadowOf(lectures).getNextStartedActivity()).setup().get();
        View content = again.findViewById(R.id.lectureContent);
        waitFor(() -> "张敏  李强".equals(text(content, R.id.tvCommitteeContent)));
        // With two photos saved, the reopened grid reports three items.
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void aPhotoThatCannotBeUploadedEndsTheLoadingWithAMessageAndSavesNothing() throws Exception {
        LectureOneActivity lectures = Robolectric.buildActivity(LectureOneActivity.class).setup().get();
        RecyclerView rv = list(lectures);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, "初级会计一班").findViewById(R.id.tvButton).performClick();
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, shadowOf(lectures).getNextStartedActivity()).setup().get();
        LectureDetailViewModel vm = new ViewModelProvider(detail).get(LectureDetailViewModel.class);
        waitFor(() -> vm.getStudentsLiveData().getValue() != null);
        pickPhotos(detail, 1);
        server.tokens.clear(); // the log-in runs out before the upload, so the server gives no storage credentials
        detail.findViewById(R.id.tvSubmit).performClick();
        // A failed upload ends in this toast rather than a finished screen.
        waitFor(() -> toastShows("上传失败，请重试！"));
        // The loading state goes back to SUCCESS, so the screen leaves its loading state even
        // though nothing was saved.
        assertEquals(LoadState.SUCCESS, vm.loadState.getValue());
        assertFalse(detail.isFinishing());
        // No lecture record for the class exists, so the failure stopped the save as well.
        assertNull(record("lectureRecords", "classId", "c501"));
    }

    @Test
    public void pickingARangeWithoutLecturesEmptiesTheLectureListThatShowedRows() throws Exception {
        LectureOneActivity lectures = Robolectric.buildActivity(LectureOneActivity.class).setup().get();
        RecyclerView rv = list(lectures);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        lectures.findViewById(R.id.tvTimeRange).performClick(); // the picker opens on today for both ends
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming at once keeps today as both ends of the range.
        TimetableTest.click(picker, "确认");
        // The list that had three rows must empty itself, not keep the rows from before.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertNull(row(rv, "初级会计一班"));
    }

    @Test
    public void lectureGatesRefuseAsTheCodeDoes() throws Exception {
        LectureOneActivity lectures = Robolectric.buildActivity(LectureOneActivity.class).setup().get();
        RecyclerView rv = list(lectures);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // new, past its upload time: refused before the detail opens
        row(rv, "中级会计二班").findViewById(R.id.tvButton).performClick();
        // The refusal comes as a toast, and no detail screen is started.
        waitFor(() -> toastShows("已超过上传时间，无法上传"));
        assertNull(shadowOf(lectures).getNextStartedActivity());

        // saved, past its change time: the detail shows it and refuses changes
        row(rv, "税务师三班").findViewById(R.id.tvButton).performClick();
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, shadowOf(lectures).getNextStartedActivity()).setup().get();
        View content = detail.findViewById(R.id.lectureContent);
        // The saved committee loads first, so the disabled state below is checked on a filled
        // screen.
        waitFor(() -> "吴芳  郑涛".equals(text(content, R.id.tvCommitteeContent)));
        TextView submit = detail.findViewById(R.id.tvSubmit);
        assertEquals("超过修改时间，无法修改", submit.getText().toString());
        // The submit button shows the reason as its text and is disabled.
        assertFalse(submit.isEnabled());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    /** The practical graduation list with the project picked in the project dialog. */
    private RecyclerView practicalList(PracticalCompletionActivity practical, String project) throws Exception {
        RecyclerView rv = list(practical);
        // The list shows four rows before a project is picked; the caller then waits for the
        // filtered count.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        PracticalFragment f = (PracticalFragment) practical.getSupportFragmentManager().findFragmentById(R.id.container);
        PracticalViewModel vm = new ViewModelProvider(f).get(PracticalViewModel.class);
        // The project dialog needs the project list from the fragment's view model, so the test
        // waits for it.
        waitFor(() -> vm.getProjectLiveData().getValue() != null);
        practical.findViewById(R.id.tvProject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is held by the fragment's child manager, not the activity's.
        DialogFragment projects = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("PROJECTLIST");
        row((RecyclerView) projects.getDialog().findViewById(R.id.committeeRecycle), project).performClick();
        projects.getDialog().findViewById(R.id.tvConfirm).performClick();
        // Confirming writes the picked project into the project label.
        assertEquals(project, ((TextView) practical.findViewById(R.id.tvProject)).getText().toString());
        return rv;
    }

    @Test
    public void aPracticalCommentWithPhotosIsSavedAndThenChanged() throws Exception {
        PracticalCompletionActivity practical = Robolectric.buildActivity(PracticalCompletionActivity.class).setup().get();
        RecyclerView rv = practicalList(practical, "会计实操");
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, "会计实操一班").findViewById(R.id.tvButton).performClick();
        Intent open = shadowOf(practical).getNextStartedActivity();
        // A practical row opens the same detail screen as a lecture, here with a comment field.
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, open).setup().get();
        android.widget.EditText opinion = detail.findViewById(R.id.editOpinion);
        opinion.setText("操作规范，账务处理熟练");
        pickPhotos(detail, 1);
        detail.findViewById(R.id.tvSubmit).performClick();
        waitFor(detail::isFinishing);
        JsonObject saved = record("practicalRecords", "crmGradeId", "g601");
        assertEquals("操作规范，账务处理熟练", saved.get("comment").getAsString());
        // The teacher id is stored with the comment.
        assertEquals("5001", saved.get("crmTeacherId").getAsString());
        String photo = saved.get("ossPicUrls").getAsString();
        // The single photo URL must match an object the upload stored.
        assertTrue(server.data("oss").getAsJsonObject().getAsJsonObject("objects").has("oss-bucket/" + photo.substring("https://oss-bucket.example/".length())));

        // back in the list the grade is saved; its detail shows the comment, and a change is stored
        shadowOf(practical).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> "查看".equals(text(row(rv, "会计实操一班"), R.id.tvButton)));
        row(rv, "会计实操一班").findViewById(R.id.tvButton).performClick();
        LectureDetailActivity again = Robolectric.buildActivity(LectureDetailActivity.class, shadowOf(practical).getNextStartedActivity()).setup().get();
        android.widget.EditText shown = again.findViewById(R.id.editOpinion);
        // Waiting for the saved comment first keeps its late load from replacing the text set
        // next.
        waitFor(() -> "操作规范，账务处理熟练".equals(shown.getText().toString()));
        shown.setText("操作规范，报表编制仍需加强");
        again.findViewById(R.id.tvSubmit).performClick();
        waitFor(again::isFinishing);
        saved = record("practicalRecords", "crmGradeId", "g601");
        assertEquals("操作规范，报表编制仍需加强", saved.get("comment").getAsString());
        // No new photo is picked, so the change keeps the stored photo URL.
        assertEquals(photo, saved.get("ossPicUrls").getAsString());
    }

    @Test
    public void practicalGatesRefuseAsTheCodeDoes() throws Exception {
        PracticalCompletionActivity practical = Robolectric.buildActivity(PracticalCompletionActivity.class).setup().get();
        RecyclerView rv = practicalList(practical, "会计实操");
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, "会计实操二班").findViewById(R.id.tvButton).performClick();
        // An unfinished class is refused with its own toast.
        waitFor(() -> toastShows("还未结课，无法上传"));
        row(rv, "会计实操三班").findViewById(R.id.tvButton).performClick();
        waitFor(() -> toastShows("已超过上传时间，无法上传"));
        // Neither refused row started a screen; the started intent is only read after both clicks.
        assertNull(shadowOf(practical).getNextStartedActivity());
    }
}
