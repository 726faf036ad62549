/*
 * Maps any Throwable from a request to an ApiException, choosing its code and display text by the
 * exception's type. The checks run in order and the first match wins. Anything that matches none
 * of them becomes UNKNOWN.
 */
package com.welnefen.wdappteach.net.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException with a code and a message for the user.
 * An ApiException (a server refusal from ServerResultFunc) passes through unchanged.
 */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        // Checked first, so a server refusal keeps the server's own code and message instead of
        // being recoded as UNKNOWN.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            // The HTTP status becomes the code, e.g. a 404 answer gives code 404 with the
            // network-error text. So these codes can't be told apart from server codes by their
            // range.
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setDisplayMessage("网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.setDisplayMessage("解析错误");
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            // A refused connection, a timeout and a failed DNS lookup all share code 1002.
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setDisplayMessage("连接失败");
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
