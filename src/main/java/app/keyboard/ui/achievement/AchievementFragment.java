/*
 * Hosts the achievement list. initViews registers for EventBus events, takes the host activity as
 * a StateListener and creates the adapter. loadData(true) attaches the adapter to the
 * RecyclerView, along with a Glide pause-on-fling listener and a scroll listener. onResume
 * rebuilds the whole item list every time, so images and counts reflect the latest stored
 * progress. The rebuilt list is one strip row holding four badge tiles, followed by three stats
 * rows. onDestroy unregisters from EventBus and drops any pending handler callbacks.
 */
package app.keyboard.ui.achievement;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.keyboard.R;
import app.keyboard.ui.BaseFragment;

import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.StateListener;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.NumberUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AchievementFragment extends BaseFragment {

    private AchievementAdapter adapter;
    private Handler handler = new Handler();
    StateListener listener;

    @Override
    protected final int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    protected final void initViews() {
        // greenrobot EventBus rejects registering a class with no @Subscribe methods, so the
        // ThemeEvent handler below must exist.
        EventBus.getDefault().register(this);
        listener = (StateListener) getActivity();
        adapter = new AchievementAdapter(getActivity());
    }

    @Override
    protected final void loadData(boolean z) {
        if (z) {
            if (!this.dataLoaded) {
                this.dataLoaded = true;
            }
            RecyclerView recyclerView = this.rootView.findViewById(R.id.vf);
            com.bumptech.glide.RequestManager requestManager = Glide.with(this);
            // Glide requests pause during flings, which saves image work while the list scrolls
            // quickly.
            recyclerView.addOnScrollListener(new PauseOnFling(requestManager));
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addOnScrollListener(new AchievementScrollListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThemeEvent themeEvent) {

    }

    @Override
    public void onResume() {
        // onResume can run before initViews has created the adapter, so the null check prevents a
        // crash.
        if (adapter != null) {
            AchievementAdapter achievementAdapter = adapter;
            // Cleared first so repeated resumes replace the rows rather than append to them.
            achievementAdapter.items.clear();

            AchievementItem achievementItem = new AchievementItem();
            // Version 1 is the horizontal strip row. Its children list is filled below, after the
            // item is already added, and the nested adapter copies the list only at bind time.
            achievementItem.version = 1;
            List<AchievementItem> children = new ArrayList<AchievementItem>();
            achievementItem.children = children;
            achievementAdapter.items.add(achievementItem);

            AchievementItem diyThemeItem = new AchievementItem();
            diyThemeItem.version = 3;
            // Each badge's title is its achievement key. The same key loads the data here and
            // later opens the detail screen through ItemClickListener.
            diyThemeItem.title = "diy_theme";
            AchievementData diyTheme = AchievementData.load(diyThemeItem.title);
            diyThemeItem.id = diyTheme.getCurrentSmallImagePath();
            diyThemeItem.name = diyTheme.getDescription();
            children.add(diyThemeItem);

            AchievementItem typeDayItem = new AchievementItem();
            typeDayItem.version = 3;
            typeDayItem.title = "type_day";
            AchievementData typeDay = AchievementData.load(typeDayItem.title);
            typeDayItem.id = typeDay.getCurrentSmallImagePath();
            typeDayItem.name = typeDay.getDescription();
            children.add(typeDayItem);

            AchievementItem tapsItem = new AchievementItem();
            tapsItem.version = 3;
            tapsItem.title = "taps";
            AchievementData tapData = AchievementData.load(tapsItem.title);
            tapsItem.id = tapData.getCurrentSmallImagePath();
            tapsItem.name = tapData.getDescription();
            children.add(tapsItem);

            AchievementItem downloadThemeItem = new AchievementItem();
            downloadThemeItem.version = 3;
            downloadThemeItem.title = "download_theme";
            AchievementData downloadTheme = AchievementData.load(downloadThemeItem.title);
            downloadThemeItem.id = downloadTheme.getCurrentSmallImagePath();
            downloadThemeItem.name = downloadTheme.getDescription();
            children.add(downloadThemeItem);

            AchievementItem wordPredicted = new AchievementItem();
            // Version 2 rows carry a plain stored count in timestamp and preformatted text in url.
            // These are not AchievementData entries, so tapping them opens nothing.
            wordPredicted.version = 2;
            wordPredicted.id = AchievementData.getLocalPath(1);
            wordPredicted.name = achievementAdapter.context.getString(R.string.av);
            wordPredicted.timestamp = AppPreferences.getAchievementOtherCount("word_predicted");
            // The count is formatted by NumberUtils and inserted into the R.string.at template.
            wordPredicted.url = String.format(achievementAdapter.context.getString(R.string.at), NumberUtils.formatCount(wordPredicted.timestamp));
            achievementAdapter.items.add(wordPredicted);

            AchievementItem wordCompleted = new AchievementItem();
            wordCompleted.version = 2;
            wordCompleted.id = AchievementData.getLocalPath(2);
            wordCompleted.name = achievementAdapter.context.getString(R.string.au);
            wordCompleted.timestamp = AppPreferences.getAchievementOtherCount("word_completed");
            wordCompleted.url = String.format(achievementAdapter.context.getString(R.string.ar), NumberUtils.formatCount(wordCompleted.timestamp));
            achievementAdapter.items.add(wordCompleted);

            AchievementItem keyboardBounced = new AchievementItem();
            keyboardBounced.version = 2;
            keyboardBounced.id = AchievementData.getLocalPath(3);
            keyboardBounced.name = achievementAdapter.context.getString(R.string.as);
            keyboardBounced.timestamp = AppPreferences.getAchievementOtherCount("keyboard_bounced");
            keyboardBounced.url = String.format(achievementAdapter.context.getString(R.string.aq), NumberUtils.formatCount(keyboardBounced.timestamp));
            achievementAdapter.items.add(keyboardBounced);

            // Required because the items list was changed directly rather than through adapter
            // notifications.
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
