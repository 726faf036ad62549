/*
 * Empty class with no fields or methods; it only names a type.
 */
package com.welnefen.wdappteach.bean;

public class AppPracticeListBean {
}
