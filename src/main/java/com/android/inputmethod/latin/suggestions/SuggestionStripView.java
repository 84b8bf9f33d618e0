package com.android.inputmethod.latin.suggestions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.keyboard.R;

import app.keyboard.ui.achievement.AchievementData;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.listener.event.RefreshEvent;
import com.android.inputmethod.latin.LatinIME;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The strip above the keys: suggested words, or, while they are hidden, the keyboard's keys
 * (hide, setting, search, selector, games, clear, ads). While attached it listens for RefreshEvent,
 * which sets the keys' icons again. The words come from the keyboard's SuggestionDictionary; a tap
 * on one replaces what was typed of the word with it and a space.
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
    private SuggestionDictionary mDictionary;
    private final View.OnClickListener mWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pickSuggestion(((TextView) view).getText().toString());
        }
    };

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

    /** The dictionary whose words the strip shows; it asks the strip again once it has read them. */
    public void setDictionary(SuggestionDictionary dictionary) {
        mDictionary = dictionary;
        dictionary.mStripView = this;
    }

    /**
     * Shows the dictionary's words for the word before the cursor (its letters): those that begin
     * with it, or, right after a space, the first words. With none, the keys show.
     */
    public void updateSuggestions() {
        final CharSequence before = textBeforeCursor();
        final String typedWord = typedWord(before);
        final boolean afterSpace = before.length() > 0 && before.charAt(before.length() - 1) == ' ';
        mSuggestionsVisibilityCtrl.showSuggestionWords(typedWord.isEmpty() && !afterSpace
                ? Collections.<String>emptyList() : mDictionary.getSuggestions(typedWord), mWordClickListener);
    }

    /** The word replaces what was typed of it, and a space follows; a pick counts as a word
     * completed, or, with no letter typed, a word predicted. */
    private void pickSuggestion(String word) {
        final String typedWord = typedWord(textBeforeCursor());
        final InputConnection ic = mListener.getCurrentInputConnection();
        if (ic != null) {
            ic.deleteSurroundingText(typedWord.length(), 0);
        }
        AchievementData.incrementOtherCount(typedWord.isEmpty() ? "word_predicted" : "word_completed");
        mListener.onTextInput(word + " ");
    }

    private CharSequence textBeforeCursor() {
        final InputConnection ic = mListener.getCurrentInputConnection();
        final CharSequence before = ic == null ? null : ic.getTextBeforeCursor(48, 0);
        return before == null ? "" : before;
    }

    /** The letters at the end of the text. */
    private static String typedWord(CharSequence before) {
        int start = before.length();
        while (start > 0 && Character.isLetter(before.charAt(start - 1))) {
            start--;
        }
        return before.subSequence(start, before.length()).toString();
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

        /** Shows the words, each tapped through the listener, in place of the keys; none hides them. */
        void showSuggestionWords(List<String> words, View.OnClickListener listener) {
            final ViewGroup wordsView = (ViewGroup) mSuggestionWords;
            wordsView.removeAllViews();
            if (words.isEmpty()) {
                hideSuggestionWords();
                return;
            }
            for (String word : words) {
                final TextView wordView = (TextView) LayoutInflater.from(wordsView.getContext())
                        .inflate(R.layout.suggestion_word, wordsView, false);
                wordView.setText(word);
                wordView.setOnClickListener(listener);
                wordsView.addView(wordView);
            }
            mSuggestionWords.setVisibility(View.VISIBLE);
            mKeys.setVisibility(View.GONE);
        }
    }
}
