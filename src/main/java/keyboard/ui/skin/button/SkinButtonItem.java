/*
 * Data for one grid entry, plus a three-layer drawable for style tiles. buildDrawable must run
 * before getOuterDrawable, getInnerDrawable or the adapter's color update, because those read
 * layers 0, 2 and 1 of the drawable it creates.
 */
package keyboard.ui.skin.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ScreenUtils;

public final class SkinButtonItem {
    public int type;
    public int index;
    public LayerDrawable drawable;
    @StringRes
    public int textRes;
    public int backgroundColor;
    public int borderColor;
    public int highlightColor;
    public int textColor;
    public float cornerRadius;

    public final void buildDrawable(Context context, float outerRadius, int fillColor, float innerRadius) {
        // Layer 0 is a transparent ring with a 2 dp stroke. Layer 1 sits 3 dp inside it, is filled
        // with fillColor, and has its radius reduced by the same inset so the curves stay
        // parallel. Layer 2 is the key face.
        int strokeWidth = ScreenUtils.dpToPx(context, 2.0F);
        int inset = ScreenUtils.dpToPx(context, 3.0F);
        GradientDrawable outer = new GradientDrawable();
        outer.setColor(0);
        outer.setStroke(strokeWidth, ContextCompat.getColor(AnyApplication.getContext(), R.color.dr));
        outer.setCornerRadius(outerRadius);
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(fillColor);
        fill.setCornerRadius(outerRadius - (float)inset);
        GradientDrawable inner = new GradientDrawable();
        inner.setColor(this.backgroundColor);
        // No stroke is drawn when the highlight equals the background, as for the style with index
        // 3.
        if(this.backgroundColor != this.highlightColor) {
            inner.setStroke(strokeWidth, this.highlightColor);
        }

        inner.setCornerRadius(innerRadius);
        this.drawable = new LayerDrawable(new Drawable[]{outer, fill, inner});
        this.drawable.setLayerInset(1, inset, inset, inset, inset);
        // The key face is inset by 0.6 and 0.44 of the outer radius. For a radius of 82.5 px that
        // is 50 px left and right and 36 px top and bottom.
        int horizontalInset = Math.round(0.6F * outerRadius);
        int verticalInset = Math.round(0.44F * outerRadius);
        this.drawable.setLayerInset(2, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final GradientDrawable getOuterDrawable() {
        return (GradientDrawable)this.drawable.getDrawable(0);
    }

    public final GradientDrawable getInnerDrawable() {
        return (GradientDrawable)this.drawable.getDrawable(2);
    }
}
