package app.keyboard.ui.theme;

/**
 * Posted to the UI thread so that notifyDataSetChanged runs there after the items swap.
 */
final class NotifyAdapterRunnable
    implements Runnable
{

    private final LocalThemeFragment fragment;

    @Override
    public final void run()
    {
        fragment.adapter.notifyDataSetChanged();
    }

    NotifyAdapterRunnable(LocalThemeFragment localthemefragment)
    {
        fragment = localthemefragment;
    }
}
