/*
 * A two-level tree of labels: each group (LabelBean) has a display name and a list of sub labels,
 * and only the sub labels carry an id. A choice therefore selects a SubLabelBean, while the group
 * gives only the heading. Both lists are null until they are set.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

/**
 * All labels a teacher may choose, in groups (appteacher/label/all.html).
 */
public class AllLabelModel {

    /**
     * The top level of the tree; an absent list stays null rather than empty.
     */
    private List<LabelBean> label;

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    /**
     * A group heading with the sub labels under it; it has no id of its own.
     */
    public static class LabelBean {

        private String label_name;
        private List<SubLabelBean> sub_label;

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public List<SubLabelBean> getSub_label() {
            return sub_label;
        }

        public void setSub_label(List<SubLabelBean> sub_label) {
            this.sub_label = sub_label;
        }

        /**
         * The item that can be chosen: label_id is what identifies it and label_name is the text
         * shown for it.
         */
        public static class SubLabelBean {

            private String label_id;
            private String label_name;

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }
        }
    }
}
