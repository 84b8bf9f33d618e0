/*
 * A Button whose background plays a repeating shine. A plain color shows for one second, then a
 * shine drawable sweeps across the button in 20 frames. The constructor reads the colors, the
 * drawable and the shine width from the ShiningButton styleable. onSizeChanged builds and starts
 * the animation the first time the button gets a non-zero width, and the animation is stopped when
 * the view leaves its window.
 */
package com.android.inputmethod.common.advertisement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.vivi.android.keyboard.R;

public class ShiningButton extends Button {
    private AnimationDrawable animation;
    private Drawable baseDrawable;
    private Drawable shineDrawable;
    private int shineWidth;

    public ShiningButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ShiningButton, 0, 0);
        try {
            // Index 0 is the base color and defaults to 16777215, which is 0x00FFFFFF with zero
            // alpha. Index 1 is the shine drawable, and index 2 is the shine width, which defaults
            // to 100 px. If reading throws, the error is reported and baseDrawable stays null.
            int color = obtainStyledAttributes.getColor(0, 16777215);
            this.shineDrawable = obtainStyledAttributes.getDrawable(1);
            this.shineWidth = obtainStyledAttributes.getDimensionPixelSize(2, 100);
            this.baseDrawable = new ColorDrawable(color);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            // Recycling sits in finally so that it runs whether or not reading fails.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int nextFrame = 0;
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs only when the width goes from 0 to non-zero, so later resizes keep the first
        // animation and its frame geometry.
        if (w != 0 && oldw == 0) {
            this.animation = new AnimationDrawable();
            this.animation.addFrame(this.baseDrawable, 1000);
            int width = getWidth();
            // Sweep the shine drawable from left of the button to past its right edge
            while (true) {
                int frame = nextFrame;
                if (frame < 20) {
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.baseDrawable, this.shineDrawable});
                    // The offset moves the shine's left edge from -shineWidth at frame 0 to width
                    // at frame 19. For example, with width 300 and shineWidth 100, frame 0 gives
                    // -100 and frame 19 gives 400*19/19-100 = 300.
                    int offset = (int) ((1.0f * ((float) frame) * ((float) (this.shineWidth + width))) / ((float) 19) - this.shineWidth);
                    // The right inset keeps the shine layer exactly shineWidth px wide. At frame 0
                    // the inset is 300-100+100 = 300, so the layer spans -100 to 0.
                    layerDrawable.setLayerInset(1, offset, 0, (width - this.shineWidth) - offset, 0);
                    this.animation.addFrame(layerDrawable, 30);
                    nextFrame = frame + 1;
                } else {
                    // One cycle lasts 1000 + 20*30 = 1600 ms, and it repeats because oneShot is
                    // left false.
                    setBackground(this.animation);
                    this.animation.start();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is null until the first change from 0 to non-zero width. This class starts
        // it again only by building a new one on another such change.
        if (this.animation != null) {
            this.animation.stop();
        }
    }
}
