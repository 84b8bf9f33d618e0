package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Stand-in for ImmersionBar's KeyboardPatch (com.gyf.barlibrary, which no registry serves),
 * written from BaseActivity, which inlines the library. A window laid out under the status bar
 * is not resized for the soft keyboard, so while o listens to the layout of the decor view b,
 * the content is padded at the bottom by the part of the window that the keyboard covers.
 */
public class g {
    /** The window. */
    public Window a;
    /** The window's decor view. */
    public View b;
    /** The screen's bar parameters; the patch acts while their z (keyboard enable) is set. */
    public b_2 e;
    private final ViewGroup content;
    private final j config;
    private boolean keyboardShown;
    private int bottomPadding;

    /** Pads the content while the keyboard covers part of the window, and restores it after. */
    public final ViewTreeObserver.OnGlobalLayoutListener o = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (content == null || e == null || !e.z) {
                return;
            }
            Rect visible = new Rect();
            b.getWindowVisibleDisplayFrame(visible);
            int navigationBar = config.c && config.a() ? config.d : 0;
            int keyboardHeight = b.getHeight() - visible.bottom - navigationBar;
            if (keyboardHeight > 0) {
                if (!keyboardShown) {
                    keyboardShown = true;
                    bottomPadding = content.getPaddingBottom();
                }
                setBottomPadding(bottomPadding + keyboardHeight);
            } else if (keyboardShown) {
                keyboardShown = false;
                setBottomPadding(bottomPadding);
            }
        }
    };

    public g(Activity activity, Window window) {
        this.a = window;
        this.b = window.getDecorView();
        this.content = (ViewGroup) b.findViewById(android.R.id.content);
        this.config = new j(activity);
    }

    /**
     * Stops the patch: sets the window's soft input mode, stops listening and gives the content
     * back the padding it had before the keyboard came.
     */
    public void a(int softInputMode) {
        a.setSoftInputMode(softInputMode);
        b.getViewTreeObserver().removeOnGlobalLayoutListener(o);
        if (keyboardShown) {
            keyboardShown = false;
            setBottomPadding(bottomPadding);
        }
    }

    private void setBottomPadding(int padding) {
        if (content.getPaddingBottom() != padding) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), padding);
        }
    }
}
