package com.android.inputmethod.latin.utils;

import android.content.Context;

import b.keyboard.R;

/**
 * The important notice that the keyboard shows over its keys: its title.
 */
public final class ImportantNoticeUtils {
    private ImportantNoticeUtils() {
    }

    /** The title of the notice about suggesting names from the contacts. */
    public static String getSuggestContactsNoticeTitle(Context context) {
        return context.getResources().getString(R.string.important_notice_suggest_contacts);
    }
}
