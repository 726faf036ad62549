/*
 * Static AES encrypt and decrypt helpers that create a fresh AESCrypt for every call. encrypt
 * turns any failure into a RuntimeException, while decrypt passes its checked exception on to the
 * caller.
 */
package com.welnefen.wdappteach.utils;

import com.welnefen.wdappteach.pay.AESCrypt;

public class SafeUtil {

    private static SafeUtil safeUtil;

    /**
     * Creates the single instance on the first call and returns it afterwards, though both helpers
     * are static and need no instance.
     */
    public static SafeUtil getInstance(){
        if(safeUtil == null){
            safeUtil = new SafeUtil();
        }
        return safeUtil;
    }

    private SafeUtil(){


    }




    public static String encrypt(String strSrc){

        try {

            AESCrypt aes = new AESCrypt();

            String enString = aes.encrypt(strSrc);

            return enString;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("加密错误");
        }
    }

    //解密
    public static String decrypt(String strDes) throws Exception {
        //得到AES对象
        AESCrypt aes = new AESCrypt();

        //得到解密的String字符串
        String deString = aes.decrypt(strDes);

        return deString;
    }
}
