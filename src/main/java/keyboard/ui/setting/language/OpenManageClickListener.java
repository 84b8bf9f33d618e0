/*
 * Opens LanguageManageActivity from the popup's manage view and then dismisses the popup. The
 * context is the application context that show passed to the popup.
 */
package keyboard.ui.setting.language;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.utils.IntentUtils;

final class OpenManageClickListener implements View.OnClickListener {
    final LanguageSelectPopup popup;
    final Context context;

    @Override
    public final void onClick(final View v) {
        IntentUtils.startActivity(context, LanguageManageActivity.class);
        popup.dismiss();
    }

    OpenManageClickListener(final LanguageSelectPopup popup, final Context context) {
        this.popup = popup;
        this.context = context;
    }
}
