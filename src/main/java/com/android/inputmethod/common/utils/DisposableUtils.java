package com.android.inputmethod.common.utils;

import io.reactivex.disposables.Disposable;

/**
 * Ends an Rx subscription that may be absent or already over.
 */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
