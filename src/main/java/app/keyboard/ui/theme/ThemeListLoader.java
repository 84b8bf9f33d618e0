/*
 * Builds the row list for LocalThemeFragment's adapter. It gathers theme add-ons from
 * AddonThemeUtils, drops hidden and excluded ones, sorts them, splits them into custom, installed
 * and secondary groups, and lays the groups out behind header rows. The fragment's loading flag is
 * set at the start of run. The current theme id goes straight to the adapter, and the list is
 * handed over on the UI thread through NotifyAdapterRunnable.
 */
package app.keyboard.ui.theme;

import android.app.Activity;

import app.keyboard.R;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.utils.AddonLists;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.comparator.AddOnsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ThemeListLoader
    implements Runnable
{

    private final LocalThemeFragment fragment;

    @Override
    public final void run()
    {
        LocalThemeFragment localthemefragment = fragment;
        localthemefragment.loading = true;
        // Sources are appended in this order. An add-on returned by two sources is kept twice,
        // because only the hidden filter and the sort run before grouping.
        List addOns = new ArrayList();
        AddonLists<ThemeAddOn> addonlists = AddonThemeUtils.getThemeGroups();
        addOns.addAll(addonlists.first());
        addOns.addAll(addonlists.second());
        addOns.addAll(AddonThemeUtils.getExtraThemes());
        addOns.addAll(AddonThemeUtils.getMoreThemes());
        Iterator iterator = addOns.iterator();
        // Removing through the iterator is what lets an ArrayList drop entries mid-loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext())
        {
            if (((ThemeAddOn)iterator.next()).hidden)
            {
                iterator.remove();
            }
        }
        // The list is sorted once here, so every group below keeps the comparator's order and each
        // index follows it.
        Collections.sort(addOns, new AddOnsComparator());
        List secondaryItems = new ArrayList();
        List installedItems = new ArrayList();
        List customItems = new ArrayList();
        List items = new ArrayList();
        for (Object item : addOns)
        {
            ThemeAddOn addon = (ThemeAddOn)item;
            // Excluded add-ons survive the sort but get no row.
            if (addon.excluded)
            {
                continue;
            }
            ThemeListItem themelistitem = new ThemeListItem();
            themelistitem.viewType = 8;
            themelistitem.addOn = addon;
            // The checks run in order: a downloaded add-on is placed by its secondary flag before
            // isBuiltIn or isCustom is consulted. One that is neither downloaded, built-in nor
            // custom gets no row.
            if (addon.isDownloaded())
            {
                if (addon.secondary)
                {
                    // index is the item's position inside its own group, read before the add, so
                    // each group counts from 0 on its own.
                    themelistitem.index = secondaryItems.size();
                    secondaryItems.add(themelistitem);
                } else
                {
                    themelistitem.index = installedItems.size();
                    installedItems.add(themelistitem);
                }
            } else
            if (addon.isBuiltIn())
            {
                themelistitem.index = installedItems.size();
                installedItems.add(themelistitem);
            } else
            if (addon.isCustom())
            {
                themelistitem.index = customItems.size();
                customItems.add(themelistitem);
            }
        }
        // The custom header and the custom-skin entry are always added, even with no custom
        // themes; the installed and secondary headers appear only for non-empty groups. Example: 2
        // custom, 0 installed and 1 secondary give header, entry, 2 custom rows, secondary header
        // and 1 secondary row, six items.
        ThemeListItem customHeader = new ThemeListItem();
        customHeader.viewType = 1;
        customHeader.titleRes = R.string.theme_header_custom;
        items.add(customHeader);
        ThemeListItem customSkinEntry = new ThemeListItem();
        customSkinEntry.viewType = 4;
        items.add(customSkinEntry);
        items.addAll(customItems);
        if (installedItems.size() > 0)
        {
            ThemeListItem installedHeader = new ThemeListItem();
            installedHeader.viewType = 1;
            installedHeader.titleRes = R.string.theme_header_installed;
            items.add(installedHeader);
        }
        items.addAll(installedItems);
        if (secondaryItems.size() > 0)
        {
            ThemeListItem secondaryHeader = new ThemeListItem();
            secondaryHeader.viewType = 1;
            secondaryHeader.titleRes = R.string.theme_header_secondary;
            items.add(secondaryHeader);
        }
        items.addAll(secondaryItems);
        // selectedTheme is set here, before the list swap is handed to the UI thread.
        localthemefragment.adapter.selectedTheme = AppPreferences.getViviKeyboardThemeId();
        LocalThemeAdapter localthemeadapter = localthemefragment.adapter;
        Activity activity = localthemefragment.getActivity();
        // With no activity, the built list is discarded and loading stays true.
        if (activity != null)
        {
            // The swap and the notify run together on the UI thread. loading is reset only on
            // this path.
            activity.runOnUiThread(new NotifyAdapterRunnable(localthemefragment, localthemeadapter, items));
            // runOnUiThread runs the task at once when called on the UI thread and otherwise
            // queues it. Called off that thread, loading turns false before the adapter holds the
            // new items.
            localthemefragment.loading = false;
        }
    }

    ThemeListLoader(LocalThemeFragment localthemefragment)
    {
        fragment = localthemefragment;
    }
}
