package app.keyboard.ui.sticker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import app.keyboard.ui.TabPagerAdapter;

import com.android.inputmethod.common.listener.StateListener;

import java.util.Collections;

/**
 * Plays the home screen's part for a store tab: one page in a ViewPager through TabPagerAdapter,
 * and the StateListener that the tab calls.
 */
public class StoreHostActivity extends AppCompatActivity implements StateListener {
    ViewPager pager;
    int closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        setContentView(pager);
    }

    public void show(Fragment fragment) {
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(fragment), Collections.singletonList("tab")));
    }

    @Override
    public void onClose() {
        closed++;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onReset() {
    }
}
