/*
 * Wraps one Weather object in a public mutable field assigned by the constructor.
 */
package com.android.inputmethod.common.listener.event;

import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;

public final class WeatherEvent {
    public Weather weather;


    public WeatherEvent(Weather weather) {
        this.weather = weather;
    }
}
