package com.welnefen.wdappteach.library;

/**
 * Switches of the XDroid-style library parts. MyApp copies its debug flag here at start.
 */
public class XDroidConf {
    /**
     * When false, XLog prints nothing.
     */
    public static boolean IsDebug = true;
}
