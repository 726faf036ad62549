/*
 * Mirrors most of UserConstant's field names as interface constants, which are implicitly public,
 * static and final, so none of them can be reassigned at run time.
 */
package com.welnefen.wdappteach.constant;

/***
 * 用户信息常量
 */
public interface UserConstantInf {
    String nickname = "",
            token = "",
            header = "",
            kickContent = "",
            noticeUrl = "",
            video_cache = "",
            video_title = "",
            video_name = "",
            noticeTitle = "",
            update_info = "",
            servVerName = "",
            phone = "",
            name = "",
            birth = "",
            email = "",
            gender = ""
                    ;

}
