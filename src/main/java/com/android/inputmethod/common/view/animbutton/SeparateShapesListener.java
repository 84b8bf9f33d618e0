/*
 * Callback that only keeps the SeparateShapesView it was created for.
 */
package com.android.inputmethod.common.view.animbutton;

final class SeparateShapesListener implements Callbacks.Callback {
    final SeparateShapesView shapesView;

    SeparateShapesListener(SeparateShapesView view) {
        this.shapesView = view;
    }
}
