/*
 * Builds request payloads for a work-related remote API and hands each one to WorkApi inside
 * httpCall. Most methods put their arguments into a JSONObject, turn its string into an
 * application/json body and pass that body to the matching WorkApi method. getAllPractical sends a
 * map instead, while getPracticalDetail and getProjectList pass their arguments straight through.
 * No state is kept apart from the injected WorkApi, so calls can come in any order.
 */
package com.common.rhwork.repository

import com.common.rhwork.api.WorkApi
import com.common.rhwork.ext.httpCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class WorkRepository(private val apiService: WorkApi) {

    //获取所有的课程
   suspend fun getAllLecture(teacherId: String?, startDate: String, endDate: String) = httpCall {
       val requestData = JSONObject().apply {
           // teacherId is nullable here, and org.json's put removes the key when the value is
           // null, so a null teacherId sends only startDate and endDate rather than a JSON null.
           put("teacherId", teacherId)
           put("startDate", startDate)
           put("endDate", endDate)
       }.toString()

       val requestBody = requestData.toRequestBody("application/json".toMediaType())
       apiService.getAllLecture(requestBody)
   }

    //获得课程详情
    suspend fun getLectureDetail(teacherId: String, classId: String) = httpCall {
        val requestData = JSONObject().apply {
            put("teacherId", teacherId)
            put("classId", classId)
        }.toString()

        val requestBody = requestData.toRequestBody("application/json".toMediaType())
        apiService.getLectureDetail(requestBody)
    }

    /**
     * 获取学生列表
     */
    suspend fun getAllStudents(teacherId: String, classId: String) = httpCall {
        val requestJson = JSONObject().apply {
            put("teacherId", teacherId)
            put("classId", classId)
        }.toString()

        val requestBody = requestJson.toRequestBody("application/json".toMediaType())
        apiService.getAllStudents(requestBody)
    }

    //插入课堂信息
    suspend fun insertClassInfo(teacherId:String,classId: String, classCommittee: String, pictureUrl: String) = httpCall {
        val jsonObject = JSONObject().apply {
            put("teacherId", teacherId)
            put("classId", classId)
            put("classCommittee", classCommittee)
            put("pictureUrl", pictureUrl)
        }
        apiService.insertClassInfo(jsonObject.toString().toRequestBody("application/json".toMediaType()))
    }

    /**
     * 更新课堂信息
     */
    suspend fun updateClassInfo(teacherId: String,classId: String,classCommittee: String?,pictureUrl: String?) = httpCall {
        val jsonObject = JSONObject().apply {
            put("teacherId", teacherId)
            put("classId", classId)
            // Unlike insertClassInfo, classCommittee and pictureUrl may be null, and a null value
            // leaves its key out. For example, passing only a new pictureUrl sends teacherId,
            // classId and pictureUrl.
            put("classCommittee", classCommittee)
            put("pictureUrl", pictureUrl)
        }
        apiService.updateClassInfo(jsonObject.toString().toRequestBody("application/json".toMediaType()))
    }

    /**
     * 获取所有的实操课程数据
     */
    suspend fun getAllPractical(teacherId: String, date: String, course: Int) = httpCall {
        // Unlike the other calls, these values go to getAllPractical as a map rather than a JSON
        // body, and course stays an Int instead of becoming text.
        val data = hashMapOf<String, Any>(
            "teacherId" to teacherId,
            "date" to date,
            "course" to course,
        )

        apiService.getAllPractical(data)
    }
    /**
     * 获取实操班课程详情
     */
    suspend fun getPracticalDetail(id: String) = httpCall {
        apiService.getPracticalDetail(id = id)
    }

    suspend fun insertPracticalInfo(teacherId: String, crmGradeId: String, comment: String, ossPicUrls: String) = httpCall {
    val jsonObject = JSONObject().apply {
        // The teacherId argument is sent under the key crmTeacherId, so callers pass their own id
        // while the payload uses the crm-prefixed names. updatePracticalInfo builds the same four
        // keys.
        put("crmTeacherId", teacherId)
        put("crmGradeId", crmGradeId)
        put("comment", comment)
        put("ossPicUrls", ossPicUrls)
    }
        apiService.insertPracticalInfo(jsonObject.toString().toRequestBody("application/json".toMediaType()))
    }
    suspend fun updatePracticalInfo(teacherId: String, crmGradeId: String, comment: String, ossPicUrls: String) = httpCall {
        val jsonObject = JSONObject().apply {
            put("crmTeacherId", teacherId)
            put("crmGradeId", crmGradeId)
            put("comment", comment)
            put("ossPicUrls", ossPicUrls)
        }
        apiService.updatePracticalInfo(jsonObject.toString().toRequestBody("application/json".toMediaType()))
    }

    /**
     * getProjectList is called with no payload at all, and its result is wrapped by httpCall like
     * every other method here.
     */
    suspend fun getProjectList() = httpCall {
        apiService.getProjectList()
    }
}
