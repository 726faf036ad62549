/*
 * Plain holder for one school result, with every value set from outside through its setter. Unset
 * reference fields stay null and distance stays 0.
 */
package com.welnefen.wdappteach.model;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.Photo;

import java.util.List;

/**
 * One school found by the map search, copied from an AMap PoiItem. distance is in metres.
 */
public class CityAreaModel {

    private String title;
    private String address;
    private String tel;
    /**
     * AMap coordinate object, stored as given and not copied by this class.
     */
    private LatLonPoint latLonPoint;
    /**
     * A whole number of metres; 0 either when it was never set or when the result is at the search
     * point.
     */
    private int distance;
    /**
     * AMap photo entries for the result; they may be null or empty, so check before indexing.
     */
    private List<Photo> photos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
