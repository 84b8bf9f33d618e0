/*
 * Runnable that ThemeLoadConsumer posts 800 ms after the first; it runs animateIcon on
 * shareIconSix.
 */
package app.keyboard.ui.theme;

final class RefreshThirdRunnable implements Runnable {
	final ThemeLoadConsumer consumer;

	RefreshThirdRunnable(final ThemeLoadConsumer consumer) {
		this.consumer = consumer;
	}

	@Override
	public final void run() {
		ThemeCategoryActivity.animateIcon(this.consumer.activity, this.consumer.activity.shareIconSix);
	}
}
