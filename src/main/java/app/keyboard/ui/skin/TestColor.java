/*
 * Activity that sets its layout and immediately finishes in onCreate, so it closes as soon as it
 * opens.
 */
package app.keyboard.ui.skin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import b.keyboard.R;

public class TestColor extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.as);
		finish();
	}
}
