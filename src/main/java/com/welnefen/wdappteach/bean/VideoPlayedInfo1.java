package com.welnefen.wdappteach.bean;

/**
 * Declares no members of its own; everything comes from H5VideoInfo.
 */
public class VideoPlayedInfo1 extends H5VideoInfo {
}
