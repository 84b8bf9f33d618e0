/*
 * Persists a freshly loaded weather result on the image executor. It writes the weather against
 * its location, then saves the weather record itself, both through DatabaseManager.
 */
package com.android.inputmethod.common.setting;

import com.android.inputmethod.common.weather.core.manager.DatabaseManager;

final class WeatherSaveTask implements Runnable {
    final WeatherUpdateTask task;

    WeatherSaveTask(WeatherUpdateTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DatabaseManager manager = DatabaseManager.getInstance(task.container.getContext());
        manager.writeWeather(this.task.location, this.task.weather);
        manager.saveWeather(this.task.weather);
    }
}
