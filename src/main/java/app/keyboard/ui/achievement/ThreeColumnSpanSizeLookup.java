/*
 * Splits the detail grid's 360 spans into three columns of 124, 112 and 124, which add up exactly
 * to the GridLayoutManager span count of 360.
 */
package app.keyboard.ui.achievement;

import android.support.v7.widget.GridLayoutManager;

final class ThreeColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AchievementDetailActivity activity;

    ThreeColumnSpanSizeLookup(AchievementDetailActivity achievementDetailActivity) {
        activity = achievementDetailActivity;
    }

    @Override
    public final int getSpanSize(int i) {
        // Of 360 spans, the outer columns are wider to hold the side margins
        int column = i % 3;
        // Example: positions 0 and 3 are in the left column and get 124, position 4 gets 112, and
        // position 5 gets 124.
        if (column == 0) {
            return 124;
        }
        if (column != 2) {
            return 112;
        }
        return 124;
    }
}
