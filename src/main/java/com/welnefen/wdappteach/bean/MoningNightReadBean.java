/*
 * Plain reply holder whose fields fastjson fills through the matching setters, so renaming a field
 * or its accessors changes which reply key it binds to.
 */
package com.welnefen.wdappteach.bean;

/**
 * One reading of a class (plugin/recite/getread.html), parsed by fastjson. isRead is "0" or "1".
 */
public class MoningNightReadBean {

    private String id;
    private String name;
    private String url;
    /**
     * A String, not a boolean or int, so test it with "1".equals(isRead); a missing key leaves it
     * null.
     */
    private String isRead;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
