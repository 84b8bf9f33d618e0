/*
 * On the refresh layout's callback, removes any footer and fetches the page named by the
 * fragment's page counter, which this class does not reset.
 */
package app.keyboard.ui.skin.effect;

final class RefreshListener implements com.scwang.smartrefresh.layout.b.b_2 {

    private final CustomSkinEffectFragment fragment;

    @Override
    public void a() {
        fragment.adapter.removeFooter();
        fragment.fetchEffects();
    }

    RefreshListener(CustomSkinEffectFragment fragment) {
        this.fragment = fragment;
    }
}
