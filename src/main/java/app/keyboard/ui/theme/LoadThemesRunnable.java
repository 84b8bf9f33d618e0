/*
 * Runnable that asks ThemeCategoryActivity for a new view from createFloatingIcon and passes it
 * straight to animateIconFlight, with false as the second argument.
 */
package app.keyboard.ui.theme;

final class LoadThemesRunnable
    implements Runnable
{

    final ThemeCategoryActivity activity;

    @Override
    public final void run()
    {
        ThemeCategoryActivity themecategoryactivity = activity;
        themecategoryactivity.animateIconFlight(themecategoryactivity.createFloatingIcon(), false);
    }

    LoadThemesRunnable(ThemeCategoryActivity themecategoryactivity)
    {
        activity = themecategoryactivity;
    }
}
