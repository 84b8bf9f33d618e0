/*
 * Keeps the weather database behind a single manager: the constructor opens the database and one
 * DaoSession, and all reads and writes go through that session. readWeather and saveWeather find
 * WeatherEntity rows by city id and convert with buildWeather and buildWeatherEntity, which copy
 * the same fields in opposite directions; writeWeather adds a LocationEntity for a city id not yet
 * stored. The public data methods are synchronized on the manager, so calls through one instance
 * run one at a time.
 */
package com.android.inputmethod.common.weather.core.manager;

import android.content.Context;

import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;
import com.android.inputmethod.common.weather.data.entity.table.DaoMaster;
import com.android.inputmethod.common.weather.data.entity.table.DaoSession;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntityDao;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntity;
import com.android.inputmethod.common.weather.data.entity.table.weather.WeatherEntityDao;

import java.util.List;

/**
 * The weather database (greenDAO, DaoMaster's schema): the stored locations and the last weather of
 * each city, one WeatherEntity per city id.
 */
public class DatabaseManager {
    /**
     * File name given to the open helper; another name opens a different, empty database and
     * leaves the old file on disk.
     */
    private static final String DATABASE_NAME = "weather_db";

    private static DatabaseManager instance;

    /**
     * The application context the manager was built with; getInstance compares it by identity to
     * decide whether to build a new manager.
     */
    private final Context context;
    public final DaoMaster.OpenHelper openHelper;
    private final DaoSession daoSession;

    public static synchronized DatabaseManager getInstance(Context context) {
        // A new application context (a new process, or each test's) gets its own database.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Private, so managers are made only by getInstance, which always passes an application
     * context.
     */
    private DatabaseManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.OpenHelper(context, DATABASE_NAME);
        // getWritableDb opens the database file on the calling thread, so the first getInstance
        // does disk work; every later query of this manager uses this one session.
        daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    /** The stored weather of the location's city, or null when there is none. */
    public synchronized Weather readWeather(Location location) {
        // saveWeather leaves a single row per city, so the first row found is that city's weather.
        List<WeatherEntity> entityList = daoSession.getWeatherEntityDao().queryBuilder()
                .where(WeatherEntityDao.Properties.CityId.eq(location.cityId)).limit(1).list();
        return entityList.isEmpty() ? null : buildWeather(entityList.get(0));
    }

    /**
     * The location of a weather just fetched joins the stored locations, unless one of the same city
     * is stored already.
     */
    public synchronized void writeWeather(Location location, Weather weather) {
        LocationEntityDao dao = daoSession.getLocationEntityDao();
        // Checking and inserting under the same lock keeps two calls on this manager from storing
        // the same city twice; a location already stored keeps its old names and coordinates.
        if (dao.queryBuilder().where(LocationEntityDao.Properties.CityId.eq(location.cityId)).count() == 0) {
            dao.insert(new LocationEntity(null, location.cityId, location.city, location.cnty, location.prov,
                    location.lat, location.lon, location.local));
        }
    }

    /** Stores the weather in place of the weather stored for its city. */
    public synchronized void saveWeather(Weather weather) {
        WeatherEntityDao dao = daoSession.getWeatherEntityDao();
        // Deletes every row of the city, even several, in one transaction before inserting, so
        // afterwards the city's only row is the new one.
        dao.deleteInTx(dao.queryBuilder().where(WeatherEntityDao.Properties.CityId.eq(weather.base.cityId)).list());
        dao.insert(buildWeatherEntity(weather));
    }

    /**
     * Copies each field into a new row; base, realTime, aqi and index must all be non-null, or a
     * NullPointerException is thrown. A field added here must also be read back in buildWeather,
     * or it is lost between saving and reading.
     */
    private static WeatherEntity buildWeatherEntity(Weather weather) {
        WeatherEntity entity = new WeatherEntity();
        entity.setTimeStamp(weather.base.timeStamp);
        entity.setCityId(weather.base.cityId);
        entity.setCity(weather.base.city);
        entity.setDate(weather.base.date);
        entity.setTime(weather.base.time);
        // The nested parts are flattened into columns, each field copied on its own; no part is
        // stored as an object.
        entity.setRealTimeWeather(weather.realTime.weather);
        entity.setRealTimeWeatherKind(weather.realTime.weatherKind);
        entity.setRealTimeTemp(weather.realTime.temp);
        entity.setRealTimeSensibleTemp(weather.realTime.sensibleTemp);
        entity.setRealTimeWindDir(weather.realTime.windDir);
        entity.setRealTimeWindSpeed(weather.realTime.windSpeed);
        entity.setRealTimeWindLevel(weather.realTime.windLevel);
        entity.setRealTimeWindDegree(weather.realTime.windDegree);
        entity.setRealTimeSimpleForecast(weather.realTime.simpleForecast);
        entity.setAqiAqi(weather.aqi.aqi);
        entity.setAqiPm25(weather.aqi.pm25);
        entity.setAqiPm10(weather.aqi.pm10);
        entity.setAqiQuality(weather.aqi.quality);
        Weather.Index index = weather.index;
        entity.setIndexSimpleForecastTitle(index.simpleForecastTitle);
        entity.setIndexSimpleForecastContent(index.simpleForecastContent);
        entity.setIndexBriefingTitle(index.briefingTitle);
        entity.setIndexBriefingContent(index.briefingContent);
        entity.setIndexWindTitle(index.windTitle);
        entity.setIndexWindContent(index.windContent);
        entity.setIndexAqiTitle(index.aqiTitle);
        entity.setIndexAqiContent(index.aqiContent);
        entity.setIndexHumidityTitle(index.humidityTitle);
        entity.setIndexHumidityContent(index.humidityContent);
        entity.setIndexUvTitle(index.uvTitle);
        entity.setIndexUvContent(index.uvContent);
        entity.setIndexExerciseTitle(index.exerciseTitle);
        entity.setIndexExerciseContent(index.exerciseContent);
        entity.setIndexColdTitle(index.coldTitle);
        entity.setIndexColdContent(index.coldContent);
        entity.setIndexCarWashTitle(index.carWashTitle);
        entity.setIndexCarWashContent(index.carWashContent);
        return entity;
    }

    private static Weather buildWeather(WeatherEntity entity) {
        // Weather's constructor already creates base, realTime, aqi and index, so the copy can
        // fill them in directly; the row's own key is not copied.
        Weather weather = new Weather();
        weather.base.timeStamp = entity.getTimeStamp();
        weather.base.cityId = entity.getCityId();
        weather.base.city = entity.getCity();
        weather.base.date = entity.getDate();
        weather.base.time = entity.getTime();
        weather.realTime.weather = entity.getRealTimeWeather();
        weather.realTime.weatherKind = entity.getRealTimeWeatherKind();
        weather.realTime.temp = entity.getRealTimeTemp();
        weather.realTime.sensibleTemp = entity.getRealTimeSensibleTemp();
        weather.realTime.windDir = entity.getRealTimeWindDir();
        weather.realTime.windSpeed = entity.getRealTimeWindSpeed();
        weather.realTime.windLevel = entity.getRealTimeWindLevel();
        weather.realTime.windDegree = entity.getRealTimeWindDegree();
        weather.realTime.simpleForecast = entity.getRealTimeSimpleForecast();
        weather.aqi.aqi = entity.getAqiAqi();
        weather.aqi.pm25 = entity.getAqiPm25();
        weather.aqi.pm10 = entity.getAqiPm10();
        weather.aqi.quality = entity.getAqiQuality();
        Weather.Index index = weather.index;
        index.simpleForecastTitle = entity.getIndexSimpleForecastTitle();
        index.simpleForecastContent = entity.getIndexSimpleForecastContent();
        index.briefingTitle = entity.getIndexBriefingTitle();
        index.briefingContent = entity.getIndexBriefingContent();
        index.windTitle = entity.getIndexWindTitle();
        index.windContent = entity.getIndexWindContent();
        index.aqiTitle = entity.getIndexAqiTitle();
        index.aqiContent = entity.getIndexAqiContent();
        index.humidityTitle = entity.getIndexHumidityTitle();
        index.humidityContent = entity.getIndexHumidityContent();
        index.uvTitle = entity.getIndexUvTitle();
        index.uvContent = entity.getIndexUvContent();
        index.exerciseTitle = entity.getIndexExerciseTitle();
        index.exerciseContent = entity.getIndexExerciseContent();
        index.coldTitle = entity.getIndexColdTitle();
        index.coldContent = entity.getIndexColdContent();
        index.carWashTitle = entity.getIndexCarWashTitle();
        index.carWashContent = entity.getIndexCarWashContent();
        return weather;
    }
}
