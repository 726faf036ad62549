/*
 * Empty marker type with no fields, so its class alone is the signal.
 */
package com.welnefen.wdappteach.bean.event;

public class BindTeacherImgSuccess {

}
