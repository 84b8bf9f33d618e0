/*
 * Builds one sticker grid per entry of packs, four columns wide, when the pager asks for a
 * position. Page 0 shows the customStickers list passed in, while every other page lists the image
 * files of its pack folder through StickerFiles. Each cell's click listener gets this adapter and
 * its file; onStickerClick either sends the file through FileImportUtils with this adapter as the
 * callback, or for the add entry sends the quick-text settings key code to the IME.
 */
package com.android.inputmethod.common.quicktext.sticker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.FileImportUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.keyboard.ui.sticker.StickerFiles;

/**
 * One page of stickers per pack folder; page 0 (the "custom" entry) holds the own stickers, whose
 * last entry ("add") opens the app to make more. A sticker is sent to the editor through
 * FileImportUtils.
 */
public class StickerPagerAdapter extends PagerAdapter implements FileImportUtils.FileImportCallback {
    private static final int COLUMNS = 4;

    final Context context;
    private final ArrayList<File> customStickers;
    /**
     * The page count comes from this list, so entry 0 must exist for the custom page even though
     * its file is never read here.
     */
    private final ArrayList<File> packs;
    final LatinIME latinIme;

    public StickerPagerAdapter(Context context, ArrayList<File> customStickers, ArrayList<File> packs, LatinIME latinIme) {
        this.context = context;
        this.customStickers = customStickers;
        this.packs = packs;
        this.latinIme = latinIme;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.gn, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.ki);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Pack pages are listed again each time the pager instantiates them, so a recreated page
        // sees the folder's current files; page 0 reuses the same list object each time.
        List<File> stickers = position == 0 ? customStickers : StickerFiles.listStickerImages(packs.get(position));
        recyclerView.setAdapter(new StickersAdapter(stickers));
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Sends the sticker, or opens the app for the "add" entry. */
    void onStickerClick(File sticker) {
        // A File built from the bare name add has exactly that path; a sticker inside a folder,
        // for example folder/add, has a longer path and is sent as an image.
        if ("add".equals(sticker.getPath())) {
            latinIme.onCodeInput(KeyboardKey.CODE_QUICK_TEXT_SETTINGS);
        } else {
            // This adapter is the callback, so the outcome lands in onSuccess or onError below.
            FileImportUtils.sendImage(context, Glide.with(context), latinIme, sticker, this);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String path) {
        // A failed send only goes to the error reporter with the file's path; nothing is shown on
        // screen.
        ErrorReporter.report("Sticker not sent: " + path);
    }

    final class StickersAdapter extends RecyclerView.Adapter<StickerViewHolder> {
        private final List<File> stickers;

        StickersAdapter(List<File> stickers) {
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are plain ImageViews, 72dp tall with 6dp padding, with the sticker fitted
            // inside.
            ImageView image = new ImageView(context);
            int padding = ScreenUtils.dpToPx(context, 6F);
            image.setPadding(padding, padding, padding, padding);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 72F)));
            return new StickerViewHolder(image);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
            File sticker = stickers.get(position);
            // Same path check as onStickerClick: the add entry gets the built-in drawable and a
            // spoken label instead of a Glide load.
            if ("add".equals(sticker.getPath())) {
                holder.image.setImageResource(R.drawable.quick_text_sticker_add);
                holder.image.setContentDescription(context.getString(R.string.quick_text_sticker_add));
            } else {
                Glide.with(context).load(sticker).into(holder.image);
            }
            holder.image.setOnClickListener(new StickerClickListener(StickerPagerAdapter.this, sticker));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    static final class StickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        StickerViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
