/*
 * Shows one tab per wallpaper category passed in by the launching intent. onCreate decodes the
 * JSON list in the wallpaper_category_list_text extra with Gson and finishes with a toast when the
 * list is missing or empty. Otherwise it builds one WallpaperCategoryFragment per category into a
 * ViewPager with a bar indicator and opens at the index given in the intent. Each fragment
 * receives the category id, name and top bar image URL as arguments. In this document,
 * WallpaperFragment.onCategoryClick is the code that writes these extras.
 */
package app.keyboard.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;
import app.keyboard.ui.IndicatorFactory;

import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryActivity
        extends AppCompatActivity
        implements View.OnClickListener {
    private List<Wallpaper> categories;
    private ViewPager viewPager;
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true unless a non-empty list is decoded; a missing extra falls back to "[]", which
        // decodes to an empty list and so also counts as a failure.
        boolean fail = true;

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            com.google.gson.Gson gson = new com.google.gson.Gson();
            categories = gson.fromJson(bundle.getString(
                    "wallpaper_category_list_text", "[]"),
                    new WallpaperListTypeToken(this).getType());

            if (categories != null && categories.size() > 0) {
                fail = false;
                // getInt yields 0 when the extra is absent, so the first tab opens in that case,
                // and recordCategoryView then also receives 0 as the id.
                currentIndex = bundle.getInt("wallpaper_category_current_index");
                WallpaperPreviewDialog.recordCategoryView(this, bundle.getInt("wallpaper_category_current_id"));
            }
        }

        // Returning right after finish() keeps the rest of onCreate from looking up views in a
        // layout that was never set.
        if (fail) {
            ToastUtils.makeText(getApplicationContext(), R.string.hp, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.av);
        ActivityUtils.setupWindow(this);

        findViewById(R.id.k5).setOnClickListener(this);
        ((TextView) findViewById(R.id.a2o)).setText(R.string.me);

        ((ImageView) findViewById(R.id.q9))
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ul));

        FrameLayout rightBtn = (FrameLayout) findViewById(R.id.k7);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new OpenMineClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.a3z);

        try {
            final List<Fragment> fragments = new ArrayList<>();
            final List<String> titles = new ArrayList<>();

            // Fragments and titles are appended in the same loop, so tab i always matches
            // categories.get(i); the bundle keys must match the ones
            // WallpaperCategoryFragment.loadData reads.
            for (Wallpaper category : categories) {
                Bundle bundle = new Bundle();
                bundle.putInt("wallpaper_category_id", category.id);
                bundle.putString("wallpaper_category_name", category.name);
                bundle.putString("wallpaper_category_top_bar_img_url", category.topBarImg);

                fragments.add(Fragment.instantiate(this,
                        WallpaperCategoryFragment.class.getName(), bundle));
                titles.add(category.name);
            }

            // Keeps one page on each side of the current page alive in the ViewPager.
            viewPager.setOffscreenPageLimit(1);

            TabPagerAdapter mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(mPagerAdapter);

            IndicatorFactory.setupBarIndicator(this,
                    (LinearLayout) findViewById(R.id.mz), viewPager, fragments.size());
            // The starting page is selected only after the adapter and indicator are attached, so
            // the indicator reflects it; ViewPager clamps an index outside the page range.
            viewPager.setCurrentItem(currentIndex);
        } catch (Throwable t) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
        }
    }

    @Override
    public void onClick(View view) {
        // The back view in the title bar behaves the same as the system back key.
        if (view.getId() == R.id.k5) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
