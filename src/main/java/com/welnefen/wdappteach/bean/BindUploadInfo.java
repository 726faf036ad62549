/*
 * Holds one question record: ids, question and answer text, phone number, submit time, flags, and
 * string lists for the answer pictures, question pictures and choices.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class BindUploadInfo {
    //    "id":"课件题库id",
//            "name":"课件题库",
//            "question":"题目",
//            "anspic":["答案"],
//            "askpic":["题目"],
//            "answer":"文字答案",
//            "mobile":"电话",
//            "asktime":"提交时间",
//            "replyed":"0",//已回复0（否）1（是）
//            "jfjhb":"是否选择积分换币",
//            "cp":["选项内容"]
    public String id;
    public String name;
    public String question;
    public String answer;
    public String mobile;
    public String asktime;
    /**
     * replyed is a String; the sample uses "0" for not replied and "1" for replied.
     */
    public String replyed;
    public boolean jfjhb;
    public List<String> anspic;
    public List<String> askpic;
    public List<String> cp;
}
