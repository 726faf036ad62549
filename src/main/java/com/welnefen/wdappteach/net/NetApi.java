/*
 * Exposes one rx Observable per BaseApi call through a shared instance. getInstance creates the
 * Retrofit service once, from NetHttp and API_BASE_URL. Every wrapper then runs the same chain:
 * the BaseApi call, a map through ServerResultFunc, onErrorResumeNext with HttpResultFunc, and
 * compose with NetHttp's scheduler transformer. Each wrapper's return type is the model inside
 * Result, so callers receive the model directly, and failures arrive as the errors HttpResultFunc
 * produces.
 */
package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.bean.BindUploadInfo;
import com.welnefen.wdappteach.bean.ShareModel;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.AboutModel;
import com.welnefen.wdappteach.model.AllAppModel;
import com.welnefen.wdappteach.model.AllLabelModel;
import com.welnefen.wdappteach.model.AnswerModel;
import com.welnefen.wdappteach.model.AskInfoModel;
import com.welnefen.wdappteach.model.ChatHistMod;
import com.welnefen.wdappteach.model.ChooseLabelModel;
import com.welnefen.wdappteach.model.ConsultModel;
import com.welnefen.wdappteach.model.GuideModel;
import com.welnefen.wdappteach.model.HomeQuestionListBean;
import com.welnefen.wdappteach.model.HorLablesBean;
import com.welnefen.wdappteach.bean.LoginModel1;
import com.welnefen.wdappteach.model.OssInfoBean;
import com.welnefen.wdappteach.model.TeacherAnswerListModel;
import com.welnefen.wdappteach.model.TeacherDetailModel;
import com.welnefen.wdappteach.model.UpdateLabelModel;
import com.welnefen.wdappteach.model.UpdateModel;
import com.welnefen.wdappteach.model.UpdateVersionModel;
import com.welnefen.wdappteach.model.UseAppModel;
import com.welnefen.wdappteach.model.WorkAppModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class NetApi {
    /**
     * 服务器地址
     */
    public static final String API_BASE_URL = NetConstant.getmBaseUrl();
    protected static final int PAGE_SIZE = 10;
    /**
     * Shared by every wrapper; it stays null until getInstance first runs.
     */
    private static BaseApi sService;
    /**
     * Created eagerly with the class, unlike sService. getInstance must therefore have been called
     * before any wrapper is used through this field, or the wrapper dereferences a null service.
     */
    public static NetApi instance = new NetApi();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a service. Later calls skip the lock entirely.
     */
    public static NetApi getInstance(){
        if (sService == null) {
            synchronized (NetApi.class) {
                if (sService == null) {
                    // API_BASE_URL is read once at class load, so the service keeps that base URL
                    // from then on.
                    sService = NetHttp.getInstance().getRetrofit(API_BASE_URL, true).create(BaseApi.class);
                }
            }
        }
        return instance;
    }

    public Observable<BindUploadInfo> getBindInfo() {
        // map runs before onErrorResumeNext so that an exception thrown inside ServerResultFunc is
        // also converted by HttpResultFunc. Placing it after would let such errors reach
        // subscribers unconverted.
        return sService.getBindTeacherInfo()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<BindUploadInfo>())
                .compose(NetHttp.<BindUploadInfo>getScheduler());
    }
    public Observable<OssInfoBean> getOssInfo() {
        return sService.getOssInfo("")
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<OssInfoBean>())
                .compose(NetHttp.<OssInfoBean>getScheduler());
    }

    /**
     * The parameters arrive as page then size, but BaseApi wants size then page, so they are
     * swapped here. For example, getChatHistory(id, 2, 10) sends limit=10 and page=2.
     */
    public Observable<ChatHistMod> getChatHistory(String askId, int pageNo, int pageSize) {
        return sService.chatHistory(askId,pageSize,pageNo)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<ChatHistMod>())
                .compose(NetHttp.<ChatHistMod>getScheduler());
    }
    public Observable<TeacherDetailModel> getTeacherDetailApi(String userId) {
        return sService.getTeacherDetail(userId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<TeacherDetailModel>())
                .compose(NetHttp.<TeacherDetailModel>getScheduler());
    }
    /**
     * Unlike getChatHistory, limit comes first here, matching BaseApi. Each entry of params
     * becomes an extra form field beside limit and page.
     */
    public Observable<AskInfoModel> getAskInfomation(int limit, int page, Map<String, Object> params) {
        return sService.getAskInfomation(limit,page,params)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<AskInfoModel>())
                .compose(NetHttp.<AskInfoModel>getScheduler());
    }
    //更改资料时下载所有标签
    public Observable<AllLabelModel> getAllLabel() {
        return sService.getAllLabel()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<AllLabelModel>())
                .compose(NetHttp.<AllLabelModel>getScheduler());
    }
    /**
     * getChooseLabel and getLabelChoose below post to the same label-list path and differ only in
     * the model the body is read into.
     */
    public Observable<ChooseLabelModel> getChooseLabel(String teacherId) {
        return sService.getChooseLabel(teacherId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<ChooseLabelModel>())
                .compose(NetHttp.<ChooseLabelModel>getScheduler());
    }
    public Observable<HorLablesBean> getLabelChoose(String teacherId) {
        return sService.getLabelChoose(teacherId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<HorLablesBean>())
                .compose(NetHttp.<HorLablesBean>getScheduler());
    }

    /**
     * hxUserId and pwd are sent as the username and password form fields.
     */
    public Observable<AnswerModel> getHxRegisterApi(String hxUserId, String pwd) {
        return sService.getHxRegister(hxUserId, pwd)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<AnswerModel>())
                .compose(NetHttp.<AnswerModel>getScheduler());
    }
    /**
     * role is sent as an int form field next to teacherId, and getAllApp and getUseApp take it the
     * same way.
     */
    public Observable<WorkAppModel> getWorkApp(String teacherId,int role) {
        return sService.getWorkApp(teacherId,role)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<WorkAppModel>())
                .compose(NetHttp.<WorkAppModel>getScheduler());
    }
    /**
     * The model is a List, so the type argument given to HttpResultFunc and getScheduler must
     * spell out List<AllAppModel> to match.
     */
    public Observable<List<AllAppModel>> getAllApp(int role) {
        return sService.getAllApp(role)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<AllAppModel>>())
                .compose(NetHttp.<List<AllAppModel>>getScheduler());
    }
    //首页-请求教学评价数据
    public Observable<List<HomeQuestionListBean>> getHomeQuestionList() {
        return sService.getHomeQuestionList()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<HomeQuestionListBean>>())
                .compose(NetHttp.<List<HomeQuestionListBean>>getScheduler());
    }

    public Observable<List<UseAppModel>> getUseApp(String teacherId,int role) {
        return sService.getUseApp(teacherId,role)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<UseAppModel>>())
                .compose(NetHttp.<List<UseAppModel>>getScheduler());
    }

    /**
     * The login form is made entirely of params entries, so the caller decides every field name
     * and value.
     */
    public Observable<LoginModel1> getLoginInfo(Map<String, Object> params) {
        return sService.getLoginInfo(params)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<LoginModel1>())
                .compose(NetHttp.<LoginModel1>getScheduler());
    }

    public Observable<UpdateLabelModel> getUpdateLabel(Map<String, Object> params) {
        return sService.getUpdateLabel(params)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UpdateLabelModel>())
                .compose(NetHttp.<UpdateLabelModel>getScheduler());
    }

    /**
     * Uses the same path as getUpdateInfo further down; the two differ only in the model,
     * UpdateVersionModel versus UpdateModel.
     */
    public Observable<UpdateVersionModel> getUpdateVersion() {
        return sService.getUpdateVersion()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UpdateVersionModel>())
                .compose(NetHttp.<UpdateVersionModel>getScheduler());
    }

    /**
     * limit, page and teacherId pass through in BaseApi's own order.
     */
    public Observable<TeacherAnswerListModel> getTeacherAnswerList(int limit, int page, String teacherId) {
        return sService.getTeacherAnswerList(limit,page,teacherId)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<TeacherAnswerListModel>())
                .compose(NetHttp.<TeacherAnswerListModel>getScheduler());
    }

    public Observable<List<ShareModel>> getShareDataApi() {
        return sService.getShareData()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<List<ShareModel>>())
                .compose(NetHttp.<List<ShareModel>>getScheduler());
    }
    /**
     * params supplies every form field, so its entries must be non-null for Retrofit to build the
     * request.
     */
    public Observable<GuideModel> getGuidePicsApi(Map<String, Object> params) {
        return sService.getGuidePics(params)
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<GuideModel>())
                .compose(NetHttp.<GuideModel>getScheduler());
    }
    public Observable<UpdateModel> getUpdateInfo() {
        return sService.getUpdateInfo()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<UpdateModel>())
                .compose(NetHttp.<UpdateModel>getScheduler());
    }
    public Observable<AboutModel> getAboutTextApi() {
        return sService.getAboutText()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<AboutModel>())
                .compose(NetHttp.<AboutModel>getScheduler());
    }
    /**
     * compose comes last, so NetHttp's transformer wraps the whole chain, converted errors
     * included.
     */
    public Observable<ConsultModel> getConsultPhone() {
        return sService.getConsultPhone()
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpResultFunc<ConsultModel>())
                .compose(NetHttp.<ConsultModel>getScheduler());
    }
}
