package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.inputmethod.keyboard.KeyboardKey;
import com.android.inputmethod.keyboard.MainKeyboardView;

/**
 * What the keyboard tests share: the keyboard started for an editor as the system starts it, its
 * input view laid out at a phone's size, and its keys found and pressed.
 */
public final class KeyboardTestSupport {
    private KeyboardTestSupport() {
    }

    /** The service as the system shows it: Robolectric can't show the input method's window. */
    public static class ShownLatinIME extends LatinIME {
        @Override
        public boolean isInputViewShown() {
            return true;
        }
    }

    /**
     * What the system does when the editor takes focus: the connection to the editor, whose cursor
     * moves reach the keyboard as selection updates.
     */
    public static EditorInfo startInput(final LatinIME ime, EditText editText) {
        final SpanWatcher cursorWatcher = new SpanWatcher() {
            @Override
            public void onSpanAdded(Spannable text, Object what, int start, int end) {
            }

            @Override
            public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            }

            @Override
            public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
                if (what == Selection.SELECTION_END) {
                    ime.onUpdateSelection(ostart, ostart, Selection.getSelectionStart(text), nstart, -1, -1);
                }
            }
        };
        editText.setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                Editable editable = super.newEditable(source);
                editable.setSpan(cursorWatcher, 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return editable;
            }
        });
        // the editor's text anew, from the factory
        editText.setText(editText.getText());
        EditorInfo editorInfo = new EditorInfo();
        ((InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface())
                .startInput(editText.onCreateInputConnection(editorInfo), editorInfo);
        return editorInfo;
    }

    /** The connection to the editor, then the input view, which it returns. */
    public static View startInputView(LatinIME ime, EditText editText) {
        EditorInfo editorInfo = startInput(ime, editText);
        View inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInputView(editorInfo, false);
        return inputView;
    }

    /** Measures and lays out the input view at 320 x 470. */
    public static void layout(View inputView) {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        inputView.layout(0, 0, 320, 470);
    }

    /** The keyboard's key with the code. */
    public static KeyboardKey key(MainKeyboardView view, int code) {
        for (KeyboardKey key : view.getKeyboard().getKeys()) {
            if (key.mCode == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** A finger down and up on the middle of the key with the code. */
    public static void press(MainKeyboardView view, int code) {
        KeyboardKey key = key(view, code);
        float x = key.getX() + key.getWidth() / 2f;
        float y = key.getY() + key.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
