/*
 * Shows a grid of keyboard button choices: a header, five corner-radius tiles, a second header and
 * four style tiles. These are appended to the adapter's list when loadData is called with true.
 * initViews must run first, because it creates the adapter and refresh layout that loadData fills
 * and configures. Taps on tiles come back through the ButtonClickListener methods, which forward a
 * corner and style pair to itemListener. setSelectedColor pushes a fill color into the style
 * tiles.
 */
package keyboard.ui.skin.button;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;
import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomSkinBtnFragment extends BaseFragment implements SkinButtonAdapter.ButtonClickListener {
    SkinButtonAdapter adapter;
    SmartRefreshLayout refreshLayout;
    public ButtonChangeListener itemListener;
    private int page = 1;
    /**
     * Stored so setSelectedColor can be called before the adapter exists. loadData applies it once
     * the tiles are built.
     */
    private int selectedColor;
    private int buttonSize = 125;
    private CustomSkinDownloadDialog downloadDialog;
    private RequestManager glideManager;
    /**
     * Shared with the adapter in loadData. The tile touch listeners add their press animations to
     * it.
     */
    private List<Animation> animations;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Press animations started by the tile listeners are cancelled first. Then any dialog that
        // is still showing is dismissed and the reference dropped.
        AnimatorUtils.cancelAnimations(this.animations);
        if(this.downloadDialog != null) {
            if(this.downloadDialog.isShowing()) {
                this.downloadDialog.dismiss();
            }

            this.downloadDialog = null;
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    protected final void initViews() {
        // The list and the adapter are created here because loadData hands the list to the adapter
        // and attaches the adapter to the grid.
        this.animations = new ArrayList<>();
        this.refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.yi);
        this.glideManager = Glide.with(this);
        this.adapter = new SkinButtonAdapter(this.getActivity(), this.glideManager);
    }

    @Override
    protected final void loadData(boolean b) {
        super.loadData(b);
        // Only a true argument builds the grid. A false call does nothing beyond the base class.
        if(!b) {
            return;
        }

        if(!this.dataLoaded) {
            this.dataLoaded = true;
        }

        this.refreshLayout.a(true);
        this.refreshLayout.g();
        this.refreshLayout.h();
        this.refreshLayout.a(new RefreshListener(this));
        RecyclerView recyclerView = (RecyclerView)this.rootView.findViewById(R.id.vf);
        // The grid uses 360 spans so SpanSizeProvider can give headers the full row and each tile
        // 59 or 62 spans. Four inner tiles at 59 plus two edge tiles at 62 fill exactly 360.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 360);
        SpanSizeProvider spanSizeProvider = new SpanSizeProvider(this, layoutManager);

        layoutManager.setSpanSizeLookup(spanSizeProvider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PauseOnFling(this.glideManager));
        // Filled under the list's lock, the same lock held by updateSelectedColor and the corner
        // listener.
        synchronized (adapter.items) {
            SkinButtonItem item = new SkinButtonItem();
            item.type = 1;
            item.textRes = R.string.d8;
            adapter.items.add(item);
            float[] radii = CornerRadiusTable.getSizes();

            // Five corner tiles with index 0 to 4 each take their radius from CornerRadiusTable.
            // Index 0 gets -1, which the adapter draws as a dashed outline.
            for (int i = 0; i < 5; i++) {
                item = new SkinButtonItem();
                item.type = 2;
                item.index = i;
                item.cornerRadius = radii[i];
                adapter.items.add(item);
            }

            item = new SkinButtonItem();
            item.type = 1;
            item.textRes = R.string.d9;
            adapter.items.add(item);
            // Style tiles use half the tile size as the outer radius. Table entry 2 (2 dp) is the
            // inner radius, matching the corner tile the adapter checks by default.
            float outerRadius = (float) adapter.itemSize / 2.0F;
            float innerRadius = CornerRadiusTable.getSizes()[2];
            item = new SkinButtonItem();
            item.type = 8;
            item.index = 0;
            // Each style tile carries its own ARGB colors. Index 3 reuses its background as its
            // highlight, so buildDrawable draws no inner stroke for it.
            item.backgroundColor = 452984831;
            item.borderColor = 855966981;
            item.highlightColor = 1308622847;
            item.textColor = -1;
            item.buildDrawable(adapter.context, outerRadius, adapter.selectedColor, innerRadius);
            adapter.items.add(item);
            item = new SkinButtonItem();
            item.type = 8;
            item.index = 1;
            item.backgroundColor = 1493369603;
            item.borderColor = 772146694;
            item.highlightColor = 721420287;
            item.textColor = -1;
            item.buildDrawable(adapter.context, outerRadius, adapter.selectedColor, innerRadius);
            adapter.items.add(item);
            item = new SkinButtonItem();
            item.type = 8;
            item.index = 2;
            item.backgroundColor = 16777215;
            item.borderColor = 16777215;
            item.highlightColor = 2063597567;
            item.textColor = -1;
            item.buildDrawable(adapter.context, outerRadius, adapter.selectedColor, innerRadius);
            adapter.items.add(item);
            item = new SkinButtonItem();
            item.type = 8;
            item.index = 3;
            item.backgroundColor = -2130706433;
            item.borderColor = 1308622847;
            item.highlightColor = item.backgroundColor;
            item.textColor = -16777216;
            item.buildDrawable(adapter.context, outerRadius, adapter.selectedColor, innerRadius);
            adapter.items.add(item);
        }

        // Applies any color set before the adapter existed, then wires clicks and the shared
        // animation list before the adapter goes on the grid.
        this.adapter.updateSelectedColor(this.selectedColor);
        this.adapter.setClickListener(this);
        this.adapter.animations = this.animations;
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onItemChanged(SkinButtonItem cornerItem, SkinButtonItem styleItem) {
        if(this.itemListener != null) {
            this.itemListener.onItemChanged(cornerItem, styleItem);
        }

    }

    @Override
    public final void onAddClicked() {
        synchronized (adapter.items) {
            if(adapter.items.size() > 0) {
                int last = adapter.items.size() - 1;
                // Remove the trailing "add" item and hide its view
                if(adapter.items.get(last).type == 4) {
                    // currentView is the view last bound for the add tile. Hiding and disabling it
                    // stops further taps on it.
                    if(adapter.currentView != null) {
                        adapter.currentView.setVisibility(View.INVISIBLE);
                        adapter.currentView.setEnabled(false);
                    }

                    adapter.items.remove(last);
                }
            }
        }

        this.refreshLayout.k();
    }

    /**
     * Can be called before initViews. The color is then only stored, and loadData applies it.
     */
    public final void setSelectedColor(int color) {
        this.selectedColor = color;
        if(this.adapter != null) {
            this.adapter.updateSelectedColor(this.selectedColor);
        }

    }

    /**
     * Receives the checked corner tile and the pressed style tile whenever either selection
     * changes while the other one is set.
     */
    public interface ButtonChangeListener {
        void onItemChanged(SkinButtonItem cornerItem, SkinButtonItem styleItem);
    }
}
