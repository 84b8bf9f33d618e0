/*
 * Popup menu for a local theme row. It holds the adapter, the add-on, whether the theme is the
 * default and the row index. Item 1 is added only for themes that are neither built in nor the
 * default, and item 2 always; a chosen item goes to LocalThemeAdapter.handleMenuItem with the
 * add-on and index.
 */
package app.keyboard.ui.theme;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import app.keyboard.R;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.ErrorReporter;

/**
 * On click listener on theme's menu icon.
 * Brings up the menu for a local theme.
 */

final class ThemeItemMenuListener implements View.OnClickListener {

	private final LocalThemeAdapter adapter;
	private final ThemeAddOn addOn;
	private final boolean isDefault;
	private final int index;

	@Override
	public final void onClick(final View view) {
		final LocalThemeAdapter localAdapter = adapter;
		final ThemeAddOn addOnTag = addOn;
		final boolean defaultThemeState = isDefault;
		final int currentIndex = index;
		final PopupMenu popup = new PopupMenu(localAdapter.context, view);
		final Menu menu = popup.getMenu();

		if (!addOnTag.isBuiltIn() && !defaultThemeState) {
			menu.add(0, 1, 0, R.string.avz);
		}
		menu.add(0, 2, 0, R.string.aw8);

		popup.setOnMenuItemClickListener(menuItem -> localAdapter.handleMenuItem(addOnTag,
				currentIndex, menuItem));
		// An exception from showing the popup is passed to ErrorReporter instead of escaping the
		// click handler.
		try {
			popup.show();
		} catch (final Exception ex) {
			ErrorReporter.report(ex);
		}
	}

	ThemeItemMenuListener(final LocalThemeAdapter adapter, final ThemeAddOn addOn,
		final boolean isDefault, final int index) {
		this.adapter = adapter;
		this.addOn = addOn;
		this.isDefault = isDefault;
		this.index = index;
	}
}
