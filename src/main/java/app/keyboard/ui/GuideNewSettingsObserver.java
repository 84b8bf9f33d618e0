package app.keyboard.ui;

import android.database.ContentObserver;

/**
 * Observer to watch content changes
 *
 * @see GuideNewActivity#messageHandler
 */
final class GuideNewSettingsObserver extends ContentObserver {
    final GuideNewActivity activity;

    GuideNewSettingsObserver(GuideNewActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Coalesce bursts of changes into one delayed message
        activity.messageHandler.removeMessages(446);
        activity.messageHandler.sendMessageDelayed(
                activity.messageHandler.obtainMessage(446), 50);
    }
}
