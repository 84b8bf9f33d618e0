/*
 * Switches the keyboard to the tapped subtype. Tapping the already selected row only closes the
 * popup. Otherwise it stores the new position, posts the subtype on the event bus, starts the
 * dictionary download for its locale and closes the popup.
 */
package keyboard.ui.setting.language;

import android.view.View;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.common.listener.event.SubtypeEvent;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

import org.greenrobot.eventbus.EventBus;

final class SubtypeClickListener implements View.OnClickListener {
    final LanguageSelectPopup.SubtypeAdapter adapter;
    final int position;

    @Override
    public final void onClick(View v) {
        if (position == adapter.selectedPosition) {
            adapter.popup.dismiss();
            return;
        }

        // Only the stored position changes; the adapter's selectedPosition stays as it was because
        // the popup closes, and the next popup reads the stored value.
        Settings.writeCurrentSubtypesPosition(position);
        InputMethodSubtype subtype = adapter.subtypes.get(position);
        EventBus.getDefault().post(new SubtypeEvent(subtype));
        DictionaryInfoUtils.startDownloadDictionary(
                subtype.getLocale());
        adapter.popup.dismiss();
    }

    SubtypeClickListener(final LanguageSelectPopup.SubtypeAdapter subtypeAdapter, final int position) {
        adapter = subtypeAdapter;
        this.position = position;
    }
}
