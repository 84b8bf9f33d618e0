/*
 * Saves the font picked in a font list row and then closes the picker. Only style index 0 changes
 * the saved font; every click, whatever its index, refreshes the list and closes the picker.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;

final class FontTestClickListener implements View.OnClickListener {
    final FontTestFragment.FontAdapter holder;
    final int styleIndex, position;

    FontTestClickListener(FontTestFragment.FontAdapter holder, int styleIndex, int position) {
        this.holder = holder;
        this.styleIndex = styleIndex;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any other style index saves nothing and goes straight to the refresh and close below.
        if (styleIndex == 0) {
            // Row 0 stands for the system font, so it stores a fixed key instead of a name from
            // fontNames.
            if (position == 0) {
                AppPreferences.setFontStyle("default_system_font");
            } else {
                AppPreferences.setFontStyle(holder.fontNames.get(position));
            }
            // Choosing a plain font also resets the stored cool font style to its default.
            PreferenceStore.getInstance().put("current_cool_font_style", "cool_font_default");
        }
        holder.fragment.adapter.notifyDataSetChanged();
        holder.fragment.listener.onClose();
    }
}
