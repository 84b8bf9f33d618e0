/*
 * Shows the top card of the boost result. onCreateView inflates the card layout and keeps its two
 * views in a ViewHolder. onViewCreated then runs a 500 ms int animator that feeds TopMarginUpdater
 * each frame and has VisibilityOnStartListener attached. onDestroyView cancels that animator.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ScreenUtils;

/**
 * The card at the top of BoostResultOkActivity: it shows as it slides down into place.
 */
public class TopCardFragment extends Fragment {

    ViewHolder viewHolder;
    /**
     * Created in onViewCreated, which always runs before onDestroyView cancels it.
     */
    private ValueAnimator cardAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boost_top_card, container, false);
        viewHolder = new ViewHolder(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value runs from -120 dp to 16 dp. At 3 px per dp that is -360 px to 48 px.
        cardAnimator = ValueAnimator.ofInt(-ScreenUtils.dpToPx(120f), ScreenUtils.dpToPx(16f));
        cardAnimator.setDuration(500);
        cardAnimator.addUpdateListener(new TopMarginUpdater(this));
        cardAnimator.addListener(new VisibilityOnStartListener(this));
        cardAnimator.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further frames from reaching the updater once the card's views are
        // being torn down.
        cardAnimator.cancel();
        super.onDestroyView();
    }

    static final class ViewHolder {
        final View cardLayout;
        final View cardView;

        ViewHolder(View view) {
            cardLayout = view.findViewById(R.id.boost_card_layout);
            cardView = view.findViewById(R.id.boost_card);
        }
    }
}
