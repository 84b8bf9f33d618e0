/*
 * Broadcast receiver that finishes the custom skin activity for any intent it receives, without
 * looking at the action or extras.
 */
package app.keyboard.ui.skin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
	final CustomSkinActivity activity;

	FinishReceiver(CustomSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
