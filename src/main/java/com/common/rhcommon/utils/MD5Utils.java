/*
 * Both public methods return the same MD5 digest through md5 and differ only in name.
 */
package com.common.rhcommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text (UTF-8) as 32 lower-case hex digits.
 */
public class MD5Utils {

    /**
     * Used for file names.
     */
    public static String encode(String text) {
        return md5(text);
    }

    /**
     * Used for request signatures.
     */
    public static String encrypt(String text) {
        return md5(text);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two digits, high half first. The mask drops the sign bits that
                // shifting a negative byte keeps, so the byte 0xff yields "ff" rather than a
                // negative digit.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
