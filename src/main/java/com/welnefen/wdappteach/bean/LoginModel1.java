/*
 * Holds a login reply as three nested objects: LoginModel1 has the error code, message and int
 * status, its DataEntity has the teacher id, token and a UserinfoEntity, and that UserinfoEntity
 * has the account's profile values as strings. No method does more than read or write one field.
 * Each toString calls the nested object's toString, so printing the outer object prints the whole
 * tree. errorCode and msg have getters but no setters here, so they stay null unless something
 * writes the private fields directly.
 */
package com.welnefen.wdappteach.bean;

public class LoginModel1 {

    /**
     * Kept as a String, not a number; read only through getErrorCode, and no method of this class
     * assigns it.
     */
    private String errorCode;
    private String msg;
    /**
     * Null until setData is called; toString then prints the text null in its place.
     */
    private DataEntity data;
    /**
     * Starts at 0 until setStatus is called, so 0 cannot be told apart from "never set"; unlike
     * UserinfoEntity.status this one is an int.
     */
    private int status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the given reference as is; passing null clears the nested data.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the very instance passed to setData, not a copy, so changes made through it show in
     * this object.
     */
    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // String concatenation calls data.toString(), which in turn prints userinfo, so one call
        // renders all three levels and any null field appears as null.
        return "LoginModel1{" +
                "errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", status=" + status +
                '}';
    }

    /**
     * Static nested class, so it can be built without an enclosing LoginModel1 and holds no
     * reference to one.
     */
    public static class DataEntity {

        private String teacherId;
        /**
         * Separate from UserinfoEntity.token; no code here copies one into the other.
         */
        private String token;
        /**
         * Null until setUserinfo is called.
         */
        private UserinfoEntity userinfo;

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getToken() {
            return token;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        @Override
        public String toString() {
            // Quotes the two strings but not userinfo, whose own toString supplies its braces.
            return "DataEntity{" +
                    "teacherId='" + teacherId + '\'' +
                    ", token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        /**
         * Every field is a String, ids, dates and flags such as is_first included, so callers must
         * parse numbers or booleans themselves; no setter checks or converts its input.
         */
        public static class UserinfoEntity {

            private String id;
            private String name;
            private String nickname;
            private String mobile;
            private String qq;
            private String area_id;
            private String school_id;
            private String device_name;
            private String device_id;
            private String group_id;
            private String intro;
            private String headimg;
            /**
             * The only field whose getter and setter come first instead of in alphabetical order,
             * and the only one that toString leaves out.
             */
            private String cloudcc_id;
            private String crm_stu_id;
            /**
             * A String here, separate from the int status of the outer LoginModel1.
             */
            private String status;
            private String once;
            /**
             * Distinct from DataEntity.token; setting one leaves the other unchanged.
             */
            private String token;
            private String created;
            private String modified;
            private String student_from;
            private String birth;
            private String is_first;
            private String email;
            private String gender;
            private String cashticket;
            private String userid;
            private String usersion;
            private String uc_id;

            public String getCloudcc_id() {
                return cloudcc_id;
            }

            public void setCloudcc_id(String cloudcc_id) {
                this.cloudcc_id = cloudcc_id;
            }

            /**
             * Each setter stores the given reference with no null or format check; the setters and
             * then the getters below follow alphabetical order.
             */
            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public void setCashticket(String cashticket) {
                this.cashticket = cashticket;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setCrm_stu_id(String crm_stu_id) {
                this.crm_stu_id = crm_stu_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIs_first(String is_first) {
                this.is_first = is_first;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setModified(String modified) {
                this.modified = modified;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOnce(String once) {
                this.once = once;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStudent_from(String student_from) {
                this.student_from = student_from;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setUc_id(String uc_id) {
                this.uc_id = uc_id;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setUsersion(String usersion) {
                this.usersion = usersion;
            }

            /**
             * Getters return the stored reference, which is null for any field whose setter was
             * never called.
             */
            public String getArea_id() {
                return area_id;
            }

            public String getBirth() {
                return birth;
            }

            public String getCashticket() {
                return cashticket;
            }

            public String getCreated() {
                return created;
            }

            public String getCrm_stu_id() {
                return crm_stu_id;
            }

            public String getDevice_id() {
                return device_id;
            }

            public String getDevice_name() {
                return device_name;
            }

            public String getEmail() {
                return email;
            }

            public String getGender() {
                return gender;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getIs_first() {
                return is_first;
            }

            public String getMobile() {
                return mobile;
            }

            public String getModified() {
                return modified;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOnce() {
                return once;
            }

            public String getQq() {
                return qq;
            }

            public String getSchool_id() {
                return school_id;
            }

            public String getStatus() {
                return status;
            }

            public String getStudent_from() {
                return student_from;
            }

            public String getToken() {
                return token;
            }

            public String getUc_id() {
                return uc_id;
            }

            public String getUserid() {
                return userid;
            }

            public String getUsersion() {
                return usersion;
            }

            @Override
            public String toString() {
                // Prints fields alphabetically with single quotes around each value, so an unset
                // field shows as 'null' and cannot be told apart from the four-letter string null.
                return "UserinfoEntity{" +
                        "area_id='" + area_id + '\'' +
                        ", birth='" + birth + '\'' +
                        ", cashticket='" + cashticket + '\'' +
                        ", created='" + created + '\'' +
                        ", crm_stu_id='" + crm_stu_id + '\'' +
                        ", device_id='" + device_id + '\'' +
                        ", device_name='" + device_name + '\'' +
                        ", email='" + email + '\'' +
                        ", gender='" + gender + '\'' +
                        ", group_id='" + group_id + '\'' +
                        ", headimg='" + headimg + '\'' +
                        ", id='" + id + '\'' +
                        ", intro='" + intro + '\'' +
                        ", is_first='" + is_first + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", modified='" + modified + '\'' +
                        ", name='" + name + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", once='" + once + '\'' +
                        ", qq='" + qq + '\'' +
                        ", school_id='" + school_id + '\'' +
                        ", status='" + status + '\'' +
                        ", student_from='" + student_from + '\'' +
                        ", token='" + token + '\'' +
                        ", uc_id='" + uc_id + '\'' +
                        ", userid='" + userid + '\'' +
                        ", usersion='" + usersion + '\'' +
                        '}';
            }
        }
    }
}
