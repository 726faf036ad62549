/*
 * Same single token field as TokenInfo, printed under its own class name.
 */
package com.welnefen.wdappteach.bean;

public class TokenInfo1 {

    public String token;

    @Override
    public String toString() {
        return "TokenInfo1{" +
                "token='" + token + '\'' +
                '}';
    }
}
