/*
 * Moves the editor's cursor and selection through the current InputConnection, using a touch pad
 * and four buttons. handleTouch turns horizontal drag distance into whole steps and passes them to
 * moveCursor. ACTION_DOWN also posts a delayed message 1, which is cancelled by any whole step or
 * by lifting the finger. When the message fires, handleUpdate records anchor from the editor's
 * selectionStart. From then on moveCursor keeps the anchor fixed and moves the other end; anchor
 * -1 means the cursor just moves. clearedText holds one cleared string for Undo. close removes the
 * pending message and resets anchor before calling goBack.
 */
package com.android.inputmethod.common.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.listener.KeyboardListener;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.latin.LatinIME;

/**
 * Moves the cursor in the editor and selects: a drag on the pad moves the cursor a character per
 * step; after a long press on the pad (SelectorHandler, message 1) the drag selects from where the
 * cursor stood. Clear deletes the selection, Undo puts the last cleared text back, Done leaves the
 * selection as it is and goes back, the close button drops the selection and goes back. The
 * preview shows the selected text (refreshed on a TextEvent).
 */
public class SettingPageSelectorView extends SettingPageSecondaryView {
    /**
     * How long the finger must rest before selecting starts. Moving a whole step first cancels it.
     */
    private static final long LONG_PRESS_MILLIS = 500;

    private Handler handler;
    private TextView previewView;
    /**
     * Horizontal distance in pixels per character, set from 12 dp in attach.
     */
    private int step;
    private float lastX;
    /** While selecting, the end of the selection that stays. */
    private int anchor = -1;
    /**
     * Only the most recent Clear is kept, and it is dropped once Undo has used it.
     */
    private String clearedText;

    public SettingPageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(LatinIME latinIME, KeyboardListener keyboardListener) {
        super.attach(latinIME, keyboardListener);
        handler = new SelectorHandler(this, Looper.getMainLooper());
        step = ScreenUtils.dpToPx(getContext(), 12f);
        previewView = (TextView) findViewById(R.id.selector_preview);
        findViewById(R.id.selector_pad).setOnTouchListener(new SelectorTouchListener(this));
        findViewById(R.id.selector_clear).setOnClickListener(new SelectorClearClickListener(this));
        findViewById(R.id.selector_undo).setOnClickListener(new SelectorUndoClickListener(this));
        findViewById(R.id.selector_done).setOnClickListener(new SelectorDoneClickListener(this));
        findViewById(R.id.selector_close).setOnClickListener(new SelectorCloseClickListener(this));
        // This replaces the listener that super.attach put on setting_page_back, so the back
        // button also drops the selection.
        findViewById(R.id.setting_page_back).setOnClickListener(new SelectorCloseListener(this));
        refresh();
    }

    /** Message 1: the finger rested on the pad, so the drag from here on selects. */
    static void handleUpdate(SettingPageSelectorView view) {
        ExtractedText text = view.extractText();
        if (text != null) {
            // With no connection nothing changes and the pad stays unselected.
            view.anchor = text.selectionStart;
            view.findViewById(R.id.selector_pad).setSelected(true);
        }
    }

    boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                handler.sendEmptyMessageDelayed(1, LONG_PRESS_MILLIS);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero. With a step of 36 px, a move of 80 px gives 2
                // steps and lastX advances 72 px, leaving 8 px for the next event; a move of -50
                // px gives -1 step.
                int steps = (int) ((event.getX() - lastX) / step);
                if (steps != 0) {
                    // Any whole step cancels the pending long press, so selection begins only if
                    // the finger rests first.
                    handler.removeMessages(1);
                    lastX += steps * step;
                    moveCursor(steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeMessages(1);
                return true;
            default:
                return false;
        }
    }

    private void moveCursor(int steps) {
        ExtractedText text = extractText();
        if (text == null) {
            return;
        }
        int length = text.text == null ? 0 : text.text.length();
        // While selecting, the moving end is selectionEnd as long as selectionStart is still the
        // anchor. Example: anchor 5 and selection 5..9 with 2 steps gives end 11. If the editor
        // reports the pair in order after the drag crosses the anchor, for example 3..5, then
        // selectionStart 3 is not the anchor, so 3 is taken as the moving end.
        int end = anchor >= 0 && text.selectionStart == anchor ? text.selectionEnd : text.selectionStart;
        // The end is clamped to 0..length. For example, end 2 with -5 steps becomes 0.
        end = Math.max(0, Math.min(length, end + steps));
        InputConnection ic = ime.getCurrentInputConnection();
        // While selecting, the anchor stays as the first argument. Otherwise both ends are equal,
        // which just moves the cursor.
        ic.setSelection(anchor >= 0 ? anchor : end, end);
        refresh();
    }

    void onClearClick() {
        InputConnection ic = ime.getCurrentInputConnection();
        CharSequence selected = ic == null ? null : ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            clearedText = selected.toString();
            // Committing an empty string replaces the selected text, which deletes it.
            ic.commitText("", 1);
        }
        // Select mode ends even when there was nothing to clear.
        stopSelecting();
    }

    void onUndoClick() {
        InputConnection ic = ime.getCurrentInputConnection();
        if (ic != null && clearedText != null) {
            // The text is reinserted at the cursor, replacing any current selection, and can be
            // undone only once.
            ic.commitText(clearedText, 1);
            clearedText = null;
        }
        refresh();
    }

    void onDoneClick() {
        close();
    }

    void onCloseClick() {
        ExtractedText text = extractText();
        if (text != null) {
            // Collapses the selection to its end, so the cursor stays where the selection stopped.
            ime.getCurrentInputConnection().setSelection(text.selectionEnd, text.selectionEnd);
        }
        close();
    }

    void close() {
        // Removes a pending long press, so handleUpdate can't set the anchor after the view has
        // closed.
        handler.removeMessages(1);
        anchor = -1;
        goBack();
    }

    @Override
    public void refresh() {
        InputConnection ic = ime.getCurrentInputConnection();
        CharSequence selected = ic == null ? null : ic.getSelectedText(0);
        if (TextUtils.isEmpty(selected)) {
            // With no connection or no selection, the preview shows the hint text.
            previewView.setText(R.string.selector_hint);
        } else {
            previewView.setText(selected);
        }
    }

    private void stopSelecting() {
        anchor = -1;
        findViewById(R.id.selector_pad).setSelected(false);
        refresh();
    }

    private ExtractedText extractText() {
        InputConnection ic = ime.getCurrentInputConnection();
        // A default request with flags 0 returns a one-time snapshot of the text and selection, or
        // null when there is no connection.
        return ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
    }
}
