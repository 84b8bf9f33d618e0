/*
 * On the first loadData the fragment sets up a vertical RecyclerView and hands adapter
 * construction to the image executor, because building the adapter lists folders and parses each
 * sticker.json. The editMode field is shared state: the adapter reads it on every bind to show or
 * hide the delete buttons and drag handles, and LocalStickerClickListener reads it to decide
 * whether a tap opens the detail screen. The adapter owns the ordered list of pack folders and
 * stores the order after each drag step. The deletion flow starts in showDeleteDialog, which asks
 * for confirmation before DeleteStickerDialogListener acts on the pack's position.
 */
package app.keyboard.ui.sticker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;
import app.keyboard.ui.sticker.helper.DragStartListener;
import app.keyboard.ui.sticker.helper.ItemMoveListener;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The "Mine" tab of the downloaded sticker packs: the folders under StickerFiles.getUserDir(), in
 * the order of sticker_addon_sort. A long press enters edit mode, where a pack's handle drags it
 * to another place (the new order is stored) and its delete button sends it back to the cache;
 * outside edit mode a tap opens the pack's detail. The add button opens the own photo stickers.
 */
public class LocalStickerFragment extends BaseFragment {
    /**
     * Null until the background setup attaches it, so code that touches it checks for null first.
     */
    LocalStickerAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    /**
     * The hosting activity, cast in initViews; an activity that does not implement StateListener
     * makes that cast throw ClassCastException.
     */
    StateListener listener;
    /** 1 while the packs can be dragged and deleted. */
    public int editMode;

    @Override
    protected final int getLayoutId() {
        return R.layout.local_sticker;
    }

    @Override
    protected final void initViews() {
        listener = (StateListener) getActivity();
        rootView.findViewById(R.id.local_sticker_add).setOnClickListener(new StickerLocalAddClickListener(this));
    }

    @Override
    protected final void loadData(boolean firstLoad) {
        super.loadData(firstLoad);
        if (!firstLoad) {
            return;
        }
        dataLoaded = true;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.vf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new StickerScrollListener(this));
        // The packs are listed off the main thread; AdapterSetupRunnable attaches them.
        ThreadPools.getInstance().getImageExecutor().execute(new AdapterSetupRunnable(this, recyclerView));
    }

    /**
     * Flips editMode between 0 and 1 and rebinds every row, since each row's delete button and
     * handle visibility is decided in onBindViewHolder.
     */
    public void toggleEditMode() {
        editMode = editMode == 1 ? 0 : 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Leaves edit mode; false when it was not on. */
    public boolean exitEditMode() {
        if (editMode != 1) {
            return false;
        }
        toggleEditMode();
        return true;
    }

    static void doNothing() {
    }

    /**
     * Needs an attached fragment, because the dialog is built on getActivity(). The confirm button
     * runs DeleteStickerDialogListener for the given position, and the cancel button uses the
     * shared ConfirmDialogListener instance.
     */
    static void showDeleteDialog(LocalStickerFragment fragment, int position) {
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.mine_sticker_delete)
                .setPositiveButton(R.string.avz, new DeleteStickerDialogListener(fragment, position))
                .setNegativeButton(R.string.theme_cancel, ConfirmDialogListener.INSTANCE)
                .show();
    }

    /**
     * Holds the ordered pack folders and their parsed models, binds the rows, and serves as the
     * ItemTouchHelper move target.
     */
    final class LocalStickerAdapter extends RecyclerView.Adapter<LocalStickerViewHolder> implements ItemMoveListener {
        final LocalStickerFragment fragment = LocalStickerFragment.this;
        /**
         * The pack folders in display order; drag steps reorder this list in place.
         */
        final ArrayList<File> files;
        /** Each pack's model (toStickerModel), read once off the main thread for the rows' names. */
        final Map<File, StickerModel> models = new HashMap<>();
        /**
         * Set through setOnStartDragListener; StickerTouchListener receives this adapter so a
         * handle touch can start a drag.
         */
        DragStartListener dragListener;
        private final Context context;

        /**
         * Does file I/O, listing the folders and reading every sticker.json, so it must run off
         * the main thread. When the user folder is missing or unreadable, listFiles returns null
         * and the list is empty.
         */
        LocalStickerAdapter(Context context) {
            this.context = context;
            ArrayList<File> packs = new ArrayList<>();
            File[] dirs = StickerFiles.getUserDir().listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    // Plain files and the __MACOSX folder are skipped, so only real pack folders
                    // become rows.
                    if (dir.isDirectory() && !"__MACOSX".equals(dir.getName())) {
                        packs.add(dir);
                    }
                }
            }
            files = StickerFiles.orderStickerFiles(packs);
            for (File dir : files) {
                models.put(dir, toStickerModel(dir));
            }
        }

        void setOnStartDragListener(DragStartListener dragListener) {
            this.dragListener = dragListener;
        }

        /** The pack's model as the download kept it (its sticker.json); null when it is unreadable. */
        StickerModel toStickerModel(File dir) {
            // Parse failures are reported through ErrorReporter; in every failure case the caller
            // gets null and falls back to the folder name.
            File config = new File(dir, "sticker.json");
            if (!config.isFile()) {
                return null;
            }
            try {
                return new Gson().fromJson(IoUtils.readText(config), StickerModel.class);
            } catch (Exception e) {
                ErrorReporter.report(e);
                return null;
            }
        }

        @NonNull
        @Override
        public LocalStickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LocalStickerViewHolder(LayoutInflater.from(context).inflate(R.layout.local_sticker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LocalStickerViewHolder holder, int position) {
            // The row title is the model's name, or the folder name when the model could not be
            // read.
            File dir = files.get(position);
            StickerModel model = models.get(dir);
            holder.name.setText(model != null ? model.getName() : dir.getName());
            Glide.with(context).load(StickerFiles.findIconFile(dir)).into(holder.icon);
            // The visibility follows editMode at bind time, which is why toggleEditMode rebinds
            // everything.
            int visibility = fragment.editMode == 1 ? View.VISIBLE : View.GONE;
            holder.delete.setVisibility(visibility);
            holder.handle.setVisibility(visibility);
            // New listeners are created on every bind so each one carries the row's current
            // position.
            holder.delete.setOnClickListener(new StickerPositionClickListener(this, position));
            holder.handle.setOnTouchListener(new StickerTouchListener(this, holder));
            holder.itemView.setOnClickListener(new LocalStickerClickListener(this, position));
            holder.itemView.setOnLongClickListener(new StickerItemLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /** A drag step: the pack moves, the order is stored, and the rows bind their new positions. */
        @Override
        public boolean onItemMove(int from, int to) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(files, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(files, i, i - 1);
                }
            }
            notifyItemMoved(from, to);
            notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1, "position");
            StickerFiles.saveFileOrder(files);
            return true;
        }
    }

    /**
     * Finds the row's icon, name, delete button and drag handle once per holder.
     */
    static final class LocalStickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View delete;
        final View handle;

        LocalStickerViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.local_sticker_icon);
            name = (TextView) view.findViewById(R.id.local_sticker_name);
            delete = view.findViewById(R.id.local_sticker_delete);
            handle = view.findViewById(R.id.local_sticker_handle);
        }
    }
}
