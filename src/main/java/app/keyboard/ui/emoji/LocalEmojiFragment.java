/*
 * Lists locally installed emoji add-on packages from AddOnRegistry in a two-column grid and marks
 * the one stored as the quick-text emoji choice. loadData sets up the RecyclerView and hands it to
 * LocalEmojiLoadTask on the image executor. LocalEmojiAdapter keeps the package-name list that
 * positions index, and onResume reloads it from AddOnRegistry whenever an adapter exists. Each
 * bind reads the current choice from AppPreferences, so notifyDataSetChanged alone moves the
 * selection mark.
 */
package app.keyboard.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import b.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.addons.quicktext.AddOnRegistry;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PlaceholderUtils;
import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ThreadPools;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LocalEmojiFragment extends BaseFragment {

    LocalEmojiAdapter adapter;

    /**
     * Precondition: the activity must implement StateListener, or the cast in initViews throws
     * ClassCastException.
     */
    StateListener host;
    /**
     * Created with the fragment and bound to that thread's looper; onDestroy removes everything
     * still queued on it.
     */
    Handler handler = new Handler();

    @Override
    protected final int getLayoutId() {
        return R.layout.dn;
    }

    @Override
    protected final void initViews() {
        host = (StateListener) getActivity();
    }

    @Override
    protected final void loadData(boolean needLoad) {
        // The base class handles needLoad first; the grid is set up here only for a true call.
        super.loadData(needLoad);
        if (!needLoad) {
            return;
        }
        if (!dataLoaded) {
            dataLoaded = true;
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.vf);
        // Two columns with 4 dp decoration spacing. Building the list runs on the image executor
        // through LocalEmojiLoadTask rather than on this thread.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecyclerViewUtil.CommonItemDecoration(ScreenUtils.dpToPx(getActivity(), 4)));
        recyclerView.addOnScrollListener(new LocalEmojiScrollListener(this));
        ThreadPools.getInstance().getImageExecutor().execute(new LocalEmojiLoadTask(this, recyclerView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while adapter is still null. Otherwise the names are reloaded from the registry
        // and every cell is rebound, which also redraws the selection mark.
        if (adapter != null) {
            adapter.packageNames.clear();
            adapter.packageNames.addAll(AddOnRegistry.getPackageNames());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Positions index packageNames. Position 0 always shows a drawable from this app's own
     * resources instead of a package preview.
     */
    final class LocalEmojiAdapter extends RecyclerView.Adapter {
        final LocalEmojiFragment fragment = LocalEmojiFragment.this;

        List<String> packageNames = new ArrayList<>();

        private Context context;

        private int itemWidth, itemHeight, spacing;

        public LocalEmojiAdapter(Context context) {
            this.context = context;

            spacing = ScreenUtils.dpToPx(context, 4);
            // spacing is 4 dp and six of them are removed before halving. At 1080 px with spacing
            // 12, itemWidth is round((1080 - 72) / 2) = 504 and itemHeight is round(504 * 2 / 3) =
            // 336.
            itemWidth = Math.round((ScreenUtils.getScreenWidth(context) - spacing * 6f) / 2);
            itemHeight = Math.round(itemWidth * 2f / 3);

            // A snapshot of the registry at construction; onResume replaces it later.
            packageNames.addAll(AddOnRegistry.getPackageNames());
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.h7, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
            return new EmojiViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates EmojiViewHolder.
            final EmojiViewHolder vh = (EmojiViewHolder) holder;
            // The placeholder stays when the package has no preview or its context cannot be
            // created.
            vh.preview.setImageDrawable(PlaceholderUtils.Holder.INSTANCE.getPlaceholder(context, position));
            String selectedEmojiPackage = AppPreferences.getQuickTextEmojiId();
            // TextUtils.isEmpty also covers a null choice, so equals is never called on null. With
            // no choice, every cell is unmarked and bound with selected 0.
            if(TextUtils.isEmpty(selectedEmojiPackage)) {
                vh.selectedIcon.setVisibility(View.GONE);
                vh.preview.setBorderColor(ContextCompat.getColor(context, R.color.ox));
                vh.preview.setBorderWidth(0.0F);
                bindClickListener(vh, position, 0);
            }
            else if(selectedEmojiPackage.equals(packageNames.get(position))) {
                vh.selectedIcon.setVisibility(View.VISIBLE);
                vh.preview.setBorderColor(ContextCompat.getColor(context, R.color.ip));
                vh.preview.setBorderWidth((float) ScreenUtils.dpToPx(context, 2));
                bindClickListener(vh, position, 1);
            } else {
                vh.selectedIcon.setVisibility(View.GONE);
                vh.preview.setBorderColor(ContextCompat.getColor(context, R.color.ox));
                vh.preview.setBorderWidth(0.0F);
                bindClickListener(vh, position, 0);
            }

            if(position == 0) {
                vh.preview.setImageResource(R.drawable.uh);
            } else {
                // the preview drawable comes from the add-on package itself
                try{
                    // createPackageContext throws when the package is gone, and getIdentifier
                    // returns 0 when it has no such drawable. In both cases the placeholder
                    // remains, since the catch discards the error.
                    Context theContext = context.createPackageContext(packageNames.get(position), Context.CONTEXT_IGNORE_SECURITY);
                    Drawable previewDrawable = null;
                    int previewResId = theContext.getResources().getIdentifier("keyboard_emoji_preview",
                                                 "drawable", theContext.getPackageName());
                    if (previewResId != 0) {
                        previewDrawable =  ContextCompat.getDrawable(theContext, previewResId);
                    }
                    if(previewDrawable != null) {
                        vh.preview.setImageDrawable(previewDrawable);
                    }
                } catch (Throwable ignored){}

            }
        }

        /**
         * Called on every bind, so the listener's position and selected flag always match the
         * current binding.
         */
        private void bindClickListener(final EmojiViewHolder vh,final int position,final int selected) {
            vh.itemView.setOnClickListener(new EmojiItemClickListener(this, position, vh, selected));
        }

        @Override
        public final int getItemCount() {
            return packageNames.size();
        }
    }

    /**
     * Finds the preview and selection icon once per holder so binding does not search again.
     */
    final class EmojiViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView preview;
        ImageView selectedIcon;

        EmojiViewHolder(View view) {
            super(view);
            preview = (RoundedImageView) view.findViewById(R.id.ok);
            selectedIcon = (ImageView) view.findViewById(R.id.oj);
        }
    }
}
