/*
 * Runs on the UI thread after the container posts a weather callback. A null result falls back to
 * the weather stored for that location; otherwise the card shows the new weather and a
 * WeatherSaveTask stores it on the image executor.
 */
package com.android.inputmethod.common.setting;

import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;

final class WeatherUpdateTask implements Runnable {
    final SettingPageViewContainer container;
    final Weather weather;
    final Location location;

    WeatherUpdateTask(SettingPageViewContainer container, Weather weather, Location location) {
        this.container = container;
        this.weather = weather;
        this.location = location;
    }

    @Override
    public final void run() {
        if (weather == null) {
            container.fetchWeather(this.location);
            return;
        }
        SettingPageViewContainer.showWeather(container, weather);
        ThreadPools.getInstance().getImageExecutor().execute(new WeatherSaveTask(this));
    }
}
