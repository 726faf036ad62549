/*
 * Walks the morning and evening reading flow: the classes list, a class's readings, a reading page
 * that records from the microphone, and the upload of that recording. Before each test the user
 * logs in, recording permissions are granted and Robolectric's audio recorder is fed a generated
 * tone in real time; the source is static, so it is cleared after each test. The helpers run in
 * order, openFirstClass then recordFirstReading, after which each test taps upload and checks the
 * object store and the server's reading records, including two ways an upload can be refused.
 */
package com.welnefen.wdappteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.MoningNightClassesActivity;
import com.welnefen.wdappteach.activity.MorningNightActivity;
import com.welnefen.wdappteach.activity.MorningNightWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Base64;

import server.ReplacementServer;

/** Morning and evening reading: the classes, a class's readings, recording a reading and uploading it. */
@RunWith(RobolectricTestRunner.class)
public class MorningReadingTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK);
        // the microphone: a 440 Hz tone, as fast as 8 kHz stereo 16-bit sound comes in
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // A frame is 4 bytes: one 16-bit little-endian sample copied to both channels, and
                // the loop stops before a partial frame. i / 4 is the frame index, so the phase
                // turns 440/8000 of a cycle per frame at amplitude 8000.
                for (int i = 0; i + 3 < size; i += 4) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 4 / 8000.0));
                    data[offset + i] = data[offset + i + 2] = (byte) v;
                    data[offset + i + 1] = data[offset + i + 3] = (byte) (v >> 8);
                }
                try {
                    // 8000 frames of 4 bytes is 32000 bytes a second, so a 3200-byte read sleeps
                    // 100 ms and the tone arrives at real-time speed.
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The whole size is reported read, including any trailing bytes of a partial frame
                // left unwritten.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // The source is held statically by the shadow, so clearing it keeps the tone out of other
        // tests.
        ShadowAudioRecord.clearSource();
    }

    private static String rowButton(ListView lv, int position) {
        // Builds a fresh row view and reads its action label, which is how read and unread
        // readings are told apart.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_go)).getText().toString();
    }

    /** The classes list, then the first class's readings: the screen the app opens for a tapped class. */
    private ActivityController<MorningNightActivity> openFirstClass() throws Exception {
        MoningNightClassesActivity classes = Robolectric.buildActivity(MoningNightClassesActivity.class).setup().get();
        ListView lv = classes.findViewById(R.id.lv);
        // Classes load from the server, so both are awaited before the first is tapped.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertTrue(TestSupport.contains(lv.getAdapter().getView(0, null, lv), "初级会计一班"));
        lv.performItemClick(null, 0, 0);
        Intent open = shadowOf(classes).getNextStartedActivity();
        assertEquals(MorningNightActivity.class.getName(), open.getComponent().getClassName());
        // The controller is returned, not the activity, so tests can pause and resume the readings
        // screen to make it reload.
        return Robolectric.buildActivity(MorningNightActivity.class, open).setup();
    }

    /** Opens the first reading and records about a second of the microphone; upload ("play") shows. */
    private MorningNightWebViewActivity recordFirstReading(MorningNightActivity readings) throws Exception {
        ListView lv = readings.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // Row 0 starts with the unread label and row 1 with the read one; later tests watch row 0
        // change between them.
        assertEquals("开始阅读", rowButton(lv, 0));
        assertEquals("再次阅读", rowButton(lv, 1));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_go).performClick();
        Intent open = shadowOf(readings).getNextStartedActivity();
        MorningNightWebViewActivity page = Robolectric.buildActivity(MorningNightWebViewActivity.class, open).setup().get();
        // The page's WebView wraps a platform WebView whose shadow reports the last loaded URL,
        // which must carry reading id 311 and the saved token.
        android.webkit.WebView wv = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv)).getView();
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url.endsWith("read.html?id=311&token=" + com.common.rhcommon.utils.SPUtils.getString(page, "token")));
        // the page has loaded (the host's web view reports it)
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        View bottom = page.findViewById(R.id.fl_bottom_main);
        // The finished load shows the record bar.
        assertEquals(View.VISIBLE, bottom.getVisibility());

        page.findViewById(R.id.record).performClick();
        // Records for 1.5 s of real time, idling the main looper in 20 ms steps so main-thread
        // updates keep running while the tone source fills its reads.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        page.findViewById(R.id.record).performClick();
        // The second tap stops recording, and after 200 ms of looper time the upload button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());
        return page;
    }

    private JsonObject readRecord() {
        for (JsonElement r : server.data("recite").getAsJsonObject().getAsJsonArray("records")) {
            // Returns the server's record for reading 311, or null when it has none.
            if (r.getAsJsonObject().get("id").getAsString().equals("311")) return r.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aRecordedReadingIsUploadedToTheBucketAndShowsRead() throws Exception {
        ActivityController<MorningNightActivity> readings = openFirstClass();
        MorningNightWebViewActivity page = recordFirstReading(readings.get());
        page.findViewById(R.id.play).performClick();
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.fl_bottom_main).getVisibility());

        JsonObject record = readRecord();
        // The name is 3001_, digits, then .wav, and after about 1.5 s of recording the stored
        // length value is at least 1.
        assertTrue(record.get("filename").getAsString().matches("3001_\\d+\\.wav"));
        assertTrue(Integer.parseInt(record.get("filetime").getAsString()) >= 1);
        // The object store keeps objects base64-encoded under the bucket path plus file name; the
        // checks below follow the WAV header: RIFF at 0, WAVE at 8, channels at 22, sample rate
        // little-endian at 24.
        byte[] wav = Base64.getDecoder().decode(server.data("oss").getAsJsonObject().getAsJsonObject("objects")
                .get("ahwhrhkjcom/" + record.get("filename").getAsString()).getAsString());
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVE", new String(wav, 8, 4));
        assertEquals(2, wav[22]);
        assertEquals(8000, (wav[24] & 0xff) | (wav[25] & 0xff) << 8);
        // More than 8000 data bytes after the 44-byte header is over a quarter second at 32000
        // bytes a second.
        assertTrue(wav.length > 44 + 8000);
        // This is the high byte of frame 5's left sample: 8000·sin(2π·440·5/8000) ≈ 7901, or
        // 0x1EDD, so the byte is 0x1E when the data begins at a read's start, while frame 0 would
        // be zero anyway.
        assertTrue(wav[44 + 4 * 5 + 1] != 0);

        // Resuming reloads the list, and row 0 now shows the read label.
        readings.pause().resume();
        ListView lv = readings.get().findViewById(R.id.lv);
        waitFor(() -> "再次阅读".equals(rowButton(lv, 0)));
    }

    @Test
    public void anUploadTheStorageRefusesLeavesTheReadingUnread() throws Exception {
        ActivityController<MorningNightActivity> readings = openFirstClass();
        MorningNightWebViewActivity page = recordFirstReading(readings.get());
        // the temporary credentials run out before the upload
        JsonObject keys = server.data("oss").getAsJsonObject().getAsJsonObject("keys");
        // removeIf must remove at least one key, so temporary credentials existed; without them
        // the storage upload fails before the server's upload is called.
        assertTrue(keys.keySet().removeIf(k -> k.startsWith("STS.")));
        page.findViewById(R.id.play).performClick();
        waitFor(() -> "上传失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // After the failure the record controls show again for another try.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_record_container).getVisibility());
        assertFalse(server.hits.contains("/plugin/recite/upload.html"));
        assertEquals(null, readRecord());
    }

    @Test
    public void anUploadTheServerRefusesLeavesTheReadingUnread() throws Exception {
        ActivityController<MorningNightActivity> readings = openFirstClass();
        MorningNightWebViewActivity page = recordFirstReading(readings.get());
        // the log-in runs out before the upload: the recording reaches the bucket, the server refuses the reading
        server.tokens.clear();
        page.findViewById(R.id.play).performClick();
        waitFor(() -> server.hits.contains("/plugin/recite/upload.html"));
        waitFor(() -> "上传失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom_record_container).getVisibility());
        assertEquals(null, readRecord());
        // A fresh log-in lets the list load again; waiting for a second getread request, the first
        // having come when the screen opened, shows the resumed list fetched anew, and row 0 stays
        // unread.
        TestSupport.logIn(server);
        readings.pause().resume();
        ListView lv = readings.get().findViewById(R.id.lv);
        waitFor(() -> server.hits.stream().filter("/plugin/recite/getread.html"::equals).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始阅读", rowButton(lv, 0));
    }
}
