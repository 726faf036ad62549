/*
 * Declares the server endpoints as a Retrofit interface, and each method returns an rx Observable
 * of a Result envelope around its model. @FormUrlEncoded methods send their @Field arguments and
 * any @FieldMap entries as one form body, while the @GET methods take no arguments. Several pairs
 * share one path but differ in model type: getChooseLabel and getLabelChoose, getUpdateLabel and
 * getUpdateLabel2, and getUpdateVersion and getUpdateInfo. NetApi wraps most of these methods in
 * its unwrapping and error chain.
 */
package com.welnefen.wdappteach.net;

import com.welnefen.wdappteach.bean.BindUploadInfo;
import com.welnefen.wdappteach.bean.ShareModel;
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface BaseApi {

    /**
     * 请求绑定老师上传信息参数
     */
    @GET("plugin/bind-faq/get-ques.html")
    Observable<Result<BindUploadInfo>> getBindTeacherInfo();
    /**
     * 请求阿里云OSSoken信息
     */
    @FormUrlEncoded
    @POST("plugin/recite/serversts.html")
    Observable<Result<OssInfoBean>> getOssInfo(@Field("token") String ossToken);
    /**
     * 聊天记录
     */
    @FormUrlEncoded
    @POST("appuse/student/chatmessages.html")
    Observable<Result<ChatHistMod>> chatHistory(
            @Field("askId") String askId,
            @Field("limit") int pageSize,
            @Field("page") int pageNo);
    /**
     * 获取老师信息
     */
    @FormUrlEncoded
    @POST("appteacher/user/info.html")
    Observable<Result<TeacherDetailModel>> getTeacherDetail(
            @Field("teacherId") String teacherId);
    /**
     * 首页请求 列表
     */
    @FormUrlEncoded
    @POST("appuse/ask/ask-list.html")
    Observable<Result<AskInfoModel>> getAskInfomation(@Field("limit") int pageSize, @Field("page") int pageNo,
                                                      @FieldMap Map<String, Object> params);
    /**
     * 全部标签
     */
    @POST("appteacher/label/all.html")
    Observable<Result<AllLabelModel>> getAllLabel();
    /**
     * 首页 我的画像
     */
    @FormUrlEncoded
    @POST("appteacher/label/list.html")
    Observable<Result<ChooseLabelModel>> getChooseLabel(@Field("teacherId") String teacherId);
    //首页底部横向标签列表
    @FormUrlEncoded
    @POST("appteacher/label/list.html")
    Observable<Result<HorLablesBean>> getLabelChoose(@Field("teacherId") String teacherId);
    /**
     * 注册老师为环信用户
     */
    @FormUrlEncoded
    @POST("huanxin/user/reg.html")
    Observable<Result<AnswerModel>> getHxRegister(
   @Field("username") String username, @Field("password") String password);
    /**
     * 工作台
     */
    @FormUrlEncoded
    @POST("appteacher/new-work/list.html")
    Observable<Result<WorkAppModel>> getWorkApp(
            @Field("teacherId") String teacherId,@Field("role") int role);
    /**
     * 所有教学应用
     */
    @FormUrlEncoded
    @POST("appteacher/new-work/all.html")
    Observable<Result<List<AllAppModel>>> getAllApp(@Field("role") int role);
    /**
     * 首页-请求教学评价数据
     */
    @GET("plugin/teaching-evaluation/index.html")
    Observable<Result<List<HomeQuestionListBean>>> getHomeQuestionList();
    /**
     * 使用中的应用
     */
    @FormUrlEncoded
    @POST("appteacher/new-work/use.html")
    Observable<Result<List<UseAppModel>>> getUseApp(@Field("teacherId") String teacherId,
                                                    @Field("role") int role);
    /**
     * 老师登录
     */
    @FormUrlEncoded
    @POST("appteacher/user/login.html")
    Observable<Result<LoginModel1>> getLoginInfo(
            @FieldMap Map<String, Object> params);
    /**
     * 修改画像标签
     */
    @FormUrlEncoded
    @POST("appteacher/label/update.html")
    Observable<Result<UpdateLabelModel>> getUpdateLabel(
            @FieldMap Map<String, Object> params);
    /**
     * Shares its path and form map with getUpdateLabel, but the raw Result type leaves the
     * envelope's type parameter unset, so the response is not read as UpdateLabelModel.
     */
    @FormUrlEncoded
    @POST("appteacher/label/update.html")
    //如果获取不到data数据则返回Result即可
    Observable<Result> getUpdateLabel2(
    @FieldMap Map<String, Object> params);
    /**
     * 老师获取最新APP版本信息
     */
    @POST("appteacher/app/version.html")
    Observable<Result<UpdateVersionModel>> getUpdateVersion();
    /**
     * 老师答题列表
     */
    @FormUrlEncoded
    @POST("appuse/ask/order-list.html")
    Observable<Result<TeacherAnswerListModel>> getTeacherAnswerList(@Field("limit") int pageSize,
                                                                    @Field("page") int pageNo,
                                                                    @Field("teacherId") String teacherId);
    /**
     * 老师接单
     */
    @FormUrlEncoded
    @POST("/huanxin/teacher/answer.html")
    Observable<Result> acceptOrder(@Field("teacherId") String teacherId,
                                   @Field("askId") String askId);
    /**
     * 老师获取分享数据
     */
    @GET("/appteacher/app/share.html")
    Observable<Result<List<ShareModel>>> getShareData();
    /**
     * 老师获取引导图片
     */
    @FormUrlEncoded
    @POST("appuse/banner/content.html")
    Observable<Result<GuideModel>> getGuidePics(@FieldMap Map<String, Object> params);
    /**
     * 老师获取更新版本信息
     */
    @POST("appteacher/app/version.html")
    Observable<Result<UpdateModel>> getUpdateInfo();
    /**
     * 老师获取关于文案
     */
    @GET("/appteacher/app/about.html")
    Observable<Result<AboutModel>> getAboutText();
    /**
     * 获取电话
     */
    @GET("/appuse/student/phone-num.html")
    Observable<Result<ConsultModel>> getConsultPhone();
}
