/*
 * Handles the refresh layout's load-more callback for the fragment.
 */
package app.keyboard.ui.skin.sound;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.d {
    private final CustomSkinSoundsFragment fragment;

    LoadMoreListener(CustomSkinSoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i_() {
        // 第一页加载更多数据时移除掉loading占位符
        if (fragment.page == 1) {
            fragment.adapter.removeLoadingItem();
            fragment.fetchSounds();
        } else {
            fragment.refreshLayout.i();
        }
    }
}
