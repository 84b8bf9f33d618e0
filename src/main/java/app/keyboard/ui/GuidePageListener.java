/*
 * Reacts to page changes in the two-page guide pager. The selected page swaps the two divider
 * drawables, starts its own animation and hides the other page's views, and the switch timer then
 * restarts. Any exception goes to ErrorReporter instead of breaking the page change.
 */
package app.keyboard.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.keyboard.R;
import com.android.inputmethod.common.utils.ErrorReporter;

final class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideNewActivity activity;

    @Override
    public final void onPageScrolled(int resId, float v, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int resId) {
        try {
            switch (resId) {
                case 0:
                    // Page 0 gives the left divider br and the right bq; page 1 uses the same two
                    // drawables swapped.
                    this.activity.leftDivider.setBackground(activity.getResources().getDrawable(R.drawable.br));
                    this.activity.rightDivider.setBackground(activity.getResources().getDrawable(R.drawable.bq));

                    GuideNewActivity.playFirstPageAnimation(activity);
                    // The second page's views are hidden one by one here, while page 1 leaves
                    // hiding the first page to hideFirstPageViews.
                    activity.page2Background.setVisibility(View.GONE);
                    activity.page2Header.setVisibility(View.GONE);
                    activity.page2Icon1.setVisibility(View.GONE);
                    activity.page2Icon2.setVisibility(View.GONE);
                    activity.page2Icon3.setVisibility(View.GONE);
                    activity.page2Icon4.setVisibility(View.GONE);
                    activity.page2Icon5.setVisibility(View.GONE);
                    activity.page2Footer.setVisibility(View.GONE);
                    break;
                case 1:
                    this.activity.leftDivider.setBackground(activity.getResources().getDrawable(R.drawable.bq));
                    this.activity.rightDivider.setBackground(activity.getResources().getDrawable(R.drawable.br));

                    GuideNewActivity.hideFirstPageViews(activity);
                    GuideNewActivity.playSecondPageAnimation(activity);
                    break;
            }
            // Runs for every position, including any above 1 that the switch ignores, and is
            // skipped only if an earlier line throws.
            GuideNewActivity.startSwitchTimer(activity);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int resId) {
    }

    GuidePageListener(GuideNewActivity activity) {
        this.activity = activity;
    }


}
