/*
 * Shared, stateless dialog button handler. Every click is passed to the activity's static
 * ignoreClick, so one instance can serve any number of dialogs.
 */
package app.keyboard.ui.skin;

import android.content.DialogInterface;

final class SingletonClickListener implements DialogInterface.OnClickListener {
	static final DialogInterface.OnClickListener INSTANCE = new SingletonClickListener();

	private SingletonClickListener() {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CustomSkinActivity.ignoreClick();
	}
}
