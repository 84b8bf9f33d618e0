/*
 * The bar's progress is an offset from the minimum percent; onBindView sets it from the stored
 * float, and each move maps it back, persisting the value only when the change listener accepts
 * it.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import b.keyboard.R;

/**
 * A float setting (the keypress volume, the keyboard height factor) as a seek bar in its row.
 * The bar runs from android:min to android:max percent and stores percent / 100: 80 on the bar
 * stores 0.8.
 */
public final class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private final int mMinPercent;
    private final int mMaxPercent;
    private float mValue;

    public SeekBarPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Absent android:min or android:max, the range is 0 to 100 percent.
        mMinPercent = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "min", 0);
        mMaxPercent = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "max", 100);
        setWidgetLayoutResource(R.layout.seek_bar_preference_widget);
    }

    @Override
    protected Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getFloat(index, 0.0f);
    }

    @Override
    protected void onSetInitialValue(final boolean restorePersistedValue, final Object defaultValue) {
        // With nothing persisted, restoring keeps the current mValue; otherwise the default
        // arrives as the Float onGetDefaultValue read.
        mValue = restorePersistedValue ? getPersistedFloat(mValue) : (Float) defaultValue;
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar_preference_bar);
        // Setting the bar to the stored value is not a change.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(mMaxPercent - mMinPercent);
        // With min 50, max 150 and value 0.8, the bar's max is 100 and its progress 80 - 50 = 30.
        seekBar.setProgress(Math.round(mValue * 100) - mMinPercent);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Undoes the offset: progress 30 with min 50 stores 0.8.
        final float value = (progress + mMinPercent) / 100.0f;
        // A listener returning false leaves both the field and the stored value unchanged.
        if (callChangeListener(value)) {
            mValue = value;
            persistFloat(value);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
