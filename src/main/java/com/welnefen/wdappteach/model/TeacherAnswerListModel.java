package com.welnefen.wdappteach.model;

/**
 * The teacher's answered questions (appuse/ask/order-list.html). No caller reads its data.
 */
public class TeacherAnswerListModel {
}
