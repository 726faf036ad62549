/*
 * Checks an email address against one fixed pattern after trimming surrounding spaces; null is
 * never an email.
 */
package com.welnefen.wdappteach.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexValidateUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
