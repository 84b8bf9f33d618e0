/*
 * Lists the files in the add folder off the main thread; a 3-column grid then shows them with an
 * add tile at the end. The mode field is shared state: toggleMode changes it and rebinds all
 * tiles, onBindViewHolder reads it to show the pick marks and handles, and the delete button
 * collects the picked items for StickerDeleteListener. New photos come back through
 * onActivityResult, are copied into the add folder, put first in the stored order and inserted at
 * position 0. Drag steps reorder the adapter's items and store the order of every tile except the
 * add tile.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.sticker.helper.DragStartListener;
import app.keyboard.ui.sticker.helper.ItemMoveListener;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ImagePickUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The own photo stickers: the files of StickerFiles.getAddDir(), in the order of
 * custom_sticker_sort, and an add tile last that offers the album or the camera. A tap shares a
 * sticker (StickerShareDialog). A long press or the edit button enters mode 1, where taps pick
 * stickers for deletion, the handles drag them to another place and delete removes the picked ones.
 */
public class StickerAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A grid of three columns; the adapter is attached later by the setup task.
     */
    RecyclerView recyclerView;
    /**
     * Null until the background setup attaches it.
     */
    StickerAddAdapter adapter;
    ItemTouchHelper touchHelper;
    /** 1 while stickers are picked for deletion and can be dragged. */
    int mode;
    /**
     * Shows mine_edit or mine_done depending on mode.
     */
    private TextView modeButton;
    /**
     * Only visible in mode 1.
     */
    private View deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_add);
        recyclerView = (RecyclerView) findViewById(R.id.vf);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        modeButton = (TextView) findViewById(R.id.sticker_add_mode);
        deleteButton = findViewById(R.id.sticker_add_delete);
        findViewById(R.id.sticker_add_back).setOnClickListener(this);
        modeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The files are listed off the main thread; StickerAddSetupTask attaches them.
        ThreadPools.getInstance().getImageExecutor().execute(new StickerInitRunnable(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sticker_add_back) {
            finish();
        } else if (id == R.id.sticker_add_mode) {
            toggleMode();
        } else if (id == R.id.sticker_add_delete) {
            // The add tile's bind returns before any item click listener is set, so it can never
            // be picked and never lands in this list.
            ArrayList<StickerFileItem> selected = new ArrayList<>();
            for (StickerFileItem item : adapter.items) {
                if (item.selected) {
                    selected.add(item);
                }
            }
            // With nothing picked the delete button does nothing; otherwise the picked items go to
            // StickerDeleteListener only after confirmation.
            if (!selected.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.mine_sticker_delete)
                        .setPositiveButton(R.string.avz, new StickerDeleteListener(this, selected))
                        .setNegativeButton(R.string.theme_cancel, StickerDialogClickListener.instance)
                        .show();
            }
        }
    }

    /** Switches mode 1 on or off; leaving it forgets the picks. */
    void toggleMode() {
        mode = mode == 1 ? 0 : 1;
        if (mode != 1 && adapter != null) {
            for (StickerFileItem item : adapter.items) {
                item.selected = false;
            }
        }
        // Every tile's mark and handle depend on mode, so the whole list is rebound.
        modeButton.setText(mode == 1 ? R.string.mine_done : R.string.mine_edit);
        deleteButton.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static void onDialogClick() {
    }

    /** The add tile: the album or the camera (StickerMenuListener). */
    void showAddMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        // Item id 1 is the album and id 2 the camera; StickerMenuListener receives these ids.
        popup.getMenu().add(0, 1, 0, R.string.mine_album);
        popup.getMenu().add(0, 2, 0, R.string.mine_camera);
        popup.setOnMenuItemClickListener(new StickerMenuListener(this));
        popup.show();
    }

    /** A picked or taken photo becomes the first own sticker: a copy in the add folder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // A gallery result resolves the returned Uri to a file path; a camera result uses the path
        // stored in AppPreferences.
        if (requestCode == ImagePickUtils.REQUEST_GALLERY && data != null) {
            path = ImagePickUtils.getPath(this, data.getData());
        } else if (requestCode == ImagePickUtils.REQUEST_CAMERA) {
            path = AppPreferences.getCameraPhotoPath();
            // The stored camera path is cleared once read, so it is used for one result only.
            AppPreferences.setCameraPhotoPath("");
        }
        // Nothing is added when no path was found or it is not an existing file.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        // Only .png and .gif, in any letter case, keep their extension; anything else is saved as
        // .jpg. For example, IMG.PNG keeps .png and photo.webp becomes .jpg. The file name is the
        // current time in milliseconds plus that extension.
        String name = path.toLowerCase().endsWith(".png") ? ".png" : path.toLowerCase().endsWith(".gif") ? ".gif" : ".jpg";
        File sticker = new File(StickerFiles.getAddDir(), System.currentTimeMillis() + name);
        if (IoUtils.copyFile(new File(path), sticker)) {
            // The new id goes to the front of the stored order, matching the insert at position 0.
            StickerFiles.prependStickerId(sticker.getName());
            StickerFileItem item = new StickerFileItem();
            item.file = sticker;
            adapter.items.add(0, item);
            adapter.notifyItemInserted(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission handlers receive every result.
        ImagePickUtils.onCameraPermissionsResult(this, requestCode, permissions, grantResults);
        ImagePickUtils.onStoragePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // In mode 1 the back key only leaves the mode instead of closing the screen.
        if (mode == 1) {
            toggleMode();
        } else {
            super.onBackPressed();
        }
    }

    /** The stickers, then the add tile (view type 1, which drags cannot reach). */
    final class StickerAddAdapter extends RecyclerView.Adapter<StickerAddAdapter.StickerAddViewHolder> implements ItemMoveListener {
        final StickerAddActivity activity;
        final ArrayList<StickerFileItem> items;
        DragStartListener dragStartListener;

        /**
         * Lists only plain files in the add folder (folders are skipped); when listFiles returns
         * null the grid holds just the add tile.
         */
        StickerAddAdapter(StickerAddActivity activity) {
            this.activity = activity;
            ArrayList<StickerFileItem> stickers = new ArrayList<>();
            File[] files = StickerFiles.getAddDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        StickerFileItem item = new StickerFileItem();
                        item.file = file;
                        stickers.add(item);
                    }
                }
            }
            items = StickerFiles.orderStickerEntries(stickers);
            StickerFileItem addTile = new StickerFileItem();
            // A File named add only marks the tile; the tile's bind returns before anything loads
            // it.
            addTile.file = new File("add");
            items.add(addTile);
        }

        void setOnStartDragListener(DragStartListener dragStartListener) {
            this.dragStartListener = dragStartListener;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the add tile; with four stickers there are five items
            // and position 4 has view type 1.
            return position == items.size() - 1 ? 1 : 0;
        }

        @NonNull
        @Override
        public StickerAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerAddViewHolder(LayoutInflater.from(activity).inflate(
                    viewType == 1 ? R.layout.sticker_add_tile : R.layout.sticker_add_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StickerAddViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                // The tapped tile is the anchor for the album and camera menu.
                holder.itemView.setOnClickListener(activity::showAddMenu);
                return;
            }
            StickerFileItem item = items.get(position);
            Glide.with(activity).load(item.file).into(holder.image);
            holder.mark.setVisibility(activity.mode == 1 ? View.VISIBLE : View.GONE);
            // The mark uses image uv when the sticker is picked and uw when it is not.
            holder.mark.setImageResource(item.selected ? R.drawable.uv : R.drawable.uw);
            holder.handle.setVisibility(activity.mode == 1 ? View.VISIBLE : View.GONE);
            holder.handle.setOnTouchListener(new StickerDragTouchListener(this, holder));
            // The item listener gets the item itself, not its position, so drags need no range
            // rebind here.
            holder.itemView.setOnClickListener(new StickerItemClickListener(this, item, holder));
            holder.itemView.setOnLongClickListener(new StickerLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** A drag step: the sticker moves and the order of the stickers is stored. */
        @Override
        public boolean onItemMove(int from, int to) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(from, to);
            StickerFiles.saveEntryOrder(new ArrayList<>(items.subList(0, items.size() - 1)));
            return true;
        }

        final class StickerAddViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView mark;
            final View handle;

            /**
             * In an add-tile holder these lookups may find nothing, but the tile's bind never
             * touches them.
             */
            StickerAddViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.sticker_add_image);
                mark = (ImageView) view.findViewById(R.id.sticker_add_mark);
                handle = view.findViewById(R.id.sticker_add_handle);
            }
        }
    }
}
