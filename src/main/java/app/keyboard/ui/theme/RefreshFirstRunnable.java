/*
 * Runnable that ThemeLoadConsumer posts with no delay; it runs animateIcon on the activity's
 * shareIconFour.
 */
package app.keyboard.ui.theme;

final class RefreshFirstRunnable implements Runnable {
	final ThemeLoadConsumer consumer;

	RefreshFirstRunnable(final ThemeLoadConsumer consumer) {
		this.consumer = consumer;
	}

	@Override
	public final void run() {
		ThemeCategoryActivity.animateIcon(this.consumer.activity, this.consumer.activity.shareIconFour);
	}
}
