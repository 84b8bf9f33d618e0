package com.android.inputmethod.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.latin.utils.ResourceUtils;

/**
 * Panel laid over the keyboard to change its height: a frame as tall as the keyboard, with a handle
 * on its top edge to drag (ResizeTouchListener, between minHeight and maxHeight), a Reset button
 * (ResizeItemClickListener: the default height, scale 1) and a Done button
 * (ResizeDismissClickListener). The panel takes every touch so none reaches the keys beneath.
 */
public final class ResizeView extends RelativeLayout {

    /**
     * onHeightChanged gets the new height in pixels when the drag ends; onClose asks the host to
     * remove the panel.
     */
    public interface ResizeListener {
        void onHeightChanged(int height);

        void onClose();
    }

    final ResizeListener resizeListener;
    int lastTouchY;
    int currentHeight;

    public ResizeView(Context context, int keyboardHeight, int minHeight, int maxHeight, ResizeListener listener) {
        super(context);
        resizeListener = listener;
        currentHeight = keyboardHeight;
        setBackgroundResource(R.color.resize_background);
        setOnTouchListener(new ConsumeTouchListener(this));

        final int handleHeight = ScreenUtils.dpToPx(context, 40.0f);
        final View frame = new View(context);
        frame.setId(R.id.resize_frame);
        frame.setBackgroundResource(R.color.resize_frame);
        final LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyboardHeight);
        frameParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(frame, frameParams);

        final TextView handle = new TextView(context);
        handle.setText(R.string.resize_drag);
        handle.setGravity(Gravity.CENTER);
        handle.setBackgroundResource(R.color.resize_handle);
        handle.setOnTouchListener(new ResizeTouchListener(this, handle, maxHeight, minHeight, frame, handleHeight));
        final LayoutParams handleParams = new LayoutParams(LayoutParams.MATCH_PARENT, handleHeight);
        handleParams.addRule(ABOVE, R.id.resize_frame);
        addView(handle, handleParams);

        final TextView done = new TextView(context);
        done.setText(R.string.resize_done);
        done.setGravity(Gravity.CENTER);
        done.setOnClickListener(new ResizeDismissClickListener(this));
        final LayoutParams doneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, handleHeight);
        doneParams.addRule(ALIGN_PARENT_BOTTOM);
        doneParams.addRule(CENTER_HORIZONTAL);
        addView(done, doneParams);

        final TextView reset = new TextView(context);
        reset.setText(R.string.resize_reset);
        reset.setGravity(Gravity.CENTER);
        reset.setOnClickListener(new ResizeItemClickListener(this, ResourceUtils.getDefaultKeyboardHeight(getResources())));
        final LayoutParams resetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, handleHeight);
        resetParams.addRule(ALIGN_PARENT_BOTTOM);
        resetParams.addRule(ALIGN_PARENT_LEFT);
        addView(reset, resetParams);
    }
}
