/*
 * Before each draw, copies the row's measured height into the subtype adapter's itemHeight, so the
 * field holds whichever row measured last. Returning true lets the draw go ahead.
 */
package keyboard.ui.setting.language;

import android.view.ViewTreeObserver;

final class ItemHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final LanguageSelectPopup.SubtypeAdapter.SubtypeViewHolder holder;

    @Override
    public final boolean onPreDraw() {
        holder.adapter.itemHeight = holder.itemView.getMeasuredHeight();
        return true;
    }

    ItemHeightPreDrawListener(final LanguageSelectPopup.SubtypeAdapter.SubtypeViewHolder subtypeViewHolder) {
        holder = subtypeViewHolder;
    }
}
