/*
 * Minimal response base with public code and msg fields and no accessors.
 */
package com.welnefen.wdappteach.model;

public class BaseEntity {
    public int code;
    public String msg;
}
