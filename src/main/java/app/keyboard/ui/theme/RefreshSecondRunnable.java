/*
 * Runnable that ThemeLoadConsumer posts 400 ms after the first; it runs animateIcon on
 * shareIconFive.
 */
package app.keyboard.ui.theme;

final class RefreshSecondRunnable implements Runnable {
	final ThemeLoadConsumer consumer;

	RefreshSecondRunnable(final ThemeLoadConsumer consumer) {
		this.consumer = consumer;
	}

	@Override
	public final void run() {
		ThemeCategoryActivity.animateIcon(this.consumer.activity, this.consumer.activity.shareIconFive);
	}
}
