/*
 * Adapts a list of ThemeModel objects to BannerPagerAdapter. Each banner page loads its image from
 * the model's grid_image, and a tap forwards the model to the owning ThemeAdapter's click
 * listener.
 */
package app.keyboard.ui.theme;

import android.content.Context;
import android.view.View;

import app.keyboard.ui.BannerPagerAdapter;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.ClickUtils;

import java.util.List;

final class BannerThemeAdapter extends BannerPagerAdapter
{

    final ThemeAdapter adapter;

    @Override
    public final String getImageUrl(Object obj)
    {
        return ((ThemeModel)obj).grid_image;
    }

    @Override
    public final void onItemClick(Object obj, View view)
    {
        ThemeModel thememodel = (ThemeModel)obj;
        // ClickUtils.isFastDoubleClick is keyed by the view id, so a tap it flags as a fast repeat
        // on the same banner view is dropped instead of opening the theme twice.
        if (!ClickUtils.isFastDoubleClick(view.getId()))
        {
            adapter.clickListener.onThemeClick(thememodel);
        }
    }

    BannerThemeAdapter(ThemeAdapter themeadapter, Context context, List list, com.bumptech.glide.RequestManager glide, float f)
    {
        super(context, list, glide, f);
        adapter = themeadapter;
    }
}
