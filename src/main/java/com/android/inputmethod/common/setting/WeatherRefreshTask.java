/*
 * Requests fresh weather for the settings page on the image executor thread. It reuses or creates
 * the container's shared WeatherHelper and picks the first stored location, or a local one when
 * none is stored. It then asks for weather with the container as the listener, which receives the
 * result through onWeatherLoaded.
 */
package com.android.inputmethod.common.setting;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.weather.core.manager.DatabaseManager;
import com.android.inputmethod.common.weather.core.manager.WeatherHelper;
import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;

import java.util.List;

final class WeatherRefreshTask implements Runnable {
    final SettingPageViewContainer container;

    WeatherRefreshTask(SettingPageViewContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        try {
            // A new helper is created only when none is pending; updateWeatherView and
            // fetchWeather set it back to null after each result.
            if (this.container.weatherFetcher == null) {
                this.container.weatherFetcher = new WeatherHelper();
            }
            // With no stored location the local one stands in: it is not usable yet, so the fixed
            // default city below is asked.
            List<Location> locations = LocationEntity.readLocationList(DatabaseManager.getInstance(container.getContext()).openHelper.getWritableDatabase());
            Location defaultLocation = locations.isEmpty() ? Location.buildLocal() : locations.get(0);
            if (defaultLocation.isLocal()) {
                // A local location that is usable is requested as it is.
                if (defaultLocation.isUsable()) {
                    container.weatherFetcher.requestWeather(container.getContext(), defaultLocation, container);
                    return;
                }
                // Local location not usable: fall back to a fixed default city
                Location location = new Location();
                location.cityId = "101924";
                location.city = "北京";
                location.cnty = "中国";
                location.lat = "39.904000";
                location.lon = "116.391000";
                location.prov = "直辖市";
                location.local = true;
                container.weatherFetcher.requestWeather(container.getContext(), location, container);
                return;
            }
            // Reached only for a stored location that is not local.
            container.weatherFetcher.requestWeather(container.getContext(), defaultLocation, container);
        } catch (Exception e) {
            // Any exception is printed and reported rather than escaping the worker thread.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }
}
