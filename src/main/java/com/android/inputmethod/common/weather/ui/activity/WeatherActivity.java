/*
 * Shows the stored weather of the first stored location, or a message when there is none. onCreate
 * reads the locations through DatabaseManager's open helper, asks the manager for the first
 * location's weather, and fills the city, temperature and weather views. It then joins wind, air
 * quality, six index pairs, date and time into one details text.
 */
package com.android.inputmethod.common.weather.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.weather.core.manager.DatabaseManager;
import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;

import java.util.List;

/**
 * The stored weather of the first stored location (the one the keyboard's weather header shows):
 * the city, the temperature and the weather now, the wind, the air quality and the day's indices.
 */
public class WeatherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        DatabaseManager manager = DatabaseManager.getInstance(this);
        // Rows come back in ascending id order, so get(0) below is the location with the lowest
        // id.
        List<Location> locations = LocationEntity.readLocationList(manager.openHelper.getWritableDatabase());
        // An empty location list and a missing stored weather both lead to the message. The early
        // return leaves the other views as the layout defines them.
        Weather weather = locations.isEmpty() ? null : manager.readWeather(locations.get(0));
        if (weather == null) {
            ((TextView) findViewById(R.id.weather_city)).setText(R.string.weather_none);
            return;
        }
        ((TextView) findViewById(R.id.weather_city)).setText(weather.base.city);
        ((TextView) findViewById(R.id.weather_temp)).setText(weather.realTime.temp + "°");
        ((TextView) findViewById(R.id.weather_text)).setText(weather.realTime.weather);
        Weather.Index index = weather.index;
        // Each entry is one line of the details. Any null field shows as the text null through
        // string concatenation.
        String[] lines = {
                weather.realTime.windDir + " " + weather.realTime.windLevel,
                "AQI " + weather.aqi.aqi + " " + weather.aqi.quality,
                index.briefingTitle + ": " + index.briefingContent,
                index.humidityTitle + ": " + index.humidityContent,
                index.uvTitle + ": " + index.uvContent,
                index.exerciseTitle + ": " + index.exerciseContent,
                index.coldTitle + ": " + index.coldContent,
                index.carWashTitle + ": " + index.carWashContent,
                weather.base.date + " " + weather.base.time};
        // Joins the lines with newlines; the trim below drops the one left after the last line.
        StringBuilder details = new StringBuilder();
        for (String line : lines) {
            details.append(line).append('\n');
        }
        ((TextView) findViewById(R.id.weather_details)).setText(details.toString().trim());
    }
}
