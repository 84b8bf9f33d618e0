package com.android.inputmethod.common.weather.core.manager;

import android.content.Context;

import b.keyboard.R;

import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the weather of a location from the weather service (its city id, or where it lies) and
 * hands it to the listener; the icons of a kind of weather.
 */
public class WeatherHelper {
    private static final String WEATHER_URL = "https://www.weather.example/api/v1/weather/";

    private final OkHttpClient client = new OkHttpClient();

    /**
     * onWeatherLoaded gets the weather fetched for the location asked; fetchWeather is called when
     * none could be fetched (the stored weather of the location is all there is).
     */
    public interface OnRequestWeatherListener {
        void onWeatherLoaded(Weather weather, Location location);

        void fetchWeather(Location location);
    }

    public void requestWeather(Context context, final Location location, final OnRequestWeatherListener listener) {
        HttpUrl.Builder url = HttpUrl.parse(WEATHER_URL).newBuilder();
        if (location.cityId != null) {
            url.addQueryParameter("cityid", location.cityId);
        }
        if (location.lat != null && location.lon != null) {
            url.addQueryParameter("lat", location.lat).addQueryParameter("lon", location.lon);
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.fetchWeather(location);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Weather weather = null;
                try {
                    if (response.isSuccessful()) {
                        weather = new Gson().fromJson(response.body().string(), Weather.class);
                    }
                } catch (RuntimeException e) {
                    weather = null;
                } finally {
                    response.close();
                }
                if (weather == null || weather.base == null || weather.realTime == null) {
                    listener.fetchWeather(location);
                    return;
                }
                weather.base.timeStamp = System.currentTimeMillis();
                listener.onWeatherLoaded(weather, location);
            }
        });
    }

    /**
     * The icons of a kind of weather, by day or by night: the three layers of the large icon and,
     * last, the small one. One drawable stands for all four here.
     */
    public static int[] getWeatherIcons(String weatherKind, boolean dayTime) {
        int icon;
        switch (weatherKind == null ? "" : weatherKind) {
            case "CLEAR":
                icon = dayTime ? R.drawable.a6 : R.drawable.a7;
                break;
            case "PARTLY_CLOUDY":
                icon = dayTime ? R.drawable.a0 : R.drawable.a1;
                break;
            case "RAIN":
                icon = R.drawable.a2;
                break;
            case "WIND":
                icon = R.drawable.a_;
                break;
            case "SNOW":
                icon = R.drawable.a4;
                break;
            case "FOG":
                icon = R.drawable.x;
                break;
            case "HAZE":
                icon = R.drawable.z;
                break;
            case "SLEET":
                icon = R.drawable.a3;
                break;
            case "THUNDERSTORM":
                icon = R.drawable.a9;
                break;
            case "THUNDER":
                icon = R.drawable.a8;
                break;
            case "HAIL":
                icon = R.drawable.y;
                break;
            default:
                icon = R.drawable.w;
                break;
        }
        return new int[]{icon, icon, icon, icon};
    }
}
