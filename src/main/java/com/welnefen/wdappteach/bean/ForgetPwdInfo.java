/*
 * Holds a single uc_id string and prints it in toString.
 */
package com.welnefen.wdappteach.bean;

public class ForgetPwdInfo {


    /**
     * uc_id : 149
     */

    public String uc_id;

    @Override
    public String toString() {
        return "ForgetPwdInfo{" +
                "uc_id='" + uc_id + '\'' +
                '}';
    }
}
