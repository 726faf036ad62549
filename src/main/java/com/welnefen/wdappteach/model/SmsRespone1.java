/*
 * Keeps type, errno and errmsg as public Strings, so checking errno means comparing text, not
 * numbers; toString quotes all three.
 */
package com.welnefen.wdappteach.model;

/**
 * 获取短信验证码的Bean
 */
public class SmsRespone1 {
    /**
     * type : 0
     * errno : 0
     * errmsg : 验证码正确
     */

    public String type;
    public String errno;
    public String errmsg;   //短信发送失败的原因


    @Override
    public String toString() {
        return "SmsRespone1{" +
                "type='" + type + '\'' +
                ", errno='" + errno + '\'' +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
