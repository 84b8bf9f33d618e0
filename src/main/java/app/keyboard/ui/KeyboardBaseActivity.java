/*
 * Base activity that finishes itself on resume when ActivityUtils.shouldFinish says so. If the
 * layout contains the R.id.k5 container, it attaches KeyboardBackClickListener to that container.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import b.keyboard.R;

import com.android.inputmethod.common.utils.ActivityUtils;

public class KeyboardBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityUtils.shouldFinish(this)) {
            // finish only requests finishing and does not return, so the listener setup below
            // still runs.
            finish();
        }

        FrameLayout container = (FrameLayout) findViewById(R.id.k5);
        if (container != null) {
            container.setOnClickListener(new KeyboardBackClickListener(this));
        }
    }
}
