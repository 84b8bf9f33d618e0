package com.android.inputmethod.common.weather.core.helper;

import android.content.Context;

import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;

import java.util.Calendar;

/**
 * Whether it is day (06:00 to 18:00) at the time of a weather report, or now.
 */
public class DayTimeHelper {
    private static DayTimeHelper instance;

    public boolean dayTime = true;

    public static synchronized DayTimeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DayTimeHelper();
        }
        return instance;
    }

    /** Takes the report's time (HH:mm), or the clock's when now is set or the report has none. */
    public DayTimeHelper update(Context context, Weather weather, boolean now) {
        int minutes;
        String time = weather == null ? null : weather.base.time;
        if (!now && time != null && time.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = time.split(":");
            minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } else {
            Calendar calendar = Calendar.getInstance();
            minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        }
        dayTime = minutes >= 6 * 60 && minutes < 18 * 60;
        return this;
    }
}
