/*
 * Callback run as the action for one sticker download, updating that item's icon and label and
 * recording preferences when StickerFiles.promoteToUser succeeds for the sticker id.
 */
package app.keyboard.ui.sticker;

import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.SimpleActionListener;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;

final class DownloadCompleteCallback implements SimpleActionListener {
    private final StickerCategoryFragment fragment;
    private final StickerModel sticker;
    private final ImageView imageView;
    private final TextView textView;

    DownloadCompleteCallback(StickerCategoryFragment fragment, StickerModel sticker, ImageView imageView, TextView textView) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onAction() {
        StickerCategoryFragment f = fragment;
        StickerModel s = sticker;
        ImageView iv = imageView;
        TextView tv = textView;

        // On success the icon becomes the downloaded drawable, the label is marked downloaded,
        // sticker and quick-text show positions are both set to 1, and after one second
        // ProgressHideRunnable closes the progress state.
        if (StickerFiles.promoteToUser(s.getId())) {
            iv.setImageDrawable(ActivityUtils.getDrawable(R.drawable.va));
            ActivityUtils.showDownloaded(tv);
            f.getActivity();
            AppPreferences.setStickerShowPos(1);
            f.getActivity();
            AppPreferences.setQuickTextShowItemPos(1);
            f.handler.postDelayed(new ProgressHideRunnable(f), 1000);
        }
        // requestDownload runs whether or not promotion succeeded, and the dialog reference is
        // cleared so the fragment stops holding it.
        StickerFiles.requestDownload(f.getActivity(), s.getId());
        f.dialog = null;
    }
}
