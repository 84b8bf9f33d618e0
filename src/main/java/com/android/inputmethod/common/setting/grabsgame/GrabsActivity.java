package com.android.inputmethod.common.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.HandlerUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The claw game. An intro plays while an ad loads; when both are over the game shows. Items fly
 * along a path under the claw, which swings from side to side. A grab (GrabsClickListener) stops
 * the swing and sends the claw down: an item under it is carried up and given as the prize
 * (launchAward). There are 10 grabs; when they are spent one comes back every 120 s.
 */
public class GrabsActivity extends AppCompatActivity implements Handler.Callback {
    /** The pictures of the items; an item's grab_state tag is its index here, 5 once grabbed. */
    static final int[] ITEM_IMAGES = {R.drawable.grabs_item_0, R.drawable.grabs_item_1,
            R.drawable.grabs_item_2, R.drawable.grabs_item_3, R.drawable.grabs_item_4};
    private static final int ITEM_COUNT = 10;
    private static final long FLIGHT_TIME = 16000L;

    View introView;
    View gameView;
    View loadingView;
    ViewGroup adContainer;
    FrameLayout itemLayer;
    View headerView;
    GrabsView grabsView;
    TextView countText;
    TextView awardView;
    View musicButton;
    View grabButton;
    private TextView titleView;

    /** Set when the intro ends, and when the ad loads or fails: the game waits for both. */
    boolean introDone;
    boolean adLoaded;
    boolean adFailed;
    private boolean gameShown;
    private AdLoader adLoader;

    /** Taps are taken only while this is set: from the end of each swing start to a grab. */
    boolean ready;
    int remainingCount;
    boolean musicOn;
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    final Handler handler = new Handler(this);
    private Timer timer;
    /** When TickTask last ran. */
    volatile long lastFrameTime;

    /** Items waiting to fly, and flying; each item's four animators, replayed while repeating. */
    final List<ImageView> idleViews = new ArrayList<>();
    final List<ImageView> flyingViews = new ArrayList<>();
    final List<GrabsAnimators> pendingAnimators = new ArrayList<>();
    boolean repeating = true;
    /** Everything else that runs, cancelled when the screen goes. */
    final List<Animator> activeAnimators = new ArrayList<>();
    /** The y of the upper of the two rows that the items fly in, the depth of an empty grab. */
    private float laneY;

    /** The swing (the claw's offset from the middle, kept in animValue) and the grip's flexing. */
    ValueAnimator leftAnimator;
    ObjectAnimator rightAnimator;
    long leftPlayTime;
    long rightPlayTime;
    float animValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grabs);
        introView = findViewById(R.id.grabs_intro);
        gameView = findViewById(R.id.grabs_game);
        loadingView = findViewById(R.id.grabs_loading);
        adContainer = (ViewGroup) findViewById(R.id.grabs_ad);
        itemLayer = (FrameLayout) findViewById(R.id.grabs_items);
        headerView = findViewById(R.id.grabs_header);
        grabsView = (GrabsView) findViewById(R.id.grabs_claw);
        countText = (TextView) findViewById(R.id.grabs_count_text);
        awardView = (TextView) findViewById(R.id.grabs_award);
        musicButton = findViewById(R.id.grabs_music_button);
        grabButton = findViewById(R.id.grabs_grab_button);
        titleView = (TextView) findViewById(R.id.grabs_title);

        remainingCount = (int) PreferenceStore.getInstance().get("grabs_num", 10L);
        countText.setText(getResources().getText(R.string.grabs_count) + String.valueOf(remainingCount));
        grabButton.setOnClickListener(new GrabsClickListener(this));
        musicButton.setOnClickListener(new MusicClickListener(this));
        loadingView.setOnClickListener(new EmptyClickListener(this));

        musicOn = PreferenceStore.getInstance().get("grabs_music", true);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaPlayer = MediaPlayer.create(this, R.raw.grabs_music);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
        }

        AnimatorSet introAnimator = new AnimatorSet();
        introAnimator.playTogether(ObjectAnimator.ofFloat(titleView, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(titleView, "scaleY", 1f, 1.2f, 1f));
        introAnimator.setDuration(2000L);
        introAnimator.addListener(new ShowLoadingListener(this));
        introAnimator.addListener(new IntroDoneListener(this));
        introAnimator.start();
        activeAnimators.add(introAnimator);

        ArrayList adUnitIds = new ArrayList<>();
        adUnitIds.add("");
        adUnitIds.add(Integer.valueOf(0));
        adUnitIds.add("admob");
        adUnitIds.add("");
        adLoader = new AdLoader(new AdListener(this), this, adUnitIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicOn && mediaPlayer != null) {
            mediaPlayer.start();
        }
        musicButton.setSelected(mediaPlayer != null && mediaPlayer.isPlaying());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners go first: a cancelled step would otherwise start the next one.
        repeating = false;
        if (timer != null) {
            timer.cancel();
        }
        HandlerUtils.clear(handler);
        for (Animator animator : activeAnimators) {
            animator.removeAllListeners();
        }
        AnimatorUtils.cancelAnimations(activeAnimators);
        for (GrabsAnimators animators : new ArrayList<>(pendingAnimators)) {
            cancelFlight(animators);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        adLoader.destroy();
    }

    /**
     * Called when the intro ends and when the ad loads or fails. The game shows once, when the
     * intro is over and the ad has answered.
     */
    void handleAdCallback() {
        if (introDone && (adLoaded || adFailed) && !gameShown) {
            gameShown = true;
            createItems();
            launchFlights();
            timer = new Timer();
            timer.schedule(new TickTask(this), 0L, 30L);
            timer.schedule(new PulseTask(this), 1000L, 1000L);

            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(gameView, "alpha", 0f, 1f);
            showAnimator.setDuration(500L);
            showAnimator.addListener(new ShowGameListener(this));
            showAnimator.addListener(new ToggleViewListener(this, grabButton));
            showAnimator.addListener(new StartSwingListener(this));
            showAnimator.start();
            activeAnimators.add(showAnimator);
        }
    }

    /**
     * Ticks (arg1) move the claw and its rope to the swing's offset; pulses (arg2) send the items
     * that have landed off again, unless a grab is under way.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            grabsView.setTranslationX(animValue);
            headerView.setTranslationX(animValue);
        } else if (msg.arg2 == 1 && ready) {
            launchFlights();
        }
        return true;
    }

    /**
     * Makes the items, all idle and hidden, with their flights along one wavy path: right to left
     * in an upper row, then, out of sight, down to a lower row and back to the right. The path
     * moves them, and they turn and squash as they go.
     */
    private void createItems() {
        int itemSize = ScreenUtils.dpToPx(36);
        int wave = ScreenUtils.dpToPx(20);
        float width = itemLayer.getWidth();
        laneY = itemLayer.getHeight() * 0.58f;
        float lowerY = itemLayer.getHeight() * 0.76f;
        Path path = new Path();
        path.moveTo(width, laneY);
        path.cubicTo(width * 2 / 3, laneY - wave, width / 3, laneY + wave, -itemSize, laneY);
        path.lineTo(-itemSize, lowerY);
        path.cubicTo(width / 3, lowerY + wave, width * 2 / 3, lowerY - wave, width, lowerY);
        for (int i = 0; i < ITEM_COUNT; i++) {
            ImageView view = new ImageView(this);
            view.setImageResource(ITEM_IMAGES[i % ITEM_IMAGES.length]);
            view.setTag(R.id.grab_state, i % ITEM_IMAGES.length);
            view.setVisibility(View.GONE);
            itemLayer.addView(view, new FrameLayout.LayoutParams(itemSize, itemSize));
            idleViews.add(view);

            PathMeasure pathMeasure = new PathMeasure(path, false);
            ValueAnimator updateAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
            updateAnimator.setInterpolator(new LinearInterpolator());
            updateAnimator.addUpdateListener(new PathUpdateListener(this, pathMeasure, new float[2], view));
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f, 1f, 0.85f, 1f);
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.15f, 1f, 1.15f, 1f);
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 720f);
            GrabsAnimators animators = new GrabsAnimators(moveAnimator, translateAnimator, rotateAnimator, updateAnimator);
            for (Animator animator : flight(animators)) {
                animator.setDuration(FLIGHT_TIME);
            }
            updateAnimator.addListener(new VisibleStartListener(this, view));
            updateAnimator.addListener(new FlyEndListener(this, view, animators));
            pendingAnimators.add(animators);
        }
    }

    private static Animator[] flight(GrabsAnimators animators) {
        return new Animator[]{animators.moveAnimator, animators.translateAnimator,
                animators.rotateAnimator, animators.updateAnimator};
    }

    /**
     * Sends off each item that waits, one FLIGHT_TIME / ITEM_COUNT after the other.
     */
    private void launchFlights() {
        long delay = 0;
        for (GrabsAnimators animators : pendingAnimators) {
            ImageView view = (ImageView) animators.moveAnimator.getTarget();
            if (idleViews.remove(view)) {
                flyingViews.add(view);
                for (Animator animator : flight(animators)) {
                    animator.setStartDelay(delay);
                    animator.start();
                }
                delay += FLIGHT_TIME / ITEM_COUNT;
            }
        }
    }

    private void cancelFlight(GrabsAnimators animators) {
        for (Animator animator : flight(animators)) {
            animator.cancel();
        }
    }

    /**
     * Makes the swing and the grip's flexing anew; StartSwingListener starts them from the play
     * times that the last grab stopped them at.
     */
    void prepareAnimations() {
        float range = (gameView.getWidth() - grabsView.getWidth()) / 2f;
        leftAnimator = ValueAnimator.ofFloat(-range, range);
        leftAnimator.setDuration(2000L);
        leftAnimator.setInterpolator(new LinearInterpolator());
        leftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftAnimator.setRepeatMode(ValueAnimator.REVERSE);
        leftAnimator.addUpdateListener(new SwingUpdateListener(this));
        rightAnimator = ObjectAnimator.ofFloat(grabsView, "snapAngle", 20f, 26f);
        rightAnimator.setDuration(600L);
        rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * Called when a grab is spent: the last prize goes, the swing stops where it is and the claw
     * opens. An item under the claw is taken out of its flight and fetched (SlideUpListener and
     * the steps after it); with none, the claw goes down and comes back empty.
     */
    void refreshCountdown() {
        awardView.setVisibility(View.GONE);
        if (leftAnimator != null && rightAnimator != null) {
            leftPlayTime = leftAnimator.getCurrentPlayTime();
            rightPlayTime = rightAnimator.getCurrentPlayTime();
            leftAnimator.cancel();
            rightAnimator.cancel();
            activeAnimators.remove(leftAnimator);
            activeAnimators.remove(rightAnimator);
        }
        float clawX = grabsView.getLeft() + animValue + grabsView.getWidth() / 2f;
        ObjectAnimator openAnimator = ObjectAnimator.ofFloat(grabsView, "snapAngle", grabsView.getSnapAngle(), 26f);
        openAnimator.setDuration(150L);
        ImageView target = findTarget(clawX);
        if (target != null) {
            for (GrabsAnimators animators : pendingAnimators) {
                if (animators.moveAnimator.getTarget() == target) {
                    cancelFlight(animators);
                }
            }
            target.setX(clawX - target.getWidth() / 2f);
            openAnimator.addListener(new SlideUpListener(this, target.getY(), target));
            openAnimator.start();
            activeAnimators.add(openAnimator);
        } else {
            float distance = laneY - grabsView.getY() - ScreenUtils.dpToPx(33);
            AnimatorSet downSet = new AnimatorSet();
            downSet.playTogether(updateHeightAnimator(0, distance),
                    ObjectAnimator.ofFloat(grabsView, "translationY", 0f, distance));
            downSet.setDuration(500L);
            ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(grabsView, "snapAngle", 26f, 13f);
            closeAnimator.setDuration(150L);
            AnimatorSet upSet = new AnimatorSet();
            upSet.playTogether(updateHeightAnimator(distance, 0),
                    ObjectAnimator.ofFloat(grabsView, "translationY", distance, 0f));
            upSet.setDuration(500L);
            AnimatorSet missSet = new AnimatorSet();
            missSet.playSequentially(openAnimator, downSet, closeAnimator, upSet);
            missSet.addListener(new StartSwingListener(this));
            missSet.start();
            activeAnimators.add(missSet);
        }
    }

    /**
     * The shown, ungrabbed flying item whose middle is nearest the claw's, within 24 dp.
     */
    private ImageView findTarget(float clawX) {
        ImageView target = null;
        float nearest = ScreenUtils.dpToPx(24);
        for (ImageView view : flyingViews) {
            if (view.getVisibility() == View.VISIBLE && (int) view.getTag(R.id.grab_state) != 5) {
                float offset = Math.abs(view.getX() + view.getWidth() / 2f - clawX);
                if (offset < nearest) {
                    nearest = offset;
                    target = view;
                }
            }
        }
        return target;
    }

    /**
     * The rope's stretch below its 170 dp, from one length to another (HeightUpdateListener).
     */
    ValueAnimator updateHeightAnimator(float from, float to) {
        ValueAnimator heightAnimator = ValueAnimator.ofFloat(from, to);
        heightAnimator.addUpdateListener(new HeightUpdateListener(this));
        return heightAnimator;
    }

    /**
     * Shows the grabbed item as the prize (it stays until the next grab); the swing starts again
     * once it is in.
     */
    void launchAward(int itemState) {
        awardView.setCompoundDrawablesWithIntrinsicBounds(0, ITEM_IMAGES[itemState], 0, 0);
        awardView.setVisibility(View.VISIBLE);
        AnimatorSet awardAnimator = new AnimatorSet();
        awardAnimator.playTogether(ObjectAnimator.ofFloat(awardView, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(awardView, "scaleY", 0f, 1f));
        awardAnimator.setDuration(300L);
        awardAnimator.addListener(new StartSwingListener(this));
        awardAnimator.start();
        activeAnimators.add(awardAnimator);
    }

    /**
     * The click of a grab, while the music is on.
     */
    void playGrabsSound() {
        if (musicOn) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
