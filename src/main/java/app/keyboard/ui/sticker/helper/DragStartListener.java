/*
 * Callback through which a list item asks for a drag of its view holder to begin.
 */
package app.keyboard.ui.sticker.helper;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
