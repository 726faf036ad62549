/*
 * Holds one public token string, which toString prints in single quotes.
 */
package com.welnefen.wdappteach.bean;

/**
 * 功能描述 记录修改密码
 */

public class ModfiyPwdInfo {

    @Override
    public String toString() {
        return "ModfiyPwdInfo{" +
                "token='" + token + '\'' +
                '}';
    }

    public String token;

}
