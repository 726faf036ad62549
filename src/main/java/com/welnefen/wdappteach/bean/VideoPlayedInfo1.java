/*
 * Another empty subclass of H5VideoInfo, set apart from VideoDownedInfo by type only.
 */
package com.welnefen.wdappteach.bean;

import com.welnefen.wdappteach.bean.respone.H5VideoInfo;

public class VideoPlayedInfo1 extends H5VideoInfo {
}
