/*
 * Builds the ViewPager indicators for the guide screens. createTitleView and createLineIndicator
 * produce the title and underline parts for a magic indicator navigator, and each title moves the
 * pager to its page when clicked. setupDotIndicator and setupBarIndicator each clear a
 * LinearLayout, fill it with one small view per page and mark the pager's current item as
 * selected. They then attach a page listener that keeps that marking in step as pages change.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.keyboard.R;

import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView;

public final class IndicatorFactory {

    public static IPagerTitleView createTitleView(Context context, String title,
                                    ViewPager viewPager, int pageIndex) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(title);
        titleView.setTextSize(14);

        // The typeface is loaded from the app's assets on every call, and BOLD is requested on top
        // of it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Regular.ttf");
        titleView.setTypeface(tf, Typeface.BOLD);

        // Equal alpha of 1 in both states leaves colour as the only difference between a selected
        // and a normal title.
        titleView.setNormalAlpha(1);
        titleView.setSelectedAlpha(1);
        titleView.setNormalColor(context.getResources().getColor(R.color.p0));
        titleView.setSelectedColor(context.getResources().getColor(R.color.oz));
        // The listener captures pageIndex, so tapping this title selects that page in the pager.
        titleView.setOnClickListener(new PageClickListener(viewPager, pageIndex));
        return titleView;
    }

    public static IPagerIndicator createLineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        // Line height is given in dp and converted to pixels for this context.
        indicator.setLineHeight(ScreenUtils.dpToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(0xFFFED101);
        return indicator;
    }

    public static void setupDotIndicator(Context context, LinearLayout dots, ViewPager viewPager, int count) {
        LinearLayout.LayoutParams layoutParams;
        dots.removeAllViews();

        // Each dot is 5dp square, and every dot after the first gets a 6dp left margin from the
        // one before it.
        for (int index = 0; index < count; ++index) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.f6);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                layoutParams.leftMargin = (int) ScreenUtils.dpToPxFloat(context, 6);

            }
            layoutParams.width = ScreenUtils.dpToPx(context, 5);
            layoutParams.height = ScreenUtils.dpToPx(context, 5);
            view.setLayoutParams(layoutParams);
            dots.addView(view);
        }
        // count must be positive, because zero makes this modulo throw. A current item past the
        // last dot wraps, so with 4 dots and item 6 the dot at index 2 is selected.
        dots.getChildAt(viewPager.getCurrentItem() % count).setBackgroundResource(R.drawable.f7);

        viewPager.addOnPageChangeListener(new DotPageChangeListener(dots));
    }

    public static void setupBarIndicator(Context context, LinearLayout dots, ViewPager viewPager, int count) {
        LinearLayout.LayoutParams layoutParams;

        dots.removeAllViews();
        // All unselected bars share one half-transparent white drawable and the selected bar uses
        // an opaque one. The listener below swaps between these same two instances.
        GradientDrawable normalBackground = DrawableUtils.createColorDrawable(0x80FFFFFF);
        GradientDrawable selectedBackground = DrawableUtils.createColorDrawable(0xFFFFFFFF);

        for (int index = 0; index < count; ++index) {
            View view = new View(context);
            view.setBackground(normalBackground);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Bars are 15dp wide and 3dp tall with a 2dp gap. On API 17 and up the gap is also set
            // as the start margin, so it follows layout direction.
            if (index != 0) {
                layoutParams.leftMargin = (int) ScreenUtils.dpToPxFloat(context, 2);
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginStart(layoutParams.leftMargin);
                }
            }
            layoutParams.width = ScreenUtils.dpToPx(context, 15);
            layoutParams.height = ScreenUtils.dpToPx(context, 3);
            view.setLayoutParams(layoutParams);
            dots.addView(view);
        }
        // As with the dots, count must be positive or this modulo throws.
        dots.getChildAt(viewPager.getCurrentItem() % count).setBackground(selectedBackground);

        viewPager.addOnPageChangeListener(new BarPageChangeListener(dots, normalBackground, selectedBackground));
    }

}
