/*
 * Holds the current user's profile, session token, notice details, video fields and played-video
 * list in mutable static fields. Any code can read or write them, and each starts null until
 * something assigns it.
 */
package com.welnefen.wdappteach.constant;

import com.welnefen.wdappteach.bean.VideoPlayedInfo;

import java.util.List;

/***
 * 用户信息常量
 */
public class UserConstant {
    public static String nickname,
            token,
            header,
            kickContent,
            noticeUrl,
            noticeType,
            video_cache,
            video_title,
            video_name,
            update_info,
            servVerName,
            phone,
            name,
            birth,
            email,
            gender,
            noticeTitle
                    ;

    public static List<VideoPlayedInfo> videoPlayedList;

}
