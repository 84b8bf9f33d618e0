/*
 * Shows this input method's subtypes in one RecyclerView, with a title row before the installed
 * languages and another before the available ones. onCreate sorts each subtype into one of two
 * lists by its installed pref and records which subtypes are enabled. The adapter reads those
 * lists straight from the activity, so they are the state that the screen and the adapter share.
 * Each resume starts a dictionary load for every installed item, and a delete row opens a
 * confirmation dialog whose listeners receive the adapter and the item.
 */
package keyboard.ui.setting.language;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import b.keyboard.R;
import app.keyboard.ui.KeyboardBaseActivity;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.DictionaryInfoLoader;
import com.android.inputmethod.latin.RichInputMethodManager;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's languages (the subtypes of res/xml/method.xml): the installed ones, which can be
 * switched on and off (one stays on) and deleted, and the available ones, which can be downloaded.
 * A language is installed once its download has started (pref language_installed_[locale]); its
 * dictionary's size and word count show once the dictionary is on the device, read again on each
 * resume.
 */
public class LanguageManageActivity extends KeyboardBaseActivity {
    /**
     * Subtypes whose installed pref is off, in the subtype order; the adapter places them after
     * the second title.
     */
    final List<LanguageItem> availableItems = new ArrayList<>();
    final List<LanguageItem> installedItems = new ArrayList<>();
    /**
     * Locale strings whose enabled pref is set. This is checked for every subtype, installed or
     * not, and each installed row's checkbox is ticked by whether its key is in this list.
     */
    final List<String> enabledLanguages = new ArrayList<>();
    /**
     * Assigned at the end of onCreate, after the lists are filled, because its item count reads
     * their sizes.
     */
    LanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_manage);

        // The if/else puts each subtype into exactly one of the two lists. Two subtypes with the
        // same locale give two separate items.
        final InputMethodInfo imi = RichInputMethodManager.getInputMethodInfoOfThisIme(this);
        for (int i = 0; i < imi.getSubtypeCount(); i++) {
            final LanguageItem item = new LanguageItem(imi.getSubtypeAt(i).getLocale());
            if (AppPreferences.isLanguageInstalled(item.languageKey)) {
                installedItems.add(item);
            } else {
                availableItems.add(item);
            }
            if (AppPreferences.isLanguageEnabled(item.languageKey)) {
                enabledLanguages.add(item.languageKey);
            }
        }

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.language_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LanguageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only installed items are loaded, and each one gets its own callback holding that item. A
        // load therefore belongs to a single row.
        for (LanguageItem item : installedItems) {
            DictionaryInfoLoader.load(DictionaryInfoUtils.getDictPath(item.languageKey),
                    new DictionaryInfoCallback(this, item));
        }
    }

    /** Asks before deleting the installed language at this position of the list. */
    void onItemClick(int position) {
        // The position is an adapter position that counts the title rows, so 1 is the first
        // installed language. It must point at a language row, because getItem returns null at a
        // title.
        final LanguageItem item = adapter.getItem(position);
        // The message inserts the language's display name. Both buttons' listeners receive the
        // adapter, and the delete listener also receives the item.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.language_delete_confirm,
                        SubtypeLocaleUtils.getSubtypeLocaleDisplayNameInSystemLocale(item.languageKey)))
                .setPositiveButton(R.string.language_delete, new DeleteDictionaryListener(adapter, item))
                .setNegativeButton(R.string.language_cancel, new CancelDialogListener(adapter))
                .show();
    }

    static final class LanguageItem {
        final String languageKey;
        /**
         * Stays 0 until a dictionary's size is set. While it is 0, the info line of an installed
         * row stays hidden.
         */
        long dictSize;
        int wordCount;

        LanguageItem(String languageKey) {
            this.languageKey = languageKey;
        }
    }

    /**
     * The installed languages under their title, then the available ones under theirs.
     */
    static final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The header type serves both title rows. onBindViewHolder tells them apart by position.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_INSTALLED = 1;
        private static final int TYPE_AVAILABLE = 2;

        final LanguageManageActivity activity;

        LanguageAdapter(LanguageManageActivity activity) {
            this.activity = activity;
        }

        /** The language at a position; null at the two titles. */
        LanguageItem getItem(int position) {
            // With 2 installed and 3 available items: position 0 is the installed title, 1 and 2
            // are installed items, 3 is the available title, and 4 to 6 map to available indexes 0
            // to 2. A position beyond the count throws from List.get.
            final int installed = activity.installedItems.size();
            if (position >= 1 && position <= installed) {
                return activity.installedItems.get(position - 1);
            }
            if (position >= installed + 2) {
                return activity.availableItems.get(position - installed - 2);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // The 2 accounts for the two titles, which show even when their list is empty. With
            // nothing installed, positions 0 and 1 are both titles.
            return activity.installedItems.size() + activity.availableItems.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (getItem(position) == null) {
                return TYPE_HEADER;
            }
            // An item at or below the installed count must be installed, because available items
            // begin at installed + 2.
            return position <= activity.installedItems.size() ? TYPE_INSTALLED : TYPE_AVAILABLE;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Both kinds of language row use the same layout. They differ only in the visibilities
            // that onBindViewHolder sets.
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(inflater.inflate(R.layout.language_header, parent, false));
            }
            return new LanguageViewHolder(inflater.inflate(R.layout.language_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LanguageItem item = getItem(position);
            if (item == null) {
                ((HeaderViewHolder) holder).title.setText(position == 0
                        ? R.string.language_installed : R.string.language_available);
                return;
            }
            final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            final boolean installed = getItemViewType(position) == TYPE_INSTALLED;
            viewHolder.name.setText(SubtypeLocaleUtils.getSubtypeLocaleDisplayNameInSystemLocale(item.languageKey));
            // The text below is set on every row, but it shows only for an installed item whose
            // dictSize is above 0.
            viewHolder.info.setVisibility(installed && item.dictSize > 0 ? View.VISIBLE : View.GONE);
            viewHolder.info.setText(activity.getString(R.string.language_dict_info,
                    Formatter.formatFileSize(activity, item.dictSize), item.wordCount));
            // Every visibility and listener is set on each bind, in both branches, because a
            // holder can be reused for either kind of row.
            viewHolder.enabled.setVisibility(installed ? View.VISIBLE : View.GONE);
            viewHolder.enabled.setChecked(activity.enabledLanguages.contains(item.languageKey));
            viewHolder.enabled.setOnClickListener(new ToggleEnableClickListener(this, item));
            viewHolder.delete.setVisibility(installed ? View.VISIBLE : View.GONE);
            // The listener receives the position at bind time, not the item.
            viewHolder.delete.setOnClickListener(new ItemClickListener(this, position));
            viewHolder.download.setVisibility(installed ? View.GONE : View.VISIBLE);
            viewHolder.download.setOnClickListener(new DownloadClickListener(this, item));
        }

        static final class HeaderViewHolder extends RecyclerView.ViewHolder {
            final TextView title;

            HeaderViewHolder(View view) {
                super(view);
                // The header layout's root view must itself be a TextView, or this cast throws.
                title = (TextView) view;
            }
        }

        static final class LanguageViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView info;
            final CheckBox enabled;
            final TextView delete;
            final TextView download;

            LanguageViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.language_name);
                info = (TextView) view.findViewById(R.id.language_info);
                enabled = (CheckBox) view.findViewById(R.id.language_enabled);
                delete = (TextView) view.findViewById(R.id.language_delete);
                download = (TextView) view.findViewById(R.id.language_download);
            }
        }
    }
}
