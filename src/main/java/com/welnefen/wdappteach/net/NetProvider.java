package com.welnefen.wdappteach.net;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络模块配置入口
 */

public interface NetProvider {
    /**
     * 日志是否输出
     * @return true 为输出
     */
    boolean configLogEnable();

    /**
     * 连接超时时间
     * @return ms
     */
    long configConnectTimeoutMills();

    /**
     * 读取超时时间
     * @return ms
     */
    long configReadTimeoutMills();

    /**
     * Cookie 管理
     * @return CookieJar
     */
    CookieJar configCookie();

    /**
     * Interceptors
     * @return Interceptor[]
     */
    Interceptor[] configInterceptors();

    /**
     * 缓存配置
     * @return Cache
     */
    Cache configCache();

    /**
     * https 配置
     * @param builder
     */
    void configHttps(OkHttpClient.Builder builder);
}
