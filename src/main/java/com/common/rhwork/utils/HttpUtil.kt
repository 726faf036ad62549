/*
 * Rewrites an OkHttp request so its parameters carry a timestamp, an optional saved token and an
 * MD5 signature, and helps with response checks. encryptionBody gathers the body's fields into a
 * sorted TreeMap, adds the extra keys, signs the map with getSign and rebuilds the body from it;
 * form and other bodies become a new FormBody, while multipart bodies keep their large or file
 * parts and get the signed fields as form-data parts. It returns the new request with an unencoded
 * key=value& string of what was sent. analysisHeader and searchMatchStr are separate helpers for a
 * JSON result code and a first regex match.
 */
package com.common.rhwork.utils

import android.content.Context
import android.text.TextUtils
import com.common.libnet.data.HttpData
import com.common.libnet.tools.HttpConstants
import com.common.libnet.tools.HttpException
import com.common.rhcommon.utils.MD5Utils
import com.common.rhcommon.utils.SPUtils
import com.common.rhwork.constants.KeyConstant
import com.common.rhwork.entity.BaseResponse
import com.google.gson.Gson
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.TreeMap
import java.util.regex.Pattern
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

object HttpUtil {
    /**
     * Matches from "url =" to the end of that line when the next line begins with header; the
     * lookahead leaves the newline and "header" out. Example: "url = a", a newline, then "header
     * b" yields "url = a".
     */
    const val REGEX = "url =.*(?=\nheader)"


    /*请求数据签名加密*/
    fun encryptionBody(context: Context, request: Request): HttpData {
        val body = request.body
        val builder = request.newBuilder()
        // TreeMap keeps keys in natural string order, so the signature and the rebuilt body list
        // parameters in a fixed order whatever the original order was.
        val mParamsMap = TreeMap<String, String>()
        val params = StringBuilder()
        //文本表单
        var formBody: FormBody.Builder? = null
        //文件表单
        var fileBody: MultipartBody.Builder? = null
        var textBody = body is FormBody
        if (textBody) {
            val formSize = (body as FormBody).size
            for (i in 0 until formSize) {
                try {
                    //值编码
                    val encodedName = body.encodedName(i)
                    val encodedValue = body.encodedValue(i)
                    //字符集解码
                    val key = URLDecoder.decode(encodedName, "UTF-8")
                    val value = URLDecoder.decode(encodedValue, "UTF-8")
                    // An incoming sign field is dropped so the new sign is not computed over an
                    // old one.
                    if (key != KeyConstant.BODY_SIGN) {
                        mParamsMap[key] = value
                    }

                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        } else {
            if (body is MultipartBody) {
                val multipartBody = body as MultipartBody
                // Keeps the original multipart type; only the parts left untouched are copied now,
                // and the signed text fields are added later.
                fileBody = MultipartBody.Builder().setType(multipartBody.type)
                try {
                    for (part in multipartBody.parts) {
                        val body1 = part.body
                        val headers = part.headers
                        if (headers != null && headers.size > 0) {
                            // Uses the part's first header; spaces and quotes are stripped before
                            // splitting, so form-data; name="k" becomes [form-data, name=k].
                            val headersStr = headers.value(0)
                            val headerStrings =
                                headersStr.replace(" ", "").replace("\"", "").split(";")
                                    .toTypedArray()
                            // Two segments mean a plain field: under 1024 bytes its value is read
                            // and moved into the signed map, otherwise the part is copied as is.
                            // Three segments, as a filename adds, copy the part unchanged; parts
                            // with other shapes or no headers are not copied.
                            if (headerStrings.size == 2) {
                                val headerStrings1 = headerStrings[1].split("=").toTypedArray()
                                if (headerStrings1.size > 1 && body1.contentLength() < 1024) {
                                    val key = URLDecoder.decode(headerStrings1[1], "UTF-8")
                                    val value = URLDecoder.decode(getParamContent(body1), "UTF-8")
                                    mParamsMap[key] = value
                                } else if (headerStrings1.size > 1) {
                                    fileBody.addPart(part)
                                }

                            } else if (headerStrings.size == 3) {
                                fileBody.addPart(part)
                            }
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                //其他请求体按文本表单处理
                textBody = true
            }
        }
        mParamsMap[KeyConstant.PRIVATEKEY] = ""
        // Timestamp in milliseconds, so each call produces a different signature.
        mParamsMap[KeyConstant.TIME_STAMP] = System.currentTimeMillis().toString()

        val saveToken = SPUtils.getString(context, "token")
        // The token enters the signature only when one is saved.
        if (!TextUtils.isEmpty(saveToken)) {
            mParamsMap[KeyConstant.USER_TOKEN] = saveToken
        }
        // Signed after every field is in, so the sign covers the timestamp and token too.
        val sign = getSign(mParamsMap)
        mParamsMap[KeyConstant.BODY_SIGN] = sign
        if (textBody) {
            formBody = FormBody.Builder()
            for ((key, value) in mParamsMap) {

                // The token is signed but never sent in the body.
                if (key == KeyConstant.USER_TOKEN) {
                    continue
                }
                try {
                    // params records the unencoded pair returned in HttpData; the body gets
                    // URL-encoded copies.
                    params.append(key).append("=").append(value).append("&")
                    val encodeKey = URLEncoder.encode(key, "UTF-8")
                    val encodeValue = URLEncoder.encode(value, "UTF-8")
                    formBody.addEncoded(encodeKey, encodeValue)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

            }
            // Same method with the new body; the original body is not reused.
            builder.method(request.method, formBody.build())
        } else {
            for ((key, value) in mParamsMap) {

                if (key == KeyConstant.USER_TOKEN) {
                    continue
                }
                try {
                    params.append(key).append("=").append(value).append("&")
                    val encodeKey = URLEncoder.encode(key, "UTF-8")
                    val encodeValue = URLEncoder.encode(value, "UTF-8")
                    if (fileBody != null) {
                        // Signed fields are added after the copied parts, so they follow them in
                        // multipart order.
                        fileBody!!.addFormDataPart(encodeKey, encodeValue)
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

            }
            builder.method(request.method, if (fileBody == null) null else fileBody!!.build())
        }
        // Drops the trailing &; params is never empty because the timestamp and sign are always
        // appended.
        params.deleteCharAt(params.length - 1)
        return HttpData(builder.build(), params.toString())
    }

    @Throws(IOException::class)
    private fun getParamContent(body: RequestBody): String {
        val buffer = Buffer()
        // Writes the part into an in-memory buffer and reads it back as UTF-8; only called for
        // parts reporting under 1024 bytes.
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    fun getSign(paramsMap: TreeMap<String, String>): String {
        val stringBuilder = StringBuilder()
        // Each key and value is trimmed of leading and trailing characters up to a space and
        // joined with |, e.g. {a=1, b=2} gives a|1|b|2 once the last | is removed.
        for ((key, value) in paramsMap) {
            //去掉首尾空白字符
            stringBuilder.append(key.trim { it <= ' ' })
                .append("|")
                .append(value.trim { it <= ' ' })
                .append("|")
        }
        val params = stringBuilder.delete(
            stringBuilder.length - 1,
            stringBuilder.length
        ).toString()
        return MD5Utils.encrypt(params)
    }

    fun analysisHeader(gson: Gson, response: String?): String? {
        // Only the code is checked; a non-zero code throws HttpException with REQUEST_FAIL and the
        // server msg, and zero returns the raw string unchanged.
        val baseResponse = gson.fromJson(response, BaseResponse::class.java)
        return if (baseResponse.code != 0) {
            throw HttpException(HttpConstants.REQUEST_FAIL, baseResponse.msg)
        } else response
    }

    fun searchMatchStr(content: String, regex: String): String {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(content)
        // Only the first match is returned.
        return if (matcher.find()) {
            //执行到此处说明 正则匹配到了结果
            matcher.group()
        } else {
            //没有匹配到结果
            ""
        }
    }
}
