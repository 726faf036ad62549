/*
 * Holds three string fields, oid, dist and teac, with a toString that prints all three quoted.
 */
package com.welnefen.wdappteach.bean;

public class AddressInfoOne {


    /**
     * oid : 88279
     * dist : 0
     * teac : 1700
     */

    public String oid;
    public String dist;
    public String teac;


    @Override
    public String toString() {
        return "AddressInfoOne{" +
                "oid='" + oid + '\'' +
                ", dist='" + dist + '\'' +
                ", teac='" + teac + '\'' +
                '}';
    }
}
