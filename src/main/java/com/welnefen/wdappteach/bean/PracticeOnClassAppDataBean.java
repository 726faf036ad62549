package com.welnefen.wdappteach.bean;

/**
 * Class practice courses and the subject tree for the filter (plugin/classwork.html), parsed by
 * fastjson. selected is the screen's own mark and is not in the reply.
 */
public class PracticeOnClassAppDataBean extends HomeworkAppDataBean {
}
