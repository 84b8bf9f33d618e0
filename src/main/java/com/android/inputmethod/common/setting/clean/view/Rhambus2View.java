package com.android.inputmethod.common.setting.clean.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A thin sparkle: one tall, narrow diamond filled with innerColor (its side points a quarter of
 * the width in).
 */
public class Rhambus2View extends RhambusView {
    public Rhambus2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float horizontalInset(float width) {
        return width / 4f;
    }
}
