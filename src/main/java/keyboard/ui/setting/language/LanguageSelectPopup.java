/*
 * Full-screen popup that lists the enabled input method subtypes and switches between them. The
 * constructor inflates the layout, sizes the content panel, wires the dismiss and manage views,
 * fills a RecyclerView through SubtypeAdapter and registers with the EventBus. dismiss unregisters
 * the popup, so each shown popup should end with dismiss. show builds the popup from the
 * application context and centres it on an anchor. Row clicks go to SubtypeClickListener.
 */
package keyboard.ui.setting.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.view.popup.SafePopupWindow;
import com.android.inputmethod.common.listener.event.SettingsEvent;
import com.android.inputmethod.latin.RichInputMethodManager;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.utils.AdditionalSubtypeUtils;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LanguageSelectPopup extends SafePopupWindow {

    @SuppressLint("InflateParams")
    private  LanguageSelectPopup(final Context context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.et, null);

        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context));
        setContentView(root);
        // PopupWindow needs a background for touches outside the window to dismiss it, so an empty
        // bitmap drawable is set alongside outside touchability.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        setOutsideTouchable(true);

        LinearLayout contentLayout = (LinearLayout) root.findViewById(R.id.sy);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The panel takes 80 percent of the screen width, for example 864 px on a 1080 px wide
        // screen.
        params.width = Math.round(ScreenUtils.getScreenWidth(context) * 0.8f);
        contentLayout.setLayoutParams(params);
        // A do-nothing listener makes the panel consume its own clicks.
        contentLayout.setOnClickListener(NoOpClickListener.INSTANCE);

        root.findViewById(R.id.sv).setOnClickListener(new DismissClickListener(this));

        root.findViewById(R.id.c3).setOnClickListener(new OpenManageClickListener(this, context));

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.vf);
        SubtypeAdapter adapter = new SubtypeAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // selectedPosition has already been clamped by the adapter to a valid index.
        final int position = adapter.selectedPosition, firstVisible = linearLayoutManager.findFirstVisibleItemPosition(),
        lastVisible = linearLayoutManager.findLastVisibleItemPosition();

        // Bring the selected subtype into view
        if (position > firstVisible && position <= lastVisible) {
            recyclerView.scrollBy(0,
                    recyclerView.getChildAt((position - firstVisible)).getTop());
        } else {
            recyclerView.scrollToPosition(position);
        }

        // Registration lets onKeyboardHide close the popup on any SettingsEvent.
        EventBus.getDefault().register(this);
    }

    public static void show(final View anchorView) {
        if (anchorView == null) {
            return;
        }
        LanguageSelectPopup popup = new LanguageSelectPopup(AnyApplication.getContext());

        // showAsDropDown measures y from the anchor's bottom. Subtracting the popup height and
        // then half the height difference lines up both centres. Example: a 1920 px popup over a
        // 200 px anchor gives y = -1920 + 860 = -1060, and x works the same way horizontally.
        int x = (int) ((anchorView.getWidth() - popup.getWidth()) / 2.0f);
        int y = (int) (-popup.getHeight() - (anchorView.getHeight() - popup.getHeight()) / 2.0f);
        popup.showAsDropDown(anchorView, x, y);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onKeyboardHide (final SettingsEvent event) {
        dismiss();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    final class SubtypeAdapter extends RecyclerView.Adapter {
        final LanguageSelectPopup popup = LanguageSelectPopup.this;
        /**
         * Measured row height in pixels, written by ItemHeightPreDrawListener; it stays 0 until a
         * row has been drawn.
         */
        int itemHeight;
        final List<InputMethodSubtype> subtypes;
        private Context context;
        /**
         * Index into subtypes of the active subtype, read from settings and reset when out of
         * range.
         */
        int selectedPosition;

        public SubtypeAdapter(Context context) {
            this.context = context;
            subtypes = new ArrayList<>();
            selectedPosition = Settings.readCurrentSubtypesPosition();

            subtypes.addAll(Arrays.asList(AdditionalSubtypeUtils.getEnableInputMethodSubtypes()));
            // With no enabled subtypes, the current subtype is listed alone, so the list always
            // has at least one row.
            if (subtypes.size() <= 0) {
                subtypes.add(RichInputMethodManager.getInstance().getCurrentInputMethodSubtype());
            }
            // For example, a stored position of 3 with only two subtypes becomes 0.
            if (selectedPosition >=subtypes.size()){
                selectedPosition = 0;
            }
        }
        @Override
        public final int getItemCount() {
            return subtypes.size();
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.eu, parent, false);

            return new SubtypeViewHolder(root);
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final SubtypeViewHolder viewHolder = (SubtypeViewHolder) holder;

            viewHolder.label.setText(SubtypeLocaleUtils.getSubtypeLocaleDisplayNameInSystemLocale(subtypes.get(position).getLocale()));

            // The selected row gets one icon and every other row gets the other.
            viewHolder.icon.setImageResource(position == selectedPosition ? R.drawable.uv : R.drawable.uw);
            // A new listener is created on each bind so it captures that row's position.
            viewHolder.itemView.setOnClickListener(new SubtypeClickListener(this, position));
        }



        final class SubtypeViewHolder extends RecyclerView.ViewHolder {
            final SubtypeAdapter adapter = SubtypeAdapter.this;
            TextView label;
            ImageView icon;

            private SubtypeViewHolder(final View view) {
                super(view);

                this.label=view.findViewById(R.id.ra);
                this.icon = view.findViewById(R.id.r7);

                // Each holder adds its own pre-draw listener, which runs on every draw of that
                // row.
                itemView.getViewTreeObserver().addOnPreDrawListener(new ItemHeightPreDrawListener(this));
            }

        }
    }

}
