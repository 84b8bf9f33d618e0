package com.android.inputmethod.common.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.latin.LatinIME;

/**
 * A second level of the setting page (clipboard, drawboard, selector), shown by
 * SettingPageViewContainer in place of the page. The container is its listener: goBack (its back
 * button, setting_page_back) asks it to take this view away and show the page again.
 */
public class SettingPageSecondaryView extends LinearLayout {
    LatinIME ime;
    KeyboardListener listener;

    public SettingPageSecondaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(LatinIME latinIME, KeyboardListener keyboardListener) {
        ime = latinIME;
        listener = keyboardListener;
        View back = findViewById(R.id.setting_page_back);
        if (back != null) {
            back.setOnClickListener(new SecondaryBackClickListener(this));
        }
    }

    /** Shows the editor's or the stored data anew (the container calls it on a TextEvent). */
    public void refresh() {
    }

    /** Makes the view as tall as the given height (before it is added). */
    public void setHeight(int height) {
        getLayoutParams().height = height;
    }

    public void goBack() {
        listener.onDismiss();
    }

    public void setSettingPaletteViewParam(AddonsSettings param) {
        setBackgroundColor(param.backgroundColor);
    }
}
