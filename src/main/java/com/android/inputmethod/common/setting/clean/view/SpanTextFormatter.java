/*
 * Returns text as a SpannableString in which the last occurrence of part is bold and 1.5 times
 * larger; if part does not occur, the text comes back unstyled.
 */
package com.android.inputmethod.common.setting.clean.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Makes the number in a result line stand out: bold and larger.
 */
public final class SpanTextFormatter {
    private SpanTextFormatter() {
    }

    public static SpannableString highlight(String text, String part) {
        SpannableString spannableString = new SpannableString(text);
        // Only the last match is styled: in "Freed 12 MB of 12 MB" with part "12", the span covers
        // index 15 to 17.
        int start = text.lastIndexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the match does not
            // take on the style.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
