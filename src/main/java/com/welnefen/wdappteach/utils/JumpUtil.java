/*
 * Turns a tapped app entry into navigation. Both jump overloads pull the link, app number, title
 * and image from their model and pass them to the private replaceUrl. With a blank link, the app
 * number picks a native screen from a fixed switch. With a non-blank link, the {token} and
 * {subject} placeholders are filled from stored preferences and the result goes either to the
 * loading callback or to a web view. Either way the caller's CallBack is then told to record the
 * entry as recent, and the rewritten link, or an empty string, is returned.
 */
package com.welnefen.wdappteach.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.common.rhcommon.utils.SPUtils;
import com.common.rhwork.activity.LectureOneActivity;
import com.common.rhwork.activity.PracticalCompletionActivity;
import com.welnefen.wdappteach.activity.AppHomeworkActivity;
import com.welnefen.wdappteach.activity.AppPracticeOnClassActivity;
import com.welnefen.wdappteach.activity.ChangeApplyActivity;
import com.welnefen.wdappteach.activity.CourseListSearchActivity;
import com.welnefen.wdappteach.activity.CourseTimeActivity;
import com.welnefen.wdappteach.activity.EndClassActivity;
import com.welnefen.wdappteach.activity.MoningNightClassesActivity;
import com.welnefen.wdappteach.activity.PreachSignActivity;
import com.welnefen.wdappteach.activity.PreachTimeActivity;
import com.welnefen.wdappteach.activity.SchoolMapActivity;
import com.welnefen.wdappteach.activity.SignAgainActivity;
import com.welnefen.wdappteach.activity.StudentAppraiseActivity;
import com.welnefen.wdappteach.activity.WebviewActivity;
import com.welnefen.wdappteach.adapter.WorkAppInfo;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.library.router.Router;
import com.welnefen.wdappteach.model.GridViewModel;

import java.util.List;
import java.util.regex.Pattern;

public class JumpUtil {

    //跳转至不同的页面
    public static String jump(FragmentActivity activity, List<WorkAppInfo> workList, int groupPosition, int childPosition, CallBack callBack){
        // A null or empty list skips all navigation and the callback, and the method returns an
        // empty string. Otherwise groupPosition and childPosition must index an existing group and
        // an existing entry in its sublist.
        if (workList==null || workList.size()<=0){

        } else {
            LogUtil.d("sun","workList.toString"+workList.toString());

            String url;
            String id;
            String title;
            String img;
            WorkAppInfo.SublistBean bean = workList.get(groupPosition).getSublist().get(childPosition);

            url = bean.getLink();
            id = bean.getAppNumber();
            title = bean.getTitle();
            img = bean.getImg();
            LogUtil.d("sun", "应用title--" + title + "---id--"+id+"--url地址--"+url);
            return replaceUrl(activity,url,id,title,img,"",callBack);
        }
        return "";
    }

    /**
     * model must be non-null and its link non-null, because replaceUrl trims the link before
     * anything else.
     */
    public static String jump(FragmentActivity activity, GridViewModel model, int position, CallBack callBack){

        String url;
        String id;
        String title;
        String img;

        url = model.getLink();
        id = model.getAppNumber();
        title = model.getTitle();
        img = model.getImg();
        LogUtil.d("sun", "应用title--" + title + "---id--"+id+"--url地址--"+url);
        return replaceUrl(activity,url,id,title,img,"",callBack);
    }


    /**
     * Both callers pass resultUrl as an empty string. It is therefore returned unchanged when the
     * link is blank, and holds the substituted link otherwise.
     */
    private static String replaceUrl(FragmentActivity activity, String url, String id, String title, String img, String resultUrl, CallBack callBack) {

        if (TextUtils.isEmpty(url.trim())){
            // Each known app number opens its screen directly or through Router. 100217 goes to
            // the caller's toQadPage, and any other number only shows a not-yet-open notice.
            switch (id)
            {
                case "10050":
                    activity.startActivity(new Intent(activity,SchoolMapActivity.class));
                    break;
                case "100201":
                    PreachSignActivity.start(activity);
                    break;
                case "100202":
                    CourseTimeActivity.start(activity);
                    break;
                case "100203":
                    CourseListSearchActivity.start(activity);
                    break;
                case "100205":
                    AppHomeworkActivity.start(activity);
                    break;
                case "100206":
                    AppPracticeOnClassActivity.start(activity);
                    break;
                case "100208":
                    MoningNightClassesActivity.start(activity);
                    break;
                case "100209":
                    Router.newIntent().from(activity).to(PracticalCompletionActivity.class).launch();
                    break;
                case "100211":
                    PreachTimeActivity.start(activity);
                    break;
                case "100212":
                    SignAgainActivity.start(activity);
                    break;
                case "100216":
                    StudentAppraiseActivity.start(activity);
                    break;
                case "100217":
                    callBack.toQadPage();
                    break;
                case "100218":
                    ChangeApplyActivity.start(activity);
                    break;
                case "100220":
                    EndClassActivity.start(activity);
                    break;
                case "100223":
                    Router.newIntent().from(activity).to(LectureOneActivity.class).launch();
                    break;
                default:
                    com.blankj.utilcode.util.ToastUtils.showShort("此功能暂未开放，敬请关注");
                    break;
            }
        }else{
            String token = getToken(activity);
            String subject = getSubjectId(activity);
            // Example: a stored token abc turns a link ending in /page?t={token} into /page?t=abc.
            // A link without placeholders passes through unchanged.
            resultUrl = JumpUtil.replaceUrl(url, new String[][]{{"\\{token\\}", token}, {"\\{subject\\}", subject}});
            LogUtil.d("sun", "新的url地址----" + resultUrl);

            boolean showTitle = false;
            // Only these three app numbers set the flag that openWebViewUi stores under
            // cancel_pull_to_refresh_web. Every other number leaves it false.
            switch (id){
                case "100210":
                case "100213":
                case "100214":
                    showTitle = true;
                    break;
            }

            // Links containing either of the first two plugin addresses open nothing here and only
            // trigger the callback's showLoading. The next two get the stored username appended as
            // a phone query parameter, with the flag forced to false.
            if (resultUrl.contains(NetConstant.TRAIN__PLUGIN_URL())|| resultUrl.contains(NetConstant.PERSON___PLUGIN_URL())){
                callBack.showLoading();
            }else if (resultUrl.contains(NetConstant.COUPON_PLUGIN_URL())|| resultUrl.contains(NetConstant.QRCODE_PLUGIN_URL())){
                openWebViewUi(activity,resultUrl+"?phone="+SPUtils.getString(activity,"username"),false);
            }else{
                openWebViewUi(activity,resultUrl,showTitle);
            }


        }
        // Runs after every branch, including unknown app numbers. It receives the original link,
        // not the substituted one.
        callBack.updataRecent(id,url,title,img);
        return resultUrl;
    }


    private static String getToken(Context context) {
        String token = SPUtils.getString(context, "token");
        LogUtil.d("sun", "getToken: ---token loaded");
        return token;
    }

    protected static String getSubjectId(Context context){
        return SPUtils.getString(context,"24");
    }

    /**
     * Each element of args must be a String[] holding a regex and its replacement. They are
     * applied in array order, each to the result of the previous one. Because replaceAll is used,
     * a $ or a backslash in a replacement value is read as a group reference or an escape.
     */
    public static String replaceUrl(String url, Object[] args) {
        for (Object o : args) {
            String[] str = (String[]) o;
            url = Pattern.compile(str[0]).matcher(url).replaceAll(str[1]);
        }
        return url;
    }

    /**
     * Implemented by the screen that calls jump. Per jump, replaceUrl calls at most one of
     * toQadPage or showLoading, and then updataRecent.
     */
    public interface CallBack{
        void toQadPage();
        void updataRecent(String id, String url, String title, String img);
        void showLoading();
    }


    /**
     * WebviewActivity receives the substituted link and the title flag only through this Bundle,
     * launched via Router.
     */
    private static void openWebViewUi(FragmentActivity activity, String url, boolean showTitle) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("cancel_pull_to_refresh_web", showTitle);
        bundle.putString("stydu_h5_url",url);

        Router.newIntent()
                .data(bundle)
                .from(activity)
                .to(WebviewActivity.class)
                .launch();
    }
}
