/*
 * Answers the refresh layout's load-more callback.
 */
package app.keyboard.ui.skin.effect;

final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.d {

    private final CustomSkinEffectFragment fragment;

    @Override
    public void i_() {
        // A fetch only runs while page is still 1, and the footer is removed first. Otherwise no
        // fetch runs and refreshLayout.i() is called.
        if (fragment.page == 1) {
            fragment.adapter.removeFooter();
            fragment.fetchEffects();
        } else {
            fragment.refreshLayout.i();
        }
    }

    LoadMoreListener(CustomSkinEffectFragment fragment) {
        this.fragment = fragment;
    }
}
