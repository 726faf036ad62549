/*
 * Holds an id string and a list of ListBean entries, each with a cached video's classid, name, num
 * and vid. VidCacheModInfo has these four fields plus grade_id and total_step, but nothing here
 * converts between the two.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class VidCacheModel {
    /**
     * id : 0
     * list : [{"classid":"0","name":"5.26我的家乡","num":2,"vid":"4DC29D5F9BCD53EE9C33DC5901307461"}]
     */

    public String id;
    public List<ListBean> list;

    @Override
    public String toString() {
        return "VidCacheModel{" +
                "id='" + id + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        /**
         * classid : 0
         * name : 5.26我的家乡
         * num : 2
         * vid : 4DC29D5F9BCD53EE9C33DC5901307461
         */

        public String classid;
        public String name;
        /**
         * num is an int, while classid and the outer id stay strings even when they look numeric,
         * as with the sample's 0.
         */
        public int num;
        public String vid;

        @Override
        public String toString() {
            return "ListBean{" +
                    "classid='" + classid + '\'' +
                    ", name='" + name + '\'' +
                    ", num=" + num +
                    ", vid='" + vid + '\'' +
                    '}';
        }
    }
}
