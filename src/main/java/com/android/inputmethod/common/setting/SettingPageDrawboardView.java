/*
 * A finger-drawing board with two picker rows below it, one for colour and one for brush size; the
 * last choices are restored from PreferenceStore. attach must run first: it creates the handler,
 * the pixel sizes, the PaintView and the picker models that every other method uses. Each picker
 * entry is a PageGridModel subclass built with its index, and update shows it selected or not from
 * the row's current choice. Every action button goes through onAction. Clear wipes the bitmap and
 * fades the hint back in. The other buttons pick a target file, post a delayed loading message and
 * hand the write to DrawboardSaveTask on an executor.
 */
package com.android.inputmethod.common.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.keyboard.R;

import app.keyboard.ui.sticker.StickerFiles;

import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.latin.LatinIME;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A board to draw on with a finger, in a colour and a brush size picked below it (kept in
 * last_drawboard_color_id and last_drawboard_size_id). The drawing is written to a PNG on a
 * background thread, then (SettingMessageHandler, by the button's id) made the first own sticker
 * (c4), sent into the editor as an image (xk) or shared as a file (xx).
 */
public class SettingPageDrawboardView extends SettingPageSecondaryView {
    /**
     * Index 0, the first colour, is the default when no colour has been stored. A stored index
     * must stay below colors.length, because attach indexes the array with it directly.
     */
    final int[] colors = {0xFF212121, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
    /**
     * Brush widths in pixels, filled in attach from 2, 4, 8 and 12 dp. The default stored index 1
     * therefore means 4 dp.
     */
    int[] sizes;
    /**
     * Index into colors of the current colour; sizeIndex does the same for sizes.
     */
    int colorIndex;
    int sizeIndex;
    /**
     * One model per picker entry, in row order, so entry i sits at position i.
     */
    final List<PageGridModel> colorItems = new ArrayList<>();
    final List<PageGridModel> sizeItems = new ArrayList<>();
    PaintView paintView;
    /**
     * Bound to the main looper, so its messages, including the delayed loading message from
     * onAction, are handled on the UI thread.
     */
    Handler saveHandler;
    View loadingView;
    /** The hint over the empty board. */
    View overlayView;
    LatinIME inputService;

    public SettingPageDrawboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(LatinIME latinIME, KeyboardListener keyboardListener) {
        super.attach(latinIME, keyboardListener);
        inputService = latinIME;
        saveHandler = new SettingMessageHandler(this, Looper.getMainLooper());
        Context context = getContext();
        // Pixel sizes are worked out here, not in a field initializer, because they need the
        // view's Context.
        sizes = new int[]{ScreenUtils.dpToPx(context, 2f), ScreenUtils.dpToPx(context, 4f),
                ScreenUtils.dpToPx(context, 8f), ScreenUtils.dpToPx(context, 12f)};
        colorIndex = PreferenceStore.getInstance().get("last_drawboard_color_id", 0);
        sizeIndex = PreferenceStore.getInstance().get("last_drawboard_size_id", 1);
        loadingView = findViewById(R.id.drawboard_loading);
        overlayView = findViewById(R.id.drawboard_hint);
        // The board gets the restored colour and width before it is added at index 0 of the canvas
        // container, which places it behind any other children there.
        paintView = new PaintView(context);
        paintView.setColor(colors[colorIndex]);
        paintView.setSize(sizes[sizeIndex]);
        ((ViewGroup) findViewById(R.id.drawboard_canvas)).addView(paintView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout colorRow = (LinearLayout) findViewById(R.id.drawboard_colors);
        for (int i = 0; i < colors.length; i++) {
            View item = addItem(colorRow);
            item.setOnClickListener(new DrawboardColorClickListener(this, i));
            // The colour entries all use a 6 dp ring inset, so each one differs only in colour.
            colorItems.add(new PageFirstRowModel(this, item, i, ScreenUtils.dpToPx(context, 6f)));
        }
        LinearLayout sizeRow = (LinearLayout) findViewById(R.id.drawboard_sizes);
        for (int i = 0; i < sizes.length; i++) {
            View item = addItem(sizeRow);
            item.setOnClickListener(new DrawboardSizeClickListener(this, i));
            // For size entries the ring inset and the stroke widths grow with the brush width
            // itself, so the entry shows how thick the brush is.
            sizeItems.add(new PageSecondRowModel(this, item, i, sizes[i]));
        }
        // Models are updated only after both rows are complete, and update shows the restored
        // choice without animation.
        for (PageGridModel model : colorItems) {
            model.update();
        }
        for (PageGridModel model : sizeItems) {
            model.update();
        }

        // A single listener serves all four buttons; onAction tells them apart by view id.
        View.OnClickListener save = new DrawboardActionClickListener(this);
        findViewById(R.id.c4).setOnClickListener(save);
        findViewById(R.id.xk).setOnClickListener(save);
        findViewById(R.id.xx).setOnClickListener(save);
        findViewById(R.id.drawboard_clear).setOnClickListener(save);
    }

    /**
     * Inflates with attachToRoot false and adds the item itself, so the inflated item is returned
     * rather than the row.
     */
    private View addItem(LinearLayout row) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.drawboard_item, row, false);
        row.addView(item);
        return item;
    }

    /** The clear button empties the board; the others write the drawing and hand it on by their id. */
    void onAction(int id) {
        if (id == R.id.drawboard_clear) {
            paintView.clear();
            // The board is empty again, so the hint fades back in.
            overlayView.animate().alpha(1f).setListener(new PageFadeInListener(this));
            return;
        }
        // Stickers are written to the sticker add directory under a name taken from the current
        // time in milliseconds; send and share use a new cache file.
        File file = id == R.id.c4 ? new File(StickerFiles.getAddDir(), System.currentTimeMillis() + ".png")
                : StorageDirs.createCacheFile(".png");
        // The loading view shows only when the write takes a while.
        saveHandler.sendEmptyMessageDelayed(1, 300);
        // The write runs on the executor, off the UI thread. The task carries the button id, so
        // the finished file can be handled for that button.
        ThreadPools.getInstance().getSingleExecutor().execute(new DrawboardSaveTask(this, file, id));
    }

    /**
     * One entry of a picker row: its view shows two rings (outerShape, innerShape) in the entry's
     * stroke colour, and panelView, the mark of the selected entry. getCount is the entry selected
     * in the row, getPoint(i) the colour that entry i is drawn in.
     */
    abstract class PageGridModel {
        static final int STATE_NORMAL = 0;
        static final int STATE_SELECTED = 1;

        final View panelView;
        final int index;
        final int size;
        int state;
        GradientDrawable outerShape;
        GradientDrawable innerShape;

        PageGridModel(View view, int index, int size) {
            this.panelView = view.findViewById(R.id.drawboard_item_mark);
            this.index = index;
            this.size = size;
            outerShape = new GradientDrawable();
            outerShape.setShape(GradientDrawable.OVAL);
            innerShape = new GradientDrawable();
            innerShape.setShape(GradientDrawable.OVAL);
            LayerDrawable rings = new LayerDrawable(new Drawable[]{outerShape, innerShape});
            // The inner ring is inset by size on all four sides, so it sits inside the outer ring.
            rings.setLayerInset(1, size, size, size, size);
            view.findViewById(R.id.drawboard_item_shape).setBackground(rings);
        }

        abstract int getCount();

        abstract int getPoint(int i);

        /** The entry's colour, faded while it is not selected. */
        int getStrokeColor(int state) {
            int color = getPoint(index);
            // When not selected the RGB is kept and alpha is set to 0x66, about 40 %. For example,
            // 0xFFE53935 becomes 0x66E53935.
            return state == STATE_SELECTED ? color : (color & 0x00ffffff) | 0x66000000;
        }

        /** Shows the entry selected or not, as its row's selection says, without animation. */
        void update() {
            // getCount returns the row's selected index, so exactly the entry whose index matches
            // is shown as selected.
            state = index == getCount() ? STATE_SELECTED : STATE_NORMAL;
            draw();
            if (state == STATE_SELECTED) {
                panelView.setVisibility(View.VISIBLE);
            } else {
                // A zero-length fade hides the mark at once. It still goes through a listener, so
                // the end of the hide is handled the same way as an animated one.
                panelView.animate().alpha(0f).setDuration(0).setListener(new PageRemoveListener(SettingPageDrawboardView.this, this));
            }
        }

        void select() {
            state = STATE_SELECTED;
            draw();
            panelView.setVisibility(View.VISIBLE);
            // setListener(null) removes a hide listener left from an unselect that may still be
            // running, so its end can't hide the mark that was just shown.
            panelView.animate().alpha(1f).setDuration(150).setListener(null);
        }

        void unselect() {
            state = STATE_NORMAL;
            draw();
            panelView.animate().alpha(0f).setDuration(150).setListener(new PageHideListener(SettingPageDrawboardView.this, this));
        }

        private void draw() {
            // Stroke widths come from size by integer division. For a size of 12 px the outer ring
            // gets 6 px and the inner ring 4 px.
            outerShape.setStroke(size / 2, getStrokeColor(state));
            innerShape.setStroke(size / 3, getStrokeColor(state));
        }
    }

    /**
     * The board: strokes drawn with the finger go into a bitmap (getBitmap) as large as the view.
     * The first touch fades the hint out.
     */
    final class PaintView extends View {
        /**
         * Anti-aliasing and dithering smooth the edges of the strokes.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;

        PaintView(Context context) {
            super(context);
            // Round caps and joins give strokes round ends and corners.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        /**
         * Changing the colour affects only the stroke in progress and later strokes, because
         * finished strokes are already painted into the bitmap; setSize works the same way.
         */
        void setColor(int color) {
            paint.setColor(color);
        }

        void setSize(int size) {
            paint.setStrokeWidth(size);
        }

        /**
         * The bitmap is null until the first layout has run onSizeChanged.
         */
        Bitmap getBitmap() {
            return bitmap;
        }

        void clear() {
            // eraseColor(0) makes every pixel fully transparent. This needs a bitmap, which exists
            // only after the first layout.
            bitmap.eraseColor(0);
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Every size change makes a new, empty bitmap, so whatever was drawn before it is
            // dropped.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        @Override
        protected void onDraw(Canvas viewCanvas) {
            // Finished strokes come from the bitmap, and the stroke in progress is drawn on top of
            // them from path.
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
            viewCanvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    // The hint fades out only the first time, while it is still visible.
                    if (overlayView.getVisibility() == View.VISIBLE) {
                        overlayView.animate().alpha(0f).setListener(new PageFadeOutListener(SettingPageDrawboardView.this));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    // On lift the stroke is painted into the bitmap and the path is reset, so the
                    // stroke stays on the board when the next one begins.
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    // Other actions are not consumed and do not redraw the board.
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
