/*
 * Detail screen for one achievement, selected by the "achievement_name" extra. It shows the big
 * image, a title built from the count and name, a label line, and a reward hint whose icon and
 * text depend on the locked state. The grid lists every threshold. The progress bar and percent
 * text start hidden: ArrowLoadTask decodes the thumb image on the image executor, then
 * SeekBarSetupTask fills and reveals them on the UI thread.
 */
package app.keyboard.ui.achievement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.ui.BaseActivity;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.NumberUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.view.seekbar.FixCrashSeekBar;
import com.bumptech.glide.Glide;

public class AchievementDetailActivity extends BaseActivity {

    /**
     * Package-visible so ArrowLoadTask and SeekBarSetupTask can reach the views and data from
     * their own runnables.
     */
    FixCrashSeekBar progressBar;
    TextView percentText;

    AchievementData achievement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        ImageView icon = findViewById(R.id.mo);
        TextView title = findViewById(R.id.gc);
        TextView subtitle = findViewById(R.id.h8);
        TextView rewardHint = findViewById(R.id.lz);
        RecyclerView recyclerView = findViewById(R.id.vf);

        progressBar = findViewById(R.id.v1);
        percentText = findViewById(R.id.tx);

        achievement = AchievementData.load(getIntent().getStringExtra("achievement_name"));

        Glide.with(this).load(achievement.getBigImagePath()).into(icon);
        title.setText(NumberUtils.formatCount(achievement.count) + " " + AnyApplication.getInstance().getString(achievement.nameRes));
        subtitle.setText(achievement.labelRes);
        rewardHint.setText(R.string.ch);

        if (achievement.isLocked()){
            rewardHint.setText(R.string.ch);
            Glide.with(this).load(StorageDirs.getAchievementDir().getPath() + "/common/detail_begin_achievement").into(new BeginIconTarget(this, rewardHint));
        } else {
            // Once unlocked, the hint shows the stored date for the threshold at currentIndex.
            rewardHint.setText(AppPreferences.getAchievementGetDate(achievement.key, achievement.thresholds[achievement.currentIndex]));
            Glide.with(this).load(AchievementData.getDetailImageDir()).into(new DetailIconTarget(this, rewardHint));
        }

        progressBar.setVisibility(View.INVISIBLE);
        percentText.setVisibility(View.INVISIBLE);

        ThreadPools.getInstance().getImageExecutor().execute(new ArrowLoadTask(this));

        // 360 spans matches ThreeColumnSpanSizeLookup, whose three widths add up to 360.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 360);
        layoutManager.setSpanSizeLookup(new ThreeColumnSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        AchievementDetailAdapter adapter = new AchievementDetailAdapter(this, achievement);
        // Items must be loaded before the adapter is attached, because loadItems does not notify
        // observers.
        adapter.loadItems();
        recyclerView.setAdapter(adapter);
    }

    public static void launch(String achievementName) {
        Intent intent = new Intent(AnyApplication.getInstance(), AchievementDetailActivity.class);
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("achievement_name", achievementName);
        AnyApplication.getInstance().startActivity(intent);
    }
}
