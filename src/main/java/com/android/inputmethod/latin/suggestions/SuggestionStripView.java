package com.android.inputmethod.latin.suggestions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import b.keyboard.R;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.listener.event.RefreshEvent;
import com.android.inputmethod.latin.LatinIME;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The strip above the keys: suggested words, or, while they are hidden, the keyboard's keys
 * (hide, setting, search, selector, games, clear, ads). While attached it listens for RefreshEvent,
 * which sets the keys' icons again.
 */
public class SuggestionStripView extends LinearLayout {
    public final SuggestionsVisibilityCtrl mSuggestionsVisibilityCtrl;
    public final AppCompatImageView mHideSelfKey;
    public final AppCompatImageView mSettingKey;
    public final AppCompatImageView mSearchKey;
    public final AppCompatImageView mSelectorKey;
    public final AppCompatImageView mH5GameKey;
    public final AppCompatImageView mClearKey;
    public final AppCompatImageView mAdsKey;
    private LatinIME mListener;

    public SuggestionStripView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.suggestionStripViewStyle);
    }

    public SuggestionStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.suggestion_strip_background);
        LayoutInflater.from(context).inflate(R.layout.suggestions_strip, this);
        mSuggestionsVisibilityCtrl = new SuggestionsVisibilityCtrl(findViewById(R.id.suggestion_words),
                findViewById(R.id.suggestion_keys));
        mHideSelfKey = (AppCompatImageView) findViewById(R.id.suggestion_key_hide);
        mSettingKey = (AppCompatImageView) findViewById(R.id.suggestion_key_setting);
        mSearchKey = (AppCompatImageView) findViewById(R.id.suggestion_key_search);
        mSelectorKey = (AppCompatImageView) findViewById(R.id.suggestion_key_selector);
        mH5GameKey = (AppCompatImageView) findViewById(R.id.suggestion_key_h5_game);
        mClearKey = (AppCompatImageView) findViewById(R.id.suggestion_key_clear);
        mAdsKey = (AppCompatImageView) findViewById(R.id.suggestion_key_ads);
        setKeyIcons();
    }

    private void setKeyIcons() {
        mHideSelfKey.setImageResource(R.drawable.suggestion_key_hide);
        mSettingKey.setImageResource(R.drawable.suggestion_key_setting);
        mSearchKey.setImageResource(R.drawable.suggestion_key_search);
        mSelectorKey.setImageResource(R.drawable.suggestion_key_selector);
        mH5GameKey.setImageResource(R.drawable.suggestion_key_h5_game);
        mClearKey.setImageResource(R.drawable.suggestion_key_clear);
    }

    /** The keyboard that shows this strip. */
    public void setListener(LatinIME listener) {
        mListener = listener;
    }

    /** The theme's strip background and key tint, as the skin editor's preview shows them; a theme
     * without them gives the strip its own look. */
    @SuppressLint("RestrictedApi")
    public void applyTheme(AddonKeyboardTheme theme) {
        if (theme.suggestionBackground != null) {
            setBackground(theme.suggestionBackground);
        } else {
            setBackgroundResource(R.color.suggestion_strip_background);
        }
        for (AppCompatImageView key : new AppCompatImageView[] {mHideSelfKey, mSettingKey, mSearchKey,
                mSelectorKey, mH5GameKey, mClearKey}) {
            key.setSupportImageTintList(theme.buttonTint);
        }
    }

    /** Once the strip has its size, the keyboard's notice strip may show above it. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mListener.showImportantNotice();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        setKeyIcons();
    }

    /** Shows the suggested words or, in their place, the keys. */
    public static final class SuggestionsVisibilityCtrl {
        private final View mSuggestionWords;
        private final View mKeys;

        SuggestionsVisibilityCtrl(View suggestionWords, View keys) {
            mSuggestionWords = suggestionWords;
            mKeys = keys;
        }

        public void hideSuggestionWords() {
            mSuggestionWords.setVisibility(View.GONE);
            mKeys.setVisibility(View.VISIBLE);
        }
    }
}
