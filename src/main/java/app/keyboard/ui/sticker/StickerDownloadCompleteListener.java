/*
 * Runs when a sticker download action in the fragment completes. When promoteToUser succeeds, it
 * updates the row's icon and label, sets two show-position preferences to 1 and schedules a
 * delayed close. The download request and the clearing of the fragment's dialog reference run in
 * every case.
 */
package app.keyboard.ui.sticker;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.SimpleActionListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;

final class StickerDownloadCompleteListener implements SimpleActionListener {
    private final StickerFragment fragment;

    private final StickerModel sticker;

    private final ImageView image;

    private final TextView text;

    private final FragmentActivity activity;

    StickerDownloadCompleteListener(StickerFragment f, StickerModel s,
        ImageView i, TextView t, FragmentActivity a) {
        fragment = f;
        sticker = s;
        image = i;
        text = t;
        activity = a;
    }

    @Override
    public final void onAction() {
        StickerFragment f = fragment;
        StickerModel s = sticker;
        ImageView img = image;
        TextView t = text;
        FragmentActivity a = activity;
        // The UI changes, preferences and delayed close happen only when promoteToUser returns
        // true; the download request below runs either way.
        if (StickerFiles.promoteToUser(s.getId())) {
            img.setImageDrawable(
                ActivityUtils.getDrawable(R.drawable.va));
            ActivityUtils.showDownloaded(t);
            AppPreferences.setStickerShowPos(1);
            AppPreferences.setQuickTextShowItemPos(1);
            // After 1000 ms StickerFragmentDelayRunnable calls onClose, then queues message 1 to
            // the handler another 500 ms later, about 1.5 s after this point.
            f.handler.postDelayed(new StickerFragmentDelayRunnable(f),
                1000);
        }
        StickerFiles.requestDownload(a, s.getId());
        // The fragment's dialog field is set to null once the action has run.
        f.dialog = null;
    }
}
