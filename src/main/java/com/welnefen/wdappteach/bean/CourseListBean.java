/*
 * Holds the reply as a list of subject groups. Each group has a name, a selected flag and child
 * entries with an id and a name. The nested static classes give fastjson a type for each level of
 * the tree.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Subject tree of the student-evaluation filter (plugin/stu-evaluate/get-subject-tree.html), parsed by
 * fastjson. selected is the screen's own mark and is not in the reply.
 */
public class CourseListBean {

    /**
     * Stays null when the reply has no subjectTree key.
     */
    private List<SubjectTreeBean> subjectTree;

    public List<SubjectTreeBean> getSubjectTree() {
        return subjectTree;
    }

    public void setSubjectTree(List<SubjectTreeBean> subjectTree) {
        this.subjectTree = subjectTree;
    }

    public static class SubjectTreeBean {

        private String name;
        /**
         * Defaults to false after parsing and changes only when the screen sets it.
         */
        private boolean selected;
        /**
         * Stays null for a group that has no children key in the reply.
         */
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A leaf of the tree; its id is text, and no numeric check is made here.
         */
        public static class ChildrenBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
