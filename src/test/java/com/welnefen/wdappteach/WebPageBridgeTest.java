/*
 * Tests the web page screens and the "renhe" JavaScript bridge by calling bridge methods directly
 * from Java, as a page's script would, and following what those calls start. page builds
 * WebviewActivity with a URL and extra pairs, and web unwraps the X5 view to Android's WebView so
 * that Robolectric's shadow can report loads, headers, reloads and the bridge object. Screens that
 * were started are built from their intents with opened, and camera and gallery answers are fed
 * back with takePhoto and pick. Outcomes are read from the replacement server's recorded hits and
 * its "bridge" and "oss" data, which setUp resets before every test.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.dialogShows;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welnefen.wdappteach.activity.AddImageActivity;
import com.welnefen.wdappteach.activity.BankInfoActivity;
import com.welnefen.wdappteach.activity.BindTeacherUploadImgActivity;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.activity.LoginActivity;
import com.welnefen.wdappteach.activity.MainActivity;
import com.welnefen.wdappteach.activity.OrderActivity;
import com.welnefen.wdappteach.activity.ScanCodeActivity;
import com.welnefen.wdappteach.activity.UploadPracticeImgActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.activity.WelcomeActivity1;
import com.welnefen.wdappteach.fragment1.OrderFragment1;
import com.welnefen.wdappteach.fragment1.QuestionFragment2;
import com.welnefen.wdappteach.fragment1.WBFragment0;
import com.welnefen.wdappteach.fragment1.WebViewFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.ReplacementServer;

/** The web page container (WebviewActivity, the Q&A tab) and the actions its pages call on the "renhe" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    /**
     * Base of the pages' URLs; each test appends a plugin path to it.
     */
    private static final String WENDA = "http://wenda.company.example/";

    /**
     * Reset and logged into by setUp before each test.
     */
    private ReplacementServer server;

    /**
     * Every test gets the camera, storage and location permissions with GPS on but no fix; tests
     * that need a position also call deviceAt.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        TestSupport.cameraAndLocationAllowed();
    }

    /** A page in WebviewActivity, opened with the extras the app's links put. */
    static WebviewActivity page(String url, String... extras) {
        // The extras after the URL are read as key, value pairs; a trailing key without a value is
        // dropped, because the loop needs k + 1 to be in range.
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), WebviewActivity.class).putExtra("stydu_h5_url", url);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
    }

    /** The web view that shows a screen's page (the served X5 view wraps Android's). */
    static WebView web(Activity a, int id) {
        // The cast fails if the view under this id is not an X5 WebView; getView gives the Android
        // view that Robolectric shadows.
        return (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView();
    }

    /** The object the page's script calls as "renhe". */
    static Object bridge(WebView web) {
        // Null when the page registered no interface under this name; callers cast the result to
        // the class they expect.
        return shadowOf(web).getJavascriptInterface("renhe");
    }

    private JsonObject bridgeData(String list, int index) {
        // Reads the server's data on each call, so a caller polling with waitFor sees new records;
        // for example, ("classes", 0) is the first seeded class.
        return server.data("bridge").getAsJsonObject().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /** Hands the screen the photo the camera (a device) took, as PictureSelector returns it. */
    private static void takePhoto(Activity a) throws Exception {
        // Takes the pending start-for-result, which must have request code 188, and answers it
        // with one compressed photo; the test fails if no such start is pending.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, TestSupport.photos(1));
    }

    @Test
    public void thePageOpensWithItsTitleTheAppHeadersAndTheLoginCookie() {
        // Saved before the page is built, so that the cookie checked below can come from it.
        SPUtils.save(ApplicationProvider.getApplicationContext(), "login_cookie", "session=abc");
        WebviewActivity a = page(WENDA + "plugin/atten-train.html", "h5_title", "培训签到");
        WebView web = web(a, R.id.wb);
        assertEquals(WENDA + "plugin/atten-train.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(SPUtils.getString(a, "token"), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("培训签到", ((android.widget.TextView) a.findViewById(R.id.base_head1_center_title_tv)).getText().toString());
        assertTrue(CookieManager.getInstance().getCookie(WENDA + "plugin/atten-train.html").contains("session=abc"));

        ((WBFragment0.JSCallAndroid) bridge(web)).goUrl("wenda.company.example/plugin/atten-preson.html");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WENDA + "plugin/atten-preson.html", next.getStringExtra("stydu_h5_url"));
    }

    @Test
    public void theAppsOwnPageGetsTheLoggedInTeacher() {
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        com.tencent.smtt.sdk.WebView view = a.findViewById(R.id.wb);
        shadowOf((WebView) view.getView()).performSuccessfulPageLoadClientCallbacks(); // loads now reach the screen's web client
        view.loadUrl(WENDA + "plugin/atten-preson.html");
        shadowOf(Looper.getMainLooper()).idle();
        // getuserinfo returns a JSON string, and its token and phone must match what logIn saved.
        JsonObject info = JsonParser.parseString(((WebViewFragment1.WBVJSCallAndroid) bridge((WebView) view.getView())).getuserinfo()).getAsJsonObject();
        assertEquals(SPUtils.getString(a, "token"), info.get("token").getAsString());
        assertEquals(TestSupport.PHONE, info.get("phone").getAsString());
    }

    @Test
    public void classSignInSendsTheFixAndThePhoto() throws Exception {
        // deviceAt gives Robolectric's LocationManager this fix; the server records it with six
        // decimals, so 31.2304 becomes 31.230400.
        TestSupport.deviceAt(31.2304, 121.4737);
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        WebView web = web(a, R.id.wb);
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web)).takeCamera("{\"c_s_id\":\"801\",\"scheduleId\":\"S801\",\"kc\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(a);
        // The upload finishes off the main thread, so waitFor polls the server while it idles the
        // looper.
        waitFor(() -> bridgeData("classes", 0).has("signIn"));
        JsonObject in = bridgeData("classes", 0).getAsJsonObject("signIn");
        assertEquals("31.230400", in.get("latitude").getAsString());
        assertEquals("121.473700", in.get("longitude").getAsString());
        assertTrue(in.get("picBytes").getAsInt() > 0);
        // After the sign-in, the page is reloaded exactly once.
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
    }

    @Test
    public void trainingSignIsCheckedThenTakenWithThePhoto() throws Exception {
        TestSupport.deviceAt(31.2304, 121.4737);
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).trainAttendance("901", "1");
        waitFor(() -> server.hits.contains("/plugin/atten-train/check.html") && shadowOf(a).peekNextStartedActivityForResult() != null);
        takePhoto(a);
        // The sign is kept under the second bridge argument, here "1".
        waitFor(() -> bridgeData("trainings", 0).getAsJsonObject("signs").has("1"));
        assertEquals("31.230400", bridgeData("trainings", 0).getAsJsonObject("signs").getAsJsonObject("1").get("latitude").getAsString());
    }

    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void employeeSignWithinTheAllowedDistanceIsRecordedWithTheCity() throws Exception {
        // The geocoder shadow answers with this city name, and the server records the shorter form
        // asserted below.
        ShadowCityGeocoder.setCity("上海市");
        // About 73 m from the place in the extras: 0.0006° north is about 67 m, and 0.0003° east
        // at this latitude is about 29 m.
        TestSupport.deviceAt(31.2310, 121.4740);
        WebviewActivity a = page(WENDA + "plugin/atten-preson.html", "latitude", "31.2304", "longitude", "121.4737");
        WebViewFragment1.WBVJSCallAndroid js = (WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb));
        // the page calls the bridge on a thread of its own, which has no looper for a dialog
        Thread bridgeThread = new Thread(() -> js.employeesSign("1", "1", "2", "500"));
        bridgeThread.start();
        // join makes sure the bridge call has posted its dialog before the looper runs.
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows("只能签到一次,是否现在签到?"));
        // The sign is sent only once this confirmation is accepted, and the server then holds
        // exactly one record.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tips_positiveButton).performClick();
        waitFor(() -> server.data("bridge").getAsJsonObject().getAsJsonArray("employeeSigns").size() == 1);
        JsonObject sign = bridgeData("employeeSigns", 0);
        assertEquals("1", sign.get("type").getAsString());
        assertEquals("上海", sign.get("city").getAsString());
        assertEquals("31.231000", sign.get("latitude").getAsString());
    }

    @Test
    public void employeeSignTooFarFromThePlaceIsRefusedWithoutARequest() throws Exception {
        // 0.02° north of the place in the extras, about 2.2 km away.
        TestSupport.deviceAt(31.2504, 121.4737);
        WebviewActivity a = page(WENDA + "plugin/atten-preson.html", "latitude", "31.2304", "longitude", "121.4737");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).employeesSign("1", "1", "2", "500");
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the confirmation leads to the distance check, which refuses with a second
        // dialog and sends nothing to the sign endpoint.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tips_positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows("超出签到距离，请关闭当前界面，重新进入\"员工签到\"界面"));
        assertFalse(server.hits.contains("/plugin/atten-preson/atten.html"));
    }

    @Test
    public void scanningTheClassCodeSendsItsUrlAndTellsThePage() throws Exception {
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        WebView web = web(a, R.id.wb);
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web)).ScanCodeClass("", "");
        // The scanner is started for a result and is built below from that same intent, with the
        // frame added.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the camera is a device: its frame shows the code printed in the class room
        BitMatrix code = new QRCodeWriter().encode(WENDA + "plugin/atten-train/insert-class.html?c_s_id=901", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // BitMatrix.get takes x and then y; each module becomes one black or white pixel of the
        // 240 by 240 frame.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class,
                new Intent(scan.intent).putExtra(ScanCodeActivity.EXTRA_FRAME, frame)).setup().get();
        // The scanner decodes the frame during setup and finishes at once with its result set.
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result back to the page screen, which then tells the page through a
        // javascript: URL carrying 200.
        shadowOf(a).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> "javascript:ScanCodeCallback(200)".equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(bridgeData("trainings", 0).has("entered"));
    }

    @Test
    public void signOutPhotoAndHeadCountAreSentAndThePageSaysSo() throws Exception {
        WebviewActivity a = page(WENDA + "plugin/atten-train.html");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).uploadImagePage("{\"c_s_id\":\"801\",\"scheduleId\":\"S801\",\"kc\":\"3\"}");
        ShadowActivity.IntentForResult signOut = shadowOf(a).getNextStartedActivityForResult();
        // Built from the started intent, so the sign-out screen receives the class JSON from
        // uploadImagePage.
        AddImageActivity add = Robolectric.buildActivity(AddImageActivity.class, signOut.intent).setup().get();
        RecyclerView grid = add.findViewById(R.id.rcv_image_list);
        pick(add, grid, 1);
        // One picked photo plus the add tile makes 2 items, which shows that the pick has arrived.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        ((EditText) add.findViewById(R.id.et_number)).setText("38");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        JsonObject back = bridgeData("classes", 0).getAsJsonObject("signOut");
        assertEquals("38", back.get("sd_number").getAsString());
        assertTrue(back.get("picBytes").getAsInt() > 0);
        // No result data is passed; the result code alone leads the page screen to show its
        // dialog.
        shadowOf(a).receiveResult(signOut.intent, shadowOf(add).getResultCode(), null);
        assertTrue(dialogShows("签退成功"));
    }

    @Test
    public void answerToABoundQuestionGoesUpWithItsPictureAndThePageReloads() throws Exception {
        WebviewActivity a = page(WENDA + "plugin/bind-faq/index.html");
        WebView web = web(a, R.id.wb);
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web)).uploadImgForBind("601");
        // The answer screen is opened with the question's id, and its question text is loaded from
        // the server, which the wait below checks.
        BindTeacherUploadImgActivity answer = opened(a, BindTeacherUploadImgActivity.class);
        waitFor(() -> "借贷记账法的记账规则是什么？".equals(((TextView) answer.findViewById(R.id.tv_question)).getText().toString()));
        // Waits until the private ossService field, read by reflection, is set before picking a
        // photo and submitting.
        waitFor(() -> field(answer, "ossService") != null);
        RecyclerView photos = answer.findViewById(R.id.snpl_moment_add_photos);
        TestSupport.pickerReady();
        // The first laid-out child is tapped as the add tile; pickerReady has just cleared
        // PictureSelector's 800 ms guard.
        TestSupport.layOut(photos).getChildAt(0).performClick();
        // 200 ms of clock lets the picker's start run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult gallery = shadowOf(answer).getNextStartedActivityForResult();
        shadowOf(answer).receiveResult(gallery.intent, Activity.RESULT_OK, TestSupport.photos(1));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        ((EditText) answer.findViewById(R.id.et_answer)).setText("有借必有贷，借贷必相等");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer::isFinishing);
        JsonObject q = bridgeData("questions", 0);
        assertEquals("1", q.get("replyed").getAsString());
        assertEquals("有借必有贷，借贷必相等", q.get("answer").getAsString());
        String url = q.getAsJsonArray("anspic").get(0).getAsString();
        // The answer's picture URL lies in the bucket, and the object key checked below is the URL
        // from bind/ onward, prefixed by the bucket name.
        assertTrue(url.startsWith("http://example-bucket.oss.example/bind/"));
        assertTrue(server.data("oss").getAsJsonObject().getAsJsonObject("objects").has("example-bucket/" + url.substring(url.indexOf("bind/"))));
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void withoutStorageCredentialsTheAnswerIsNotSent() throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), BindTeacherUploadImgActivity.class).putExtra("questionId", "601");
        // Every issued token is cleared before the screen starts; the credentials request is then
        // awaited, and the submit must only show a toast and never reach the submit path.
        server.tokens.clear();
        BindTeacherUploadImgActivity answer = Robolectric.buildActivity(BindTeacherUploadImgActivity.class, i).setup().get();
        waitFor(() -> server.hits.contains("/plugin/recite/serversts.html"));
        ((EditText) answer.findViewById(R.id.et_answer)).setText("有借必有贷，借贷必相等");
        answer.findViewById(R.id.btn_submit).performClick();
        // Real time for any reply from a background thread to arrive before the looper runs;
        // nothing is polled, because the test checks that no submit happens.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.hits.contains("/plugin/bind-faq/submit.html"));
    }

    @Test
    public void practiceResultGoesUpWithItsPicturesAndThePageReloads() throws Exception {
        WebviewActivity a = page(WENDA + "plugin/courses/index.html");
        WebView web = web(a, R.id.wb);
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web)).uploadPracticePicture("3", "9001");
        ShadowActivity.IntentForResult upload = shadowOf(a).getNextStartedActivityForResult();
        // The practice upload is started for a result with request code 999.
        assertEquals(999, upload.requestCode);
        UploadPracticeImgActivity p = Robolectric.buildActivity(UploadPracticeImgActivity.class, upload.intent).setup().get();
        ((EditText) p.findViewById(R.id.et_idea_content)).setText("第3讲练习全部完成");
        pick(p, p.findViewById(R.id.rcv_image_list), 2);
        p.findViewById(R.id.btn_commit).performClick();
        waitFor(p::isFinishing);
        JsonObject up = bridgeData("practices", 0).getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("第3讲练习全部完成", up.get("content").getAsString());
        // Two photos picked give an images count of 2 in the recorded upload.
        assertEquals(2, up.get("images").getAsInt());
        shadowOf(a).receiveResult(upload.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /**
     * Opens the bank screen through the salary page's bridge and waits for the bank info request;
     * the extra 500 ms of clock lets the reply's posted work fill the form.
     */
    private BankInfoActivity bankPage() throws Exception {
        WebviewActivity a = page(WENDA + "plugin/salary/bank.html");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).setCardInfo();
        BankInfoActivity bank = opened(a, BankInfoActivity.class);
        waitFor(() -> server.hits.contains("/appteacher/bank/index.html"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return bank;
    }

    /**
     * Fills the form with the given card number and fixed holder details, then submits it.
     */
    private static void fillBank(BankInfoActivity bank, String card) {
        ((EditText) bank.findViewById(R.id.bank_num_edit)).setText(card);
        ((EditText) bank.findViewById(R.id.name_edit)).setText("王老师");
        ((EditText) bank.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) bank.findViewById(R.id.user_id_edit)).setText("11010519491231002X");
        bank.findViewById(R.id.bank_info_sumbit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posts to release its click debounce
    }

    @Test
    public void bankDetailsAreStoredAndThenShownLocked() throws Exception {
        BankInfoActivity bank = bankPage();
        assertEquals(View.VISIBLE, bank.findViewById(R.id.bank_info_sumbit_btn).getVisibility());
        fillBank(bank, "6222020200112233446");
        // The bank name field is already filled from the card number by the time fillBank returns,
        // before the server store is checked.
        assertEquals("中国工商银行", ((EditText) bank.findViewById(R.id.bank_name_edit)).getText().toString());
        JsonObject stored = server.data("bridge").getAsJsonObject().getAsJsonObject("bank").getAsJsonObject(TestSupport.PHONE);
        waitFor(() -> stored.get("is_bank").getAsInt() == 1);
        assertEquals("6222020200112233446", stored.getAsJsonObject("info").get("BANK_CARD").getAsString());
        assertEquals("中国工商银行", stored.getAsJsonObject("info").get("USER_BANK").getAsString());

        // Opening the screen again loads the stored details, which lock the form: the submit
        // button is gone and the card field cannot take focus.
        BankInfoActivity again = bankPage();
        waitFor(() -> "6222020200112233446".equals(((EditText) again.findViewById(R.id.bank_num_edit)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.bank_info_sumbit_btn).getVisibility());
        assertFalse(again.findViewById(R.id.bank_num_edit).isFocusable());
    }

    @Test
    public void aBadCardNumberIsRefusedBeforeSending() throws Exception {
        // This number differs from the accepted one only in its last digit; the screen's
        // card-number check refuses it, so no store request is made.
        fillBank(bankPage(), "6222020200112233445");
        assertTrue(dialogShows("请检查银行卡号，输入正确的银行卡!"));
        assertFalse(server.hits.contains("/appteacher/bank/store.html"));
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void anOrderFromThePageIsPostedAndItsNextStepOpensTheTopicPage() throws Exception {
        // PostRecordingWebView shadows the web views in this test, so the pages' POSTs are kept
        // and can be read back.
        WebviewActivity a = page("http://oapp.company.example/ol/course/list");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).getAddress("{\"oid\":\"71\",\"dist\":\"2\",\"teac\":\"1001\"}",
                "http://oapp.company.example/ol/order/confirm", 1);
        shadowOf(Looper.getMainLooper()).idle();
        OrderActivity order = opened(a, OrderActivity.class);
        View orderWeb = ((ViewGroup) order.findViewById(R.id.frag_rootView_notice_content)).getChildAt(0);
        // The order screen posts the bridge's JSON as a form to the URL it was given, with the
        // fields in their order: oid=71&dist=2&teac=1001.
        assertEquals("http://oapp.company.example/ol/order/confirm", posted(orderWeb).postedUrl);
        // startsWith allows further fields after these three.
        assertTrue(posted(orderWeb).postedForm.startsWith("oid=71&dist=2&teac=1001"));
        ((OrderFragment1.JSCallAndroid) bridge((WebView) ((com.tencent.smtt.sdk.WebView) orderWeb).getView())).getAddress(
                "{\"standard_id\":\"5\",\"stand_price\":\"199.00\",\"teacher_id\":\"1001\",\"product_type_id\":\"2\",\"school_id\":\"12\"}",
                "http://oapp.company.example/ol/order/create", 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The order page's own bridge starts the topic page, which posts the second form.
        HomeTopicActivity topic = opened(order, HomeTopicActivity.class);
        assertEquals("http://oapp.company.example/ol/order/create", posted(topic.findViewById(R.id.wb)).postedUrl);
        assertTrue(posted(topic.findViewById(R.id.wb)).postedForm.startsWith("standard_id=5&stand_price=199.00&teacher_id=1001"));
    }

    static WebviewActivity payFromThePage() {
        // Installing a package with this name makes the payment app appear present to
        // Robolectric's package manager.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(alipay);
        WebviewActivity a = page("http://oapp.company.example/ol/order/confirm");
        ((WebViewFragment1.WBVJSCallAndroid) bridge(web(a, R.id.wb))).aliPay(
                "{\"orderNumber\":\"NO2024031801\",\"cpPrice\":\"199.00\",\"cpPayName\":\"会计基础课\",\"cpPayBoby\":\"课程\",\"url\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The order's name and price show in a popup window, not a dialog, so it is read from the
        // application's latest popup.
        View pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        assertTrue(TestSupport.contains(pop, "会计基础课"));
        withText(pop, "支付宝支付").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void anUnpaidAnswerLeavesThePaySuccessPageClosed() {
        // The pay flow ends with the toast asserted here, and no further screen is started.
        WebviewActivity a = payFromThePage();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withoutALoginThePageIsSentToTheLogIn() {
        // With an empty token, isLogin returns false and starts LoginActivity.
        SPUtils.save(ApplicationProvider.getApplicationContext(), "token", "");
        WebviewActivity a = page(WENDA + "plugin/coupon/index.html");
        assertFalse(((WBFragment0.JSCallAndroid) bridge(web(a, R.id.wb))).isLogin("st", WENDA + "plugin/coupon/explain.html"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theQuestionTabLoadsItsPageFromTheStartAndReloadsAfterASubmit() throws Exception {
        // The first-enter flag plus logIn's token sends the welcome screen to MainActivity.
        SPUtils.save(ApplicationProvider.getApplicationContext(), "isFirstEnter", true, true);
        Intent launch = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        WelcomeActivity1 welcome = Robolectric.buildActivity(WelcomeActivity1.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        MainActivity main = opened(welcome, MainActivity.class);
        main.findViewById(R.id.rb_question).performClick();
        // Index 1 takes the question tab to be the second fragment the manager holds once its
        // button is clicked.
        QuestionFragment2 tab = (QuestionFragment2) main.getSupportFragmentManager().getFragments().get(1);
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) tab.getChildFragmentManager()
                .findFragmentById(R.id.frag_question_web).getView().findViewById(R.id.wb)).getView();
        assertEquals(WENDA + "plugin/faq/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(SPUtils.getString(main, "token"), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));

        // A separate page calls refreshQuestionPage; that screen finishes, and the tab's web view
        // reloads once.
        WebviewActivity ask = page(WENDA + "plugin/faq/ask.html");
        ((WBFragment0.JSCallAndroid) bridge(web(ask, R.id.wb))).refreshQuestionPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /** Android's web view records no POST: this one keeps the last URL and form a page was posted to. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Both fields are null until a page is posted.
         */
        String postedUrl;
        String postedForm;

        @Implementation
        protected void postUrl(String url, byte[] form) {
            postedUrl = url;
            // The form bytes are decoded as UTF-8, so the assertions compare text.
            postedForm = new String(form, StandardCharsets.UTF_8);
        }
    }

    /**
     * Works only in tests configured with PostRecordingWebView; with another shadow, the
     * assignment fails with a ClassCastException.
     */
    static PostRecordingWebView posted(View x5) {
        return Shadow.extract(((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /** The view under v that shows exactly this text, or null. */
    static View withText(View v, String text) {
        // Depth-first, and the first match wins; unlike contains, it returns the view itself so
        // that it can be clicked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the grid's add tile and hands back the photos picked in the gallery. */
    private static void pick(Activity a, RecyclerView grid, int count) throws Exception {
        // pickerReady clears PictureSelector's 800 ms guard, and layOut turns the rows into views
        // so that the add tile can be found.
        TestSupport.pickerReady();
        TestSupport.layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only the first child holding iv_image_for_add is clicked; if there is none, no start
            // is pending, and reading gallery.intent throws.
            if (grid.getChildAt(i).findViewById(R.id.iv_image_for_add) != null) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, TestSupport.photos(count));
    }

    /** The screen the last action started, built from the intent it was started with. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Takes the next started intent off the queue, so a second call sees the one after it; it
        // asserts the target screen before building it.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Looks only at fields declared on the object's own class, not its superclasses; any
     * reflection failure fails the test.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
