/*
 * Wraps one CityAreaModel so a chosen service area can travel as a single event object; the setter
 * can swap the area after construction, and toString prints CityAreaModel's own text.
 */
package com.welnefen.wdappteach.model;

/**
 *  携带所选服务区域的事件
 */
public class LatLonPointEvent {

    /**
     *  选中的服务区域的地址的封装对象
     */
    private CityAreaModel cityAreaModel;

    public LatLonPointEvent(CityAreaModel cityAreaModel) {
        this.cityAreaModel = cityAreaModel;
    }

    public CityAreaModel getCityAreaModel() {
        return cityAreaModel;
    }

    public void setCityAreaModel(CityAreaModel cityAreaModel) {
        this.cityAreaModel = cityAreaModel;
    }

    @Override
    public String toString() {
        return "LatLonPointEvent{" +
                "cityAreaModel=" + cityAreaModel +
                '}';
    }
}
