/*
 * Clickable text span that opens a fixed web page in whatever app handles view intents, then makes
 * its text view respond to link clicks.
 */
package app.keyboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class GuideThemeLinkSpan extends ClickableSpan {
    final Activity activity;
    final TextView textView;

    GuideThemeLinkSpan(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Starting the activity can throw, for example when no app handles the intent. Such
        // failures are caught and printed, not rethrown.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://sites.example/view/policy");
            intent.setData(content_url);
            activity.startActivity(intent);
            // This line is reached only if startActivity did not throw, so a failed launch leaves
            // the movement method unchanged.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
