/*
 * Maps a reply holding an int code, a message and a list of labels onto plain objects with Gson,
 * which fills each field from the JSON key of the same name. The outer class and its nested
 * DataEntity each offer parsers for a single object or an array. Each also has variants that first
 * open a wrapping JSON object with org.json and parse only the value stored under a given key.
 */
package com.welnefen.wdappteach.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelChooseModel {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public static LabelChooseModel objectFromData(String str) {

        // A new Gson is made per call, and a malformed string throws Gson's unchecked exception
        // straight to the caller, since nothing here catches it.
        return new Gson().fromJson(str, LabelChooseModel.class);
    }

    public static LabelChooseModel objectFromData(String str, String key) {

        // A missing key, or a str that is not a JSON object, raises JSONException, which is
        // printed and turned into a null result.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), LabelChooseModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<LabelChooseModel> arrayLabelModelFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<LabelChooseModel> at
        // run time, which a plain class literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<LabelChooseModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<LabelChooseModel> arrayLabelModelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<LabelChooseModel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object variant, failure here yields an empty list rather than null, so
        // callers can iterate without a null check.
        return new ArrayList<>();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One selectable label, with the same parser pairs as the outer class; it returns null or an
     * empty list when the key lookup fails.
     */
    public static class DataEntity {
        /**
         * id : 201508280002
         * label : 地理
         * label_id : 20150828
         */

        private String id;
        private String label;
        private String label_id;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public static DataEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DataEntity> arrayDataEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DataEntity> arrayDataEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLabel_id() {
            return label_id;
        }
    }
}
