/*
 * Wraps one private String, works, exposed only through its getter and setter.
 */
package com.welnefen.wdappteach.model;

public class UpdateAppModel {


    /**
     * works :
     */

    private String works;

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
