/*
 * Reply wrapper pairing an int status with a list whose element type T the caller picks.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class NetModel<T> {

    public int status;
    public List<T> data;


    @Override
    public String toString() {
        return "NetModel{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }
}
