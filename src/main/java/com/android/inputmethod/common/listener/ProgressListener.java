/*
 * Reports progress as an int, and completion as a separate call.
 */
package com.android.inputmethod.common.listener;

public interface ProgressListener {
    void onComplete();

    void onProgress(int progress);
}
