/*
 * Non-interactive preview of the suggestion strip, used while designing a custom skin. The
 * constructor hides suggestion words, sends clicks on the five toolbar keys to one feedback
 * callback, and hides the clear and ads keys. setCustomSkinParams must be called before
 * setButtonColor or applyKeyIcons, because both read or write the params' button tint.
 * setButtonColor stores the tint in the params, so a later applyKeyIcons applies it again together
 * with the current skin icons.
 */
package app.keyboard.ui.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.addons.skin.SkinIcons;
import com.android.inputmethod.common.listener.RefreshListener;
import com.android.inputmethod.common.listener.event.RefreshEvent;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;

@SuppressWarnings("UnusedParameters")
public class SuggestionStripViewPreview extends SuggestionStripView implements View.OnClickListener {

    private SkinIcons skinIcons = SkinIcons.getInstance();
    private CustomSkinParams skinParams;
    private RefreshListener feedbackListener;

    public SuggestionStripViewPreview(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.suggestionStripViewStyle);
    }

    public SuggestionStripViewPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The preview shows only the toolbar keys; suggestion words stay hidden.
        mSuggestionsVisibilityCtrl.hideSuggestionWords();
        mHideSelfKey.setOnClickListener(this);
        mSettingKey.setOnClickListener(this);
        mSearchKey.setOnClickListener(this);
        mSelectorKey.setOnClickListener(this);
        mH5GameKey.setOnClickListener(this);
        mClearKey.setVisibility(View.GONE);
        mAdsKey.setVisibility(View.GONE);
    }

    public void setCustomSkinParams(CustomSkinParams params) {
        skinParams = params;
    }

    @SuppressLint("RestrictedApi")
    public void setButtonColor(int color) {
        // A single empty state set matches every view state, so the colour applies whether a key
        // is pressed, focused or idle.
        final ColorStateList csl = new ColorStateList(new int[][]{{}}, new int[]{color});
        // Storing the tint in the params lets applyKeyIcons and a later save reuse this colour.
        skinParams.buttonTint = csl;
        mHideSelfKey.setSupportImageTintList(csl);
        mSettingKey.setSupportImageTintList(csl);
        mSearchKey.setSupportImageTintList(csl);
        mSelectorKey.setSupportImageTintList(csl);
        mH5GameKey.setSupportImageTintList(csl);
    }

    @SuppressLint("RestrictedApi")
    public final void applyKeyIcons() {
        // Fetches the singleton again so the icons applied are the ones it holds now, not the ones
        // held since construction.
        skinIcons = SkinIcons.getInstance();
        final ColorStateList csl = skinParams.buttonTint;
        mHideSelfKey.setSupportImageTintList(csl);
        mHideSelfKey.setImageDrawable(skinIcons.hideKeyIcon);
        mSettingKey.setSupportImageTintList(csl);
        mSettingKey.setImageDrawable(skinIcons.settingKeyIcon);
        mSearchKey.setSupportImageTintList(csl);
        mSearchKey.setImageDrawable(skinIcons.searchKeyIcon);
        mSelectorKey.setSupportImageTintList(csl);
        mSelectorKey.setImageDrawable(skinIcons.selectorKeyIcon);
        mH5GameKey.setSupportImageTintList(csl);
        mH5GameKey.setImageDrawable(skinIcons.h5GameKeyIcon);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // nop
    }

    public void setFeedbackListener(RefreshListener listener) {
        this.feedbackListener = listener;
    }

    @Override
    public void onClick(View v) {
        // All five keys lead to the same callback; if no listener is set, clicks do nothing.
        if (feedbackListener != null) {
            feedbackListener.onRefresh();
        }
    }

    @Override
    public void onMessageEvent(RefreshEvent event) {
        // nop
    }
}
