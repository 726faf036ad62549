package com.welnefen.wdappteach.bean;

/**
 * One class of the morning and evening reading (plugin/recite/classes.html), parsed by fastjson.
 */
public class MoningNightClassesBean {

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
