/*
 * Keyword entry with an integer id, statue and value around a String keyword. The sample keyword
 * is 1, yet it is stored as text.
 */
package com.welnefen.wdappteach.bean;

public class KeyWordsInfo {


    /**
     * id : 15
     * keyword : 1
     * statue : 1
     * value : 1
     */

    public int id;
    public String keyword;
    public int statue;
    public int value;

    @Override
    public String toString() {
        return "KeyWordsInfo{" +
                "id=" + id +
                ", keyword='" + keyword + '\'' +
                ", statue=" + statue +
                ", value=" + value +
                '}';
    }
}
