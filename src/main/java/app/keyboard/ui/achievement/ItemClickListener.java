/*
 * A click listener that remembers the badge item bound to the tile and forwards taps to
 * AchievementAdapter.openDetail.
 */
package app.keyboard.ui.achievement;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final AchievementItem item;

    ItemClickListener(AchievementItem achievementItem) {
        this.item = achievementItem;
    }

    @Override
    public final void onClick(View view) {
        AchievementAdapter.openDetail(this.item);
    }
}
