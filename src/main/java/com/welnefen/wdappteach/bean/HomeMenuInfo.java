/*
 * One menu entry with an integer id and statue, plus name, pic_url and url strings. toString
 * quotes the strings but not the integers.
 */
package com.welnefen.wdappteach.bean;

public class HomeMenuInfo {

    public int id;
    public String name;
    public String pic_url;
    public int statue;
    public String url;


    @Override
    public String toString() {
        return "HomeMenuInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", statue=" + statue +
                ", url='" + url + '\'' +
                '}';
    }
}
