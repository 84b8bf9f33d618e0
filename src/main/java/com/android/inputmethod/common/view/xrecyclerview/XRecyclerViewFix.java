package com.android.inputmethod.common.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that asks its LoadingListener for more items when it is scrolled to the end
 * (while loading more is enabled), telling footerViewCallback about footerView as it starts and
 * when loadMoreComplete is called.
 */
public class XRecyclerViewFix extends RecyclerView {
    public View footerView;
    public FooterViewCallback footerViewCallback;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerViewFix(Context context) {
        super(context);
    }

    public XRecyclerViewFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull to refresh is not offered: the setting has no effect. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void loadMoreComplete() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (footerViewCallback != null && footerView != null) {
            footerViewCallback.onLoadMoreComplete(footerView);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore
                || canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        if (footerViewCallback != null && footerView != null) {
            footerViewCallback.onLoadingMore(footerView);
        }
        loadingListener.onLoadMore();
    }
}
