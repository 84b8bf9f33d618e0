/*
 * Collects a pet when its image is tapped. It flies the activity's pet view from the tapped point
 * and posts FlyViewC3Runnable and FlyViewDRunnable on the activity handler after 200 and 400 ms.
 * It then removes the clicked image, lowers the counts and saves the data before granting 100
 * experience.
 */
package com.android.inputmethod.common.setting.petgame;

import android.view.View;
import android.widget.ImageView;

final class PetClickListener implements View.OnClickListener {
    private final PetGameActivity activity;
    private final float startX;
    private final float startY;
    private final ImageView view;

    @Override
    public final void onClick(View v) {
        PetGameUtils.flyView(activity.petView, startX, startY, 16.0F, 67.0F);
        activity.handler.postDelayed(new FlyViewC3Runnable(activity, startX, startY), 200L);
        activity.handler.postDelayed(new FlyViewDRunnable(activity, startX, startY), 400L);
        activity.petContainer.removeView(view);
        activity.petCount--;
        // starNum is kept from going below zero, while petCount is decremented in every case.
        if (activity.petData.starNum > 0) {
            activity.petData.starNum--;
        }
        // Saving happens after the change, so the lowered star count is stored before
        // addExperience runs.
        activity.petData.save();
        activity.addExperience(100);
    }

    PetClickListener(PetGameActivity activity, float startX, float startY, ImageView view) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
        this.view = view;
    }
}
