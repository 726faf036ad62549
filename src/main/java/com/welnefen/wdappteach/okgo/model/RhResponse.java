/*
 * Gson target for the OkGo endpoints' envelope. RhMutipResponse reuses it with a List as data.
 */
package com.welnefen.wdappteach.okgo.model;

/**
 * Envelope of the OkGo endpoints: {"code":200,"msg":"...","data":...}. Code 200 means success.
 */
public class RhResponse<T> {
    public static final int SUCCESS = 200;

    /**
     * Set by Gson through the field. When the JSON has no code it stays 0, so isSuccess is false.
     */
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
