package com.android.inputmethod.common.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Abstract base with no members of its own. Subclasses override only the scroll callbacks they
 * need.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
}
