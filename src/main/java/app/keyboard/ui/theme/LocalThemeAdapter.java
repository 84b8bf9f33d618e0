/*
 * Lists locally available keyboard themes in a two-column grid of title rows, theme cards and a
 * footer, with the selected theme outlined and checked. Each card's preview comes through Glide
 * from a source chosen by theme kind: a downloaded data file or its remote preview URL, a custom
 * theme's preview file, a built-in drawable tinted per theme index, or an external package's
 * preview drawable. Binding records the card that matches selectedTheme in selectedId and
 * selectedPosition, which LocalThemeFragment reads to refresh the old and new selection. Card menu
 * actions can delete a theme and drop its row under a lock on items.
 */
package app.keyboard.ui.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.FileImportUtils;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThemeColors;
import com.android.inputmethod.common.utils.transform.ColorOverlayTransformation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Id of the applied theme, compared with each card's add-on id; it must be non-null before any
     * theme card binds.
     */
    String selectedTheme;
    /**
     * Set by the fragment before the adapter is attached.
     */
    ThemeSelectListener themeSelectListener;
    /**
     * Index of the selected add-on, updated whenever the selected card binds; the fragment logs it
     * on destroy.
     */
    int selectedId;
    /**
     * Adapter position of the last bound selected card; -1 until one binds.
     */
    int selectedPosition = -1;
    Context context;
    private int padding;
    private int itemWidth;
    private int itemHeight;
    private LayoutInflater inflater;
    private RequestManager requestManager;
    final List<ThemeListItem> items;
    /**
     * Tinted previews of built-in themes, keyed by add-on index minus one so that tinting can be
     * skipped; initial capacity 6.
     */
    SparseArray<Drawable> drawableCache;
    /**
     * Color arrays indexed by add-on index minus one, so a built-in add-on's index must lie within
     * their length.
     */
    private int[] primaryColors;
    private int[] accentColors;

    LocalThemeAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        padding = context.getResources().getDimensionPixelSize(R.dimen.ji);
        // Two columns with six paddings of space: a 1080 px screen with 12 px padding gives (1080
        // - 72) / 2 = 504.
        this.itemWidth = Math.round((ScreenUtils.getScreenWidth(context) - (((float) padding) * 6.0f)) / 2.0f);
        // Two thirds of width less one padding: (504 - 12) * 2 / 3 = 328.
        this.itemHeight = Math.round((((float) (this.itemWidth - padding)) * 2.0f) / 3.0f);
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
        this.items = new ArrayList();
        this.drawableCache = new SparseArray(6);
        this.primaryColors = this.context.getResources().getIntArray(R.array.k);
        this.accentColors = this.context.getResources().getIntArray(R.array.j);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
        RoundedImageView roundedImageView;
        if (viewHolder instanceof TitleHolder) {
            ((TitleHolder) viewHolder).titleText.setText(this.items.get(i).titleRes);
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (viewHolder instanceof ThemeHolder) {
            ThemeHolder themeHolder2 = (ThemeHolder) viewHolder;
            ThemeAddOn addOn = this.items.get(i).addOn;
            // The selected card gets a 2dp border and a visible check, and others get zero border
            // and a hidden check, so recycled views never keep the old selection.
            boolean equals = this.selectedTheme.equals(addOn.id);
            if (equals) {
                this.selectedId = addOn.index;
                this.selectedPosition = i;
                themeHolder2.previewImage.setBorderColor(ContextCompat.getColor(this.context, R.color.ip));
                themeHolder2.previewImage.setBorderWidth((float) ScreenUtils.dpToPx(this.context, 2.0f));
                themeHolder2.checkIcon.setVisibility(View.VISIBLE);
            } else {
                themeHolder2.previewImage.setBorderColor(ContextCompat.getColor(this.context, R.color.ox));
                themeHolder2.previewImage.setBorderWidth(0.0f);
                themeHolder2.checkIcon.setVisibility(View.GONE);
            }
            roundedImageView = themeHolder2.previewImage;
            if (addOn != null) {
                // Downloaded themes use the local data file when it exists and otherwise the
                // remote preview URL, which goes to AddOnImageTarget with the add-on.
                if (addOn.isDownloadedTheme()) {
                    File dataFile = ThemeFiles.getDataFile(addOn.id);
                    if (!dataFile.isFile()) {
                        String previewImageUrl = ThemeFiles.getPreviewImageUrl(addOn.id);
                        // Each load picks a placeholder from a random number in 0 to 99.
                        this.requestManager.asDrawable().load(previewImageUrl).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, new Random().nextInt(100)))).into(new AddOnImageTarget(this, roundedImageView, addOn));
                    } else {
                        this.requestManager.asDrawable().load(dataFile).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, new Random().nextInt(100)))).into(roundedImageView);
                    }
                } else if (addOn.isCustomTheme()) {
                    File previewFile = ThemeColors.getPreviewFile(addOn.id);
                    this.requestManager.asDrawable().load(previewFile).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, new Random().nextInt(100)))).into(roundedImageView);
                } else if (addOn.getPackageContext() != null) {
                    Context packageContext = addOn.getPackageContext();
                    // Themes packaged with this app share one drawable, tinted with that theme's
                    // primary and accent colors.
                    if (AnyApplication.getInstance().getPackageName().equals(packageContext.getPackageName())) {
                        // Add-on index 1 maps to array slot 0.
                        int index = addOn.index - 1;
                        int primaryColor = this.primaryColors[index];
                        int accentColor = this.accentColors[index];
                        Drawable drawable = this.drawableCache.get(index);
                        if (drawable == null) {
                            Integer valueOf = Integer.valueOf(R.drawable.r6);
                            // Memory and disk caching are skipped for the tinted result, which
                            // goes to PositionedImageTarget along with its cache index.
                            this.requestManager.asDrawable().load(valueOf).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new ColorOverlayTransformation(primaryColor, accentColor)).placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, new Random().nextInt(100)))).into(new PositionedImageTarget(this, index, roundedImageView));
                        } else {
                            this.requestManager.asDrawable().load(drawable).apply(new RequestOptions().placeholder(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(this.context, new Random().nextInt(100)))).into(roundedImageView);
                        }
                    } else {
                        // Other packages are searched for a drawable named keyboard_theme_preview;
                        // an identifier of 0 means none exists and nothing is loaded.
                        int identifier = packageContext.getResources().getIdentifier("keyboard_theme_preview", "drawable", packageContext.getPackageName());
                        if (identifier != 0) {
                            this.requestManager.load(ContextCompat.getDrawable(packageContext, identifier)).into(roundedImageView);
                        }
                    }
                }
            }
            // The delete icon's listener gets whether this card is selected and its position at
            // bind time; a click on the card goes to AddonClickListener.
            themeHolder2.deleteIcon.setOnClickListener(new ThemeItemMenuListener(this, addOn, equals, i));
            themeHolder2.itemView.setOnClickListener(new AddonClickListener(this, addOn, i));
            marginLayoutParams = (ViewGroup.MarginLayoutParams) themeHolder2.itemView.getLayoutParams();
            // Cards and the footer get the same padding as their margin on every side.
            marginLayoutParams.setMargins(this.padding, this.padding, this.padding, this.padding);
            themeHolder2.itemView.setLayoutParams(marginLayoutParams);
            return;
        } else if (viewHolder instanceof FooterHolder) {
            viewHolder.itemView.setOnClickListener(new SkinClickListener(this));
            marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            marginLayoutParams.setMargins(this.padding, this.padding, this.padding, this.padding);
            viewHolder.itemView.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Positions past the end get type 0, which onCreateViewHolder does not map.
        if (i < this.items.size()) {
            return this.items.get(i).viewType;
        }
        return 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        // Type 1 is a title, 4 the footer and 8 a theme card; any other type yields null.
        switch (i) {
            case 1:
                return new TitleHolder(this.inflater.inflate(R.layout.f5, viewGroup, false));
            case 4:
                inflate = this.inflater.inflate(R.layout.f3, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                // Cards and the footer are sized to the computed grid cell.
                layoutParams.width = this.itemWidth;
                layoutParams.height = this.itemHeight;
                inflate.setLayoutParams(layoutParams);
                return new FooterHolder(inflate);
            case 8:
                inflate = this.inflater.inflate(R.layout.f4, viewGroup, false);
                ViewGroup.LayoutParams layoutParams2 = inflate.getLayoutParams();
                layoutParams2.width = this.itemWidth;
                layoutParams2.height = this.itemHeight;
                inflate.setLayoutParams(layoutParams2);
                return new ThemeHolder(inflate);
            default:
                return null;
        }
    }

    /**
     * Id 1 deletes by theme kind: a downloaded row is removed only when its files are deleted, a
     * custom theme's row is always removed, and an external theme opens the system uninstall
     * screen for its package while its row stays. Id 2 starts file import and id 3 rebinds every
     * row. All ids return false.
     */
    final boolean handleMenuItem(ThemeAddOn addOn, int i, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                if (addOn.isDownloadedTheme() && ThemeFiles.deleteThemeFiles(addOn.id)) {
                    removeItem(i);
                } else if (addOn.isCustomTheme()) {
                    ThemeColors.deleteTheme(addOn.id);
                    removeItem(i);
                } else if (addOn.isExternalTheme()) {
                    this.context.startActivity(new Intent("android.intent.action.DELETE", Uri.parse("package:" + addOn.packageName)));
                }
                return false;
            case 2:
                FileImportUtils.start(this.context);
                return false;
            case 3:
                notifyDataSetChanged();
                return false;
        }
        return false;
    }

    /**
     * After the removal, the rows that follow are rebound so their listeners get the new
     * positions: removing index 1 of 5 leaves size 4 and rebinds 3 rows from position 1. When the
     * index equals the new last index, no range is rebound.
     */
    private void removeItem(int i) {
        synchronized (this.items) {
            this.items.remove(i);
            notifyItemRemoved(i);
            if (i != this.items.size() - 1) {
                notifyItemRangeChanged(i, this.items.size() - i);
            }
        }
    }

    private final class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }

    /**
     * Views found by id in the theme card layout.
     */
    private static final class ThemeHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView previewImage;
        private final ImageView deleteIcon;
        private final ImageView checkIcon;
        private final TextView nameText;

        ThemeHolder(View view) {
            super(view);
            this.checkIcon = (ImageView) view.findViewById(R.id.jo);
            this.previewImage = (RoundedImageView) view.findViewById(R.id.h4);
            this.deleteIcon = (ImageView) view.findViewById(R.id.t_);
            this.nameText = (TextView) view.findViewById(R.id.sn);
        }
    }

    private final class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.a1l);
        }
    }

    /**
     * Told which add-on and position a card click chose; LocalThemeFragment implements it.
     */
    interface ThemeSelectListener {
        void onThemeSelected(ThemeAddOn addOn, int i);
    }
}
