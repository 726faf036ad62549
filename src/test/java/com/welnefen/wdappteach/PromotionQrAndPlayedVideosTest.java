/*
 * Checks two screens against a local server after logging in. MineQRcodeActivity takes the device
 * fix and asks the geocoder, replaced by ShadowCityGeocoder, for its city. Only when a city comes
 * back does it draw a QR code of the teacher's registration URL and show the share button. The
 * test decodes that bitmap with ZXing and follows the share sheet to the WeChat platform.
 * VideoCacheActivity reads a JSON list stored with SPUtils under "video_played_list", and its edit
 * mode deletes entries from both the shown list and that stored copy.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welnefen.wdappteach.activity.MineQRcodeActivity;
import com.welnefen.wdappteach.activity.VideoCacheActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import server.ReplacementServer;

/** The promotion QR code for the teacher and city, and its share sheet; the played-video list kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCityGeocoder.class)
public class PromotionQrAndPlayedVideosTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        // The geocoder's state is static, so it is reset before each test; null means no address
        // at all.
        ShadowCityGeocoder.setCity(null);
    }

    /** Location allowed, and the device stands at Hangzhou's West Lake in the given city. */
    private static void standIn(String city) {
        ShadowCityGeocoder.setCity(city);
        // The city comes only from ShadowCityGeocoder; these coordinates just give the screen a
        // fix to reverse-geocode.
        TestSupport.deviceAt(30.2590, 120.1490);
    }

    private static String decode(ImageView qr) throws Exception {
        // Copies the shown bitmap's pixels row by row into one array, width times height long, as
        // RGBLuminanceSource expects. PURE_BARCODE lets the reader assume the image holds only the
        // code, unrotated.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void theQrCodeCarriesTheTeacherAndCityAndIsShared() throws Exception {
        standIn("杭州市");
        MineQRcodeActivity a = Robolectric.buildActivity(MineQRcodeActivity.class).setup().get();
        View share = a.findViewById(R.id.base_head1_right_iv);
        // The share icon becomes visible only once the code is made, so waiting for it also waits
        // out the fix and the geocoding.
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        // The URL carries the teacher id and the city as query parameters, with the city
        // percent-encoded.
        String url = "https://wx.example/rhcrm/index.php/home/rhcrmregapi/index?tjtea_id=1001&city=%E6%9D%AD%E5%B7%9E";
        assertEquals(url, decode(a.findViewById(R.id.mine_QRcode_img)));

        // Storage permission is granted only now, just before sharing, so the steps that made the
        // code ran without it.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Taps the WeChat entry of the share dialog; the ShareSDK platform then reports what it
        // was given, so the shared URL can be compared with the code's.
        ShadowDialog.getLatestDialog().findViewById(R.id.ppw_share_weixin_lly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, ShareSDK.getPlatform(Wechat.NAME).getLastShared().getUrl());
    }

    @Test
    public void withoutACityNoCodeIsMadeAndNothingCanBeShared() throws Exception {
        // An empty locality, unlike setUp's null, still yields an address, but one whose city is
        // blank.
        standIn("");
        MineQRcodeActivity a = Robolectric.buildActivity(MineQRcodeActivity.class).setup().get();
        // Sleeps so background location and geocoding can run, then idles the main looper so their
        // posted results are applied before checking that nothing was drawn.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ImageView) a.findViewById(R.id.mine_QRcode_img)).getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.base_head1_right_iv).getVisibility());
    }

    private static JSONObject played(String vid, String title, long hoursAgo) throws Exception {
        // The time field is in epoch milliseconds: 72 hours ago is 259,200,000 ms before now, and
        // 2 hours ago is 7,200,000.
        return new JSONObject().put("vid", vid).put("title", title).put("curPer", 40).put("thumbnail", "wenda.company.example/files/" + vid + ".png")
                .put("time", System.currentTimeMillis() - hoursAgo * 3600000L);
    }

    private static List<String> titles(ListView list) {
        // Measures and lays out at 480 by 4000 pixels so the ListView creates a child for every
        // row; before layout getChildCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.item_video_title_tv)).getText().toString());
        }
        return shown;
    }

    @Test
    public void thePlayedListShowsTodayFirstWithoutRepeatsAndKeepsWhatIsLeftAfterADelete() throws Exception {
        Context c = ApplicationProvider.getApplicationContext();
        // Four entries with v1 stored twice at 72 hours old; v2 is 2 hours old and v3 is 30.
        SPUtils.save(c, "video_played_list", new JSONArray().put(played("v1", "会计基础 第1讲", 72)).put(played("v2", "税法 第3讲", 2))
                .put(played("v1", "会计基础 第1讲", 72)).put(played("v3", "Excel 函数", 30)).toString());
        VideoCacheActivity a = Robolectric.buildActivity(VideoCacheActivity.class).setup().get();
        ListView list = a.findViewById(R.id.video_cache_lv);
        // Today's v2 comes first and the duplicate v1 shows once. v1 still precedes v3 as it does
        // in storage, even though v3 is newer.
        assertEquals(List.of("税法 第3讲", "会计基础 第1讲", "Excel 函数"), titles(list));
        // The first row carries the "今天" header and the second the "更早" one, where the older group
        // starts.
        assertTrue(contains(list.getChildAt(0), "今天"));
        assertTrue(contains(list.getChildAt(1), "更早"));

        a.findViewById(R.id.edit_tv).performClick();
        titles(list); // rows are bound again with their check boxes
        // Checks the second shown row, v1's.
        list.getChildAt(1).findViewById(R.id.video_checkbox).performClick();
        a.findViewById(R.id.delete_checkbox).performClick();
        assertEquals(List.of("税法 第3讲", "Excel 函数"), titles(list));
        // The stored list is rewritten after the delete, so both copies of v1 are gone from it and
        // only v2 and v3 remain, in that order.
        JSONArray kept = new JSONArray(SPUtils.getString(c, "video_played_list"));
        assertEquals(2, kept.length());
        assertEquals("v2", kept.getJSONObject(0).getString("vid"));
        assertEquals("v3", kept.getJSONObject(1).getString("vid"));
    }

    @Test
    public void withNothingPlayedTheListIsEmpty() throws Exception {
        // Robolectric starts each test with empty preferences, so no played list is stored here.
        VideoCacheActivity a = Robolectric.buildActivity(VideoCacheActivity.class).setup().get();
        assertEquals(0, ((ListView) a.findViewById(R.id.video_cache_lv)).getCount());
        // An empty list shows the empty view, hides the edit button and draws no date header.
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.edit_tv).getVisibility());
        assertFalse(contains(a.getWindow().getDecorView(), "今天"));
    }
}
