package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.dialogShows;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.fragment1.WebViewFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.ReplacementServer;

/** The web page container (WebviewActivity, the Q&A tab) and the actions its pages call on the "renhe" bridge (J33-J40). */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    private static final String WENDA = "http://wenda.company.example/";

    private ReplacementServer server;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // PictureSelector ignores an open within 800 ms (real time) of the one before
        Thread.sleep(800);
    }

    private void fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(l);
    }

    /** A page in WebviewActivity, opened with the extras the app's links put. */
    private static WebviewActivity page(String url, String... extras) {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), WebviewActivity.class).putExtra("stydu_h5_url", url);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
    }

    /** The web view that shows a screen's page (the served X5 view wraps Android's). */
    private static WebView web(Activity a, int id) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView();
    }

    /** The object the page's script calls as "renhe". */
    private static Object bridge(WebView web) {
        return shadowOf(web).getJavascriptInterface("renhe");
    }

    private JsonObject bridgeData(String list, int index) {
        return server.data("bridge").getAsJsonObject().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /** Hands the screen the photo the camera (a device) took, as PictureSelector returns it. */
    private static void takePhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, TestSupport.photos(1));
    }

    @Test
    public void thePageOpensWithItsTitleTheAppHeadersAndTheLoginCookie() {
        SPUtils.save(ApplicationProvider.getApplicationContext(), "login_cookie", "session=abc");
        WebviewActivity a = page(WENDA + "plugin/atten-train.html", "h5_title", "培训签到");
        WebView web = web(a, R.id.wb);
        assertEquals(WENDA + "plugin/atten-train.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(SPUtils.getString(a, "token"), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("培训签到", ((android.widget.TextView) a.findViewById(R.id.base_head1_center_title_tv)).getText().toString());
        assertTrue(CookieManager.getInstance().getCookie(WENDA + "plugin/atten-train.html").contains("session=abc"));
    }

    @Test
    public void classSignInSendsTheFixAndThePhoto() throws Exception {
        fix(31.2304, 121.4737);
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        WebView web = web(a, R.id.wb);
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web)).takeCamera("{\"c_s_id\":\"801\",\"scheduleId\":\"S801\",\"kc\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(a);
        waitFor(() -> bridgeData("classes", 0).has("signIn"));
        JsonObject in = bridgeData("classes", 0).getAsJsonObject("signIn");
        assertEquals("31.230400", in.get("latitude").getAsString());
        assertEquals("121.473700", in.get("longitude").getAsString());
        assertTrue(in.get("picBytes").getAsInt() > 0);
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
    }
}
