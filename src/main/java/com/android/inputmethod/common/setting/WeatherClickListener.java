/*
 * Opens the weather screen and logs the click when the weather card on the settings page is
 * clicked.
 */
package com.android.inputmethod.common.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.inputmethod.common.utils.EventLogger;
import com.android.inputmethod.common.weather.ui.activity.WeatherActivity;

final class WeatherClickListener implements View.OnClickListener {
    final SettingPageViewContainer container;

    WeatherClickListener(SettingPageViewContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        Context context = container.getContext();
        // setFlags replaces all flags with NEW_TASK, which Android requires when starting an
        // activity from a context that is not an Activity, as the view's context may be.
        context.startActivity(new Intent(context, WeatherActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        EventLogger.logEvent("SettingPageViewContainerWeatherClick");
    }
}
