/*
 * Three public credential strings filled directly, with no accessors or checks.
 */
package com.welnefen.wdappteach.model;

/**
 *  上传文件至OSS的实体类
 */
public class OssInfoBean {
    public String AccessKeyId;  //临时的阿里云空间标识
    public String AccessKeySecret;  //临时的阿里云空间私钥
    public String SecurityToken;    //临时的阿里云token
}
