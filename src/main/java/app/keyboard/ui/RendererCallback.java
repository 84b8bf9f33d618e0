/*
 * Listens to the theme renderer and moves both of its callbacks onto the UI thread. Animation end
 * builds a LottieToast, and readiness starts the first step's animation.
 */
package app.keyboard.ui;

import app.keyboard.view.opengl.ThemeRenderer;

final class RendererCallback implements ThemeRenderer.UpdateListener {
    final GuideActivity1 activity;

    @Override
    public final void onAnimationEnd() {
        this.activity.runOnUiThread(new CreateViewRunnable(this));
    }

    @Override
    public final void onReady() {
        this.activity.runOnUiThread(new StopRendererRunnable(this));
    }

    RendererCallback(GuideActivity1 activity1) {
        super();
        this.activity = activity1;
    }
}
