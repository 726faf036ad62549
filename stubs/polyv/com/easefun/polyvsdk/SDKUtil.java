/*
 * Stand-in for the Polyv VOD SDK's SDKUtil (the SDK is not served), written from the calls of the app's
 * own com.easefun.polyvsdk.ijk.IjkUtil: MD5, exception text, reading a file, the vpid of a ts path.
 */
package com.easefun.polyvsdk;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SDKUtil {

    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The exception and its stack; maxLines -1 keeps every line. */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String text = sw.toString();
        if (maxLines < 0) {
            return text;
        }
        String[] lines = text.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length && i < maxLines; i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    /** The file's text, or "" when it can't be read. */
    public static String getFile2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The folder name that holds the ts file in its path, e.g. "ab12" for "/ab12/ab12_1_0.ts". */
    public static String getVpidFromTsUrl(String tsUrl) {
        int end = tsUrl.lastIndexOf('/');
        if (end <= 0) {
            return "";
        }
        return tsUrl.substring(tsUrl.lastIndexOf('/', end - 1) + 1, end);
    }
}
