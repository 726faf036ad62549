package com.welnefen.wdappteach.net.retrofit;

import com.welnefen.wdappteach.bean.BindUploadInfo;
import com.welnefen.wdappteach.net.callback.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the teacher-binding question (RxJava 2). The parameter names follow the fields of
 * BindUploadInfo: id, answer, anspic, mobile.
 */
public interface MainApi {

    /**
     * 绑定老师的题目信息
     */
    @GET("plugin/bind-faq/get-ques.html")
    Observable<BaseResponse<BindUploadInfo>> getBindInfo(@Query("id") String questionId);

    /**
     * 提交回复: text answer and the picture URLs joined with commas.
     */
    @FormUrlEncoded
    @POST("plugin/bind-faq/submit.html")
    Observable<BaseResponse<Object>> commitBindAnswerPic(@Field("id") String questionId,
                                                       @Field("answer") String answer,
                                                       @Field("anspic") String anspic,
                                                       @Field("mobile") String mobile);
}
