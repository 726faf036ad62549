package com.welnefen.wdappteach.net.callback;

/**
 * Envelope of the plugin endpoints: {"code":200,"msg":"...","data":...}. Code 200 means success.
 * Read by fastjson (setters) in RemoteInvoke and by Gson (fields) through RetrofitUtil.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
