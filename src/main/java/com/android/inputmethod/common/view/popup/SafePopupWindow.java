/*
 * PopupWindow whose dismiss, show and update calls catch any Exception thrown by the platform,
 * report it through ErrorReporter and print its stack trace instead of letting it propagate. Each
 * override only delegates to the matching PopupWindow method inside the same try block, so callers
 * see a failed call as one that returned normally. Throwables that are not Exceptions still
 * propagate.
 */
package com.android.inputmethod.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SafePopupWindow extends PopupWindow {

    public SafePopupWindow(Context context) {
        super(context);
    }

    /**
     * Uses PopupWindow's default constructor, which takes no Context and starts with no content
     * view and zero size. Content and size are then set by the subclass, as LabelPopupWindow does.
     */
    public SafePopupWindow() {
    }

    @Override
    public void dismiss() {
        // A failed dismiss is reported and swallowed, leaving the popup in whatever state
        // PopupWindow reached.
        try {
            super.dismiss();
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showAsDropDown(final View view) {
        // Showing can fail, for instance with WindowManager.BadTokenException when the anchor's
        // window token is no longer valid. The exception is then reported, and the method returns
        // normally.
        try {
            super.showAsDropDown(view);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showAsDropDown(final View view, final int xOffset, final int yOffset) {
        try {
            super.showAsDropDown(view, xOffset, yOffset);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showAsDropDown(final View view, final int xOffset, final int yOffset, final int gravity) {
        try {
            super.showAsDropDown(view, xOffset, yOffset, gravity);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showAtLocation(final View view, final int gravity, final int x, final int y) {
        try {
            super.showAtLocation(view, gravity, x, y);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update() {
        try {
            super.update();
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update(final int width, final int height) {
        try {
            super.update(width, height);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update(final int x, final int y, final int width, final int height) {
        try {
            super.update(x, y, width, height);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update(final int x, final int y, final int width, final int height, final boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update(final View view, final int width, final int height) {
        try {
            super.update(view, width, height);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void update(final View view, final int xOffset, final int yOffset, final int width, final int height) {
        try {
            super.update(view, xOffset, yOffset, width, height);
        } catch (Exception e) {
            ErrorReporter.report(e);
            ThrowableExtension.printStackTrace(e);
        }
    }
}
