package com.android.inputmethod.common.quicktext.gif;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.giphy.sdk.core.models.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists GIFs as stills at a fixed width. A tap sends the GIF to the editor and puts it first in the
 * recent GIFs; holding one shows it moving in a popup until the finger lifts.
 */
public class GifRecyclerAdapter extends RecyclerView.Adapter<GifRecyclerAdapter.GifViewHolder> implements Handler.Callback {
    static final int COLUMNS = 2;
    private static final int MSG_PREVIEW = 1;
    private static final int MSG_NOT_SENT = 2;

    final Context context;
    private List<Media> items;
    final LatinIME latinIme;
    final GifSearchSettings gifSearchSettings;
    /** Press animations started by the item touch listeners, cancelled when the list goes. */
    final List<Animation> animations = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /** The preview shown while a GIF is held, null when none is shown. */
    PopupWindow popup;
    /** The list is the recent GIFs, reloaded after each tap. */
    boolean repeating;
    final int itemWidth;

    public static final class GifViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ProgressBar progressBar;

        GifViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.quick_text_gif_image);
            this.progressBar = view.findViewById(R.id.quick_text_gif_progress);
        }
    }

    public GifRecyclerAdapter(Context context, List<Media> items, LatinIME latinIme, EditorInfo editorInfo,
                              GifSearchSettings gifSearchSettings) {
        this.context = context;
        this.items = items;
        this.latinIme = latinIme;
        this.gifSearchSettings = gifSearchSettings;
        this.itemWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GifViewHolder(LayoutInflater.from(context).inflate(R.layout.quick_text_gif_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
        Media media = items.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).asBitmap().load(media.getImages().getFixedWidth().getGifUrl())
                .listener(new GifLoadListener(this, holder)).into(holder.imageView);
        // Glide keeps the view's own tag for its request.
        holder.imageView.setTag(R.id.quick_text_gif_image, media);
        holder.imageView.setOnTouchListener(new GifItemListener(this, MSG_PREVIEW));
        holder.imageView.setOnClickListener(new GifClickListener(this, media));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AnimatorUtils.cancelAnimations(animations);
        cancelLongPress();
    }

    /**
     * Shows the held GIF (the message's view) moving in a popup above the finger, or tells that a
     * GIF could not be sent.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_NOT_SENT) {
            ToastUtils.makeText(context, R.string.quick_text_gif_not_sent, Toast.LENGTH_SHORT).show();
            return true;
        }
        View view = (View) message.obj;
        Media media = (Media) view.getTag(R.id.quick_text_gif_image);
        ImageView preview = new ImageView(context);
        preview.setBackgroundResource(R.color.quick_text_gif_preview_background);
        popup = new PopupWindow(preview, itemWidth, view.getHeight() * itemWidth / Math.max(1, view.getWidth()));
        Glide.with(context).asGif().load(media.getImages().getFixedWidth().getGifUrl()).into(preview);
        popup.showAtLocation(view, Gravity.NO_GRAVITY, message.arg1 - itemWidth / 2, message.arg2 - 2 * view.getHeight());
        return true;
    }

    /** Forgets the preview and any press that has not shown one yet. */
    void cancelLongPress() {
        handler.removeMessages(MSG_PREVIEW);
        if (popup != null) {
            popup.dismiss();
        }
        popup = null;
    }

    /** The recent list again, in its new order. */
    void refresh() {
        items = gifSearchSettings.getRecentGifs();
        notifyDataSetChanged();
    }

    /** The GIF (at path, if it came) could not be sent; from any thread. */
    void onQueryTextSubmit(String path) {
        handler.sendEmptyMessage(MSG_NOT_SENT);
    }
}
