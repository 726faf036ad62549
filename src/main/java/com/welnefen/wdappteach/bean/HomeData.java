/*
 * Home page data: a list of entries, each with an image URL and a title.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * 首页数据
 */

public class HomeData {

    public List<Home> home;

    public static class Home {

        public String imageUrl;

        public String title;
    }
}
