/*
 * Left-pads integers with zeros to a fixed width. For example, add0ToHeader(3, 7) and
 * add0ToHeaderForSize4(7) give 007 and 0007.
 */
package com.welnefen.wdappteach.utils;

public class MyStringUtils {
    public static String add0ToHeader(int num,int size){
        return String.format("%0"+num+"d",size);
    }

    public static String add0ToHeaderForSize2(int size) {
        String s = String.valueOf(size);
        // A value with more digits than the width makes the substring end negative, which throws.
        s = "00".substring(0,2-s.length())+s;
        return s;
    }

    public static String add0ToHeaderForSize4(int size) {
        String s = String.valueOf(size);
        s = "0000".substring(0,4-s.length())+s;
        return s;
    }
}
