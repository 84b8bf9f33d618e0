/*
 * Handles a tap on the pet popup by logging an InputToGame event and starting PetGameActivity from
 * the stored context; the popup reference is kept but not used here.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.setting.petgame.PetGameActivity;
import com.android.inputmethod.common.utils.EventLogger;
import com.android.inputmethod.common.utils.IntentUtils;

final class PetPopupClickListener implements View.OnClickListener {
    final PetPopup popup;
    final Context context;

    PetPopupClickListener(PetPopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.logEvent("InputToGame");
        IntentUtils.startActivity(this.context, PetGameActivity.class);
    }
}
