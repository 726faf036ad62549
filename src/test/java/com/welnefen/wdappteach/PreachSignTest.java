/*
 * Drives the preach sign-in list against a local ReplacementServer, then reads the server's stored
 * "preach" sessions to check what each tap sent. Each test logs in and allows camera and location
 * in setUp. TestSupport.deviceAt sets the device fix that both sign-in and sign-out wait for. A
 * sign-in tap waits for the fix on the main looper, then starts the camera for a result, and
 * feeding that result back triggers the upload. Sign-out starts AddImageForPreachActivity, which
 * the test builds from the started intent, fills and submits, then hands RESULT_OK back to the
 * list so it refreshes.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.AddImageForPreachActivity;
import com.welnefen.wdappteach.activity.PreachSignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import server.ReplacementServer;

/** Preach sign-in with a location fix and a camera photo, then sign-out with photos, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class PreachSignTest {

    /**
     * Made fresh for each test in setUp; the helpers read its stored data and its hits list to see
     * what the app sent.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        TestSupport.cameraAndLocationAllowed();
    }

    /**
     * Scans the server's "preach" sessions in order for this preachId and returns the first match,
     * or null. Callers chain .get on the result, so an unknown id ends in a NullPointerException.
     */
    private JsonObject session(String preachId) {
        for (com.google.gson.JsonElement e : server.data("preach").getAsJsonObject().getAsJsonArray("sessions")) {
            if (e.getAsJsonObject().get("preachId").getAsString().equals(preachId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list row that shows this session's name, or null. */
    private static View findRow(Activity a, String name) {
        return TestSupport.row(a.findViewById(R.id.xrv_preach_sign_list), name);
    }

    /** The row of this session, once the list has loaded. */
    private static View row(Activity a, String name) throws InterruptedException {
        // The lambda can't hand the view out, so the row is looked up once more after the wait
        // succeeds.
        waitFor(() -> findRow(a, name) != null);
        return findRow(a, name);
    }

    /** The text that a button of this session's row shows now. */
    private static String button(Activity a, String name, int id) {
        View row = findRow(a, name);
        // Returns null while the row is absent, so a waitFor predicate such as "已签到".equals(...)
        // stays false and keeps polling instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the add tile of the sign-out page and hands back the photos picked in the gallery. */
    private static RecyclerView pick(AddImageForPreachActivity page, int count) throws Exception {
        TestSupport.pickerReady();
        RecyclerView grid = page.findViewById(R.id.rcv_image_list);
        // The grid must be laid out before child 0, the add tile, exists to be clicked.
        TestSupport.layOut(grid).getChildAt(0).performClick();
        // Robolectric records the gallery launch instead of opening it; the recorded intent is
        // taken back so the result can be matched to it.
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, TestSupport.photos(count));
        // Laid out again so the children reflect the picked photos.
        return TestSupport.layOut(grid);
    }

    @Test
    public void signInThenSignOutMovesTheSessionOnTheServerAndInTheList() throws Exception {
        // This fix is what the server must receive, formatted to six decimals: 31.2304 becomes
        // "31.230400" and 121.4737 becomes "121.473700".
        TestSupport.deviceAt(31.2304, 121.4737);
        PreachSignActivity a = Robolectric.buildActivity(PreachSignActivity.class).setup().get();
        // row waits for the list to load, so this also proves session 501's row appears with its
        // initial sign-in label.
        assertEquals("签到", ((TextView) row(a, "高一新生学法宣讲").findViewById(R.id.btn_preach_sign_in)).getText().toString());
        assertTrue(contains(a.getWindow().getDecorView(), "王老师"));

        row(a, "高一新生学法宣讲").findViewById(R.id.btn_preach_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the fix arrives on the main thread
        // The camera is only launched after the fix arrives, and feeding RESULT_OK with one photo
        // back through receiveResult is what makes the activity upload.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, TestSupport.photos(1));
        // The upload runs off the main thread, so the test polls the server's copy until the
        // status turns "1".
        waitFor(() -> "1".equals(session("501").get("status").getAsString()));
        JsonObject signIn = session("501").getAsJsonObject("signIn");
        assertEquals("31.230400", signIn.get("latitude").getAsString());
        assertEquals("121.473700", signIn.get("longitude").getAsString());
        // A positive picBytes shows the photo itself reached the server, not just the coordinates.
        assertTrue(signIn.get("picBytes").getAsInt() > 0);
        // The button label is refreshed after the upload, so it is polled too.
        waitFor(() -> "已签到".equals(button(a, "高一新生学法宣讲", R.id.btn_preach_sign_in)));
        // Session 502 still at "0" shows the tap changed only the session of its own row.
        assertEquals("0", session("502").get("status").getAsString());

        row(a, "高一新生学法宣讲").findViewById(R.id.btn_preach_sign_out).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the fix arrives on the main thread
        // Like sign-in, the sign-out tap waits for a fix, but it then starts the photo page for a
        // result rather than uploading directly.
        ShadowActivity.IntentForResult signOut = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddImageForPreachActivity.class.getName(), signOut.intent.getComponent().getClassName());
        // The page is built from the very intent the list started, so any extras the list put
        // there reach it.
        AddImageForPreachActivity page = Robolectric.buildActivity(AddImageForPreachActivity.class, signOut.intent).setup().get();
        pick(page, 2);
        ((EditText) page.findViewById(R.id.et_number)).setText("38");
        page.findViewById(R.id.btn_submit).performClick();
        // The server is read right after this, which relies on the page finishing only once its
        // upload is done.
        waitFor(page::isFinishing);
        JsonObject back = session("501");
        // Status "2" with attendance "38", two images and the same latitude as sign-in make up the
        // sign-out record.
        assertEquals("2", back.get("status").getAsString());
        assertEquals("38", back.get("attendance").getAsString());
        assertEquals(2, back.getAsJsonObject("signBack").getAsJsonArray("images").size());
        assertEquals("31.230400", back.getAsJsonObject("signBack").get("latitude").getAsString());

        // The list only learns of the sign-out through this result; null data is enough for it.
        shadowOf(a).receiveResult(signOut.intent, Activity.RESULT_OK, null);
        waitFor(() -> "已签退".equals(button(a, "高一新生学法宣讲", R.id.btn_preach_sign_out)));
        // The attendance in the row comes from the refreshed list data.
        assertTrue(contains(row(a, "高一新生学法宣讲"), "实到人数：38"));
    }

    @Test
    public void signInOnADeviceWithGermanNumberFormatSendsTheCoordinatesWithAPoint() throws Exception {
        // Locale.GERMANY uses a comma as decimal separator, so locale-dependent formatting would
        // send "31,230400"; the assertions require the point.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            TestSupport.deviceAt(31.2304, 121.4737);
            PreachSignActivity a = Robolectric.buildActivity(PreachSignActivity.class).setup().get();
            row(a, "高一新生学法宣讲").findViewById(R.id.btn_preach_sign_in).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the fix arrives on the main thread
            ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, TestSupport.photos(1));
            waitFor(() -> "1".equals(session("501").get("status").getAsString()));
            assertEquals("31.230400", session("501").getAsJsonObject("signIn").get("latitude").getAsString());
            assertEquals("121.473700", session("501").getAsJsonObject("signIn").get("longitude").getAsString());
        } finally {
            // Restored in finally so later tests in the same JVM never run with the German
            // default, even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void signOutBeforeSignInIsRefusedWithoutARequest() throws Exception {
        TestSupport.deviceAt(31.2304, 121.4737);
        PreachSignActivity a = Robolectric.buildActivity(PreachSignActivity.class).setup().get();
        // Session 502 ("家长会升学讲座") is still at status "0", not signed in, so its sign-out tap must
        // be refused.
        row(a, "家长会升学讲座").findViewById(R.id.btn_preach_sign_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先签到", ShadowToast.getTextOfLatestToast());
        // No started activity and no sign-back hit prove the refusal comes before both the photo
        // page and any request.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(server.hits.contains("/plugin/preach-signin/sign-back.html"));
        assertEquals("0", session("502").get("status").getAsString());
    }

    @Test
    public void withoutALocationFixNoPhotoIsTakenAndNothingIsSent() throws Exception {
        // No deviceAt call here, so the device has no fix to give.
        PreachSignActivity a = Robolectric.buildActivity(PreachSignActivity.class).setup().get();
        row(a, "高一新生学法宣讲").findViewById(R.id.btn_preach_sign_in).performClick();
        // Advancing the main looper's clock five seconds runs every callback posted with a delay
        // up to that, so a late step can't be why nothing happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(server.hits.contains("/plugin/preach-signin/sign-in.html"));
        assertEquals("0", session("501").get("status").getAsString());
    }

    @Test
    public void deletingTheFirstOfSixSignOutPhotosKeepsTheOtherFive() throws Exception {
        // Built without an intent; only the photo grid is exercised.
        AddImageForPreachActivity page = Robolectric.buildActivity(AddImageForPreachActivity.class).setup().get();
        RecyclerView grid = pick(page, 6);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Six photos leave no add tile, as the count of six shows. Deleting one keeps the count at
        // six, which with five photos left means the add tile is back in the first cell, whose
        // delete icon is hidden.
        grid.getChildAt(0).findViewById(R.id.iv_delete_image).performClick();
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, TestSupport.layOut(grid).getChildAt(0).findViewById(R.id.iv_delete_image).getVisibility());
    }
}
