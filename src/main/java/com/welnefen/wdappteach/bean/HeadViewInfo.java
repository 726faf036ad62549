/*
 * Holds one image URL string, imageurl.
 */
package com.welnefen.wdappteach.bean;

public class HeadViewInfo {

    public String imageurl;
}
