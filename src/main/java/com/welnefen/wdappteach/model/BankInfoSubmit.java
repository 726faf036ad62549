package com.welnefen.wdappteach.model;

/**
 * Reply to saving the bank card (appteacher/bank/store.html), filled by Gson after decryption.
 * code 200 means success.
 */
public class BankInfoSubmit {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
