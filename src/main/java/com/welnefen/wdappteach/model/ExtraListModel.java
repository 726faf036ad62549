/*
 * Paged list response in which info carries the current page and the total page count, and data
 * carries the ExtraItemModel entries for that page.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class ExtraListModel {

    private InfoEntity info;
    /**
     * Null when unset; toString prints each entry through its own toString.
     */
    private List<ExtraItemModel> data;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setData(List<ExtraItemModel> data) {
        this.data = data;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public List<ExtraItemModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExtraListModel{" +
                "info=" + info +
                ", data=" + data +
                '}';
    }

    public static class InfoEntity {

        /**
         * page is a String while all_page is an int, so comparing them means parsing page first,
         * and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String page;
        private int all_page;

        public void setPage(String page) {
            this.page = page;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public String getPage() {
            return page;
        }

        public int getAll_page() {
            return all_page;
        }

        @Override
        public String toString() {
            return "InfoEntity{" +
                    "page='" + page + '\'' +
                    ", all_page=" + all_page +
                    '}';
        }
    }
}
