/*
 * Shows the settings menu as a plain fragment. onCreateView inflates the layout, onViewCreated
 * routes five views to onClick, and onClick either opens SettingTweaksActivity for a page number
 * or clears the app cache. The page numbers sent here must match the cases that
 * SettingTweaksActivity.onCreate switches on.
 */
package keyboard.ui.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import b.keyboard.R;

import com.android.inputmethod.common.utils.CacheUtils;
import com.android.inputmethod.common.utils.ToastUtils;

public final class TweaksMenuFragment extends Fragment implements View.OnClickListener {
    @Override
    public final void onCreate (@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView (
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iz, container, false);
    }

    @Override
    public final void onClick (final View v) {
        final Activity activity = getActivity();
        // A click that arrives after the fragment has detached has no activity and is ignored.
        if (activity != null) {
            switch (v.getId()) {
                case R.id.wn:
                    startSettingPage(activity, 7);
                    break;
                case R.id.wm:
                    startSettingPage(activity, 9);
                    break;
                case R.id.wl:
                    startSettingPage(activity, 10);
                    break;
                case R.id.wk:
                    startSettingPage(activity, 11);
                    break;
                case R.id.ea:

                    // The size is read before clearing, so the toast reports how much was removed.
                    // Any throwable from either call is logged and shown as a failure toast
                    // instead.
                    try{
                        String cacheSize = CacheUtils.getCacheSize(getActivity());
                        CacheUtils.clearCache(getActivity());
                        ToastUtils.makeText(getActivity(), cacheSize + " was successfully cleaned", Toast.LENGTH_SHORT).show();
                    }catch (Throwable t){
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
                        ToastUtils.makeText(getActivity(), "Cache could not be cleaned", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * Opens a new SettingTweaksActivity on top of the current one, with the page in the
     * "SETTING_PAGE" extra; for example, page 9 shows the gesture settings fragment.
     */
    private void startSettingPage(Activity activity, int page){
        Intent intent = new Intent(activity, SettingTweaksActivity.class);
        intent.putExtra("SETTING_PAGE", page);
        startActivity(intent);
    }

    @Override
    public final void onViewCreated (
            final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the inflated views only exist once onCreateView has
        // returned.
        view.findViewById(R.id.wn).setOnClickListener(this);
        view.findViewById(R.id.wm).setOnClickListener(this);
        view.findViewById(R.id.wl).setOnClickListener(this);
        view.findViewById(R.id.wk).setOnClickListener(this);
        view.findViewById(R.id.ea).setOnClickListener(this);
    }
}
