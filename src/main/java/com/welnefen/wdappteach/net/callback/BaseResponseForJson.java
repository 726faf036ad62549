package com.welnefen.wdappteach.net.callback;

/**
 * The same envelope as BaseResponse, {"code":200,"msg":"...","data":...}, with data left as the
 * parsed JSON value.
 */
public class BaseResponseForJson {
    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
