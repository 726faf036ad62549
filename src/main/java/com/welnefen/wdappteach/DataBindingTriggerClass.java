/*
 * An empty class with no members, so it holds no state and runs nothing.
 */
package com.welnefen.wdappteach;

public class DataBindingTriggerClass {
}
