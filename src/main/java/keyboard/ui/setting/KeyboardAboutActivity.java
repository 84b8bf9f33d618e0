/*
 * Shows the keyboard's about screen. onCreate sets the title and the installed version name and
 * wires two views to onClick. onClick opens either an email chooser or a web page viewer. Each
 * step that can throw, such as a missing package entry or no app to handle an intent, swallows the
 * throwable, so the screen stays open instead of crashing.
 */
package keyboard.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.keyboard.R;
import app.keyboard.ui.KeyboardBaseActivity;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.view.RegularTextView;

public class KeyboardAboutActivity extends KeyboardBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ei);

        ActivityUtils.setupWindow(this);
        RegularTextView textView = (RegularTextView)findViewById(R.id.a2o);
        textView.setText(R.string.az2);

        findViewById(R.id.ad).setOnClickListener(this);
        findViewById(R.id.ae).setOnClickListener(this);

        // If the package lookup throws, the version view keeps whatever text the layout gives it.
        try{
            TextView versionText = (TextView)findViewById(R.id.af);
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(versionName);
        }catch (Throwable ignored){}
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()){
            case R.id.ad:
                try {
                    // The message/rfc822 type limits the chooser to apps that handle email, and
                    // the recipient address comes from a string resource.
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.azd) });
                    startActivity(Intent.createChooser(intent, "Send Email"));
                }catch (Throwable ignored){}
                break;
            case R.id.ae:
                try{
                    String url = "https://docs.example/policy";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }catch (Throwable ignored){}
                break;
        }
    }
}
