/*
 * Holds six fields: ids for a standard, teacher, product type and school, plus stand_price and
 * use_points. Every field is a String even though the sample values are numbers, and toString
 * quotes each one.
 */
package com.welnefen.wdappteach.bean;

public class AddressInfoTwo {

    /**
     * standard_id : 126
     * stand_price : 10
     * teacher_id : 994
     * product_type_id : 0
     * school_id : 0
     * use_points : 0
     */

    public String standard_id;
    public String stand_price;
    public String teacher_id;
    public String product_type_id;
    public String school_id;
    public String use_points;


    @Override
    public String toString() {
        return "AddressInfoTwo{" +
                "standard_id='" + standard_id + '\'' +
                ", stand_price='" + stand_price + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", product_type_id='" + product_type_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", use_points='" + use_points + '\'' +
                '}';
    }
}
