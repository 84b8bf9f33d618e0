/*
 * Shows a small popup above the suggestion strip that opens PetGameActivity when tapped. Each
 * popup registers with EventBus when it is built. A SettingsEvent or a dismiss unregisters it and
 * clears its handler, and dismiss also fades the popup out before the window closes. The
 * constructor is private, so showOnSuggestionStrip is the only way to create one.
 */
package com.android.inputmethod.common.setting.petgame.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import b.keyboard.R;

import com.android.inputmethod.common.listener.event.SettingsEvent;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.view.popup.SafePopupWindow;
import com.android.inputmethod.latin.LatinIME;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PetPopup extends SafePopupWindow {
    private final RelativeLayout layout;
    private final Handler handler;

    private PetPopup(Context context) {
        super(context);
        this.layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.du, null);
        this.setBackgroundDrawable(null);
        this.setContentView(this.layout);
        // The size is set here because showOnSuggestionStrip reads getWidth and getHeight to
        // compute the popup's offsets before it is shown.
        this.setWidth(ScreenUtils.dpToPx(76.0F));
        this.setHeight(ScreenUtils.dpToPx(36.0F));
        this.layout.setAlpha(0.0F);
        this.handler = new Handler();
        this.layout.setOnClickListener(new PetPopupClickListener(this, context));
        EventBus.getDefault().register(this);
    }

    public static void showOnSuggestionStrip(LatinIME ime) {
        View suggestionStripView = ime.getSuggestionStripView();
        if (suggestionStripView == null) {
            return;
        }

        PetPopup petPopup = new PetPopup(ime);
        int margin = ScreenUtils.dpToPx(8.0F);
        // showAsDropDown measures offsets from the strip's bottom-left corner. Subtracting the
        // strip height and the popup height lifts the popup just above the strip, and the x offset
        // leaves an 8 dp gap at its right edge.
        petPopup.showAsDropDown(suggestionStripView, suggestionStripView.getWidth() - petPopup.getWidth() - margin, -suggestionStripView.getHeight() - petPopup.getHeight());
        // The popup is built transparent and fades in once shown.
        petPopup.layout.animate().alpha(1.0F).setDuration(500L).start();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onKeyboardHide(SettingsEvent event) {
        this.releaseCallbacks();
    }

    @Override
    public final void dismiss() {
        this.releaseCallbacks();
        // The window closes only in onAnimationEnd, after the 500 ms fade, through the superclass
        // dismiss rather than this override.
        this.layout.animate().alpha(0.0F).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PetPopup.super.dismiss();
            }
        }).start();
    }

    private void releaseCallbacks() {
        EventBus.getDefault().unregister(this);
        this.handler.removeCallbacksAndMessages(null);
    }
}
