package app.keyboard.ui.emoji;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;

/**
 * A tap on an emoji style: an unselected one becomes the style that the quick-text panel shows,
 * and its card takes the selected mark. Either way the host opens its box to try the keyboard.
 */
final class EmojiItemClickListener implements View.OnClickListener {
    final LocalEmojiFragment.LocalEmojiAdapter adapter;
    final int position;
    final LocalEmojiFragment.EmojiViewHolder holder;
    final int selected;

    EmojiItemClickListener(LocalEmojiFragment.LocalEmojiAdapter adapter, int position,
                           LocalEmojiFragment.EmojiViewHolder holder, int selected) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        if (selected == 0) {
            AppPreferences.setQuickTextEmojiId(adapter.packageNames.get(position));
            holder.selectedIcon.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        adapter.fragment.host.onClose();
    }
}
