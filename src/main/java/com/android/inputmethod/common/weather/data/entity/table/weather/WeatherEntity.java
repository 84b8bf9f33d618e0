/*
 * Carries one stored weather row as 37 plain fields. These are a key and a time stamp, the city
 * the weather belongs to, the conditions now, four air-quality readings and nine title and content
 * pairs of day indices. The all-arguments constructor fills every field in declaration order, and
 * each field has its own getter and setter. The class does no conversion, checking or defaulting
 * of its own, so every value reads back exactly as it was set, including null for any text field
 * and 0 for any number never set.
 */
package com.android.inputmethod.common.weather.data.entity.table.weather;

/**
 * One stored weather: a row of WEATHER_ENTITY (WeatherEntityDao), the weather of one city flattened
 * into 37 columns (its base, real-time, air-quality and index parts).
 */
public class WeatherEntity {

    /**
     * The key is boxed so that it can be null, unlike every other numeric field here.
     */
    private Long id;
    /**
     * A primitive long, so an entity made with the no-argument constructor holds 0 here until
     * setTimeStamp is called.
     */
    private long timeStamp;
    /**
     * The city's id and name are kept as text. LocationEntity holds fields of the same names and
     * types.
     */
    private String cityId;
    private String city;
    /**
     * Date and time are separate text fields, kept as given and independent of the numeric
     * timeStamp; nothing here keeps the three consistent.
     */
    private String date;
    private String time;
    /**
     * Conditions now, as two separate strings: the weather text and its kind.
     */
    private String realTimeWeather;
    private String realTimeWeatherKind;
    /**
     * Both temperatures and the wind degree are ints. A missing reading therefore cannot be told
     * apart from a real 0: both read back as 0.
     */
    private int realTimeTemp;
    private int realTimeSensibleTemp;
    /**
     * Wind direction, speed and level are text, so their units and format are whatever the setter
     * was given.
     */
    private String realTimeWindDir;
    private String realTimeWindSpeed;
    private String realTimeWindLevel;
    private int realTimeWindDegree;
    /**
     * Short forecast text for the present conditions, separate from the index part's
     * simple-forecast title and content pair below.
     */
    private String realTimeSimpleForecast;
    /**
     * Air-quality part: the index, PM2.5, PM10 and a quality text. All are strings, so a reading
     * is never parsed or range-checked here.
     */
    private String aqiAqi;
    private String aqiPm25;
    private String aqiPm10;
    private String aqiQuality;
    /**
     * Index part: nine pairs, each a title and its content. Each half of a pair is a separate
     * field with its own setter, so setting one half leaves the other as it was.
     */
    private String indexSimpleForecastTitle;
    private String indexSimpleForecastContent;
    private String indexBriefingTitle;
    private String indexBriefingContent;
    private String indexWindTitle;
    private String indexWindContent;
    private String indexAqiTitle;
    private String indexAqiContent;
    private String indexHumidityTitle;
    private String indexHumidityContent;
    private String indexUvTitle;
    private String indexUvContent;
    private String indexExerciseTitle;
    private String indexExerciseContent;
    private String indexColdTitle;
    private String indexColdContent;
    private String indexCarWashTitle;
    private String indexCarWashContent;

    /**
     * Leaves every reference field null and every primitive field 0, ready for the setters to
     * fill.
     */
    public WeatherEntity() {
    }

    /**
     * Takes all 37 values in the order the fields are declared. Most parameters are Strings, so
     * two swapped arguments still compile; a caller must match the declaration order exactly or
     * values land in the wrong columns.
     */
    public WeatherEntity(Long id, long timeStamp, String cityId, String city, String date, String time, String realTimeWeather, String realTimeWeatherKind, int realTimeTemp, int realTimeSensibleTemp, String realTimeWindDir, String realTimeWindSpeed, String realTimeWindLevel, int realTimeWindDegree, String realTimeSimpleForecast, String aqiAqi, String aqiPm25, String aqiPm10, String aqiQuality, String indexSimpleForecastTitle, String indexSimpleForecastContent, String indexBriefingTitle, String indexBriefingContent, String indexWindTitle, String indexWindContent, String indexAqiTitle, String indexAqiContent, String indexHumidityTitle, String indexHumidityContent, String indexUvTitle, String indexUvContent, String indexExerciseTitle, String indexExerciseContent, String indexColdTitle, String indexColdContent, String indexCarWashTitle, String indexCarWashContent) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.cityId = cityId;
        this.city = city;
        this.date = date;
        this.time = time;
        this.realTimeWeather = realTimeWeather;
        this.realTimeWeatherKind = realTimeWeatherKind;
        this.realTimeTemp = realTimeTemp;
        this.realTimeSensibleTemp = realTimeSensibleTemp;
        this.realTimeWindDir = realTimeWindDir;
        this.realTimeWindSpeed = realTimeWindSpeed;
        this.realTimeWindLevel = realTimeWindLevel;
        this.realTimeWindDegree = realTimeWindDegree;
        this.realTimeSimpleForecast = realTimeSimpleForecast;
        this.aqiAqi = aqiAqi;
        this.aqiPm25 = aqiPm25;
        this.aqiPm10 = aqiPm10;
        this.aqiQuality = aqiQuality;
        this.indexSimpleForecastTitle = indexSimpleForecastTitle;
        this.indexSimpleForecastContent = indexSimpleForecastContent;
        this.indexBriefingTitle = indexBriefingTitle;
        this.indexBriefingContent = indexBriefingContent;
        this.indexWindTitle = indexWindTitle;
        this.indexWindContent = indexWindContent;
        this.indexAqiTitle = indexAqiTitle;
        this.indexAqiContent = indexAqiContent;
        this.indexHumidityTitle = indexHumidityTitle;
        this.indexHumidityContent = indexHumidityContent;
        this.indexUvTitle = indexUvTitle;
        this.indexUvContent = indexUvContent;
        this.indexExerciseTitle = indexExerciseTitle;
        this.indexExerciseContent = indexExerciseContent;
        this.indexColdTitle = indexColdTitle;
        this.indexColdContent = indexColdContent;
        this.indexCarWashTitle = indexCarWashTitle;
        this.indexCarWashContent = indexCarWashContent;
    }

    /**
     * Null for an entity whose key was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 0 when the entity was built without a time and setTimeStamp was never called.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(String realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }

    public String getRealTimeWeatherKind() {
        return realTimeWeatherKind;
    }

    public void setRealTimeWeatherKind(String realTimeWeatherKind) {
        this.realTimeWeatherKind = realTimeWeatherKind;
    }

    /**
     * Returns 0 both for a real reading of 0 and for a temperature never set.
     */
    public int getRealTimeTemp() {
        return realTimeTemp;
    }

    public void setRealTimeTemp(int realTimeTemp) {
        this.realTimeTemp = realTimeTemp;
    }

    /**
     * Same as getRealTimeTemp: 0 also stands for never set.
     */
    public int getRealTimeSensibleTemp() {
        return realTimeSensibleTemp;
    }

    public void setRealTimeSensibleTemp(int realTimeSensibleTemp) {
        this.realTimeSensibleTemp = realTimeSensibleTemp;
    }

    public String getRealTimeWindDir() {
        return realTimeWindDir;
    }

    public void setRealTimeWindDir(String realTimeWindDir) {
        this.realTimeWindDir = realTimeWindDir;
    }

    public String getRealTimeWindSpeed() {
        return realTimeWindSpeed;
    }

    public void setRealTimeWindSpeed(String realTimeWindSpeed) {
        this.realTimeWindSpeed = realTimeWindSpeed;
    }

    public String getRealTimeWindLevel() {
        return realTimeWindLevel;
    }

    public void setRealTimeWindLevel(String realTimeWindLevel) {
        this.realTimeWindLevel = realTimeWindLevel;
    }

    /**
     * A plain int with no range check, so any value set is returned unchanged.
     */
    public int getRealTimeWindDegree() {
        return realTimeWindDegree;
    }

    public void setRealTimeWindDegree(int realTimeWindDegree) {
        this.realTimeWindDegree = realTimeWindDegree;
    }

    public String getRealTimeSimpleForecast() {
        return realTimeSimpleForecast;
    }

    public void setRealTimeSimpleForecast(String realTimeSimpleForecast) {
        this.realTimeSimpleForecast = realTimeSimpleForecast;
    }

    /**
     * The air-quality index, as the text it was stored with.
     */
    public String getAqiAqi() {
        return aqiAqi;
    }

    public void setAqiAqi(String aqiAqi) {
        this.aqiAqi = aqiAqi;
    }

    public String getAqiPm25() {
        return aqiPm25;
    }

    public void setAqiPm25(String aqiPm25) {
        this.aqiPm25 = aqiPm25;
    }

    public String getAqiPm10() {
        return aqiPm10;
    }

    public void setAqiPm10(String aqiPm10) {
        this.aqiPm10 = aqiPm10;
    }

    public String getAqiQuality() {
        return aqiQuality;
    }

    public void setAqiQuality(String aqiQuality) {
        this.aqiQuality = aqiQuality;
    }

    /**
     * The simple-forecast index pair, distinct from realTimeSimpleForecast above.
     */
    public String getIndexSimpleForecastTitle() {
        return indexSimpleForecastTitle;
    }

    public void setIndexSimpleForecastTitle(String indexSimpleForecastTitle) {
        this.indexSimpleForecastTitle = indexSimpleForecastTitle;
    }

    public String getIndexSimpleForecastContent() {
        return indexSimpleForecastContent;
    }

    public void setIndexSimpleForecastContent(String indexSimpleForecastContent) {
        this.indexSimpleForecastContent = indexSimpleForecastContent;
    }

    public String getIndexBriefingTitle() {
        return indexBriefingTitle;
    }

    public void setIndexBriefingTitle(String indexBriefingTitle) {
        this.indexBriefingTitle = indexBriefingTitle;
    }

    public String getIndexBriefingContent() {
        return indexBriefingContent;
    }

    public void setIndexBriefingContent(String indexBriefingContent) {
        this.indexBriefingContent = indexBriefingContent;
    }

    public String getIndexWindTitle() {
        return indexWindTitle;
    }

    public void setIndexWindTitle(String indexWindTitle) {
        this.indexWindTitle = indexWindTitle;
    }

    public String getIndexWindContent() {
        return indexWindContent;
    }

    public void setIndexWindContent(String indexWindContent) {
        this.indexWindContent = indexWindContent;
    }

    public String getIndexAqiTitle() {
        return indexAqiTitle;
    }

    public void setIndexAqiTitle(String indexAqiTitle) {
        this.indexAqiTitle = indexAqiTitle;
    }

    public String getIndexAqiContent() {
        return indexAqiContent;
    }

    public void setIndexAqiContent(String indexAqiContent) {
        this.indexAqiContent = indexAqiContent;
    }

    public String getIndexHumidityTitle() {
        return indexHumidityTitle;
    }

    public void setIndexHumidityTitle(String indexHumidityTitle) {
        this.indexHumidityTitle = indexHumidityTitle;
    }

    public String getIndexHumidityContent() {
        return indexHumidityContent;
    }

    public void setIndexHumidityContent(String indexHumidityContent) {
        this.indexHumidityContent = indexHumidityContent;
    }

    public String getIndexUvTitle() {
        return indexUvTitle;
    }

    public void setIndexUvTitle(String indexUvTitle) {
        this.indexUvTitle = indexUvTitle;
    }

    public String getIndexUvContent() {
        return indexUvContent;
    }

    public void setIndexUvContent(String indexUvContent) {
        this.indexUvContent = indexUvContent;
    }

    public String getIndexExerciseTitle() {
        return indexExerciseTitle;
    }

    public void setIndexExerciseTitle(String indexExerciseTitle) {
        this.indexExerciseTitle = indexExerciseTitle;
    }

    public String getIndexExerciseContent() {
        return indexExerciseContent;
    }

    public void setIndexExerciseContent(String indexExerciseContent) {
        this.indexExerciseContent = indexExerciseContent;
    }

    public String getIndexColdTitle() {
        return indexColdTitle;
    }

    public void setIndexColdTitle(String indexColdTitle) {
        this.indexColdTitle = indexColdTitle;
    }

    public String getIndexColdContent() {
        return indexColdContent;
    }

    public void setIndexColdContent(String indexColdContent) {
        this.indexColdContent = indexColdContent;
    }

    public String getIndexCarWashTitle() {
        return indexCarWashTitle;
    }

    public void setIndexCarWashTitle(String indexCarWashTitle) {
        this.indexCarWashTitle = indexCarWashTitle;
    }

    /**
     * Last of the 37 fields, matching the constructor's final parameter.
     */
    public String getIndexCarWashContent() {
        return indexCarWashContent;
    }

    public void setIndexCarWashContent(String indexCarWashContent) {
        this.indexCarWashContent = indexCarWashContent;
    }
}
