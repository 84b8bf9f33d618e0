/*
 * Lazily builds and caches five corner radii in pixels. Index 0 is -1, meaning no rounded shape,
 * and index i is dpToPx((i-1)*i), which gives 0, 2, 6 and 12 dp for i = 1 to 4. Callers get the
 * cached array itself.
 */
package keyboard.ui.skin.button;

import com.android.inputmethod.common.utils.ScreenUtils;

public final class CornerRadiusTable {
    private static float[] sizes;

    public static float[] getSizes() {
        if(sizes == null) {
            sizes = new float[5];

            for(int i = 0; i < sizes.length; ++i) {
                if(i > 0) {
                    sizes[i] = ScreenUtils.dpToPx((i - 1) * i);
                } else {
                    sizes[i] = -1.0F;
                }
            }
        }

        return sizes;
    }
}
