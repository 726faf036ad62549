/*
 * Holds an integer status and a data object that nests an advert entry made of an image string and
 * a link string. toString prints only the two advert fields.
 */
package com.welnefen.wdappteach.bean;

public class ADInfo {

    public int status;
    public DataBean data;

    public static class DataBean {

        public AdvBean adv;

        public static class AdvBean {
            @Override
            public String toString() {
                return "AdvBean{" +
                        "advimg='" + advimg + '\'' +
                        ", linkUrl='" + linkUrl + '\'' +
                        '}';
            }

            public String advimg;
            public String linkUrl;


        }
    }
}
