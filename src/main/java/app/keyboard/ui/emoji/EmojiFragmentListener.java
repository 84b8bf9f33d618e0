package app.keyboard.ui.emoji;

import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;

/**
 * The list's loading callbacks. The emoji list comes whole in one response, so a refresh loads it
 * again and there is no further page to load: load-more only ends.
 */
final class EmojiFragmentListener implements XRecyclerViewFix.LoadingListener {
    final EmojiFragment fragment;

    EmojiFragmentListener(EmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData(true);
    }

    @Override
    public final void onLoadMore() {
        fragment.recyclerView.loadMoreComplete();
    }
}
