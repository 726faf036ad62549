/*
 * Carries a single public token string, and toString prints its value.
 */
package com.welnefen.wdappteach.model;

public class TokenInfo1 {
    public String token;

    @Override
    public String toString() {
        return "TokenInfo1{" +
                "token='" + token + '\'' +
                '}';
    }
}
