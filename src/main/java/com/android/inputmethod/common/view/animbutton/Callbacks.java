/*
 * Declares an empty marker interface implemented by listeners in this package.
 */
package com.android.inputmethod.common.view.animbutton;

public final class Callbacks {
    public interface Callback {
    }
}
