/*
 * Click listener for MineActivity's toggle button: on the sticker page it flips edit mode, and on
 * any other page it opens CustomSkinActivity.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.view.View;

import app.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;

final class SkinButtonClick implements View.OnClickListener {
    final MineActivity activity;

    @Override
    public final void onClick(View view) {
        // The sticker tab toggles stickerFragment's edit mode; the icon is set after the toggle, so
        // it shows the new mode.
        if (activity.viewPager.getCurrentItem() == activity.stickerIndex) {
            activity.stickerFragment.toggleEditMode();
            // Edit mode 1 shows drawable u7; any other value shows u8.
            if (activity.stickerFragment.editMode == 1) {
                activity.toggleIcon.setImageResource(R.drawable.u7);
            } else {
                activity.toggleIcon.setImageResource(R.drawable.u8);
            }
        } else {
            // The application context only supplies the package for this explicit intent;
            // startActivity is still called on the activity, with the new-task flag set.
            Intent mineIntent = new Intent(activity.getApplicationContext(), CustomSkinActivity.class);
            mineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(mineIntent);
        }
    }

    SkinButtonClick(MineActivity activity) {
        this.activity = activity;
    }
}
