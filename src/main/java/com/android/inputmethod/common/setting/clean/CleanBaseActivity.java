package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import b.keyboard.R;

import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.utils.AnimatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the boost screens: the close button, the loading view, the banner ad and the animators
 * that are cancelled when the screen goes away.
 */
public class CleanBaseActivity extends AppCompatActivity {

    List<Animator> animators = new ArrayList<Animator>();
    AdBannerHolder adBannerHolder;
    AdLoader adLoader;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View closeView = findViewById(R.id.boost_close);
        if (closeView != null) {
            closeView.setOnClickListener(new FinishClickListener(this));
        }
    }

    /**
     * Hides the screen's loading view once its content is shown.
     */
    void disMissLoadingUi() {
        View loadingView = findViewById(R.id.boost_loading);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        AnimatorUtils.cancelAnimations(animators);
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
