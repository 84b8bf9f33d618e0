/*
 * A frame that, on show(), makes its background view visible at percent 130, sets its own top
 * padding to marginTopEnd dp, becomes visible and animates each dynamic view in order. setRbv_main
 * must be called before show(), which dereferences the view. The margins default to 0 and the
 * views to an empty array, which animates nothing.
 */
package com.android.inputmethod.common.setting.clean.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.inputmethod.common.setting.clean.view.ResultBackGroundView;
import com.android.inputmethod.common.utils.ScreenUtils;

/**
 * The boost result block. show() lays it over the fully spread background and brings its dynamic
 * views in one after another: each fades in while rising from marginTop to marginTopEnd (dp).
 */
public class ResultView3 extends FrameLayout {
    private View[] dynamicViews = new View[0];
    private int marginTop;
    private int marginTopEnd;
    private ResultBackGroundView rbvMain;

    public ResultView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDynamicView(View[] views) {
        this.dynamicViews = views;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginTopEnd(int marginTopEnd) {
        this.marginTopEnd = marginTopEnd;
    }

    public void setRbv_main(ResultBackGroundView resultBackGroundView) {
        this.rbvMain = resultBackGroundView;
    }

    public void show() {
        rbvMain.setVisibility(View.VISIBLE);
        rbvMain.setPercent(130);
        setPadding(getPaddingLeft(), ScreenUtils.dpToPx(marginTopEnd), getPaddingRight(), getPaddingBottom());
        setVisibility(View.VISIBLE);
        for (int i = 0; i < dynamicViews.length; i++) {
            View view = dynamicViews[i];
            view.setAlpha(0f);
            // Each view starts marginTop minus marginTopEnd dp lower and slides to 0. For example,
            // 60 and 20 give a 40 dp rise, and a marginTop below marginTopEnd makes the view drop
            // instead.
            view.setTranslationY(ScreenUtils.dpToPx(marginTop - marginTopEnd));
            // Starts are staggered by 100 ms, so the third view (i = 2) waits 200 ms. With 500 ms
            // each, n views finish after 100(n−1)+500 ms.
            view.animate().alpha(1f).translationY(0f).setStartDelay(i * 100L).setDuration(500L).start();
        }
    }
}
