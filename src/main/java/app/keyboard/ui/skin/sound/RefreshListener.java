/*
 * On a refresh callback it drops any trailing load-more tile and fetches the page number the
 * fragment currently holds; the page is not reset to 1.
 */
package app.keyboard.ui.skin.sound;

final class RefreshListener implements com.scwang.smartrefresh.layout.b.b_2 {
    private final CustomSkinSoundsFragment fragment;

    RefreshListener(CustomSkinSoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.adapter.removeLoadingItem();
        fragment.fetchSounds();
    }
}
