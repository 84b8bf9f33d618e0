/*
 * Puts the rb icon at the left of a text view and pads it so the icon sits horizontally centred in
 * the view.
 */
package app.keyboard.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.keyboard.R;

final class TextIconRunnable implements Runnable {
    private final TitleAnimationListener parent;
    private final TextView textView;

    @Override
    public final void run() {
        Drawable rotateIcon = this.parent.activity.getResources()
                .getDrawable(R.drawable.rb);
        // The padding is half the view width minus half the icon width. A 300px view with a 48px
        // icon gives 150 - 24 = 126px. Integer division drops any odd half.
        int padding = this.textView.getWidth() / 2 - rotateIcon.getIntrinsicWidth() / 2;
        this.textView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.rb, 0, 0, 0);
        this.textView.setPadding(padding, 0, 0, 0);
    }

    TextIconRunnable(TitleAnimationListener titleAnimationListener, TextView textView) {
        super();
        this.parent = titleAnimationListener;
        this.textView = textView;
    }
}
