/*
 * Holds a live channel's details read from JSON and exposes them read-only. fromJSONObject reads
 * each key with a fallback, then passes all values in a fixed order to the constructor, which
 * stores them in final fields. Keys that are missing or of the wrong type end up as empty strings,
 * 0 or false, or as 6 for reportFreq. getAdvertType turns the stored advert text into the
 * AdvertType enum. The only state that can change is the isStart flag, which callers set through
 * setStart.
 */
package com.easefun.polyvsdk.vo;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 获取直播间信息
 */
public class PolyvChannelVO {

    private final int ts;
    private final String sign;
    private final int channelId;
    private final String userId;
    private final String name;
    private final String description;
    private final String url;
    private final String stream;
    private final String advertType;// 广告类型(NONE：无广告；FLV：广告为视频；IMAGE：广告为图片)
    private final int advertDuration;// 广告播放时间
    private final int advertWidth;
    private final int advertHeight;
    private final String advertImage;// 广告图片地址
    private final String advertFlvUrl;// flv 广告视频地址
    private final String advertHref;// 广告跳转 URL 地址
    private final String m3u8Url;    //流畅
    private final String m3u8Url1;     //高清
    private final String m3u8Url2;    //超清
    private final String m3u8Url3;    //1080p
    private final int currentTimeSecs;
    private final String streamSign;
    private final String cameraSign;
    private final boolean isNgbEnabled;// 是否启动弱网加速开关(是：开启弱网加速开关；否：不开启)
    private final boolean isUrlProtected;// 视频播放地址是否加密处理(是：加密处理；否：直接返回地址)
    private final String ngbUrl;// CDN 流畅 URL 地址
    private final String bakUrl;
    private final long currentTimeMillis;
    private final int reportFreq;// 状态回传频率

    /**
     * This is the only non-final field: it is not read from JSON, starts false and changes only
     * through setStart.
     */
    private boolean isStart = false; // 是否开始直播

    /**
     * 构造VO，通过 fromJSONObject factory method 获得，请不要在外面构造
     */
    public PolyvChannelVO(int ts, String sign, int channelId, String userId, String name, String description,
            String url, String stream, String advertType, int advertDuration, int advertWidth, int advertHeight,
            String advertImage, String advertFlvUrl, String advertHref, String m3u8Url, String m3u8Url1,
            String m3u8Url2, String m3u8Url3, int currentTimeSecs, String streamSign, String cameraSign,
            boolean isNgbEnabled, boolean isUrlProtected, String ngbUrl, String bakUrl, long currentTimeMillis,
            int reportFreq) {
        // The argument order must match the call in fromJSONObject exactly; many parameters share
        // a type (String or int), so a swapped pair still compiles and stores values in the wrong
        // fields.
        this.ts = ts;
        this.sign = sign;
        this.channelId = channelId;
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.url = url;
        this.stream = stream;
        this.advertType = advertType;
        this.advertDuration = advertDuration;
        this.advertWidth = advertWidth;
        this.advertHeight = advertHeight;
        this.advertImage = advertImage;
        this.advertFlvUrl = advertFlvUrl;
        this.advertHref = advertHref;
        this.m3u8Url = m3u8Url;
        this.m3u8Url1 = m3u8Url1;
        this.m3u8Url2 = m3u8Url2;
        this.m3u8Url3 = m3u8Url3;
        this.currentTimeSecs = currentTimeSecs;
        this.streamSign = streamSign;
        this.cameraSign = cameraSign;
        this.isNgbEnabled = isNgbEnabled;
        this.isUrlProtected = isUrlProtected;
        this.ngbUrl = ngbUrl;
        this.bakUrl = bakUrl;
        this.currentTimeMillis = currentTimeMillis;
        this.reportFreq = reportFreq;
    }

    /**
     * 从 JSONObject 构造的 factory method
     */
    public static PolyvChannelVO fromJSONObject(JSONObject jsonObject) {
        // A null input returns null rather than an empty object, so callers must null-check the
        // result.
        if (jsonObject == null) {
            return null;
        }

        // Each opt call returns its fallback when the key is absent or its value cannot be
        // converted; for example, a channelId given as the text abc gives 0.
        int ts = jsonObject.optInt("ts", 0);
        String sign = jsonObject.optString("sign", "");
        int channelId = jsonObject.optInt("channelId", 0);
        String userId = jsonObject.optString("userId", "");
        String name = jsonObject.optString("name", "");
        String description = jsonObject.optString("description", "");
        String url = jsonObject.optString("url", "");
        String stream = jsonObject.optString("stream", "");
        String advertType = jsonObject.optString("advertType", "");
        int advertDuration = jsonObject.optInt("advertDuration", 0);
        int advertWidth = jsonObject.optInt("advertWidth", 0);
        int advertHeight = jsonObject.optInt("advertHeight", 0);
        String advertImage = jsonObject.optString("advertImage", "");
        String advertFlvUrl = jsonObject.optString("advertFlvUrl", "");
        String advertHref = jsonObject.optString("advertHref", "");
        String m3u8Url = jsonObject.optString("m3u8Url", "");
        String m3u8Url1 = jsonObject.optString("m3u8Url1", "");
        String m3u8Url2 = jsonObject.optString("m3u8Url2", "");
        String m3u8Url3 = jsonObject.optString("m3u8Url3", "");
        int currentTimeSecs = jsonObject.optInt("currentTimeSecs", 0);
        String streamSign = jsonObject.optString("streamSign", "");
        String cameraSign = jsonObject.optString("cameraSign", "");
        // The flags arrive as text, and only the exact string Y maps to true, so N, y, true or a
        // missing key (fallback N) all give false.
        boolean isNgbEnabled = "Y".equals(jsonObject.optString("isNgbEnabled", "N"));
        boolean isUrlProtected = "Y".equals(jsonObject.optString("isUrlProtected", "N"));
        String ngbUrl = jsonObject.optString("ngbUrl", "");
        String bakUrl = jsonObject.optString("bakUrl", "");
        // Millisecond timestamps exceed the int range, hence optLong and a long field, while
        // currentTimeSecs stays an int.
        long currentTimeMillis = jsonObject.optLong("currentTimeMillis", 0);
        int reportFreq = jsonObject.optInt("reportFreq", 6);
        return new PolyvChannelVO(ts, sign, channelId, userId, name, description, url, stream, advertType, advertDuration,
                advertWidth, advertHeight, advertImage, advertFlvUrl, advertHref, m3u8Url, m3u8Url1, m3u8Url2, m3u8Url3,
                currentTimeSecs, streamSign, cameraSign, isNgbEnabled, isUrlProtected, ngbUrl, bakUrl, currentTimeMillis,
                reportFreq);
    }

    /**
     * The getters return the stored values unchanged; only getAdvertType converts its field.
     */
    public int getTs() {
        return ts;
    }

    public String getSign() {
        return sign;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getStream() {
        return stream;
    }

    /**
     * Maps the stored text to the enum with case-sensitive comparisons; empty, null and unknown
     * values all fall back to NONE, so IMAGE gives IMAGE but image gives NONE.
     */
    public AdvertType getAdvertType() {
        if (TextUtils.isEmpty(advertType)) {
            return AdvertType.NONE;
        }
        if ("NONE".equals(advertType)) {
            return AdvertType.NONE;
        } else if ("IMAGE".equals(advertType)) {
            return AdvertType.IMAGE;
        } else if ("FLV".equals(advertType)) {
            return AdvertType.FLV;
        } else {
            return AdvertType.NONE;
        }
    }

    public int getAdvertDuration() {
        return advertDuration;
    }

    public int getAdvertWidth() {
        return advertWidth;
    }

    public int getAdvertHeight() {
        return advertHeight;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getAdvertFlvUrl() {
        return advertFlvUrl;
    }

    public String getAdvertHref() {
        return advertHref;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public String getM3u8Url1() {
        return m3u8Url1;
    }

    public String getM3u8Url2() {
        return m3u8Url2;
    }

    public String getM3u8Url3() {
        return m3u8Url3;
    }

    public int getCurrentTimeSecs() {
        return currentTimeSecs;
    }

    public String getStreamSign() {
        return streamSign;
    }

    public String getCameraSign() {
        return cameraSign;
    }

    public boolean isNgbEnabled() {
        return isNgbEnabled;
    }

    public boolean isUrlProtected() {
        return isUrlProtected;
    }

    public String getNgbUrl() {
        return ngbUrl;
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public int getReportFreq() {
        return reportFreq;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * 广告类型
     * <p/>
     * None:无广告;IMAGE:图片;FLV:flv视频
     */
    public enum AdvertType {
        /**
         * getAdvertType returns only these three constants.
         */
        NONE, IMAGE, FLV
    }
}
