/*
 * Holds the storage bucket name and base address for uploaded objects.
 */
package com.welnefen.wdappteach.common.oss;

public class OssConfig {
    /***
     * bucket名称
     */
    public static String BUCKET_NAME = "example-bucket";


    /**
     * oss地址
     */
    public static String OSS_BASE_URL = "http://example-bucket.oss.example/";

}
