/*
 * Models the teacher-info response as nested beans: TeacherDetailModel wraps an InfoBean and an
 * unread flag, and InfoBean holds profile counts plus a GoodAtBean with a teacher id and label.
 * Field names copy the keys of the sample JSON in the comments, underscores included, so they
 * should stay aligned with the payload keys. Every field is private and reached through a getter
 * and setter. Several counts that look numeric are Strings, matching the values the sample quotes.
 */
package com.welnefen.wdappteach.model;

public class TeacherDetailModel {


    /**
     * info : {"name":"老师","img":"","answer_num":"0","satis":0,"fans":0,"zan_num":"0","good_at":{"teacher_id":"14","label":"站阿斯路"},"today_answer_num":"0"}
     * is_unread : true
     */

    private InfoBean info;
    /**
     * The getter is named isIs_unread because the usual is-prefix is added to the field name as it
     * stands.
     */
    private boolean is_unread;

    public boolean isIs_unread() {
        return is_unread;
    }

    public void setIs_unread(boolean is_unread) {
        this.is_unread = is_unread;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Only info is printed; is_unread is left out of this string.
        return "TeacherDetailModel{" +
                "info=" + info +
                '}';
    }

    /**
     * Being static, it can be created without an enclosing TeacherDetailModel.
     */
    public static class InfoBean {
        /**
         * name : 老师
         * img :
         * answer_num : 0
         * satis : 0
         * fans : 0
         * zan_num : 0
         * good_at : {"teacher_id":"14","label":"站阿斯路"}
         * today_answer_num : 0
         */

        private String name;
        private String img;
        private String answer_num;
        /**
         * satis is a double and fans an int, while answer_num, zan_num and today_answer_num are
         * Strings that must be parsed before any arithmetic.
         */
        private double satis;
        private int fans;
        private String zan_num;
        /**
         * Has no initializer, so it stays null unless setGood_at or the parser fills it, and
         * callers should check before reading its label.
         */
        private GoodAtBean good_at;
        private String today_answer_num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public double getSatis() {
            return satis;
        }

        public void setSatis(double satis) {
            this.satis = satis;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public GoodAtBean getGood_at() {
            return good_at;
        }

        public void setGood_at(GoodAtBean good_at) {
            this.good_at = good_at;
        }

        public String getToday_answer_num() {
            return today_answer_num;
        }

        public void setToday_answer_num(String today_answer_num) {
            this.today_answer_num = today_answer_num;
        }

        @Override
        public String toString() {
            // good_at is printed through GoodAtBean.toString, and a null good_at appears as the
            // text null.
            return "InfoBean{" +
                    "name='" + name + '\'' +
                    ", img='" + img + '\'' +
                    ", answer_num='" + answer_num + '\'' +
                    ", satis=" + satis +
                    ", fans=" + fans +
                    ", zan_num='" + zan_num + '\'' +
                    ", good_at=" + good_at +
                    ", today_answer_num='" + today_answer_num + '\'' +
                    '}';
        }

        /**
         * teacher_id is kept as a String here, as the sample quotes it.
         */
        public static class GoodAtBean {
            /**
             * teacher_id : 14
             * label : 站阿斯路
             */

            private String teacher_id;
            private String label;

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            @Override
            public String toString() {
                return "GoodAtBean{" +
                        "teacher_id='" + teacher_id + '\'' +
                        ", label='" + label + '\'' +
                        '}';
            }
        }
    }
}
