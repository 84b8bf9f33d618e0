/*
 * Hosts one settings page, chosen by the "SETTING_PAGE" intent extra, plus a search bar whose
 * views the listener classes reach through package-private fields. onCreate finds the views,
 * attaches the listeners, puts the chosen fragment in the container and marks the title as
 * pending. onResume then writes the title once, from the fragment's preference screen when it has
 * one. A preference click on the custom input styles key launches another instance of this
 * activity with page 12.
 */
package keyboard.ui.setting;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.latin.settings.AdvancedSettingsFragment;
import com.android.inputmethod.latin.settings.CorrectionSettingsFragment;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.android.inputmethod.latin.settings.PreferencesSettingsFragment;

public class SettingTweaksActivity extends AppCompatActivity
        implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    /**
     * Stays 0 when the intent has no extras, which selects the default menu.
     */
    private int settingPage;
    private boolean pendingTitleUpdate;
    private Fragment currentFragment;

    /**
     * Shared with ClearButtonWatcher, ClearTextClickListener, ClearInputClickListener and
     * KeyboardHideLayoutListener. inputMethodManager stays null until one of those listeners
     * creates it.
     */
    ImageView clearButton;
    RelativeLayout searchBar;
    EditText searchField;
    View searchHint;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j0);
        ActivityUtils.setupWindow(this);
        if(getIntent().getExtras() != null){
            settingPage = getIntent().getExtras().getInt("SETTING_PAGE");
        }

        searchHint = findViewById(R.id.yb);
        searchBar = (RelativeLayout)findViewById(R.id.n3);
        searchHint = findViewById(R.id.yb);
        clearButton = (ImageView)findViewById(R.id.mg);
        searchField = (EditText)findViewById(R.id.n2);
        searchBar.setVisibility(View.GONE);
        searchField.addTextChangedListener(new ClearButtonWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        searchHint.setOnClickListener(new ClearInputClickListener(this));
        View topLayout = findViewById(R.id.vz);
        // A quarter of the screen height is the growth that counts as the keyboard closing, for
        // example 480 px on a 1920 px tall screen.
        int offsetHeight = ScreenUtils.getScreenHeight(this) / 4;
        topLayout.addOnLayoutChangeListener(new KeyboardHideLayoutListener(this, offsetHeight));
        // Pages 7, 9, 10 and 11 pick the preference, gesture, correction and advanced fragments.
        // Any other value, including 0 and the 12 sent for custom input styles, shows
        // TweaksMenuFragment. Page 10 and the default branch also hide the search hint.
        switch (settingPage) {
            case 7:
                currentFragment = new PreferencesSettingsFragment();
                break;
            case 9:
                currentFragment = new GestureSettingsFragment();
                break;
            case 10:
                findViewById(R.id.yb).setVisibility(View.GONE);
                currentFragment = new CorrectionSettingsFragment();
                break;
            case 11:
                currentFragment = new AdvancedSettingsFragment();
                break;
            default:
                findViewById(R.id.yb).setVisibility(View.GONE);
                currentFragment = new TweaksMenuFragment();
                break;
        }

        getFragmentManager().beginTransaction().replace(R.id.t3, currentFragment).commit();
        pendingTitleUpdate = true;
        findViewById(R.id.k5).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume () {
        super.onResume();
        // commit only schedules the replace, so the title is read here after the transaction has
        // run. The flag ensures this happens only on the first resume after creation.
        if (pendingTitleUpdate) {
            pendingTitleUpdate = false;
            final TextView titleView = (TextView)findViewById(R.id.a2o);
            if (currentFragment instanceof PreferenceFragment) {
                titleView.setText(((PreferenceFragment)currentFragment).getPreferenceScreen().getTitle());
            } else {
                titleView.setText(R.string.b0p);
            }
        }
    }

    @Override
    public void setTitle (final CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onBackPressed () {
        // With exactly one entry on the support back stack, the activity finishes instead of
        // popping that entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPreferenceStartFragment (
            final PreferenceFragment preferenceFragment, final Preference pref) {
        // Returning false reports the request as not handled, even after launching page 12.
        if ("custom_input_styles".equals(pref.getKey())) {
            Intent intent = new Intent(this, SettingTweaksActivity.class);
            intent.putExtra("SETTING_PAGE", 12);
            startActivity(intent);
        }
        return false;
    }
}
