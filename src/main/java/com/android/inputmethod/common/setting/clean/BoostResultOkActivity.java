/*
 * Shows the result screen for a phone boosted a moment ago. It sets the result layout, adds
 * TopCardFragment to the card container on a fresh start only, and builds a banner holder and an
 * AdLoader from a list of ad tags. Both are kept in CleanBaseActivity fields, whose onDestroy
 * destroys the loader.
 */
package com.android.inputmethod.common.setting.clean;

import android.os.Bundle;
import android.support.annotation.Nullable;

import b.keyboard.R;

import com.android.inputmethod.common.advertisement.AdLoader;

import java.util.ArrayList;

/**
 * The boost result for a phone boosted a moment ago (see last_boost_time): the done card and a
 * banner ad.
 */
public class BoostResultOkActivity extends CleanBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_result_ok);
        // On a restore the fragment manager puts the saved card back by itself, so adding it again
        // would stack a second card.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.boost_card_container, new TopCardFragment()).commit();
        }
        // The tag list reaches AdLoader exactly in this order, with entries alternating a string
        // and a value.
        ArrayList<Object> adTagList = new ArrayList<Object>();
        adTagList.add("du");
        adTagList.add(0);
        adTagList.add("admob");
        adTagList.add("ca-app-pub-0000000000000000/0000000000");
        adBannerHolder = new AdBannerHolder(this);
        adLoader = new AdLoader(new AdActionListener(this), this, adTagList);
    }
}
