/*
 * Hosts the local theme grid. initViews creates a Glide manager tied to the fragment and the
 * adapter, and loadData wires the RecyclerView to that adapter when its flag is true. Each resume
 * starts ThemeListLoader on the image executor unless loading is set. Theme picks arrive through
 * onThemeSelected, which applies a new theme and refreshes the old and new cards. The hosting
 * activity must implement StateListener, since initViews casts it.
 */
package app.keyboard.ui.theme;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.addons.theme.AddonThemeUtils;
import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.EventLogger;
import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class LocalThemeFragment extends BaseFragment implements LocalThemeAdapter.ThemeSelectListener {
    private static final String TAG = "LocalThemeFragment";
    LocalThemeAdapter adapter;
    boolean loading;
    /**
     * The hosting activity, told to close on every theme pick.
     */
    StateListener stateListener;
    private RequestManager requestManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected final void initViews() {
        this.requestManager = Glide.with(this);
        this.stateListener = (StateListener) getActivity();
        this.adapter = new LocalThemeAdapter(getActivity(), this.requestManager);
    }

    @Override
    protected final void loadData(boolean z) {
        super.loadData(z);
        if (z) {
            if (!this.dataLoaded) {
                this.dataLoaded = true;
            }
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.vf);
            recyclerView.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // LocalThemeSpanSizeLookup decides how many of the two columns each row spans.
            gridLayoutManager.setSpanSizeLookup(new LocalThemeSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            // Glide requests pause during flings through PauseOnFling.
            recyclerView.addOnScrollListener(new PauseOnFling(this.requestManager));
            recyclerView.addOnScrollListener(new LocalThemeScrollListener(this));
            // The select listener is set before the adapter is attached, so clicks on the first
            // bound cards already reach this fragment.
            this.adapter.themeSelectListener = this;
            recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No second load starts while one runs. Each later resume reloads the list.
        if (this.loading) {
            return;
        }
        ThreadPools.getInstance().getImageExecutor().execute(new ThemeListLoader(this));
    }

    @Override
    public final void onThemeSelected(ThemeAddOn addOn, int i) {
        // The comparison is made before selectedTheme changes; picking the current theme only
        // closes.
        boolean equals = this.adapter.selectedTheme.equals(addOn.id);
        this.stateListener.onClose();
        if (!equals) {
            AddonThemeUtils.applyTheme((CharSequence) addOn.id, addOn.packageName);
            this.adapter.selectedTheme = addOn.id;
            LocalThemeAdapter localThemeAdapter = this.adapter;
            // A value of -1 means no selected card has bound yet, so there is no old card to
            // refresh.
            if (localThemeAdapter.selectedPosition != -1) {
                localThemeAdapter.notifyItemChanged(localThemeAdapter.selectedPosition);
            }
            // Rebinding position i draws the border and check on the newly selected card.
            localThemeAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onDestroy() {
        int i = this.adapter.selectedId;
        // Only indices 1 to 7 are logged: index 3 logs "DefaultTheme_local_3".
        if (i > 0 && i <= 7) {
            EventLogger.logEvent("DefaultTheme_local_" + i);
        }
        super.onDestroy();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.in;
    }
}
