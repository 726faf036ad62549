package com.welnefen.wdappteach.okgo.utils;

/**
 * Paging settings of the OkGo list screens.
 */
public class OkCommon {
    /**
     * Rows a server page holds; a shorter page is the last one. Screens whose server pages by
     * another size change it.
     */
    public static int DEFAULT_PAGE_SIZE = 10;
}
