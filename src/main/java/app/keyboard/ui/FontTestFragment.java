/*
 * Shows the bundled font assets as a two-column grid of previews, with the system default first,
 * and marks the font saved in preferences as the current one. When the fragment is selected,
 * loadData builds a FontAdapter, whose constructor lists the "fonts" asset folder once. Each bind
 * then loads a Typeface from that folder and compares the row's name with the current_font_style
 * preference. Clicks go to a FontTestClickListener created on each bind with the row position and
 * whether that row is the current font, while the scroll listener receives the fragment itself.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class FontTestFragment extends BaseFragment {
    /**
     * Set only in onAttach, so the adapter and the grid manager built from it in loadData need the
     * fragment to be attached first.
     */
    Context context;
    FontAdapter adapter;
    StateListener listener;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected final void initViews() {
        // Casts the host activity, so a host that does not implement StateListener makes this
        // throw ClassCastException.
        this.listener = (StateListener) this.getActivity();
    }

    @Override
    protected final void loadData(boolean is_selected) {
        if (is_selected) {
            if (!this.dataLoaded) {
                this.dataLoaded = true;
            }

            // The grid is built anew on every call with is_selected true, whatever dataLoaded
            // holds, and rootView must already be non-null here.
            RecyclerView recyclerView = rootView.findViewById(R.id.vf);
            this.adapter = new FontAdapter(this.context);
            GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
            recyclerView.setLayoutManager(layoutManager);
            // Puts a 4 dp gap, converted to pixels, between cells.
            RecyclerViewUtil.SpacesItemDecoration decoration =
                    new RecyclerViewUtil.SpacesItemDecoration(ScreenUtils.dpToPx(this.context, 4.0F));
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(this.adapter);
            recyclerView.addOnScrollListener(new FontTestScrollListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.ds;
    }

    final class FontAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing fragment, available to code that only holds the adapter.
         */
        final FontTestFragment fragment = FontTestFragment.this;
        private Context context;
        private int itemWidth;
        /**
         * WRAP_CONTENT, so each cell's height follows its content while its width is fixed.
         */
        private int itemHeight;
        /**
         * Index 0 is the "default_system_font" entry and the rest are asset file names; the list
         * is empty if listing fails, which leaves the grid with no rows.
         */
        ArrayList<String> fontNames;

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns FontViewHolder.
            FontViewHolder fontHolder = (FontViewHolder) holder;

            Typeface typeface;
            // Position 0 is the entry added in the constructor, not a file, so no asset is loaded
            // for it.
            if (position == 0) {
                typeface = Typeface.DEFAULT;
                fontHolder.nameView.setText("Default");
            } else {
                // A missing or unreadable font file falls back to the default typeface, so the row
                // still renders.
                try {
                    typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.fontNames.get(position));
                } catch (Throwable e) {
                    typeface = Typeface.DEFAULT;
                }
                // The label drops everything from the first dot on, so "My.Font.ttf" shows as
                // "My".
                String[] parts = this.fontNames.get(position).split("\\.");
                if (parts != null && parts.length > 0) {
                    fontHolder.nameView.setText(parts[0]);
                }
            }

            // Recycled holders keep the look of their previous row, so every preview property is
            // set again on each bind.
            fontHolder.itemView.setBackgroundColor(Color.WHITE);
            fontHolder.fontPreview.setText("");
            fontHolder.fontPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45.0F);
            fontHolder.fontPreview.setTextColor(0xff403627);
            fontHolder.fontPreview.setTypeface(typeface);
            fontHolder.fontPreview.setBackgroundColor(0x14000000);
            ViewGroup.LayoutParams params = fontHolder.fontPreview.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fontHolder.label.setVisibility(View.GONE);

            String fontName = this.fontNames.get(position);
            AppPreferences.ensurePreferences();
            // With no saved preference the fallback is "default_system_font", which matches row 0,
            // so the default row shows as current.
            if (fontName.equals(AppPreferences.preferences.getString("current_font_style", "default_system_font"))) {
                // 选中文件
                fontHolder.statusIcon.setImageResource(R.drawable.uv);
                fontHolder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.gw));
                this.setItemClickListener(fontHolder, position, 1);
            } else {
                // 未选中文件
                fontHolder.statusIcon.setImageResource(R.drawable.uw);
                fontHolder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.gy));
                this.setItemClickListener(fontHolder, position, 0);
            }

        }

        public FontAdapter(Context context) {
            this.context = context;
            // Two columns share the screen width minus 24 dp. For example, a 1080 px screen where
            // 24 dp is 72 px gives (1080 - 72) / 2 = 504 px per cell.
            this.itemWidth = ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(this.context, 24.0F);
            this.itemWidth /= 2;
            this.itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            try {
                final String fontDir = "fonts";
                AssetManager assetManager = this.context.getAssets();
                String[] assetNames = assetManager.list(fontDir);
                ArrayList<String> names = new ArrayList<>(Arrays.asList(assetNames));
                this.fontNames = names;
                // Inserting at 0 shifts the asset names, so the asset at list index i appears at
                // grid position i + 1.
                this.fontNames.add(0, "default_system_font");
            } catch (Throwable e) {
                // On failure there are no rows at all, not even the default entry.
                ArrayList<String> emptyNames = new ArrayList<>();
                this.fontNames = emptyNames;
            }

        }

        private void setItemClickListener(FontViewHolder holder, int position, int selectedState) {
            // Each bind sets a new listener, which replaces the one a recycled container had for
            // its previous row.
            holder.container.setOnClickListener(new FontTestClickListener(this, selectedState, position));

        }

        @Override
        public final int getItemCount() {
            return this.fontNames.size();
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            // Inflating against the parent without attaching gives the view layout params that can
            // then be resized to the cell size.
            View view = LayoutInflater.from(this.context).inflate(R.layout.hg, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            view.setLayoutParams(params);
            return new FontViewHolder(view);
        }
    }

    /**
     * Looks up the five subviews once per inflated cell, so each bind reuses them.
     */
    static final class FontViewHolder extends RecyclerView.ViewHolder {
        TextView fontPreview;
        TextView label;
        TextView nameView;
        ImageView statusIcon;
        LinearLayout container;

        public FontViewHolder(View view) {
            super(view);
            this.fontPreview = view.findViewById(R.id.nw);
            this.label = view.findViewById(R.id.or);
            this.nameView = view.findViewById(R.id.oq);
            this.statusIcon = view.findViewById(R.id.nx);
            this.container = view.findViewById(R.id.ol);
        }
    }
}
