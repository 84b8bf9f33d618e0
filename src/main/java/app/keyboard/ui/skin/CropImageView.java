/*
 * Moves the image vertically by following the finger's raw screen Y and clamps the translation
 * between two limits set from outside. It consumes every touch event.
 */
package app.keyboard.ui.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The cropper's photo: dragged up and down under the crop frame, no further than the limits
 * SkinBgCropperActivity sets once the screen is laid out.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Both limits start at 0, so until the setters run the clamp keeps translationY at 0 and the
     * image can't move.
     */
    private float maxDeltaYTrans;
    private float minDeltaYTrans;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDeltaYTrans(float maxDeltaYTrans) {
        this.maxDeltaYTrans = maxDeltaYTrans;
    }

    public void setMinDeltaYTrans(float minDeltaYTrans) {
        this.minDeltaYTrans = minDeltaYTrans;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is used because the view itself moves, so a view-relative Y would shift
                // with each translation.
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: translation 10 and the finger goes from 200 to 230, giving 40; with a
                // max of 25 it is set to 25.
                float translation = getTranslationY() + event.getRawY() - lastY;
                setTranslationY(Math.max(minDeltaYTrans, Math.min(maxDeltaYTrans, translation)));
                lastY = event.getRawY();
                return true;
            // Returning true for every other action keeps the rest of the gesture coming to this
            // view.
            default:
                return true;
        }
    }
}
