package com.android.inputmethod.common.listener.event;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects views in a sticky event so that they can all be hidden at once.
 */
public class ViewHider {
    public Set<View> views = new HashSet<>(3);


    private ViewHider(View view) {
        views.add(view);
    }

    /**
     * Adds the view to the set hidden by {@link #hideAll()}.
     */
    public static void track(View view) {
        // Reuses the held instance when there is one, so views accumulate across calls until
        // hideAll runs.
        ViewHider hider = EventBus.getDefault().getStickyEvent(ViewHider.class);
        if (hider != null) {
            hider.views.add(view);
        } else {
            EventBus.getDefault().postSticky(new ViewHider(view));
        }
    }

    /**
     * Hides all tracked views and removes the sticky event.
     */
    public static void hideAll() {
        ViewHider hider = EventBus.getDefault().getStickyEvent(ViewHider.class);
        if (hider != null) {
            for (View v : hider.views) {
                v.setVisibility(View.GONE);
            }
            // Runs only after every view is hidden, so the next track call starts a fresh set.
            EventBus.getDefault().removeStickyEvent(hider);
        }
    }
}
