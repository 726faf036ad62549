/*
 * Declares the Retrofit endpoints for lectures and practical graduation records as suspend
 * functions, each wrapping its payload in BaseResponse. Lecture calls are all POSTs taking a
 * prebuilt RequestBody, even reads such as the list, students and detail. Practical reads use GET
 * with query parameters, while practical saves and updates POST a body.
 */
package com.common.rhwork.api

import com.common.rhwork.entity.BaseResponse
import com.common.rhwork.entity.LectureBean
import com.common.rhwork.entity.PracticalBean
import com.common.rhwork.entity.PracticalDetail
import com.common.rhwork.entity.Project
import com.common.rhwork.entity.Student
import java.util.ArrayList
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface WorkApi {

    @POST("center/crm/teaching/firstcourse/index")
    suspend fun getAllLecture(@Body body: RequestBody): BaseResponse<List<LectureBean>>

    @GET("center/crm/practicalgraduate/list")
    suspend fun getAllPractical(@QueryMap map: HashMap<String,Any>): BaseResponse<PracticalBean>

    @POST("center/crm/teaching/firstcourse/students")
    suspend fun getAllStudents(@Body body: RequestBody): BaseResponse<ArrayList<Student>>

    @POST("center/crm/teaching/firstcourse/detail")
    suspend fun getLectureDetail(@Body body: RequestBody): BaseResponse<LectureBean>

    @GET("center/crm/practicalgraduate/getById")
    suspend fun getPracticalDetail(@Query("id") id: String): BaseResponse<PracticalDetail>

    /**
     * The insert and update calls return BaseResponse<Any>, so callers can only check code and
     * msg.
     */
    @POST("center/crm/teaching/firstcourse/insert")
    suspend fun insertClassInfo(@Body body: RequestBody): BaseResponse<Any>

    @POST("center/crm/teaching/firstcourse/update")
    suspend fun updateClassInfo(@Body body: RequestBody): BaseResponse<Any>

    @GET("center/crm/practicalgraduate/subjectOptions")
    suspend fun getProjectList(): BaseResponse<List<Project>>

    @POST("center/crm/practicalgraduate/save")
    suspend fun insertPracticalInfo(@Body body: RequestBody): BaseResponse<Any>

    @POST("center/crm/practicalgraduate/update")
    suspend fun updatePracticalInfo(@Body body: RequestBody): BaseResponse<Any>
}
