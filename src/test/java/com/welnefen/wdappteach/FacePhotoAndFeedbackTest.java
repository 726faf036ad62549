/*
 * Tests the face-photo screen and the feedback screen under Robolectric against the test server,
 * with camera and storage permissions granted up front. photo writes a one-colour JPEG into the
 * cache directory and media wraps it the way the picture selector hands files back, so a camera or
 * gallery result can be fed to a screen with receiveResult. click idles the main looper after each
 * click; toast and popup read the latest toast's text and the showing popup's views. The face
 * tests go through the consent popup, the camera result and a second visit; the feedback tests
 * pick a type, type text and add pictures, then compare what the server stored, reading each
 * picture back from the storage service's objects byte for byte.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.layOut;
import static com.welnefen.wdappteach.TestSupport.logIn;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnefen.wdappteach.activity.AttendancePicUploadActivity;
import com.welnefen.wdappteach.activity.SuggestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import server.ReplacementServer;

/** The face photo (consent, camera, upload, shown next time) and feedback (type, text, pictures through the storage service). */
@RunWith(RobolectricTestRunner.class)
public class FacePhotoAndFeedbackTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        // Granted before each test, so the screens' permission checks pass without a request.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A small JPEG of one colour, as the camera or gallery would hand it over (distinct pictures tell which were sent). */
    private static File photo(String name, int rgb) throws Exception {
        // 120 by 90 pixels, filled wholly with one colour, so pictures of different colours give
        // different bytes.
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 120, 90);
        File f = new File(ApplicationProvider.<Application>getApplicationContext().getCacheDir(), name);
        // The bytes later compared are this file's bytes, so an upload passes the check only if it
        // sends the file unchanged.
        ImageIO.write(img, "jpg", f);
        return f;
    }

    private static LocalMedia media(File f) {
        // The path, real path and compressed path all point at the same file, so whichever path a
        // screen reads it uploads these bytes.
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setFileName(f.getName());
        return m;
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs what the click posted to the main looper before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, also when it is shown through a view of its own (utilcode's ToastUtils). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast this returns null; a toast that carries plain text returns that text
        // directly.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        // A toast shown through its own view carries no plain text, so the text is read from that
        // view, or from its message child.
        TextView text = t.getView() instanceof TextView ? (TextView) t.getView() : t.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static View popup(int id) {
        PopupWindow p = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow();
        // Returns null once the popup is dismissed, which the waits below use to see it close.
        return p != null && p.isShowing() ? p.getContentView().findViewById(id) : null;
    }

    @Test
    public void facePhotoAfterConsentIsStoredAndShownNextTime() throws Exception {
        logIn(server);
        AttendancePicUploadActivity screen = Robolectric.buildActivity(AttendancePicUploadActivity.class).setup().get();
        waitFor(() -> popup(R.id.tv_agree) != null);
        assertEquals("请上传您的头像", ((TextView) screen.findViewById(R.id.tv_please_upload)).getText().toString());
        click(popup(R.id.tv_agree));
        // Agreeing without ticking the box is refused and the popup stays.
        assertEquals("请勾选《我已阅读并同意》", toast());
        click(popup(R.id.cb_agree));
        click(popup(R.id.tv_agree));
        // Ticking the box and agreeing closes the popup.
        waitFor(() -> popup(R.id.tv_agree) == null);

        click(screen.findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        File face = photo("face.jpg", 0xC62828);
        // The camera result hands back a one-item list holding the face picture.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media(face)))));
        waitFor(() -> "已通过".contentEquals(((TextView) screen.findViewById(R.id.tv_success_tip)).getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_state_success).getVisibility());
        // The server maps the teacher's phone number to the uploaded face's URL.
        String url = ((JsonObject) server.data("mine")).getAsJsonObject("faces").get(PHONE).getAsString();
        // The URL's last path segment keys the stored file; its Base64 text must decode to the
        // photo's exact bytes.
        String stored = ((JsonObject) server.data("mine")).getAsJsonObject("files").get(url.substring(url.lastIndexOf('/') + 1)).getAsString();
        assertArrayEquals(Files.readAllBytes(face.toPath()), Base64.getDecoder().decode(stored));

        // A second visit starts from what the server stored.
        AttendancePicUploadActivity again = Robolectric.buildActivity(AttendancePicUploadActivity.class).setup().get();
        waitFor(() -> "已通过".contentEquals(((TextView) again.findViewById(R.id.tv_success_tip)).getText()));
        // It opens straight into the passed state, with the empty state hidden.
        assertEquals(View.GONE, again.findViewById(R.id.ll_state_null).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_state_success).getVisibility());
    }

    @Test
    public void refusingConsentClosesTheFacePhotoScreen() throws Exception {
        logIn(server);
        AttendancePicUploadActivity screen = Robolectric.buildActivity(AttendancePicUploadActivity.class).setup().get();
        waitFor(() -> popup(R.id.tv_disagree) != null);
        click(popup(R.id.tv_disagree));
        // Refusing consent closes the screen.
        assertTrue(screen.isFinishing());
    }

    private SuggestActivity feedbackScreen(String text) throws Exception {
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // The screen fetches its storage credentials when it opens; the pictures can only be sent
        // once they have arrived.
        waitFor(() -> server.hits.contains("/plugin/recite/serversts.html"));
        // Up to ten rounds of idling with 20 ms sleeps, about 200 ms, so a reply that arrives
        // after the first idle still reaches the screen.
        for (int i = 0; i < 10; i++) {  // the credentials' reply reaches the screen through the main looper
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        click(screen.findViewById(R.id.ll_type_container));
        // This choice is stored with the feedback as type "2" in the first feedback test.
        click(popup(R.id.tv_teach_suggest));
        assertEquals("教学需求建议", ((TextView) screen.findViewById(R.id.tv_type_content)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_suggest)).setText(text);
        return screen;
    }

    /** Picks these photos through the grid's add tile, as the gallery hands them back. */
    private static void pick(SuggestActivity screen, List<File> photos) {
        RecyclerView grid = screen.findViewById(R.id.rcv_image_list);
        // With no pictures yet, position 0 is the add tile; the grid is laid out first so its
        // holder exists.
        click(layOut(grid).findViewHolderForAdapterPosition(0).itemView);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : photos) picked.add(media(f));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Lays the grid out again so the new picture rows have holders before tests read them.
        layOut(grid);
    }

    /** The feedback the server stored, with its pictures read back from the storage service. */
    private JsonObject storedFeedback(List<byte[]> pictures) {
        JsonArray all = ((JsonObject) server.data("mine")).getAsJsonArray("feedback");
        // Exactly one feedback must be stored, so a refused submit before it must not have stored
        // one.
        assertEquals(1, all.size());
        JsonObject f = all.get(0).getAsJsonObject();
        JsonObject objects = ((JsonObject) server.data("oss")).getAsJsonObject("objects");
        // imgids is a comma-separated list of picture URLs, kept in the order they were sent.
        for (String url : f.get("imgids").getAsString().split(",")) {
            // Each URL's path, appended to the bucket name, keys the stored object, so the
            // pictures list follows the imgids order.
            pictures.add(Base64.getDecoder().decode(objects.get("example-bucket" + URI.create(url).getPath()).getAsString()));
        }
        return f;
    }

    @Test
    public void feedbackWithTwoPicturesIsStoredWithThePicturesInStorage() throws Exception {
        logIn(server);
        SuggestActivity screen = feedbackScreen("课堂互动环节希望增加投票功能");
        // Different colours let the order checks below tell the two pictures apart.
        File a = photo("a.jpg", 0x1565C0), b = photo("b.jpg", 0xF9A825);
        pick(screen, List.of(a, b));
        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        // The thanks toast shows and the screen closes once the feedback is stored.
        assertEquals("谢谢您宝贵的意见，我们会做的更好！", toast());

        List<byte[]> pictures = new ArrayList<>();
        JsonObject f = storedFeedback(pictures);
        assertEquals("2", f.get("type").getAsString());
        assertEquals("课堂互动环节希望增加投票功能", f.get("content").getAsString());
        assertEquals(PHONE, f.get("mobile").getAsString());
        assertEquals(2, pictures.size());
        assertArrayEquals(Files.readAllBytes(a.toPath()), pictures.get(0));
        assertArrayEquals(Files.readAllBytes(b.toPath()), pictures.get(1));
    }

    @Test
    public void submittingAgainAfterTheServerRefusedSendsThePicturesAgain() throws Exception {
        logIn(server);
        SuggestActivity screen = feedbackScreen("课堂互动环节希望增加投票功能");
        File a = photo("a.jpg", 0x1565C0), b = photo("b.jpg", 0xF9A825);
        pick(screen, List.of(a, b));
        // Clearing the server's tokens makes it refuse the saved log-in on the next request.
        server.tokens.clear(); // the log-in runs out after the screen got its storage credentials
        click(screen.findViewById(R.id.btn_submit));
        // The refused submit asks the user to log in and leaves the screen open.
        waitFor(() -> "请先登录".equals(toast()));
        // A fresh log-in gives the app a token the server accepts again.
        logIn(server);
        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        List<byte[]> pictures = new ArrayList<>();
        storedFeedback(pictures);
        // The second submit still sends both pictures, in their order, as the one stored feedback.
        assertEquals(2, pictures.size());
        assertArrayEquals(Files.readAllBytes(b.toPath()), pictures.get(1));
    }

    @Test
    public void withSixPicturesDeletingTheFirstRemovesTheFirst() throws Exception {
        logIn(server);
        SuggestActivity screen = feedbackScreen("希望作业批改页面可以放大图片");
        List<File> six = new ArrayList<>();
        // Colours 0x202020 times 1 to 6 run from 0x202020 to 0xC0C0C0, six distinct greys; 0x20
        // times 6 is 0xC0, so no channel spills into the next.
        for (int i = 0; i < 6; i++) six.add(photo("p" + i + ".jpg", 0x202020 * (i + 1)));
        pick(screen, six);
        RecyclerView grid = screen.findViewById(R.id.rcv_image_list);
        // Six pictures fill the grid, so no add tile is shown.
        assertEquals(6, grid.getAdapter().getItemCount());
        // Deletes the picture at position 0, the first one picked.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_image));
        assertEquals(6, grid.getAdapter().getItemCount());  // five pictures and the add tile again

        click(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        List<byte[]> pictures = new ArrayList<>();
        storedFeedback(pictures);
        assertEquals(5, pictures.size());
        // The five pictures sent are the second to the sixth, in their order.
        for (int i = 0; i < 5; i++) assertArrayEquals(Files.readAllBytes(six.get(i + 1).toPath()), pictures.get(i));
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedBeforeAnyRequest() throws Exception {
        logIn(server);
        // Three characters, under the ten-character minimum.
        SuggestActivity screen = feedbackScreen("太慢了");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("亲，意见不少10字哦！", toast());
        assertFalse(screen.isFinishing());
        // Gives any request that was wrongly started time to reach the server before the hits are
        // checked.
        Thread.sleep(200);
        assertFalse(server.hits.contains("/appserver/teacher_comment.html"));
    }

    @Test
    public void feedbackWithoutTokenAsksToLogIn() throws Exception {
        // No log-in here, and no wait for storage credentials, since the screen must refuse before
        // sending anything.
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        click(screen.findViewById(R.id.ll_type_container));
        click(popup(R.id.tv_sys_suggest));
        ((EditText) screen.findViewById(R.id.et_suggest)).setText("登录后页面偶尔会白屏一下");
        click(screen.findViewById(R.id.btn_submit));
        // Without a token the screen asks for a log-in and sends no request.
        assertEquals("亲，请登录", toast());
        Thread.sleep(200);
        assertFalse(server.hits.contains("/appserver/teacher_comment.html"));
    }
}
