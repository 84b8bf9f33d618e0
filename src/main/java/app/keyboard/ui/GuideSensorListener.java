/*
 * Hands ThemeRenderer callbacks to the UI thread. When the renderer is ready, the title bounces.
 * When the renderer's animation ends, the pending LottieToast is created. Each action is wrapped
 * in a Runnable for runOnUiThread.
 */
package app.keyboard.ui;

import app.keyboard.view.opengl.ThemeRenderer;

final class GuideSensorListener implements ThemeRenderer.UpdateListener {
    final GuideActivity1 activity;


    @Override
    public final void onAnimationEnd() {
        activity.runOnUiThread(new CreateTipRunnable(this));
    }


    @Override
    public final void onReady() {
        activity.runOnUiThread(new ShowTipRunnable(this));
    }

    GuideSensorListener(GuideActivity1 activity) {
        this.activity = activity;
    }

}
