package com.welnefen.wdappteach;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder: every fix lies in the city set here. The location stand-in makes its own Geocoder, which
 * Robolectric's ShadowGeocoder.setFromLocation (per instance) can't reach.
 */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {

    static List<Address> addresses = new ArrayList<>();

    /** Every later fix lies in this city (null: no address). */
    static void setCity(String city) {
        addresses = new ArrayList<>();
        if (city == null) return;
        Address a = new Address(Locale.CHINA);
        a.setLocality(city);
        addresses.add(a);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
