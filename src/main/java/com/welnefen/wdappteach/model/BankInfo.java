/*
 * Three-level response holder. The top level has code and msg, DataEntity holds an is_bank int,
 * and InfoEntity holds the bank card record. Field names such as BANK_CARD, USER_ID and is_bank
 * match response keys by name when a name-based mapper fills them, so renaming a field breaks that
 * mapping. No method here does more than get or set a field.
 */
package com.welnefen.wdappteach.model;

public class BankInfo {

    /**
     * Status code copied from the response; this class does not check it, so callers decide which
     * values mean success.
     */
    private int code;
    /**
     * Null until set, so a chain such as getData().getInfo() needs a null check at each step.
     */
    private DataEntity data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested class, so it can be built without a BankInfo instance.
     */
    public static class DataEntity {

        /**
         * May be null even when data itself is present.
         */
        private InfoEntity info;
        /**
         * An int flag that stays 0 when unset; no particular value is given a meaning here.
         */
        private int is_bank;

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public int getIs_bank() {
            return is_bank;
        }

        /**
         * Holds the card record; every value is a String, including CREATE_DATE, so no date or
         * number format is parsed or checked.
         */
        public static class InfoEntity {

            private String BANK_CARD;
            private String BANK_TEL;
            private String CREATE_DATE;
            private String ID_CARD;
            private String USER_BANK;
            private String USER_BANK_ID;
            private String USER_ID;
            private String USER_NAME;

            public void setBANK_CARD(String BANK_CARD) {
                this.BANK_CARD = BANK_CARD;
            }

            public void setBANK_TEL(String BANK_TEL) {
                this.BANK_TEL = BANK_TEL;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public void setID_CARD(String ID_CARD) {
                this.ID_CARD = ID_CARD;
            }

            public void setUSER_BANK(String USER_BANK) {
                this.USER_BANK = USER_BANK;
            }

            public void setUSER_BANK_ID(String USER_BANK_ID) {
                this.USER_BANK_ID = USER_BANK_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public void setUSER_NAME(String USER_NAME) {
                this.USER_NAME = USER_NAME;
            }

            public String getBANK_CARD() {
                return BANK_CARD;
            }

            public String getBANK_TEL() {
                return BANK_TEL;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public String getID_CARD() {
                return ID_CARD;
            }

            public String getUSER_BANK() {
                return USER_BANK;
            }

            public String getUSER_BANK_ID() {
                return USER_BANK_ID;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public String getUSER_NAME() {
                return USER_NAME;
            }
        }
    }
}
