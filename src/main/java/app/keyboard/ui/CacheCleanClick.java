/*
 * Click listener that clears the app cache and reports the outcome in a short toast.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.CacheUtils;

final class CacheCleanClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        MainActivityTwo mainActivity = this.activity;
        try {
            // The size is read before clearing, so the toast reports how much was removed rather
            // than what remains.
            String realSize = CacheUtils.getCacheSize(mainActivity);
            CacheUtils.clearCache(mainActivity);
            com.android.inputmethod.common.utils.ToastUtils.makeText(mainActivity, realSize + " was successfully cleaned", Toast.LENGTH_SHORT).show();
        } catch (Throwable error) {
            com.android.inputmethod.common.utils.ToastUtils.makeText(mainActivity, "Cache could not be cleaned", Toast.LENGTH_SHORT).show();
        }
    }

    CacheCleanClick(MainActivityTwo activity) {
        this.activity = activity;
    }

}
