/*
 * Builds Retrofit services over one shared OkHttp client, whose single interceptor handles every
 * call. The interceptor signs the request through NetWorkInterface, adds the token header, then
 * reads the response body, logs it, checks its status and passes it through analysisHeader before
 * handing it back. The Retrofit instance is rebuilt whenever the host from NetWorkManager differs
 * from the one it was built with; the client stays the same. NetWorkManager.init must run first,
 * or reading the lateinit property throws.
 */
package com.common.libnet

import com.common.libnet.tools.HttpConstants
import com.common.libnet.tools.HttpException
import com.google.gson.Gson
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on NetWorkManager's host. Every request is signed by encryptionBody, carries the
 * user's token, is logged through httpLog, and its body is checked by analysisHeader; failures
 * reach the caller as HttpException.
 */
object RetrofitManager {
    private val gson = Gson()
    private var retrofit: Retrofit? = null
    private var baseUrl: String? = null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(NetInterceptor())
            .build()
    }

    fun <T> createService(clazz: Class<T>): T {
        return retrofit().create(clazz)
    }

    /**
     * The host is read on each call, so a switch of environment takes effect for new services.
     */
    @Synchronized
    private fun retrofit(): Retrofit {
        val host = NetWorkManager.netWork.hostUrl()
        // Example: after the host switches to another base URL, the next call rebuilds the
        // instance. Services created earlier keep the old one.
        if (retrofit == null || host != baseUrl) {
            baseUrl = host
            retrofit = Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return retrofit!!
    }

    private class NetInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val netWork = NetWorkManager.netWork
            val httpData = netWork.encryptionBody(chain.request())
            val builder = httpData.request.newBuilder()
            val token = netWork.userToken()
            if (token.isNotEmpty()) {
                builder.header("token", token)
            }
            val request = builder.build()
            val response = try {
                chain.proceed(request)
            } catch (e: HttpException) {
                throw e
            } catch (e: UnknownHostException) {
                throw HttpException(HttpConstants.NO_NET, "网络连接失败，请检查网络")
            } catch (e: ConnectException) {
                throw HttpException(HttpConstants.NO_NET, "网络连接失败，请检查网络")
            } catch (e: IOException) {
                throw HttpException(HttpConstants.REQUEST_FAIL, e.message ?: "请求失败")
            }
            val body = response.body
            // A body can be read only once, so it is taken as text here. Below, a new body with
            // the same content type is built from that text.
            val result = body?.string() ?: ""
            netWork.httpLog(
                "url = ${request.url}\nheader = ${request.headers}\nparams = ${httpData.params}\n" +
                        "code = ${response.code}\nresponse = $result"
            )
            // A non-2xx response is logged above before it becomes an error.
            if (!response.isSuccessful) {
                throw HttpException(HttpConstants.REQUEST_FAIL, "请求失败(${response.code})")
            }
            // A null from analysisHeader passes the raw text on unchanged.
            val checked = netWork.analysisHeader(gson, result) ?: result
            return response.newBuilder().body(checked.toResponseBody(body?.contentType())).build()
        }
    }
}
