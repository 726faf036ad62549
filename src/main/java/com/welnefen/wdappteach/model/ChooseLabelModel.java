package com.welnefen.wdappteach.model;

/**
 * The teacher's chosen labels (appteacher/label/list.html). No caller reads its data.
 */
public class ChooseLabelModel {
}
