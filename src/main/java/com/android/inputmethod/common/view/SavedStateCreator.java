/*
 * Parcelable creator for PagerSlidingTabStrip.SavedState. SavedState is an inner class, so each
 * restored instance is built through the strip held by the state passed in.
 */
package com.android.inputmethod.common.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    final PagerSlidingTabStrip.SavedState state;

    SavedStateCreator(PagerSlidingTabStrip.SavedState state) {
        this.state = state;
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int i) {
        return new PagerSlidingTabStrip.SavedState[i];
    }

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        return state.strip.new SavedState(parcel);
    }
}
