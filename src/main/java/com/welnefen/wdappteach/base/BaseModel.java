/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.welnefen.wdappteach.base;

public interface BaseModel {
}
