/*
 * Holds one stored location row and turns the whole table into the app's Location model.
 * readLocationList opens a new DaoMaster and session on the given database and queries every
 * LOCATION_ENTITY row in ascending primary key order. It then copies each row's fields, except the
 * key, into a new Location. LocationEntityDao uses the getters and setters to bind and read the
 * columns.
 */
package com.android.inputmethod.common.weather.data.entity.table;

import android.database.sqlite.SQLiteDatabase;

import com.android.inputmethod.common.weather.data.entity.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored location: a row of LOCATION_ENTITY (LocationEntityDao). The first stored location is
 * the one whose weather the keyboard shows.
 */
public class LocationEntity {
    /**
     * Primary key: null until the row is inserted, when LocationEntityDao.updateKeyAfterInsert
     * writes the SQLite row id back.
     */
    private Long id;
    private String cityId;
    private String city;
    private String cnty;
    private String prov;
    private String lat;
    private String lon;
    /**
     * Stored in the NOT NULL LOCAL column as 1 for true and 0 for false.
     */
    private boolean local;

    public LocationEntity() {
    }

    public LocationEntity(Long id, String cityId, String city, String cnty, String prov, String lat, String lon, boolean local) {
        this.id = id;
        this.cityId = cityId;
        this.city = city;
        this.cnty = cnty;
        this.prov = prov;
        this.lat = lat;
        this.lon = lon;
        this.local = local;
    }

    /** The stored locations, in the order they were stored. */
    public static List<Location> readLocationList(SQLiteDatabase database) {
        // A new session is made on every call, so no entity cache carries over between calls.
        // Ascending id gives insertion order when SQLite assigns the ids. An empty table gives an
        // empty list, not null, so callers can check isEmpty.
        List<LocationEntity> entityList = new DaoMaster(database).newSession().getLocationEntityDao()
                .queryBuilder().orderAsc(LocationEntityDao.Properties.Id).list();
        List<Location> locationList = new ArrayList<>();
        for (LocationEntity entity : entityList) {
            Location location = new Location();
            location.cityId = entity.cityId;
            location.city = entity.city;
            location.cnty = entity.cnty;
            location.prov = entity.prov;
            location.lat = entity.lat;
            location.lon = entity.lon;
            location.local = entity.local;
            locationList.add(location);
        }
        return locationList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public boolean getLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
