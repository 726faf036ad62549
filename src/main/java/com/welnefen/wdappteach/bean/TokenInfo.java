/*
 * Wraps one token string; toString prints it in quotes for logging.
 */
package com.welnefen.wdappteach.bean;

public class TokenInfo {

    public String token;

    @Override
    public String toString() {
        return "TokenInfo{" +
                "token='" + token + '\'' +
                '}';
    }
}
