/*
 * Holds a reply with an int status, a message and a nested DataBean that carries version and
 * download strings. Both toString methods only join fields, and a null data prints as null.
 */
package com.welnefen.wdappteach.bean;

public class UpdateInfo {
    /**
     * status : 1
     * msg : 成功
     */

    public int status;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * version : 3.1
         */

        public String version;
        public String download;

        @Override
        public String toString() {
            return "DataBean{" +
                    "version='" + version + '\'' +
                    ", download='" + download + '\'' +
                    '}';
        }
    }
}
