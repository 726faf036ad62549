package com.common.rhwork.utils

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.common.rhcommon.utils.SPUtils
import com.welnefen.wdappteach.constant.NetConstant
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Uploads files to the module's OSS bucket. The endpoint is the bucket's own domain, so a file
 * uploaded as `key` is read back at ENDPOINT/key (the URL LectureDetailActivity stores).
 */
class OssClientManager {

    private var ossClient: OSSClient? = null

    fun initOss(context: Context) {
        if (ossClient == null) {
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2
            conf.isHttpDnsEnable = false
            val provider = object : OSSFederationCredentialProvider() {
                // The logged-in teacher's temporary credentials, asked of the app's server (the
                // same serversts.html the app's other uploads use) when an upload needs them.
                override fun getFederationToken(): OSSFederationToken {
                    try {
                        val request = Request.Builder().url(NetConstant.GET_OSS_INFO2())
                            .header("token", SPUtils.getString(context.applicationContext, "token"))
                            .post(FormBody.Builder().build()).build()
                        val json = OkHttpClient().newCall(request).execute().use { JSONObject(it.body?.string() ?: "") }
                        if (json.optInt("code") != 200) throw ClientException(json.optString("msg"))
                        val data = json.getJSONObject("data")
                        return OSSFederationToken(data.getString("AccessKeyId"), data.getString("AccessKeySecret"),
                            data.getString("SecurityToken"), System.currentTimeMillis() / 1000 + 3600)
                    } catch (e: ClientException) {
                        throw e
                    } catch (e: Exception) {
                        throw ClientException(e)
                    }
                }
            }
            ossClient = OSSClient(context.applicationContext, ENDPOINT, provider, conf)
        }
    }

    /**
     * Uploads in the background; the listener is called on a worker thread. Of the two failure
     * causes OSS gives one and null for the other: the missing one is passed as an empty exception.
     */
    fun uploadFile(objectKey: String, filePath: String, listener: OssUploadListener) {
        val client = ossClient
        if (client == null) {
            Log.e("OssClientManager", "请先initOss()！")
            return
        }
        val request = PutObjectRequest(BUCKET_NAME, objectKey, filePath)
        request.setProgressCallback { req, currentSize, totalSize -> listener.onProgress(req, currentSize, totalSize) }
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                listener.onSuccess(request, result)
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                clientException?.printStackTrace()
                serviceException?.let { Log.e("OssClientManager", "${it.errorCode} ${it.rawMessage}") }
                listener.onFailure(
                    request, clientException ?: ClientException(),
                    serviceException ?: ServiceException(0, "", "", "", "", "")
                )
            }
        })
    }

    interface OssUploadListener {
        fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long)

        fun onSuccess(request: PutObjectRequest, result: PutObjectResult)

        fun onFailure(request: PutObjectRequest, clientExcepion: ClientException, serviceException: ServiceException)
    }

    companion object {
        const val ENDPOINT = "https://oss-bucket.example"
        const val BUCKET_NAME = "oss-bucket"
    }
}
