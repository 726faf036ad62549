package com.welnefen.wdappteach.net.exception;

/**
 * A failed request as the screens see it: a code and a message fit to show the user.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private String displayMessage;

    /**
     * The display message starts as the cause's own message.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.displayMessage = throwable == null ? null : throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", displayMessage='" + displayMessage + "'}";
    }
}
