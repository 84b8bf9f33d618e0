/*
 * Ends the guide by starting MainActivityTwo in a new task. If a renderer exists, its rotation
 * angle picks a theme index, which is logged, turned into a theme name and applied, and the main
 * activity is asked to show the keyboard. Extras from the guide's own intent are copied over, then
 * the guide finishes with a custom transition.
 */
package app.keyboard.ui;

import android.content.Intent;

import app.keyboard.R;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.utils.EventLogger;
import app.keyboard.view.opengl.ThemeRenderer;

final class LaunchMainRunnable implements Runnable {
    private final GuideCompleteListener guide;

    @Override
    public final void run() {
        Intent intent = new Intent(guide.activity, MainActivityTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (guide.activity.renderer != null) {
            ThemeRenderer renderer = guide.activity.renderer;
            int index;
            // 按旋转角度划分区间，得到所选主题
            if (renderer.angle >= 0.0F && renderer.angle <= 30.0F || renderer.angle > 330.0F && renderer.angle <= 360.0F) {
                index = 2;
            } else if (renderer.angle > 30.0F && renderer.angle <= 90.0F) {
                index = 3;
            } else if (renderer.angle > 90.0F && renderer.angle <= 150.0F) {
                index = 4;
            } else if (renderer.angle > 150.0F && renderer.angle <= 210.0F) {
                index = 5;
            } else if (renderer.angle > 210.0F && renderer.angle <= 270.0F) {
                index = 6;
            } else {
                index = 1;
            }
            EventLogger.logEvent("DefaultTheme_guide_" + index);
            String themeName;
            // Index 6 takes the default theme (the renderer's label was never set). Indices 4 and
            // 5 keep the initial ax2 string, 2 and 3 have their own strings, and 1 falls to ax3.
            if (index == 6) {
                themeName = AddonThemeUtils.getDefaultThemeId();
            } else {
                int i = R.string.ax2;
                switch (index) {
                    case 2:
                        i = R.string.ax7;
                        break;
                    case 3:
                        i = R.string.ax6;
                        break;
                    case 4:
                    case 5:
                        break;
                    default:
                        i = R.string.ax3;
                        break;
                }
                themeName = renderer.context.getResources().getString(i);
            }
            AddonThemeUtils.applyTheme((CharSequence) themeName, guide.activity.getPackageName());
            // Set only when a renderer exists; MineActivity.handleIntent reads and removes this
            // extra to open the search bar with the keyboard.
            intent.putExtra("show_keyboard", true);
        }
        if (guide.activity.getIntent() != null && guide.activity.getIntent().getExtras() != null) {
            // Copied after show_keyboard is set, so an incoming extra with the same key replaces
            // it.
            intent.putExtras(guide.activity.getIntent().getExtras());
        }
        guide.activity.startActivity(intent);
        guide.activity.overridePendingTransition(R.anim.m, R.anim.n);
        guide.activity.finish();
    }

    LaunchMainRunnable(GuideCompleteListener guide) {
        this.guide = guide;
    }

}
