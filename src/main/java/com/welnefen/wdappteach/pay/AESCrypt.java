package com.welnefen.wdappteach.pay;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 128-bit key, the text carried as standard Base64 of the cipher
 * bytes. The key and IV are this project's own; the server side must use the same pair.
 */
public class AESCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY = "WdTeachLocalKey1";
    private static final String IV = "WdTeachLocalIv01";

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESCrypt() {
        key = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * Line breaks and spaces around or inside the Base64 text are ignored.
     */
    public String decrypt(String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] decrypted = cipher.doFinal(Base64.getMimeDecoder().decode(cipherText.trim()));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
