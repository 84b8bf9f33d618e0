/*
 * Releases the activity's resources and then finishes it, in that order, so cleanup runs before
 * the activity starts closing.
 */
package com.android.inputmethod.common.setting.petgame;

/** 释放资源并关闭 activity */
final class FinishActivityRunnable implements Runnable {
    private final PetGameActivity activity;

    FinishActivityRunnable(PetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PetGameActivity petGameActivity = this.activity;
        petGameActivity.releaseResources();
        petGameActivity.finish();
    }
}
