/*
 * App-wide UI helpers built on static state: the application context set by init, a main-thread
 * Handler made on first use, one shared Toast, and a cached thread pool for background work.
 * Toasts asked for from any thread reach the main thread through that Handler. The other helpers
 * build request headers, check ID numbers, decode escaped text, turn epoch-second strings into
 * dates, and open the dialler or a reload dialog. dp2Px and the toast fallback read appContext, so
 * both need init to have run.
 */
package com.welnefen.wdappteach.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.common.rhcommon.utils.SPUtils;
import com.tencent.smtt.sdk.WebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * UI helpers shared by the screens. init(Application) runs first, in MyApp.
 */
public class UiUtil {
    private static Context appContext;
    private static Handler mainHandler;
    private static Toast toast;
    /**
     * A cached pool reuses idle threads and makes a new thread whenever all of them are busy, with
     * no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling it first at the same moment still build only one
     * Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * One toast for the whole app: a new text replaces the one on screen.
     */
    public static void showSingleToast(Context context, final String msg) {
        // The application context is used so the shared toast holds on to no activity; a null
        // context falls back to the appContext from init.
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The toast is made once, with the first call's text, and reused after that, so a
                // new message replaces the one on screen instead of queueing behind it.
                if (toast == null) {
                    toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        };
        // The toast is touched only on the main thread: called there, it shows at once; from any
        // other thread, it is posted through the main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            getMainHandler().post(show);
        }
    }

    /**
     * The headers every page and plain OkHttp request carries, the same set as HeaderInterceptor.
     */
    public static Map<String, String> addH5Header(Context context) {
        Map<String, String> header = new HashMap<>();
        // A new map is built on each call, so time is the epoch milliseconds of this request.
        header.put("time", Long.toString(System.currentTimeMillis()));
        header.put("token", SPUtils.getString(context, "token"));
        header.put("uid", SPUtils.getString(context, "userid"));
        header.put("mobile", SPUtils.getString(context, "username"));
        header.put("mobileType", "android");
        header.put("appVersion", AppUtil.getVersionName(context));
        header.put("appFrom", "3");
        header.put("sysVersion", AppUtil.getAndroidVersion());
        header.put("deviceType", AppUtil.getModel());
        return header;
    }

    /**
     * The field's text without surrounding spaces, never null.
     */
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Chinese resident ID: 15 digits, or 17 digits and a check character (digit or X) that must
     * match the ISO 7064 checksum of the first 17.
     */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        // The 15-digit form has no check character, so any 15 digits pass.
        if (Pattern.matches("\\d{15}", id)) {
            return true;
        }
        // A lowercase x is allowed here, and it is compared upper-cased below.
        if (!Pattern.matches("\\d{17}[\\dXx]", id)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. For example, a total of 123
            // gives 123 % 11 = 2, so the last character must be checks[2], 'X'.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    /**
     * Turns \\uXXXX escapes in server messages into their characters; other text stays.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            if (i + 6 <= text.length() && text.charAt(i) == '\\' && text.charAt(i + 1) == 'u'
                    && Pattern.matches("[0-9a-fA-F]{4}", text.substring(i + 2, i + 6))) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Needs init first,
     * since appContext is read.
     */
    public static int dp2Px(int dp) {
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Values are pixels. A view whose layout params carry no margins is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // The params object is changed in place, so a new layout pass is requested for the
            // margins to take effect.
            view.requestLayout();
        }
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void dialConsult(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when context is not an activity, because a non-activity context cannot otherwise
        // start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String formatSeconds(String seconds, String pattern) {
        // The string must hold whole epoch seconds, which are multiplied to milliseconds;
        // non-numeric text throws NumberFormatException. Formatting uses the device's default time
        // zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * Epoch seconds as yyyy-MM-dd.
     */
    public static String long2DateStr0(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /**
     * Epoch seconds as HH:mm (for times of today).
     */
    public static String long2DateStr2(String seconds) {
        return formatSeconds(seconds, "HH:mm");
    }

    /**
     * Epoch seconds as MM-dd HH:mm (for recent days).
     */
    public static String long2DateStr3(String seconds) {
        return formatSeconds(seconds, "MM-dd HH:mm");
    }

    /**
     * Epoch seconds as yyyy-MM-dd (for older dates).
     */
    public static String long2DateStr6(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    private static boolean isDaysAgo(String day, int daysAgo) throws ParseException {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        Calendar target = Calendar.getInstance();
        // Moving back by days with add also rolls the year, so on 1 January, one day ago is 31
        // December of the previous year.
        target.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // Only the year and the day of the year are compared, so the time of day does not matter;
        // a date that does not parse throws ParseException to the caller.
        return date.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether a yyyy-MM-dd date is today.
     */
    public static boolean IsToday(String day) throws ParseException {
        return isDaysAgo(day, 0);
    }

    /**
     * Whether a yyyy-MM-dd date is yesterday.
     */
    public static boolean IsYesterday(String day) throws ParseException {
        return isDaysAgo(day, 1);
    }

    /**
     * A one-button notice; the button closes it and reloads the page.
     */
    public static Dialog createDialog(Context context, String title, String msg, String button, final WebView webView) {
        // The dialog is returned unshown, and the caller shows it. It is not cancelable, so back
        // or a tap outside cannot close it, and the button is the only way out.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With a null webView, the button only closes the dialog.
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                })
                .create();
    }
}
