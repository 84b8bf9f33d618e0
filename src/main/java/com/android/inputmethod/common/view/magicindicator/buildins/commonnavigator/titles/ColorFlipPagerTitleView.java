/*
 * A pager title whose look the navigator drives through onSelected and onDeselected; the setters
 * only store the colours and alphas that those two callbacks later apply.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that takes the selected colour and alpha while its page is current, and the normal
 * ones otherwise.
 */
public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    /**
     * Both alphas default to fully opaque, so a title whose alphas are never set changes only its
     * colour.
     */
    private float normalAlpha = 1.0f;
    private float selectedAlpha = 1.0f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour is also applied at once, so a title shows it before any callback runs;
        // the selected colour and both alphas take effect only at the next onSelected or
        // onDeselected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalAlpha(float normalAlpha) {
        this.normalAlpha = normalAlpha;
    }

    public void setSelectedAlpha(float selectedAlpha) {
        this.selectedAlpha = selectedAlpha;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setAlpha(selectedAlpha);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setAlpha(normalAlpha);
    }
}
