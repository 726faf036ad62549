/*
 * Builds the app's server addresses from base URLs chosen by environment. switchEnvironment reads
 * a saved boolean flag, copies either the test or the production bases from Config into the
 * private base fields, and then rebuilds the public static URL fields from them. Most methods
 * named in capitals join the current base with a path on every call, so they follow the latest
 * switch, while the public fields change only when switchEnvironment reassigns them.
 * switchEnvironment must run before any of these are read, because the bases start out null.
 */
package com.welnefen.wdappteach.constant;

import com.blankj.utilcode.util.Utils;
import com.common.rhcommon.utils.SPUtils;
import com.welnefen.wdappteach.config.Config;

public class NetConstant {

    /**
     * These are the selected base addresses, null until switchEnvironment assigns them; they are
     * written only there and read by the URL builders below.
     */
    private static String mBaseUrl,mO2OBaseUrl,mCourseUrl,mHomeUrl,questionUrl,mNewBaseUrl;

    public static String formatUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Must run before any URL here is read: it sets the six bases for the chosen environment and
     * then rebuilds the public fields, whose declaration-time values were built from null bases.
     * Calling it again after the flag changes moves every base and every rebuilt field at once;
     * STUDY_CARD_TEST_URL is not rebuilt.
     */
    public static void switchEnvironment() {

        // A true flag selects the test addresses and false selects production; the flag is read
        // from saved preferences under the key "environment".
        boolean key = SPUtils.getBoolean(Utils.getApp(), "environment");
        // All six bases use this one flag, so they always come from the same environment together.
        mBaseUrl = key ? Config.BASE_URL_TEST : Config.BASE_URL;
        mO2OBaseUrl = key ? Config.NJ_O2O_BASE_URL_TEST : Config.NJ_O2O_BASE_URL;
        mCourseUrl=key?Config.COURSE_URL_TEST:Config.COURSE_URL;
        mHomeUrl=key?Config.HOME_URL_TEST:Config.HOME_URL;
        questionUrl = key ? Config.QUESTION_FRG_URL_TEST : Config.QUESTION_FRG_URL;
        mNewBaseUrl=key?Config.NEW_BASE_URL_TEST:Config.NEW_BASE_URL;
        // These assignments repeat the field initializers further down. Without them the fields
        // would keep the text built at class load, which starts with "null" because the bases were
        // not yet set; for example, before a switch NJ_O2O_APP_API_URL is "null/api".
        NJ_O2O_APP_API_URL = mO2OBaseUrl + "/api";
        BIND_TEACHER_UPLOAD_INFO = mBaseUrl+"plugin/bind-faq/get-ques.html";
        BIND_TEACHER_UPLOAD_INFO_COMMIT = mBaseUrl+"plugin/bind-faq/submit.html";
        HOME_QUESTION_LIST_URL = mBaseUrl+"plugin/teaching-evaluation/index.html";
        ACCEPT_ORDER_URL = mBaseUrl+"/huanxin/teacher/answer.html";
        CHAT_DEFAULT_TEACHER_HEAD_URL = mBaseUrl+"/image/appteacher/a164.png";
        CHAT_MESSAGES_URL = mBaseUrl+"appuse/student/chatmessages.html";
        MESSAGE_TYPE_URL = mBaseUrl+"appteacher/message/noticetype.html";
        SMALL_AD_BANNERS_URL = mBaseUrl+"appteacher/app/little-banner-ads.html";
        GET_OSS_INFO = mBaseUrl + "/recite/serversts.html";
    }

    /**
     * The getters return the base chosen by the last switchEnvironment call, or null if it has not
     * run.
     */
    public static String getQuestionUrl() {
        return questionUrl;
    }

    public static String getmBaseUrl() {
        return mBaseUrl;
    }

    public static String getmCourseUrl() {
        return mCourseUrl;
    }

    public static String getmHomeUrl() {
        return mHomeUrl;
    }

    public static String getmNewBaseUrl() {
        return mNewBaseUrl;
    }

    public static String getmO2OBaseUrl() {
        return mO2OBaseUrl;
    }



    //o2o再次拆包
    public static String NJ_O2O_APP_API_URL = mO2OBaseUrl + "/api";
    //绑定教师，上传信息接口
    public static String BIND_TEACHER_UPLOAD_INFO = mBaseUrl+"plugin/bind-faq/get-ques.html";
    //绑定教师，提交答案
    public static String BIND_TEACHER_UPLOAD_INFO_COMMIT = mBaseUrl+"plugin/bind-faq/submit.html";
    //绑定教师，首页
    public static String HOME_QUESTION_LIST_URL = mBaseUrl+"plugin/teaching-evaluation/index.html";
    ///before接口
    public static String CHECK_QAD_PERMISSION(){
        // Built on each call from the current mBaseUrl, so unlike the public fields it never needs
        // rebuilding after a switch.
        return mBaseUrl+"plugin/teaching-evaluation/beforeplugin.html";
    }
    //接受预约
    public static String ACCEPT_ORDER_URL = mBaseUrl+"/huanxin/teacher/answer.html";
    //环信默认老师头像
    public static String CHAT_DEFAULT_TEACHER_HEAD_URL = mBaseUrl+"/image/appteacher/a164.png";
    //环信学生头像和昵称
    public static String CHAT_MESSAGES_URL = mBaseUrl+"appuse/student/chatmessages.html";


    public static String COURSE_TIME_URL(){
        return mBaseUrl+"plugin/teaching-hours.html";
    }
    public static String PREACH_TIME_URL(){
        return mBaseUrl+"plugin/preach-hours.html";
    }
    public static String PREACH_TIME_DETAIL_URL(){
        return mBaseUrl+"plugin/preach-hours/detail.html";
    }

    /**
     * This is another field rebuilt by switchEnvironment; reading it before the first switch gives
     * a value starting with "null".
     */
    public static String MESSAGE_TYPE_URL = mBaseUrl+"appteacher/message/noticetype.html";

    /**轮播图*/
    public static String SMALL_AD_BANNERS_URL = mBaseUrl+"appteacher/app/little-banner-ads.html";

    /**取试卷*/
    public static String GET_QAD_LIST(){
        return mBaseUrl+"plugin/teaching-evaluation/info.html";
    }

    /**获取更新信息（最新）*/
    public static String UPDATE_APP_URL_NEW() {
        // Uses the o2o base rather than mBaseUrl and carries the fixed query parameter
        // model=teacher.
        return mO2OBaseUrl+"appserver/check_version_new.html?model=teacher";
    }
    /**签到签退学生详情列表*/
    public static String PREACH_SIGN_LIST_URL() {
        return mBaseUrl +"plugin/preach-signin/index.html";
    }
    /**讲课签到*/
    public static String PREACH_SIGN_IN() {
        return mBaseUrl +"plugin/preach-signin/sign-in.html";
    }
    /**讲课签退*/
    public static String PREACH_SIGN_OUT() {
        return mBaseUrl +"plugin/preach-signin/sign-back.html";
    }

    /**重新签到,提交图片*/
    public static String SIGN_AGAIN_COMMIT_IMAGE_URL() {
        return mBaseUrl + "plugin/sign-again/submit.html";
    }
    /**重新签到-首页*/
    public static String SIGN_AGAIN_HOME_URL() {
        return mBaseUrl + "plugin/sign-again.html";
    }
    /**重新签到，签到列表*/
    public static String SIGN_HISTORY_LIST(){
        return mBaseUrl +"plugin/teaching-hours/detail.html";
    }

    /**课程图片上传阿里云*/
    public static String UPLOAD_FILE_TO_OSS() {
        return mBaseUrl + "plugin/recite/upload.html";
    }

    /**
     * Fixed address that switchEnvironment does not touch, so it is the same in both environments.
     */
    public static String STUDY_CARD_TEST_URL = "http://class.company.example/copyClass/test.html";


    /**早晚读课程列表数据（新）*/
    public static String MORNING_NIGHT_READ_LIST() {
        return mBaseUrl + "plugin/recite/getread.html";
    }

    public static String MORNING_NIGHT_LIST() {
        return mBaseUrl + "plugin/recite/classes.html";
    }

    /**
     * Rebuilt by switchEnvironment. It differs from GET_OSS_INFO2, which computes its value on
     * each call and inserts "plugin" before the same recite path.
     */
    public static String GET_OSS_INFO = mBaseUrl + "/recite/serversts.html";

    public static String GET_OSS_INFO2() {
        return mBaseUrl + "plugin/recite/serversts.html";
    }
    /**课程搜索相关链接*/
    public static String COURSE_LIST_SEARCH() {
        return mBaseUrl + "plugin/timetable-query.html";
    }

    /**作业搜索相关链接*/
    public static String HOMEWORK_LIST_SEARCH() {
        return mBaseUrl + "plugin/homework.html";
    }


    /**结课考试相关链接*/
    public static String END_COURSE_LIST() {
        return mBaseUrl + "plugin/end-exam.html";
    }
    /**结课考试详情链接*/
    public static String END_COURSE_LIST_DETAIL() {
        return mBaseUrl + "plugin/end-exam/detail.html";
    }

    /**作业列表进入答案总览*/
    public static String HOMEWORK_ANSWER_TOTAL() {
        return mBaseUrl + "plugin/homework/detail.html";
    }

    /**课堂练习首页*/
    public static String PRACTICE_HOME_URL() {
        return mBaseUrl + "plugin/classwork.html";
    }

    /**课堂练习分析*/
    public static String PRACTICE_ANSWER_TOTAL() {
        return mBaseUrl + "plugin/classwork/detail.html";
    }

    /**作业检查链接*/
    public static String HOMEWORK_FINISH_CHECK() {
        // Built on the o2o base, unlike the homework builders above, which use mBaseUrl.
        return mO2OBaseUrl + "appchapter/homework.html";
    }

    /**学生评价*/
    public static String GET_STUDENT_APPRAISE_LIST() {
        return mBaseUrl + "plugin/stu-evaluate/index.html";
    }
    /**班级详情*/
    public static String STUDENT_CLASS_DETAIL() {
        return mBaseUrl + "plugin/stu-evaluate/detail.html";
    }

    /**课程列表*/
    public static String GET_COURSE_LIST() {
        return mBaseUrl + "plugin/stu-evaluate/get-subject-tree.html";
    }

    /**换课申请记录*/
    public static String GET_CHANGE_APPLY_LIST() {
        return mBaseUrl + "plugin/bind-record/index.html";
    }

    /**换课申请提交*/
    public static String GET_CHANGE_APPLY_COMMIT() {
        return mBaseUrl + "plugin/bind-record/submit.html";
    }


    /**
     * 搜索关键字列表
     */
    public static String SEARCH_KEYWORDS_URL() {
        // Built on the home-page base mHomeUrl selected by switchEnvironment, not on the
        // question-service base mBaseUrl.
        return mHomeUrl + "/index.php/Home/App/search_keywords";
    }

    /**
     * 搜索结果列表
     */
    public static String SEARCH_RESULT_URL() {
        return mHomeUrl + "/index.php?m=&c=search&a=list_search";
    }


    /***o2o app接口*/
    public static String NJ_O2O_APP_SERVER_URL() {
        return mO2OBaseUrl + "/appserver";
    }

    /**
     * 忘记密码获取验证码
     */
    public static String FORGET_PWD_SMS() {
        return mBaseUrl + "appteacher/user/phone-code.html";
    }

    /**
     * 忘记密码
     */
    public static String FORGET_PWD_URL() {
        return mBaseUrl + "appteacher/user/forget-password.html";
    }

    /**
     * 修改密码
     */
    public static String MODIFY_PWD_URL() {
        return mBaseUrl + "appteacher/user/edit-password.html";
    }

    /**
     * 获取科目
     */
    public static String GET_SUBJECT_URL() {
        // Composes on NJ_O2O_APP_SERVER_URL instead of repeating its path; with o2o base B the
        // result is B + "/appserver" + "/getsubject.html".
        return NJ_O2O_APP_SERVER_URL() + "/getsubject.html";
    }



    /**
     * 评论
     */
    public static String COMMENT_URL() {
        return mO2OBaseUrl + "appserver/teacher_comment.html";
    }


    /**
     * 本地接口基础URL
     */
    public static String CENTER_BASE_URL() {
        return mO2OBaseUrl + "/appcenter/";
    }

    /**
     * 我的课程
     */
    public static String MY_TIMETABLE_URL() {
        // Uses the course base mCourseUrl, which ORDER_URL, PAY_SUCCESS_URL and ORDER_DEL below
        // share.
        return mCourseUrl + "/ol/open/course";
    }


    /**
     * 更新头像
     */
    public static String UPDATE_HEAD_URL() {
        return mO2OBaseUrl + "appserver/avatar";
    }


    /**
     * 购买的课程
     */
    public static String ORDER_URL() {
        return mCourseUrl + "/ol/order/olist/";
    }

    /**
     * 支付成功
     */
    public static String PAY_SUCCESS_URL() {
        return mCourseUrl + "/ol/order/pay_success";
    }

    /**
     * 订单操作
     */
    public static String ORDER_DEL() {
        return mCourseUrl + "/ol/order/orderDeal";
    }

    /**
     * 免费报名
     */
    public static String REGISTER_RULE_URL() {
        return mO2OBaseUrl + "/ol/course/deal";
    }

    /**
     * 校验token
     */
    public static String CHECK_TOKEN_URL() {
        return mBaseUrl + "appteacher/user/check-token.html";
    }

    /**
     * 获取视频数量
     */
    public static String STUDY_VIDEO_NUM_URL() {
        // Like GET_SUBJECT_URL, this builds on NJ_O2O_APP_SERVER_URL, giving B +
        // "/appserver/video_num" for o2o base B.
        return NJ_O2O_APP_SERVER_URL() + "/video_num";
    }

    /**
     * 登陆
     */
    public static String LOGIN_URL() {
        return mBaseUrl + "/appteacher/user/login.html";
    }



    /**
     * 环信默认学生头像
     */
    public static String CHAT_DEFAULT_STU_HEAD_URL() {
        // Returns the same image path as the CHAT_DEFAULT_TEACHER_HEAD_URL field, but computed
        // from the current base on each call.
        return mBaseUrl + "/image/appteacher/a164.png";
    }



    /**
     * 上传签到照片url
     */
    public static String UPLOAD_SIGNED_PIC_URL() {
        return mBaseUrl + "/plugin/attendance/attend.html";
    }
    /**
     * 上传培训签到照片url
     */
    public static String UPLOAD_TRAIN_SIGNED_PIC_URL() {
        return mBaseUrl + "/plugin/atten-train/atten.html";
    }
    /**
     * 上传员工签到照片url
     */
    public static String UPLOAD_EMPLOYEE_SIGNED_PIC_URL() {
        return mBaseUrl + "plugin/atten-preson/atten.html";
    }



    /**
     * 上传app崩溃错误信息
     */
    public static String UPLOAD_CRASH_URL() {
        return mBaseUrl + "/plugin/log/uploadcrash.html";
    }


    /**
     * 判断是否超过考勤时间
     */
    public static String CHECK_TIME_URL() {
        return mBaseUrl + "plugin/attendance/student.html";
    }

    /**
     * 培训签到
     */
    public static String CHECK_TRAIN_SIGN_TIME_URL() {
        return mBaseUrl + "plugin/atten-train/check.html";
    }
    /**
     * 扫描二维码进教室
     * */
    public static String NORMAL_SCAN_URL() {
        return mBaseUrl + "plugin/atten-train/insert-class.html";
    }
    /**
     * 验证码
     */
    public static String CAPTCHA_URL() {
        return mBaseUrl + "appteacher/user/graphic-code.html";
    }

    /**
     * 优惠券
     */
    public static String COUPON_URL() {
        return mBaseUrl + "plugin/coupon/index.html";
    }
    /**
     * 优惠券
     * */
    public static String COUPON_DETAIL_URL() {
        return mBaseUrl + "plugin/coupon/explain.html";
    }

    /**
     * 上传照片url
     */
    public static String UPLOAD_MORE_PICS_URL() {
        return mBaseUrl + "plugin/attendance/upload-images.html";
    }

    /**
     * 考勤照片url
     */
    public static String ATTEND_PIC_URL() {
        return mBaseUrl + "plugin/attendance/jskq.html";
    }

    /**
     * 考勤情况url
     */
    public static String ATTEND_STATUS_URL() {
        return mBaseUrl + "plugin/attendance/cxkq.html";
    }

    /**
     * 上传课堂练习url
     */
    public static String UPLOAD_PRACTICE_PICS_URL() {
        return mBaseUrl + "plugin/courses/upload.html";
    }

    /**
     * 判断有无就业单元
     */
    public static String CHECK_PLANSTUDENT_URL() {
        return mBaseUrl + "appteacher/user/stutakes.html";
    }


    /**
     * 计划就业
     */
    public static String PLANSTUDENT_URL() {
        return mBaseUrl + "plugin/student-take.html";
    }

    /**
     * 获取二维码信息
     */
    public static String CHECK_MCODE_URL() {
        return NJ_O2O_APP_SERVER_URL() + "/check_mcode";
    }


    /**
     * 工资详情
     */
    public static String PAYROLL_URL() {
        return mBaseUrl + "plugin/salary/index.html";
    }

    /**
     * 申请加班
     */
    public static String APPLY_EXTRA_TIME() {
        return mBaseUrl + "appteacher/app/applyovertime.html";
    }

    /**
     * 申请加班列表
     */
    public static String EXTRA_APPLY_LIST_URL() {
        return mBaseUrl + "appteacher/app/applyindex.html";
    }

    /**
     * 删除申请
     */
    public static String DELETE_EXTRA_APPLY_URL() {
        return mBaseUrl + "appteacher/app/deleteapply.html";
    }


    /**
     * 消息列表
     */
    public static String MESSAGE_LIST_URL() {
        return mBaseUrl + "message.html";
    }

    /**
     * 获取银行卡信息
     */
    public static String GET_BANK_INFO() {
        return mBaseUrl + "appteacher/bank/index.html";
    }

    /**
     * 提交银行卡信息
     */
    public static String SUMMIT_BANK_INFO() {
        return mBaseUrl + "appteacher/bank/store.html";
    }

    /**
     * 学习卡描述
     */
    public static String STUDY_CARD_DESC_URL() {
        return mO2OBaseUrl + "card/rules.html";
    }

    /**
     * 优惠券
     */
    public static String COUPON_PLUGIN_URL() {
        // Returns the same address as COUPON_URL.
        return mBaseUrl + "plugin/coupon/index.html";
    }

    /**
     * 培训签到
     */
    public static String TRAIN__PLUGIN_URL() {
        return mBaseUrl + "plugin/atten-train.html";
    }

    /**
     * 员工考勤
     */
    public static String PERSON___PLUGIN_URL() {
        return mBaseUrl + "plugin/atten-preson.html";
    }

    /**
     * 二维码
     */
    public static String QRCODE_PLUGIN_URL() {
        return mBaseUrl + "plugin/qrcode/index.html";
    }

    /**
     * top10详情
     */
    public static String TOP_10_DETAIL_URL() {
        return mO2OBaseUrl + "apppractise/show_question_api/";
    }

    /**
     * 学生成绩详情
     */
    public static String STU_SCORE_DETAIL_URL() {
        return mO2OBaseUrl + "apppractise/exam_show_api/";
    }

    /***检查更新*/
    public static String UPDATE_PLUGIN_URL(){
        return mBaseUrl + "appteacher/new-work/update.html";
    }

    public static String PRIVACY_POLICY(){
        // Returns a fixed production address regardless of the environment flag; SERVICE_PROTOCOL
        // below behaves the same way.
        return "http://wenda.company.example/help/privacy-policy.html";
    }

    public static String SERVICE_PROTOCOL(){
        return "http://wenda.company.example/help/service-agreement.html";
    }

}
