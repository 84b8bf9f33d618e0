/*
 * Hosts the keyboard's settings page and the secondary pages opened from it, and keeps a weather
 * card on the main page. showPage inflates the main page, moves the reused weather view to the
 * front of its row, and fills it from stored weather or starts a background refresh. Refresh
 * results come back through onWeatherLoaded and WeatherUpdateTask on the UI thread.
 * onKeyboardAction maps action codes to activities, IME codes or a secondary view that replaces
 * the main page until onDismiss brings it back.
 */
package com.android.inputmethod.common.setting;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.keyboard.R;
import keyboard.ui.setting.SettingTweaksActivity;
import keyboard.ui.setting.language.LanguageManageActivity;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.common.listener.event.TextEvent;
import com.android.inputmethod.common.setting.clean.BoostScanActivity;
import com.android.inputmethod.common.setting.grabsgame.GrabsActivity;
import com.android.inputmethod.common.setting.petgame.PetGameActivity;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.EventLogger;
import com.android.inputmethod.common.utils.IntentUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.weather.core.helper.DayTimeHelper;
import com.android.inputmethod.common.weather.core.manager.DatabaseManager;
import com.android.inputmethod.common.weather.core.manager.WeatherHelper;
import com.android.inputmethod.common.weather.data.entity.model.Location;
import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;
import com.android.inputmethod.common.weather.data.entity.table.LocationEntity;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the listener to its pages through init and attach, and as the weather request listener
 * to WeatherRefreshTask.
 */
public class SettingPageViewContainer extends FrameLayout implements KeyboardListener, WeatherHelper.OnRequestWeatherListener {

    /**
     * The main page, inflated anew by every showPage and cleared by reset.
     */
    private SettingPageView pageView;
    /**
     * The page shown over the main page. Each inflating action code replaces it, onDismiss removes
     * it from the layout but keeps the reference, and unlisted codes show it again.
     */
    private SettingPageSecondaryView secondaryView;
    /**
     * Created lazily on a worker thread by WeatherRefreshTask and set back to null once a result
     * is handled, so a later refresh builds a new helper.
     */
    WeatherHelper weatherFetcher;
    /**
     * Kept across showPage and reset, so the same weather card is moved into each new main page
     * instead of being inflated again.
     */
    private View weatherView;
    /**
     * Colors shared by the main page and every secondary page, set once in the constructor.
     */
    private AddonsSettings paletteParam = new AddonsSettings();

    /**
     * Lets WeatherUpdateTask reach the private update method.
     */
    static void showWeather(SettingPageViewContainer container, Weather weather) {
        container.updateWeatherView(weather);
    }

    public SettingPageViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    public SettingPageViewContainer(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A refresh starts before any page exists; a result that arrives before showPage still
        // fills the weather view, which updateWeatherView inflates on demand.
        refreshWeather();
        paletteParam.backgroundColor = context.getResources().getColor(R.color.i4);
        paletteParam.foregroundColor = 0xff788697;
        // Same color as the foreground, at half opacity
        paletteParam.foregroundFadedColor = 0x7f000000 | (paletteParam.foregroundColor & 0x00ffffff);
        paletteParam.overlayColor = 0x80d5dde6;
    }

    private void refreshWeather() {
        // The request runs on the image executor, and its result comes back through
        // onWeatherLoaded.
        ThreadPools.getInstance().getImageExecutor().execute(new WeatherRefreshTask(this));
    }

    public final void showPage(LatinIME latinIME) {
        // Clears the previous main page and any secondary view before the new main page is built.
        removeAllViews();

        // Inflated without attaching; it is added only after the weather card is in place.
        pageView = (SettingPageView) LayoutInflater.from(getContext()).inflate(R.layout.hi, this, false);
        final LinearLayout weatherClipboard = (LinearLayout) pageView.findViewById(R.id.xn);
        if (weatherView == null) {
            weatherView = LayoutInflater.from(getContext()).inflate(R.layout.j9, null);
        }
        pageView.setBackgroundColor(paletteParam.backgroundColor);
        weatherView.setBackgroundColor(paletteParam.backgroundColor);
        // After an earlier showPage, the weather view is still a child of the old page's row,
        // which removeAllViews leaves intact. This removeView only covers the new row, so addView
        // throws because the child has a parent, and the catch detaches it from that parent and
        // retries.
        weatherClipboard.removeView(weatherView);
        try {
            // Index 0 puts the weather card first in the row.
            weatherClipboard.addView(weatherView,0);
        } catch (Exception e) {
            ((ViewGroup) weatherView.getParent()).removeView(weatherView);
            weatherClipboard.addView(weatherView,0);
        }
        // Stored locations are read on the calling thread, and only the first one is used.
        List<Location> location = LocationEntity.readLocationList(DatabaseManager.getInstance(getContext()).openHelper.getWritableDatabase());
        if (location.size() > 0) {
            // Cached weather for that location is shown at once; with none cached, or with no
            // stored location, a network refresh starts instead.
            Weather w = DatabaseManager.getInstance(getContext()).readWeather(location.get(0));
            if (w != null) {
                updateWeatherView(w);
            } else {
                refreshWeather();
            }
        } else {
            refreshWeather();
        }
        // The page is added first, then given its palette, then initialised with the IME and this
        // container as its listener.
        addView(pageView);
        pageView.setSettingPaletteViewParam(paletteParam);
        pageView.init(latinIME, this);
    }

    /**
     * Delivered on the main thread, and ignored unless this container is shown on screen and a
     * secondary page exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSettingPageView(TextEvent textEvent) {
        if (isShown() && secondaryView != null) {
            secondaryView.refresh();
        }
    }

    @Override
    public final void onDismiss() {
        if (pageView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ai);
            pageView.setAnimation(animation);
            animation.start();
            pageView.setVisibility(View.VISIBLE);
        }
        if (secondaryView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ak);
            secondaryView.setAnimation(animation);
            animation.start();
            // Only the view is removed; secondaryView still refers to it.
            removeView(secondaryView);
        }
    }

    @Override
    public final void onKeyboardAction(LatinIME latinIME, int code) {
        switch (code) {
            case -10005:
                EventLogger.logEvent("SettingPageToTheme");
                // Sends -17 and then -16 to the IME, in that order.
                latinIME.onCodeInput(-17);
                latinIME.onCodeInput(-16);
                return;
            case -10011:
                IntentUtils.startActivity(latinIME, LanguageManageActivity.class);
                return;
            case -10013:
                ActivityUtils.performSettingAction();
                return;
            case -10016:
                latinIME.onCodeInput(-14);
                latinIME.onCodeInput(-19);
                return;
            case -10017:
                // Inflated without attaching; showSecondaryView adds it with the enter animation.
                secondaryView = (SettingPageClipboardView) LayoutInflater.from(getContext()).inflate(R.layout.hc, this, false);
                showSecondaryView(latinIME);
                return;
            // The drawboard page here and the selector page for -10021 are shown without any
            // animation.
            case -10022:
                EventLogger.logEvent("ToDrawboard");
                secondaryView = (SettingPageDrawboardView) LayoutInflater.from(getContext()).inflate(R.layout.hf, this, false);
                showSecondaryOnly(latinIME);
                return;
            case -10021:
                secondaryView = (SettingPageSelectorView) LayoutInflater.from(getContext()).inflate(R.layout.hk, this, false);
                showSecondaryOnly(latinIME);
                return;
            case -10023:
                EventLogger.logEvent("SettingPageToGame");
                IntentUtils.startActivity(latinIME, PetGameActivity.class);
                return;
            case -10019:
                IntentUtils.startActivity(latinIME, GrabsActivity.class);
                return;
            case -10018:
                System.currentTimeMillis();
                PreferenceStore.getInstance().get("last_boost_time", 0L);
                IntentUtils.startActivity(latinIME, BoostScanActivity.class);
                return;
            case -10015:
                latinIME.onCodeInput(-7);
                return;
            case -10014:
                latinIME.onCodeInput(-14);
                latinIME.onCodeInput(-18);
                return;
            case -10012:
                // Opens setting page 5. NEW_TASK is needed because the IME service is not an
                // Activity, and CLEAR_TOP clears activities above an existing instance.
                Intent intent = new Intent(latinIME, SettingTweaksActivity.class);
                intent.putExtra("SETTING_PAGE", 5);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                latinIME.startActivity(intent);
                return;
            case -10007:
                // Uses the same selector layout as -10021, but sized to this container's current
                // height and shown through the animated path.
                secondaryView = (SettingPageSelectorView) LayoutInflater.from(getContext()).inflate(R.layout.hk, this, false);
                secondaryView.setHeight(getHeight());
                showSecondaryView(latinIME);
                return;
        }
        // For an unlisted code this shows the last secondary page again; if none was ever created,
        // it only hides the main page.
        showSecondaryView(latinIME);
    }

    private void showSecondaryView(LatinIME latinIME) {
        // Hides the main page with an exit animation and adds the secondary page with an enter
        // animation. The palette and attach calls come after addView, so the page is already in
        // the hierarchy when attached.
        if (pageView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.aj);
            pageView.setAnimation(animation);
            animation.start();
            pageView.setVisibility(View.GONE);
        }
        if (secondaryView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ah);
            secondaryView.setAnimation(animation);
            animation.start();
            addView(secondaryView);
            secondaryView.setSettingPaletteViewParam(paletteParam);
            secondaryView.attach(latinIME, this);
        }
    }

    private void showSecondaryOnly(LatinIME latinIME) {
        // Same steps as showSecondaryView, without animations.
        if (pageView != null) {
            pageView.setVisibility(View.GONE);
        }
        if (secondaryView != null) {
            addView(secondaryView);
            secondaryView.setSettingPaletteViewParam(paletteParam);
            secondaryView.attach(latinIME, this);
        }
    }

    public final void reset() {
        // Drops both page references and all children so the next showPage starts fresh;
        // weatherView and weatherFetcher are kept.
        pageView = null;
        secondaryView = null;
        removeAllViews();
    }

    @Override
    public final void onWeatherLoaded(Weather weather, Location location) {
        // Posts to this view's UI thread, where WeatherUpdateTask shows the result or falls back
        // to stored weather.
        post(new WeatherUpdateTask(this, weather, location));
    }

    private void updateWeatherView(Weather weather) {
        // The pending helper is released first, even when the result is null.
        weatherFetcher = null;
        // A null result leaves the weather card unchanged.
        if (weather == null) return;

        try {
            if (weatherView == null) {
                weatherView = LayoutInflater.from(getContext()).inflate(R.layout.j9, null);
            }
            weatherView.setVisibility(View.VISIBLE);
            // The visibility and the click handler that opens the weather screen are set on every
            // update.
            weatherView.setOnClickListener(new WeatherClickListener(this));
            ImageView weatherIcon = (ImageView) weatherView.findViewById(R.id.a48);
            TextView weatherTemp = (TextView) weatherView.findViewById(R.id.a4_);
            TextView weatherCity = (TextView) weatherView.findViewById(R.id.a46);
            TextView weatherText = (TextView) weatherView.findViewById(R.id.a4a);
            String weatherKind = weather.realTime.weatherKind;
            // Day or night comes from DayTimeHelper for this weather.
            boolean day = DayTimeHelper.getInstance(getContext()).update(getContext(), weather, false).dayTime;
            int id;
            // The material icon set is always chosen; the switch below maps the other icon set
            if ("material".equals("material")) {
                // Takes element 3 of the icon ids for this kind and time of day.
                id = WeatherHelper.getWeatherIcons(weatherKind, day)[3];
            } else {
                switch (weatherKind) {
                    case "CLEAR":
                        id = day ? R.drawable.a6 : R.drawable.a7;
                        break;
                    case "PARTLY_CLOUDY":
                        id = day ? R.drawable.a0 : R.drawable.a1;
                        break;
                    case "CLOUDY":
                        id = R.drawable.w;
                        break;
                    case "RAIN":
                        id = R.drawable.a2;
                        break;
                    case "WIND":
                        id = R.drawable.a_;
                        break;
                    case "SNOW":
                        id = R.drawable.a4;
                        break;
                    case "FOG":
                        id = R.drawable.x;
                        break;
                    case "HAZE":
                        id = R.drawable.z;
                        break;
                    case "SLEET":
                        id = R.drawable.a3;
                        break;
                    case "THUNDERSTORM":
                        id = R.drawable.a9;
                        break;
                    case "THUNDER":
                        id = R.drawable.a8;
                        break;
                    case "HAIL":
                        id = R.drawable.y;
                        break;
                    // Kinds not listed use the same drawable as CLOUDY.
                    default:
                        id = R.drawable.w;
                        break;
                }
            }
            // The drawable id is loaded through Glide with the disk cache turned off.
            Glide.with(this).load(Integer.valueOf(id)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(weatherIcon);

            // The temperature is followed by a degree sign, so 21 becomes 21°.
            weatherTemp.setText(weather.realTime.temp + "°");
            weatherCity.setText(weather.base.city);
            weatherText.setText(weather.realTime.weather);
        } catch (Exception e) {
            // Any exception while filling the card is reported, and fields already set stay in
            // place.
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void fetchWeather(Location location) {
        // Fallback used by WeatherUpdateTask when a request returns no weather: it shows the
        // stored weather for that location, or leaves the card unchanged if none is stored.
        updateWeatherView(DatabaseManager.getInstance(getContext()).readWeather(location));
        weatherFetcher = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }
}
