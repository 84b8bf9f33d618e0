/*
 * Builds a notice strip inside the LatinIME window, limited by a persisted show counter, and sends
 * clicks on it back to LatinIME. create first requires a shown parent. It then loads the counter
 * once into a static field, advances it and decides whether to suppress the notice. Only after
 * that does it fetch the title and run the private constructor, which attaches a full-size
 * container to the parent and sets the notice at its bottom, above the keyboard height. The static
 * counter is shared by every instance, and the close icon pins it at 106 so later create calls
 * return null.
 */
package com.android.inputmethod.common.utils.importantnotice;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.SettingsValues;
import com.android.inputmethod.latin.utils.ImportantNoticeUtils;
import com.android.inputmethod.latin.utils.ResourceUtils;

public final class ImportantNoticeView implements View.OnClickListener {

    /**
     * Cached show counter, where -1 means it has not yet been read from
     * "pref_show_important_notice_time". Being static, it is shared by all instances and lasts for
     * the life of the process.
     */
    private static int noticeShowCount = -1;
    public final LinearLayout container;
    public final LinearLayout.LayoutParams contentParams;
    public final View contentView;
    private final LatinIME latinIme;
    public final int noticeHeight;

    private ImportantNoticeView(LatinIME latinIME, ViewGroup parent, String title) {
        latinIme = latinIME;
        container = new LinearLayout(latinIME);
        SettingsValues settingsValues = Settings.getInstance().getCurrent();
        Resources resources = AnyApplication.getInstance().getResources();
        noticeHeight = resources.getDimensionPixelSize(R.dimen.ei);
        int keyboardHeight = ResourceUtils
            .getKeyboardHeight(AnyApplication.getInstance().getResources(), settingsValues);
        // The bottom margin lifts the notice clear of the keyboard plus its own height. For
        // example, a 40px notice over a 600px keyboard gets a 640px margin.
        int marginBottom = noticeHeight + keyboardHeight;
        // Added at index 0 with MATCH_PARENT (-1) both ways, so the container spans the whole
        // parent and is drawn beneath the parent's existing children.
        parent.addView(container, 0, new ViewGroup.LayoutParams(-1, -1));
        // Inflating with container as root but attachToRoot false yields
        // LinearLayout.LayoutParams, which is why the cast on the next line holds and the params
        // can be edited before addView.
        contentView = LayoutInflater.from(latinIME).inflate(R.layout.e7, container, false);
        contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        contentParams.height = noticeHeight;
        contentParams.weight = -1F;
        contentParams.gravity = Gravity.BOTTOM;
        contentParams.bottomMargin = marginBottom;
        contentView.setLayoutParams(contentParams);
        container.addView(contentView);
        TextView textView = (TextView) contentView.findViewById(R.id.a1r);
        textView.setText(title);
        textView.setTextColor(ActivityUtils.createColorSelector(Color.BLACK, -6710887));
        textView.setOnClickListener(this);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.ev);
        imageView.setOnClickListener(this);
        imageView
            .setImageDrawable(ActivityUtils.createDrawableSelector(R.drawable.rc, -1028292, -2131734724));
        ImageView imageView1 = (ImageView) contentView.findViewById(R.id.ub);
        imageView1.setOnClickListener(this);
        imageView1
            .setImageDrawable(ActivityUtils.createDrawableSelector(R.drawable.rd, -404222, -2131110654));
    }

    /**
     * Returns null when parent is null or not shown, when the counter suppresses the notice, or
     * when the title is empty. Otherwise it returns the new view, already added to parent. Each
     * call that passes the visibility check while the count is below 106 advances the counter,
     * even if the title then turns out empty.
     */
    public static ImportantNoticeView create(LatinIME latinIme, ViewGroup parent) {
        if (parent == null || !parent.isShown()) {
            return null;
        }
        // Lazy one-time load: from then on the in-memory value is used, so the preference is read
        // only once per process.
        if (noticeShowCount == -1) {
            noticeShowCount = (PreferenceStore.getInstance()
                .get("pref_show_important_notice_time", 0));
        }
        // The notice stays hidden once the count reaches 106 and while it lies in 5..20 or 25..100.
        boolean suppressed = true;
        if (noticeShowCount < 106) {
            int day = noticeShowCount;
            noticeShowCount = day + 1;
            // Only multiples of five are saved, and the saved value is the count before the
            // increment. If memory holds 8 and the preference holds 5, a restart resumes at 5 and
            // counts those steps again.
            if (day % 5 == 0) {
                AppPreferences.setShowImportantNoticeTime(day);
            }
            // Worked cases: day 3 is shown, 12 is hidden, 22 is shown, 60 is hidden and 101 is
            // shown.
            suppressed = (day >= 25 && day <= 100) || (day >= 5 && day <= 20);
        }
        if (suppressed) {
            return null;
        }
        String title = ImportantNoticeUtils.getSuggestContactsNoticeTitle(latinIme);
        // A null or empty title also suppresses the notice, and the counter has already advanced
        // by this point.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        return new ImportantNoticeView(latinIme, parent, title);
    }

    /**
     * Hides the container without detaching it from the parent.
     */
    public final void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        // The text (a1r) and the ub icon open the full notice contents. The ev icon closes it for
        // good: it sets the counter to 106 in memory and in preferences, then asks LatinIME to
        // destroy the notice. Any other id does nothing.
        switch (v.getId()) {
            case R.id.a1r:
            case R.id.ub:
                latinIme.showImportantNoticeContents();
                return;
            case R.id.ev:
                noticeShowCount = 106;
                AppPreferences.setShowImportantNoticeTime(106);
                latinIme.destroyImportantNotice();
        }
    }
}
