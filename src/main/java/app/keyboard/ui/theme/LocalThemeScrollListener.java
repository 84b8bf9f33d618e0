package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.HidingScrollListener;

final class LocalThemeScrollListener extends HidingScrollListener
{

    final LocalThemeFragment fragment;

    @Override
    public final void onHide()
    {
        // When scrolling hides the controls, the search bar is collapsed before its hint slides out.
        fragment.stateListener.onOpen();
        fragment.stateListener.onReset();
    }

    LocalThemeScrollListener(LocalThemeFragment localthemefragment)
    {
        fragment = localthemefragment;
    }
}
