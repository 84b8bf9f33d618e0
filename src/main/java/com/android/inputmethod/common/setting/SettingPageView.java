/*
 * Builds the setting page's item grid from three parallel arrays (CODES, LABELS, COLORS) indexed
 * by item position. Colours from the palette are applied while the views are built, so
 * setSettingPaletteViewParam must be called before init for them to take effect; otherwise a
 * default AddonsSettings is used. Each item becomes a TextView with a round icon above its label,
 * and a new horizontal row starts every ITEMS_PER_ROW items. init removes the old rows first, so
 * calling it again rebuilds the grid. After that, a 200 ms ValueAnimator running from 1 to 0
 * drives ScrollAnimatorListener.
 */
package com.android.inputmethod.common.setting;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.addons.settings.AddonsSettings;
import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;
import java.util.List;

/**
 * The setting page over the keys: the weather header and the clipboard entry on top (row xn), then
 * the items, four to a row. A tap on an item hands its code to the listener's onKeyboardAction.
 */
public class SettingPageView extends LinearLayout {
    /** The items' codes, labels and icon colours, in the page's order. */
    private static final int[] CODES = {-10005, -10011, -10012, -10013, -10022, -10021, -10023, -10019, -10018, -10016};
    /**
     * Must have the same length as CODES and COLORS, because init indexes all three with the same
     * i.
     */
    private static final int[] LABELS = {R.string.setting_page_theme, R.string.setting_page_language,
            R.string.setting_page_settings, R.string.setting_page_keyboards, R.string.setting_page_drawboard,
            R.string.setting_page_selector, R.string.setting_page_pet, R.string.setting_page_grabs,
            R.string.setting_page_boost, R.string.setting_page_resize};
    private static final int[] COLORS = {0xFFAB47BC, 0xFF42A5F5, 0xFF78909C, 0xFF26A69A, 0xFFFFA726,
            0xFF5C6BC0, 0xFF66BB6A, 0xFFEF5350, 0xFF29B6F6, 0xFF8D6E63};
    private static final int ITEMS_PER_ROW = 4;

    ScrollView scrollView;
    /**
     * A default instance, so init works even when no palette has been set.
     */
    private AddonsSettings paletteParam = new AddonsSettings();

    public SettingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = (ScrollView) findViewById(R.id.setting_page_scroll);
    }

    public void setSettingPaletteViewParam(AddonsSettings param) {
        paletteParam = param;
    }

    public void init(LatinIME latinIME, KeyboardListener listener) {
        TextView clipboard = (TextView) findViewById(R.id.setting_page_clipboard);
        clipboard.setTextColor(paletteParam.foregroundColor);
        // The clipboard entry's code, -10017, is not in CODES, so it is wired separately from the
        // grid.
        clipboard.setOnClickListener(new SettingItemClickListener(listener, latinIME, -10017));

        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            items.add(new SettingItem(getContext().getString(LABELS[i]), COLORS[i], i));
        }
        LinearLayout rows = (LinearLayout) findViewById(R.id.setting_page_items);
        // Old rows are removed so that calling init again does not add duplicate items.
        rows.removeAllViews();
        int iconSize = ScreenUtils.dpToPx(getContext(), 32f);
        LinearLayout row = null;
        for (SettingItem item : items) {
            // A row starts whenever the position is a multiple of ITEMS_PER_ROW. With positions 0
            // to 9 this gives rows of 4, 4 and 2 items.
            if (item.position % ITEMS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView itemView = new TextView(getContext());
            itemView.setGravity(Gravity.CENTER);
            // The padding is a quarter of the icon size: with a 32 dp icon, that is 8 dp above and
            // below.
            itemView.setPadding(0, iconSize / 4, 0, iconSize / 4);
            itemView.setText(item.label);
            itemView.setTextColor(paletteParam.foregroundColor);
            itemView.setCompoundDrawablesWithIntrinsicBounds(null,
                    DrawableUtils.createShapeDrawable(iconSize, iconSize, item.kind, iconSize / 2f, 0, 0), null, null);
            itemView.setOnClickListener(new SettingItemClickListener(listener, latinIME, CODES[item.position]));
            // Width 0 with weight 1 shares each row equally among its items. In the last row of
            // two, each item takes half the width.
            row.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The page opens at its top.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        animator.addUpdateListener(new ScrollAnimatorListener(this));
        animator.start();
    }
}
