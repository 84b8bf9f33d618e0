/*
 * Refresh-layout callback: when i_ is invoked it calls i on the fragment's refresh layout.
 */
package keyboard.ui.skin.button;

final class RefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final CustomSkinBtnFragment fragment;

    @Override
    public final void i_() {
        this.fragment.refreshLayout.i();
    }

    RefreshListener(CustomSkinBtnFragment fragment) {
        this.fragment = fragment;
    }
}
