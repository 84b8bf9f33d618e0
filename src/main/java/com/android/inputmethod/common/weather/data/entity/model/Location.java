package com.android.inputmethod.common.weather.data.entity.model;

/**
 * A place whose weather is asked for: the weather service's city id, the city, its province and
 * country, and where it lies. The local one stands for where the phone is; it is usable once a
 * city id is known for it.
 */
public class Location {
    public String cityId;
    public String city;
    public String cnty;
    public String prov;
    public String lat;
    public String lon;
    public boolean local;

    /** The local location, with no city known yet. */
    public static Location buildLocal() {
        Location location = new Location();
        location.local = true;
        return location;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isUsable() {
        return cityId != null && cityId.length() > 0;
    }
}
