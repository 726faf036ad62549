/*
 * Holds a single private String field, custominfo, and declares nothing else.
 */
package com.welnefen.wdappteach.bean;

public class KickOutInfo {

    private String custominfo;
}
