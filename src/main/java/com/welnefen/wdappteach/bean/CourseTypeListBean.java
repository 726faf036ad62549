/*
 * A node with id, name and a selection flag, plus a single level of child id and name pairs.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class CourseTypeListBean {

    public String id;

    public String name;

    public boolean isSelected;

    public List<ChildrenBean> children;


    public static class ChildrenBean {

        public String id;

        public String name;


    }
}
