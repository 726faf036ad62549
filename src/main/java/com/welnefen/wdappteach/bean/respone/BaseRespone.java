package com.welnefen.wdappteach.bean.respone;

/**
 * Reply envelope of the older endpoints, filled by Gson: status 1 means success, msg is the
 * message to show and data the payload.
 */
public class BaseRespone<T> {

    private int status;
    public String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
