package app.keyboard.ui.theme;

import java.util.List;

/**
 * Posted to the UI thread: the loaded list goes into the adapter, then notifyDataSetChanged runs.
 */
final class NotifyAdapterRunnable
    implements Runnable
{

    private final LocalThemeFragment fragment;
    private final LocalThemeAdapter adapter;
    private final List items;

    @Override
    public final void run()
    {
        // Clear and refill under the items lock so code synchronizing on it never sees a
        // half-built list.
        synchronized (adapter.items)
        {
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    NotifyAdapterRunnable(LocalThemeFragment localthemefragment, LocalThemeAdapter adapter, List items)
    {
        fragment = localthemefragment;
        this.adapter = adapter;
        this.items = items;
    }
}
