/*
 * Maps WeatherEntity objects to rows of the SQLite table WEATHER_ENTITY through greenDAO's
 * AbstractDao, keyed by a Long id. Properties gives each of the 37 columns an ordinal from 0 to
 * 36, and every other method relies on that same order. createTable declares the columns in that
 * order. Both bindValues overloads write a field to statement slot ordinal + 1. Both readEntity
 * forms read cursor column offset + ordinal. The greenDAO base class drives these hooks: writes go
 * through bindValues, after an insert updateKeyAfterInsert stores the new row id, and loads go
 * through readKey and readEntity, so adding or moving a column means changing all of them
 * together.
 */
package com.android.inputmethod.common.weather.data.entity.table.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.inputmethod.common.weather.data.entity.table.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEATHER_ENTITY".
*/
public class WeatherEntityDao extends AbstractDao<WeatherEntity, Long> {

    /**
     * Unquoted table name the DAO exposes; it must stay equal to the quoted name hard-coded in
     * createTable and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "WEATHER_ENTITY";

    /**
     * Properties of entity WeatherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the cursor offset used by readEntity and is one less than
         * the bind slot used by bindValues. Id is the only property flagged as primary key, and it
         * is a boxed Long so an unsaved entity can carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long maps to a NOT NULL column, so the timestamp has no null state and is
         * bound on every write.
         */
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * String-typed properties map to nullable TEXT columns; a null field is simply left
         * unbound on write and read back as null.
         */
        public final static Property CityId = new Property(2, String.class, "cityId", false, "CITY_ID");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property RealTimeWeather = new Property(6, String.class, "realTimeWeather", false, "REAL_TIME_WEATHER");
        public final static Property RealTimeWeatherKind = new Property(7, String.class, "realTimeWeatherKind", false, "REAL_TIME_WEATHER_KIND");
        /**
         * The int properties, at ordinals 8, 9 and 13, map to INTEGER NOT NULL columns and are
         * read without an isNull check.
         */
        public final static Property RealTimeTemp = new Property(8, int.class, "realTimeTemp", false, "REAL_TIME_TEMP");
        public final static Property RealTimeSensibleTemp = new Property(9, int.class, "realTimeSensibleTemp", false, "REAL_TIME_SENSIBLE_TEMP");
        public final static Property RealTimeWindDir = new Property(10, String.class, "realTimeWindDir", false, "REAL_TIME_WIND_DIR");
        public final static Property RealTimeWindSpeed = new Property(11, String.class, "realTimeWindSpeed", false, "REAL_TIME_WIND_SPEED");
        public final static Property RealTimeWindLevel = new Property(12, String.class, "realTimeWindLevel", false, "REAL_TIME_WIND_LEVEL");
        public final static Property RealTimeWindDegree = new Property(13, int.class, "realTimeWindDegree", false, "REAL_TIME_WIND_DEGREE");
        public final static Property RealTimeSimpleForecast = new Property(14, String.class, "realTimeSimpleForecast", false, "REAL_TIME_SIMPLE_FORECAST");
        /**
         * The AQI values are kept as strings rather than numbers, so any parsing or comparison
         * happens outside this DAO.
         */
        public final static Property AqiAqi = new Property(15, String.class, "aqiAqi", false, "AQI_AQI");
        public final static Property AqiPm25 = new Property(16, String.class, "aqiPm25", false, "AQI_PM25");
        public final static Property AqiPm10 = new Property(17, String.class, "aqiPm10", false, "AQI_PM10");
        public final static Property AqiQuality = new Property(18, String.class, "aqiQuality", false, "AQI_QUALITY");
        /**
         * Ordinals 19 to 36 come in title/content pairs, an odd ordinal for the title and the next
         * even one for its content; the bind and read code follow the same pairing.
         */
        public final static Property IndexSimpleForecastTitle = new Property(19, String.class, "indexSimpleForecastTitle", false, "INDEX_SIMPLE_FORECAST_TITLE");
        public final static Property IndexSimpleForecastContent = new Property(20, String.class, "indexSimpleForecastContent", false, "INDEX_SIMPLE_FORECAST_CONTENT");
        public final static Property IndexBriefingTitle = new Property(21, String.class, "indexBriefingTitle", false, "INDEX_BRIEFING_TITLE");
        public final static Property IndexBriefingContent = new Property(22, String.class, "indexBriefingContent", false, "INDEX_BRIEFING_CONTENT");
        public final static Property IndexWindTitle = new Property(23, String.class, "indexWindTitle", false, "INDEX_WIND_TITLE");
        public final static Property IndexWindContent = new Property(24, String.class, "indexWindContent", false, "INDEX_WIND_CONTENT");
        public final static Property IndexAqiTitle = new Property(25, String.class, "indexAqiTitle", false, "INDEX_AQI_TITLE");
        public final static Property IndexAqiContent = new Property(26, String.class, "indexAqiContent", false, "INDEX_AQI_CONTENT");
        public final static Property IndexHumidityTitle = new Property(27, String.class, "indexHumidityTitle", false, "INDEX_HUMIDITY_TITLE");
        public final static Property IndexHumidityContent = new Property(28, String.class, "indexHumidityContent", false, "INDEX_HUMIDITY_CONTENT");
        public final static Property IndexUvTitle = new Property(29, String.class, "indexUvTitle", false, "INDEX_UV_TITLE");
        public final static Property IndexUvContent = new Property(30, String.class, "indexUvContent", false, "INDEX_UV_CONTENT");
        public final static Property IndexExerciseTitle = new Property(31, String.class, "indexExerciseTitle", false, "INDEX_EXERCISE_TITLE");
        public final static Property IndexExerciseContent = new Property(32, String.class, "indexExerciseContent", false, "INDEX_EXERCISE_CONTENT");
        public final static Property IndexColdTitle = new Property(33, String.class, "indexColdTitle", false, "INDEX_COLD_TITLE");
        public final static Property IndexColdContent = new Property(34, String.class, "indexColdContent", false, "INDEX_COLD_CONTENT");
        public final static Property IndexCarWashTitle = new Property(35, String.class, "indexCarWashTitle", false, "INDEX_CAR_WASH_TITLE");
        public final static Property IndexCarWashContent = new Property(36, String.class, "indexCarWashContent", false, "INDEX_CAR_WASH_CONTENT");
    }


    /**
     * Builds the DAO from table metadata alone, without a session, so getSession-style features
     * from the base class are not available.
     */
    public WeatherEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Usual constructor when the DAO is created by a DaoSession, which then owns it and shares its
     * configuration.
     */
    public WeatherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with _id left
        // NULL makes SQLite assign the next id. The column order here must match the Properties
        // ordinals, because readEntity reads by position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"CITY_ID\" TEXT," + // 2: cityId
                "\"CITY\" TEXT," + // 3: city
                "\"DATE\" TEXT," + // 4: date
                "\"TIME\" TEXT," + // 5: time
                "\"REAL_TIME_WEATHER\" TEXT," + // 6: realTimeWeather
                "\"REAL_TIME_WEATHER_KIND\" TEXT," + // 7: realTimeWeatherKind
                "\"REAL_TIME_TEMP\" INTEGER NOT NULL ," + // 8: realTimeTemp
                "\"REAL_TIME_SENSIBLE_TEMP\" INTEGER NOT NULL ," + // 9: realTimeSensibleTemp
                "\"REAL_TIME_WIND_DIR\" TEXT," + // 10: realTimeWindDir
                "\"REAL_TIME_WIND_SPEED\" TEXT," + // 11: realTimeWindSpeed
                "\"REAL_TIME_WIND_LEVEL\" TEXT," + // 12: realTimeWindLevel
                "\"REAL_TIME_WIND_DEGREE\" INTEGER NOT NULL ," + // 13: realTimeWindDegree
                "\"REAL_TIME_SIMPLE_FORECAST\" TEXT," + // 14: realTimeSimpleForecast
                "\"AQI_AQI\" TEXT," + // 15: aqiAqi
                "\"AQI_PM25\" TEXT," + // 16: aqiPm25
                "\"AQI_PM10\" TEXT," + // 17: aqiPm10
                "\"AQI_QUALITY\" TEXT," + // 18: aqiQuality
                "\"INDEX_SIMPLE_FORECAST_TITLE\" TEXT," + // 19: indexSimpleForecastTitle
                "\"INDEX_SIMPLE_FORECAST_CONTENT\" TEXT," + // 20: indexSimpleForecastContent
                "\"INDEX_BRIEFING_TITLE\" TEXT," + // 21: indexBriefingTitle
                "\"INDEX_BRIEFING_CONTENT\" TEXT," + // 22: indexBriefingContent
                "\"INDEX_WIND_TITLE\" TEXT," + // 23: indexWindTitle
                "\"INDEX_WIND_CONTENT\" TEXT," + // 24: indexWindContent
                "\"INDEX_AQI_TITLE\" TEXT," + // 25: indexAqiTitle
                "\"INDEX_AQI_CONTENT\" TEXT," + // 26: indexAqiContent
                "\"INDEX_HUMIDITY_TITLE\" TEXT," + // 27: indexHumidityTitle
                "\"INDEX_HUMIDITY_CONTENT\" TEXT," + // 28: indexHumidityContent
                "\"INDEX_UV_TITLE\" TEXT," + // 29: indexUvTitle
                "\"INDEX_UV_CONTENT\" TEXT," + // 30: indexUvContent
                "\"INDEX_EXERCISE_TITLE\" TEXT," + // 31: indexExerciseTitle
                "\"INDEX_EXERCISE_CONTENT\" TEXT," + // 32: indexExerciseContent
                "\"INDEX_COLD_TITLE\" TEXT," + // 33: indexColdTitle
                "\"INDEX_COLD_CONTENT\" TEXT," + // 34: indexColdContent
                "\"INDEX_CAR_WASH_TITLE\" TEXT," + // 35: indexCarWashTitle
                "\"INDEX_CAR_WASH_CONTENT\" TEXT);"); // 36: indexCarWashContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is absent; without it, dropping a missing
        // table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement through greenDAO's DatabaseStatement wrapper.
     * SQL bind parameters are 1-based, so property ordinal n goes to slot n + 1; for example
     * ordinal 0 (id) is slot 1 and ordinal 36 is slot 37.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherEntity entity) {
        // Statements are reused between entities, and null fields below are skipped rather than
        // bound. Clearing first is what makes a skipped slot NULL; without it, a previous entity's
        // value would remain in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which on insert lets SQLite choose the row id; a set id is
        // written as given and must not collide with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the field is a primitive long and the column is NOT
        // NULL.
        stmt.bindLong(2, entity.getTimeStamp());
 
        // Example: an entity whose cityId is null skips this bind, so slot 3 stays cleared and the
        // row stores NULL in CITY_ID.
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String realTimeWeather = entity.getRealTimeWeather();
        if (realTimeWeather != null) {
            stmt.bindString(7, realTimeWeather);
        }
 
        String realTimeWeatherKind = entity.getRealTimeWeatherKind();
        if (realTimeWeatherKind != null) {
            stmt.bindString(8, realTimeWeatherKind);
        }
        // Both int temperatures are widened to long by bindLong and land in INTEGER NOT NULL
        // columns at slots 9 and 10.
        stmt.bindLong(9, entity.getRealTimeTemp());
        stmt.bindLong(10, entity.getRealTimeSensibleTemp());
 
        String realTimeWindDir = entity.getRealTimeWindDir();
        if (realTimeWindDir != null) {
            stmt.bindString(11, realTimeWindDir);
        }
 
        String realTimeWindSpeed = entity.getRealTimeWindSpeed();
        if (realTimeWindSpeed != null) {
            stmt.bindString(12, realTimeWindSpeed);
        }
 
        String realTimeWindLevel = entity.getRealTimeWindLevel();
        if (realTimeWindLevel != null) {
            stmt.bindString(13, realTimeWindLevel);
        }
        // The wind degree int goes to slot 14, matching ordinal 13.
        stmt.bindLong(14, entity.getRealTimeWindDegree());
 
        String realTimeSimpleForecast = entity.getRealTimeSimpleForecast();
        if (realTimeSimpleForecast != null) {
            stmt.bindString(15, realTimeSimpleForecast);
        }
 
        // Slots 16 to 19 carry the AQI strings in ordinal order 15 to 18.
        String aqiAqi = entity.getAqiAqi();
        if (aqiAqi != null) {
            stmt.bindString(16, aqiAqi);
        }
 
        String aqiPm25 = entity.getAqiPm25();
        if (aqiPm25 != null) {
            stmt.bindString(17, aqiPm25);
        }
 
        String aqiPm10 = entity.getAqiPm10();
        if (aqiPm10 != null) {
            stmt.bindString(18, aqiPm10);
        }
 
        String aqiQuality = entity.getAqiQuality();
        if (aqiQuality != null) {
            stmt.bindString(19, aqiQuality);
        }
 
        // From here on, slots 20 to 37 alternate title and content strings, each slot one above
        // its property ordinal.
        String indexSimpleForecastTitle = entity.getIndexSimpleForecastTitle();
        if (indexSimpleForecastTitle != null) {
            stmt.bindString(20, indexSimpleForecastTitle);
        }
 
        String indexSimpleForecastContent = entity.getIndexSimpleForecastContent();
        if (indexSimpleForecastContent != null) {
            stmt.bindString(21, indexSimpleForecastContent);
        }
 
        String indexBriefingTitle = entity.getIndexBriefingTitle();
        if (indexBriefingTitle != null) {
            stmt.bindString(22, indexBriefingTitle);
        }
 
        String indexBriefingContent = entity.getIndexBriefingContent();
        if (indexBriefingContent != null) {
            stmt.bindString(23, indexBriefingContent);
        }
 
        String indexWindTitle = entity.getIndexWindTitle();
        if (indexWindTitle != null) {
            stmt.bindString(24, indexWindTitle);
        }
 
        String indexWindContent = entity.getIndexWindContent();
        if (indexWindContent != null) {
            stmt.bindString(25, indexWindContent);
        }
 
        String indexAqiTitle = entity.getIndexAqiTitle();
        if (indexAqiTitle != null) {
            stmt.bindString(26, indexAqiTitle);
        }
 
        String indexAqiContent = entity.getIndexAqiContent();
        if (indexAqiContent != null) {
            stmt.bindString(27, indexAqiContent);
        }
 
        String indexHumidityTitle = entity.getIndexHumidityTitle();
        if (indexHumidityTitle != null) {
            stmt.bindString(28, indexHumidityTitle);
        }
 
        String indexHumidityContent = entity.getIndexHumidityContent();
        if (indexHumidityContent != null) {
            stmt.bindString(29, indexHumidityContent);
        }
 
        String indexUvTitle = entity.getIndexUvTitle();
        if (indexUvTitle != null) {
            stmt.bindString(30, indexUvTitle);
        }
 
        String indexUvContent = entity.getIndexUvContent();
        if (indexUvContent != null) {
            stmt.bindString(31, indexUvContent);
        }
 
        String indexExerciseTitle = entity.getIndexExerciseTitle();
        if (indexExerciseTitle != null) {
            stmt.bindString(32, indexExerciseTitle);
        }
 
        String indexExerciseContent = entity.getIndexExerciseContent();
        if (indexExerciseContent != null) {
            stmt.bindString(33, indexExerciseContent);
        }
 
        String indexColdTitle = entity.getIndexColdTitle();
        if (indexColdTitle != null) {
            stmt.bindString(34, indexColdTitle);
        }
 
        String indexColdContent = entity.getIndexColdContent();
        if (indexColdContent != null) {
            stmt.bindString(35, indexColdContent);
        }
 
        String indexCarWashTitle = entity.getIndexCarWashTitle();
        if (indexCarWashTitle != null) {
            stmt.bindString(36, indexCarWashTitle);
        }
 
        // Last slot, 37, which is ordinal 36 plus one; the statement has exactly 37 parameters.
        String indexCarWashContent = entity.getIndexCarWashContent();
        if (indexCarWashContent != null) {
            stmt.bindString(37, indexCarWashContent);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. The two overloads must stay identical in slot order and null handling, or rows
     * written through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherEntity entity) {
        // Cleared for the same reason as in the other overload: unbound slots must read as NULL
        // and not as a value left from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive timestamp, always bound to slot 2.
        stmt.bindLong(2, entity.getTimeStamp());
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String realTimeWeather = entity.getRealTimeWeather();
        if (realTimeWeather != null) {
            stmt.bindString(7, realTimeWeather);
        }
 
        String realTimeWeatherKind = entity.getRealTimeWeatherKind();
        if (realTimeWeatherKind != null) {
            stmt.bindString(8, realTimeWeatherKind);
        }
        // Temperatures widened from int to long for bindLong, slots 9 and 10.
        stmt.bindLong(9, entity.getRealTimeTemp());
        stmt.bindLong(10, entity.getRealTimeSensibleTemp());
 
        String realTimeWindDir = entity.getRealTimeWindDir();
        if (realTimeWindDir != null) {
            stmt.bindString(11, realTimeWindDir);
        }
 
        String realTimeWindSpeed = entity.getRealTimeWindSpeed();
        if (realTimeWindSpeed != null) {
            stmt.bindString(12, realTimeWindSpeed);
        }
 
        String realTimeWindLevel = entity.getRealTimeWindLevel();
        if (realTimeWindLevel != null) {
            stmt.bindString(13, realTimeWindLevel);
        }
        // Wind degree int, slot 14.
        stmt.bindLong(14, entity.getRealTimeWindDegree());
 
        String realTimeSimpleForecast = entity.getRealTimeSimpleForecast();
        if (realTimeSimpleForecast != null) {
            stmt.bindString(15, realTimeSimpleForecast);
        }
 
        String aqiAqi = entity.getAqiAqi();
        if (aqiAqi != null) {
            stmt.bindString(16, aqiAqi);
        }
 
        String aqiPm25 = entity.getAqiPm25();
        if (aqiPm25 != null) {
            stmt.bindString(17, aqiPm25);
        }
 
        String aqiPm10 = entity.getAqiPm10();
        if (aqiPm10 != null) {
            stmt.bindString(18, aqiPm10);
        }
 
        String aqiQuality = entity.getAqiQuality();
        if (aqiQuality != null) {
            stmt.bindString(19, aqiQuality);
        }
 
        String indexSimpleForecastTitle = entity.getIndexSimpleForecastTitle();
        if (indexSimpleForecastTitle != null) {
            stmt.bindString(20, indexSimpleForecastTitle);
        }
 
        String indexSimpleForecastContent = entity.getIndexSimpleForecastContent();
        if (indexSimpleForecastContent != null) {
            stmt.bindString(21, indexSimpleForecastContent);
        }
 
        String indexBriefingTitle = entity.getIndexBriefingTitle();
        if (indexBriefingTitle != null) {
            stmt.bindString(22, indexBriefingTitle);
        }
 
        String indexBriefingContent = entity.getIndexBriefingContent();
        if (indexBriefingContent != null) {
            stmt.bindString(23, indexBriefingContent);
        }
 
        String indexWindTitle = entity.getIndexWindTitle();
        if (indexWindTitle != null) {
            stmt.bindString(24, indexWindTitle);
        }
 
        String indexWindContent = entity.getIndexWindContent();
        if (indexWindContent != null) {
            stmt.bindString(25, indexWindContent);
        }
 
        String indexAqiTitle = entity.getIndexAqiTitle();
        if (indexAqiTitle != null) {
            stmt.bindString(26, indexAqiTitle);
        }
 
        String indexAqiContent = entity.getIndexAqiContent();
        if (indexAqiContent != null) {
            stmt.bindString(27, indexAqiContent);
        }
 
        String indexHumidityTitle = entity.getIndexHumidityTitle();
        if (indexHumidityTitle != null) {
            stmt.bindString(28, indexHumidityTitle);
        }
 
        String indexHumidityContent = entity.getIndexHumidityContent();
        if (indexHumidityContent != null) {
            stmt.bindString(29, indexHumidityContent);
        }
 
        String indexUvTitle = entity.getIndexUvTitle();
        if (indexUvTitle != null) {
            stmt.bindString(30, indexUvTitle);
        }
 
        String indexUvContent = entity.getIndexUvContent();
        if (indexUvContent != null) {
            stmt.bindString(31, indexUvContent);
        }
 
        String indexExerciseTitle = entity.getIndexExerciseTitle();
        if (indexExerciseTitle != null) {
            stmt.bindString(32, indexExerciseTitle);
        }
 
        String indexExerciseContent = entity.getIndexExerciseContent();
        if (indexExerciseContent != null) {
            stmt.bindString(33, indexExerciseContent);
        }
 
        String indexColdTitle = entity.getIndexColdTitle();
        if (indexColdTitle != null) {
            stmt.bindString(34, indexColdTitle);
        }
 
        String indexColdContent = entity.getIndexColdContent();
        if (indexColdContent != null) {
            stmt.bindString(35, indexColdContent);
        }
 
        String indexCarWashTitle = entity.getIndexCarWashTitle();
        if (indexCarWashTitle != null) {
            stmt.bindString(36, indexCarWashTitle);
        }
 
        // Final slot 37, matching the CREATE TABLE column count of 37.
        String indexCarWashContent = entity.getIndexCarWashContent();
        if (indexCarWashContent != null) {
            stmt.bindString(37, indexCarWashContent);
        }
    }

    /**
     * The id is the first of this entity's columns, so it sits at offset + 0. The offset lets
     * these columns start later in a wider cursor row; for example, with offset 5 the id is read
     * from column 5. A NULL id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeatherEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 37 column values positionally, so the argument order
        // must match WeatherEntity's constructor exactly. Nullable columns are checked with isNull
        // first so that SQL NULL becomes Java null. The NOT NULL columns are read directly with
        // getLong or getInt. Example with offset 0: timeStamp comes from column 1, and a NULL
        // CITY_ID in column 2 gives cityId null.
        WeatherEntity entity = new WeatherEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realTimeWeather
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // realTimeWeatherKind
            cursor.getInt(offset + 8), // realTimeTemp
            cursor.getInt(offset + 9), // realTimeSensibleTemp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // realTimeWindDir
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // realTimeWindSpeed
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // realTimeWindLevel
            cursor.getInt(offset + 13), // realTimeWindDegree
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // realTimeSimpleForecast
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // aqiAqi
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // aqiPm25
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // aqiPm10
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // aqiQuality
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // indexSimpleForecastTitle
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // indexSimpleForecastContent
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // indexBriefingTitle
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // indexBriefingContent
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // indexWindTitle
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // indexWindContent
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // indexAqiTitle
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // indexAqiContent
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // indexHumidityTitle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // indexHumidityContent
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // indexUvTitle
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // indexUvContent
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // indexExerciseTitle
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // indexExerciseContent
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // indexColdTitle
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // indexColdContent
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // indexCarWashTitle
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // indexCarWashContent
        );
        // Returns a fresh instance each call; this method does no caching itself.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeatherEntity entity, int offset) {
        // Overwrites every field of an existing entity from the current cursor row, using the same
        // offsets as the constructor form, so the caller can refresh an instance in place. The id
        // is overwritten too, so the row read should be the entity's own row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read without isNull, mirroring the constructor form.
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRealTimeWeather(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRealTimeWeatherKind(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The int columns at offsets 8, 9 and 13 are read with getInt, matching their int setters.
        entity.setRealTimeTemp(cursor.getInt(offset + 8));
        entity.setRealTimeSensibleTemp(cursor.getInt(offset + 9));
        entity.setRealTimeWindDir(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRealTimeWindSpeed(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRealTimeWindLevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRealTimeWindDegree(cursor.getInt(offset + 13));
        entity.setRealTimeSimpleForecast(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAqiAqi(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAqiPm25(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAqiPm10(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAqiQuality(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIndexSimpleForecastTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIndexSimpleForecastContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIndexBriefingTitle(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIndexBriefingContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIndexWindTitle(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIndexWindContent(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIndexAqiTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIndexAqiContent(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIndexHumidityTitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIndexHumidityContent(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIndexUvTitle(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIndexUvContent(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIndexExerciseTitle(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIndexExerciseContent(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIndexColdTitle(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIndexColdContent(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIndexCarWashTitle(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Last column read is offset + 36, one for each of the 37 properties.
        entity.setIndexCarWashContent(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeatherEntity entity, long rowId) {
        // After an insert, stores the database-assigned row id back into the entity. This lets
        // later update, delete or getKey calls find the row. Because _id aliases the rowid, the
        // returned key equals the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeatherEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeatherEntity entity) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert. The
        // entity must be non-null here, because getId is called on it directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated in place, since they have
        // setters for every column.
        return true;
    }
    
}
