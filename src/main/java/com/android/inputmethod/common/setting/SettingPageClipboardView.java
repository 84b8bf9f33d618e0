/*
 * Lists the stored clip strings, read from AppPreferences under CLIPBOARD_KEY, in a RecyclerView
 * and shows an empty notice when there are none. attach sets up the select button and the layout
 * manager, then calls refresh. refresh must not run before attach, because it uses recyclerView.
 * Each refresh builds a new ClipboardAdapter, so an open menu (selectedKey) is closed and every
 * row is bound again. The adapter gives each row's tap, long press, paste, share and delete
 * controls their own listener objects, which hold the adapter, the text and the position.
 */
package com.android.inputmethod.common.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/**
 * The stored clips (AppPreferences' clipboard list). A tap types a clip into the
 * editor; a long press opens its menu (paste, share, delete). The select button opens the selector.
 */
public class SettingPageClipboardView extends SettingPageSecondaryView {
    /**
     * ClipboardCollectListener reads the current list through this key before it puts a new clip
     * at the front, so the two must keep using the same key.
     */
    static final String CLIPBOARD_KEY = "current_encryption_clipboard";

    private RecyclerView recyclerView;
    private ClipboardAdapter adapter;

    public SettingPageClipboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(LatinIME latinIME, KeyboardListener keyboardListener) {
        super.attach(latinIME, keyboardListener);
        findViewById(R.id.clipboard_select).setOnClickListener(new ClipboardPageClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.clipboard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh();
    }

    @Override
    public void refresh() {
        // The list is handed to the adapter as it was read. The adapter is replaced rather than
        // notified of changes.
        adapter = new ClipboardAdapter(getContext(), ime, AppPreferences.getStringList(CLIPBOARD_KEY));
        recyclerView.setAdapter(adapter);
        // The empty notice reflects the list as read in this call and changes only when refresh
        // runs again.
        findViewById(R.id.clipboard_empty).setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the clips and at most one open menu. A row's menu shows when the selection key of its
     * text equals selectedKey.
     */
    static final class ClipboardAdapter extends RecyclerView.Adapter<ClipboardViewHolder> {
        final Context context;
        final LatinIME latinIME;
        /**
         * Indexed by adapter position. Row listeners receive both the text and its position.
         */
        final List<String> items;
        /** The key (ActivityUtils.toSelectionKey) of the clip whose menu is open, or null. */
        String selectedKey;

        ClipboardAdapter(Context context, LatinIME latinIME, List<String> items) {
            this.context = context;
            this.latinIME = latinIME;
            this.items = items;
        }

        @NonNull
        @Override
        public ClipboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new ClipboardViewHolder(LayoutInflater.from(context).inflate(R.layout.clipboard_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ClipboardViewHolder holder, int position) {
            String text = items.get(position);
            holder.textView.setText(text);
            // The key is only worked out while a menu is open.
            boolean selected = selectedKey != null && ActivityUtils.toSelectionKey(text).equals(selectedKey);
            holder.menuView.setVisibility(selected ? View.VISIBLE : View.GONE);
            // New listeners are created on every bind, each holding the position the row had when
            // it was bound.
            holder.itemView.setOnClickListener(new ClipboardInputListener(this, text, position));
            holder.itemView.setOnLongClickListener(new ClipboardLongClickListener(this, holder, text, position));
            holder.pasteView.setOnClickListener(new ClipboardPasteListener(this, text, position));
            holder.shareView.setOnClickListener(new ClipboardShareListener(this, text, position));
            holder.deleteView.setOnClickListener(new ClipboardDeleteListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Finds the row's views once, so binding only sets text, visibility and listeners.
     */
    static final class ClipboardViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        final View menuView;
        final View pasteView;
        final View shareView;
        final View deleteView;

        ClipboardViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.clipboard_text);
            menuView = itemView.findViewById(R.id.clipboard_menu);
            pasteView = itemView.findViewById(R.id.clipboard_paste);
            shareView = itemView.findViewById(R.id.clipboard_share);
            deleteView = itemView.findViewById(R.id.clipboard_delete);
        }
    }
}
