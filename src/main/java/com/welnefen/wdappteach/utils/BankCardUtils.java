package com.welnefen.wdappteach.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bank card number checks: the Luhn check digit, and the issuing bank named by the card's first
 * six digits (BIN) for a few common debit cards.
 */
public class BankCardUtils {
    private static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        BINS.put("622202", "中国工商银行·牡丹灵通卡·借记卡");
        BINS.put("622848", "中国农业银行·金穗通宝卡·借记卡");
        BINS.put("621700", "中国建设银行·龙卡储蓄卡·借记卡");
        BINS.put("622588", "招商银行·一卡通·借记卡");
        BINS.put("622262", "交通银行·太平洋卡·借记卡");
    }

    /**
     * "银行·卡名·卡种" for a known BIN, or "" when the number is shorter than six digits or the BIN
     * is not known.
     */
    public static String getDetailNameOfBank(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        if (digits.length() < 6) {
            return "";
        }
        String name = BINS.get(digits.substring(0, 6));
        return name == null ? "" : name;
    }

    /**
     * 16 to 19 digits whose last digit is the Luhn check digit of the others.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
