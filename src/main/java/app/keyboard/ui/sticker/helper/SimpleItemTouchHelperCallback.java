/*
 * Configures ItemTouchHelper so that long press and swipe gestures are off, and drags start only
 * when requested explicitly. A drop between holders of the same view type is forwarded to
 * ItemMoveListener. Swipe movement fades the item as it slides, and clearView restores full
 * opacity.
 */
package app.keyboard.ui.sticker.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemMoveListener itemMoveListener;

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public SimpleItemTouchHelperCallback(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid, 15 allows dragging up, down, left and right, with no swipe directions.
            return makeMovementFlags(15, 0);
        }
        // In other layouts, 3 allows dragging up and down and 48 sets start and end swipe flags,
        // which take no effect while swipe is disabled.
        return makeMovementFlags(3, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        // Refusing moves across view types keeps rows of different kinds from trading places.
        if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
            return false;
        }
        // The listener's result is ignored, and the move is always reported as done.
        this.itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), viewHolder2.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        viewHolder.getAdapterPosition();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        // State 1 is the swipe state: alpha falls with horizontal offset, so with a width of 200
        // and dX of 50 alpha is 1 - 50/200 = 0.75.
        if (i == 1) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(f) / ((float) viewHolder.itemView.getWidth())));
            viewHolder.itemView.setTranslationX(f);
            return;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity that the swipe fade may have lowered, so a recycled view does not
        // stay faded.
        viewHolder.itemView.setAlpha(1.0f);
    }
}
