package com.welnefen.wdappteach;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnefen.wdappteach.bean.LoginInfo;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.NetHttp;
import com.welnefen.wdappteach.net.retrofit.RetrofitUtil;
import com.welnefen.wdappteach.utils.SPUtils1;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.ReplacementServer;

/** What the job tests share: the replacement backend, waiting for replies, the logged-in state, reading dialogs. */
public final class TestSupport {

    public static final String PHONE = "13800000001";

    private TestSupport() {
    }

    /** The replacement backend, started once and put back to its seed data for each test. */
    public static ReplacementServer server() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.reset();
        forgetProcessState();
        return server;
    }

    /**
     * Robolectric builds a new application for each test in one JVM, while the app builds its Retrofit service once per
     * process (NetApi.sService on NetHttp's client, and RetrofitUtil.mainApi, whose header interceptors keep the context
     * they were built with): forget them, so that they are built again with this test's context and saved token.
     * Likewise for ButterKnife's click debounce.
     */
    private static void forgetProcessState() throws ReflectiveOperationException {
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{NetApi.class.getDeclaredField("sService"),
                NetHttp.class.getDeclaredField("instance"), RetrofitUtil.class.getDeclaredField("mainApi")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's click debounce turns itself on again by a task on the main looper; a test that ends before
        // that task runs would leave clicks off for the next tests, which Robolectric gives a fresh looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        pickerReady();
    }

    /**
     * PictureSelector opens nothing within 800 ms of its last opening by the clock, which Robolectric starts anew for
     * each test and moves only as the test idles: its last opening is put long ago, as a user's next tap would find it.
     */
    public static void pickerReady() throws ReflectiveOperationException {
        java.lang.reflect.Field lastOpened = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpened.setAccessible(true);
        lastOpened.set(null, Long.MIN_VALUE / 2);
    }

    /** The camera, storage and location permissions granted and GPS on, with no fix yet. */
    public static void cameraAndLocationAllowed() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's location: the location permissions granted, GPS on, and this fix (the AMap stand-in reads Android's
     * LocationManager, here Robolectric's).
     */
    public static void deviceAt(double latitude, double longitude) {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
    }

    /** Runs the main looper until the condition holds, for at most 10 s (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Saves what a log-in with the seeded teacher saves (LoginActivity), with a token that the server issued. */
    public static String logIn(ReplacementServer server) {
        Context c = ApplicationProvider.getApplicationContext();
        JsonObject t = server.teacher(PHONE);
        String token = server.issueToken(PHONE);
        SPUtils.save(c, "username", PHONE);
        SPUtils.save(c, "email", t.get("email").getAsString());
        SPUtils.save(c, "crm_stu_id", t.get("crm_stu_id").getAsString());
        SPUtils.save(c, "userid", t.get("uc_id").getAsString());
        SPUtils.save(c, "teacher_id", t.get("teacherId").getAsString());
        SPUtils.save(c, "uc_id", t.get("uc_id").getAsString());
        SPUtils.save(c, "cloudcc_id", t.get("cloudcc_id").getAsString());
        SPUtils.save(c, "token", token);
        SPUtils.save(c, "user_portrait", t.get("headimg").getAsString());
        SPUtils.save(c, "nickName", t.get("name").getAsString());
        LoginInfo info = new LoginInfo();
        info.token = token;
        info.mobile = PHONE;
        info.headimg = t.get("headimg").getAsString();
        info.user_name = t.get("name").getAsString();
        info.user_id = t.get("userid").getAsString();
        SPUtils1.getInstance().saveObject("app_login_user_basic", info);
        MyApp.userBase = info;
        MyApp.getInstance().initOkHttp();
        return token;
    }

    /** Whether the latest dialog shows this text. */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && contains(d.getWindow().getDecorView(), text);
    }

    /** Whether a TextView under v shows exactly this text. */
    public static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lays a list out: Robolectric draws no frames, so its rows exist as views only then. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row of a list that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < layOut(list).getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Photos as PictureSelector hands them back (the camera and gallery are the device's): compressed image files. */
    public static Intent photos(int count) throws Exception {
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "photo" + i + ".jpg");
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", f);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            media.add(m);
        }
        return PictureSelector.putIntentResult(media);
    }
}
