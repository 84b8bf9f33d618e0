package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class ThemeScrollListener2 extends HidingScrollListener
{

    final LocalThemeFragment fragment;

    @Override
    public final void onHide()
    {
        // When scrolling hides the controls, the menu is closed before its button is hidden.
        fragment.floatingMenu.close();
        fragment.floatingMenu.hideButton();
    }

    ThemeScrollListener2(LocalThemeFragment localthemefragment)
    {
        fragment = localthemefragment;
    }
}
