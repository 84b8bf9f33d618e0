/*
 * Toast that plays a Lottie animation and shows itself on construction: the JSON is loaded, scaled
 * to 35 percent of its own size, drawn at 70 percent opacity and centered horizontally, 40 percent
 * down the screen.
 */
package com.android.inputmethod.common.view.hint;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.LottieUtils;

public final class LottieToast extends Toast {
    public LottieToast(Context context) {
        super(context);

        LinearLayout layout = new LinearLayout(context);
        LottieAnimationView lottieView = new LottieAnimationView(context);
        lottieView.setAlpha(0.7f);
        String jsonString = IoUtils.loadJson("");
        int[] bounds = LottieUtils.getAnimationSize(jsonString);
        // Example: a 400 x 200 animation becomes a 140 x 70 view.
        int width = (int) (bounds[0] * 0.35f);
        int height = (int) (bounds[1] * 0.35f);
        lottieView.setAnimationFromJson(jsonString);
        lottieView.playAnimation();

        layout.addView(lottieView, new ViewGroup.LayoutParams(width, height));
        // Offsets are from the top-left corner, so half the view size is subtracted to center it;
        // e.g. a 1080 px wide screen and a 140 px view give x 470.
        setGravity(Gravity.START | Gravity.TOP, ScreenUtils.getScreenWidth(context) / 2 - (width / 2),
                   (int) (ScreenUtils.getScreenHeight(context) * 0.4f) - (height / 2));
        setDuration(Toast.LENGTH_LONG);
        setView(layout);
        show();
    }
}
