/*
 * Singleton listener for the rate dialog's negative button. It always logs "custom_skin_rate", and
 * opens the rating page only when Build.BRAND in lower case equals "huawei".
 */
package com.android.inputmethod.common.utils.themedialog;

import android.content.DialogInterface;
import android.os.Build;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.EventLogger;

final class RateClickListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener INSTANCE = new RateClickListener();

    private RateClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventLogger.logEvent("custom_skin_rate");
        // On any other brand the click only logs the event, and the dialog closes.
        if (Build.BRAND.toLowerCase().equals("huawei")) {
            DensityUtils.openRatePage();
        }
    }
}
