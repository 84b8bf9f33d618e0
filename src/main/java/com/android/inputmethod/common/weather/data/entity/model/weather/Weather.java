package com.android.inputmethod.common.weather.data.entity.model.weather;

/**
 * The weather of one city: where and when it was reported (base), the weather now (realTime), the
 * air quality (aqi) and the day's indices (index). The weather service answers in this shape; the
 * database keeps it as one WeatherEntity.
 */
public class Weather {
    public Base base = new Base();
    public RealTime realTime = new RealTime();
    public Aqi aqi = new Aqi();
    public Index index = new Index();

    public static class Base {
        public String cityId;
        public String city;
        /** The report's date (yyyy-MM-dd) and time (HH:mm), and when it was fetched. */
        public String date;
        public String time;
        public long timeStamp;
    }

    public static class RealTime {
        /** The weather in words, and its kind (CLEAR, CLOUDY, RAIN …), which picks the icon. */
        public String weather;
        public String weatherKind;
        public int temp;
        public int sensibleTemp;
        public String windDir;
        public String windSpeed;
        public String windLevel;
        public int windDegree;
        public String simpleForecast;
    }

    public static class Aqi {
        public String aqi;
        public String pm25;
        public String pm10;
        public String quality;
    }

    public static class Index {
        public String simpleForecastTitle;
        public String simpleForecastContent;
        public String briefingTitle;
        public String briefingContent;
        public String windTitle;
        public String windContent;
        public String aqiTitle;
        public String aqiContent;
        public String humidityTitle;
        public String humidityContent;
        public String uvTitle;
        public String uvContent;
        public String exerciseTitle;
        public String exerciseContent;
        public String coldTitle;
        public String coldContent;
        public String carWashTitle;
        public String carWashContent;
    }
}
