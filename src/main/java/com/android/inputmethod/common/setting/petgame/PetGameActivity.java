/*
 * Runs the pet game screen on the save that the parent's onCreate has picked by signing in or
 * staying a guest. onCreate binds the views, loads PetGameData once into petData and hands this
 * activity to listener classes, which call back into the package-private methods here. Experience
 * changes go through addExperience, which saves, updates the counter and animates the bar. Stars
 * are added by prepareAnimation, up to the number of fixed positions. A store purchase runs
 * beforeStorePurchase to clear the Lottie listeners that applyPurchasedItem adds, so they never
 * stack. releaseResources stops the handler's posts and all animations on destroy.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.setting.petgame.gamestore.GameStoreDialog;
import com.android.inputmethod.common.setting.petgame.gamestore.GameStoreItem;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.HandlerUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.lottie.LottieLoader;

/**
 * 宠物游戏：点星星得经验，在商店用经验喂宠物，做任务领经验。
 * The save is PetGameData; GoogleDriveBaseActivity decides whose save it is.
 */
public class PetGameActivity extends GoogleDriveBaseActivity {
    private static final String PET_ANIMATION = "1535859313119/1538039539647";
    /** Experience that fills the bar once. */
    private static final int BAR_EXPERIENCE = 1000;
    /** Where stars appear, in dp from the play area's top left. */
    private static final float[][] STAR_POSITIONS = {{60, 200}, {270, 220}, {90, 380}, {250, 400}};

    /**
     * Stars are added to this container as children, at absolute x/y positions.
     */
    ViewGroup petContainer;
    LottieAnimationView lottieView;
    LottieAnimationView loadingView;
    LottieAnimationView idleView;
    LottieAnimationView effectView;
    TextView textView;
    TextView progressPanel;
    View sizeView;
    View petBody;
    View shadowView;
    View cloudIcon;
    View decorView;
    View coinIcon;
    View starIcon;
    ImageView petView;
    ImageView petViewAlt;
    private TextView experienceView;
    /**
     * The running bar-width animation, kept so that a newer gain, or destroy, can cancel it.
     */
    private ValueAnimator sizeAnimator;
    /**
     * Number of star views prepareAnimation has added so far; its loop resumes at this index into
     * STAR_POSITIONS.
     */
    int petCount;
    /**
     * The loaded save; changes are made on it in place and written with save().
     */
    PetGameData petData;
    GameStoreDialog storeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent signs in and sets PetGameUtils.userPrefix here, before the save is loaded
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_game);
        petContainer = (ViewGroup) findViewById(R.id.pet_container);
        lottieView = (LottieAnimationView) findViewById(R.id.pet_lottie);
        loadingView = (LottieAnimationView) findViewById(R.id.pet_loading);
        idleView = (LottieAnimationView) findViewById(R.id.pet_idle);
        effectView = (LottieAnimationView) findViewById(R.id.pet_effect);
        textView = (TextView) findViewById(R.id.pet_text);
        progressPanel = (TextView) findViewById(R.id.pet_progress);
        sizeView = findViewById(R.id.pet_size);
        petBody = findViewById(R.id.pet_body);
        shadowView = findViewById(R.id.pet_shadow);
        cloudIcon = findViewById(R.id.pet_cloud);
        decorView = findViewById(R.id.pet_decor);
        coinIcon = findViewById(R.id.pet_tasks);
        starIcon = findViewById(R.id.pet_star_icon);
        petView = (ImageView) findViewById(R.id.pet_fly);
        petViewAlt = (ImageView) findViewById(R.id.pet_fly_alt);
        experienceView = (TextView) findViewById(R.id.pet_experience);
        View closeView = findViewById(R.id.pet_close);
        CompoundButton enabledSwitch = (CompoundButton) findViewById(R.id.pet_switch);

        petData = PetGameData.load();

        closeView.setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.pet_store).setOnClickListener(new StoreButtonClickListener(this));
        coinIcon.setOnClickListener(new GoldListButtonClickListener(this));
        findViewById(R.id.pet_share).setOnClickListener(new ShareButtonClickListener(this));
        textView.setOnClickListener(new ActionClickListener(this));
        petContainer.setOnClickListener(new NoOpClickListener(this));
        // The switch shows the "pet_game_enabled" preference, which counts as true when unset.
        enabledSwitch.setChecked(PreferenceStore.getInstance().get("pet_game_enabled", true));
        enabledSwitch.setOnCheckedChangeListener(new PetGameEnabledListener(this));

        // All four Lottie views load from the same asset path.
        LottieLoader.loadAnimations(PET_ANIMATION, lottieView, loadingView, idleView, effectView);
        // The pet loops without end, so resetToIdle only has to start it again.
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        lottieView.addAnimatorListener(new LottieAnimatorListener(this, null, closeView));
        // setPetGameEnabled(true) later swaps this listener for PanelSwapAnimatorListener.
        loadingView.addAnimatorListener(new ShowUAnimatorListener(this));

        experienceView.setText(String.valueOf(petData.experience));
        // The first width is set directly, with no animation: 2500 experience is 500 into the bar,
        // so 60dp of 120dp.
        sizeView.getLayoutParams().width = barWidth(petData.experience);
        Animation shadowIn = new AlphaAnimation(0.0f, 1.0f);
        shadowIn.setDuration(1000L);
        shadowIn.setAnimationListener(new ShowViewAnimationListener(this));
        shadowView.startAnimation(shadowIn);
        loadingView.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back doesn't call super; the screen closes through the posted runnable.
        handler.post(new FinishActivityRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Runs before super so that posted runnables and animators stop before the views go away.
        releaseResources();
        super.onDestroy();
    }

    /** The hint is tapped: it folds away, then the pet comes in again. */
    void performAction() {
        // Runs from the hint's current height down to 0; HeightUpdateListener applies each value.
        ValueAnimator animator = ValueAnimator.ofInt(textView.getHeight(), 0);
        animator.addUpdateListener(new HeightUpdateListener(this));
        animator.addListener(new ClearTextAnimatorListener(this));
        animator.setDuration(300L);
        animator.start();
    }

    /** The pet loops its animation. */
    void resetToIdle() {
        lottieView.playAnimation();
    }

    /** Before the pet pulses: the star that the cooldown allows is made, then the stars are placed. */
    void prepareAnimation() {
        petBody.setVisibility(View.VISIBLE);
        // At most one star is made per call. The time is saved with it, so a second call within
        // the cooldown makes none.
        if (petData.isStarCooldownOver()) {
            petData.starNum++;
            petData.lastCreateStarTime = System.currentTimeMillis();
            petData.save();
        }
        // Only stars without a view yet are placed, capped at the four positions. With starNum 6
        // and petCount 1, positions 1 to 3 are added and petCount ends at 4.
        while (petCount < Math.min(petData.starNum, STAR_POSITIONS.length)) {
            float x = ScreenUtils.dpToPx(this, STAR_POSITIONS[petCount][0]);
            float y = ScreenUtils.dpToPx(this, STAR_POSITIONS[petCount][1]);
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.pet_star);
            int size = ScreenUtils.dpToPx(this, 36);
            petContainer.addView(star, new FrameLayout.LayoutParams(size, size));
            star.setX(x);
            star.setY(y);
            // The listener gets the star's own position and view.
            star.setOnClickListener(new PetClickListener(this, x, y, star));
            petCount++;
        }
    }

    void addExperience(int experience) {
        // The gain can be negative; the total is saved before the views are updated.
        petData.experience += experience;
        petData.save();
        experienceView.setText(String.valueOf(petData.experience));
        // Cancelling first keeps two quick gains from animating the bar at once; the new animation
        // starts from the width already reached.
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
        }
        // The bar wraps every 1000: going from 990 to 1010 animates it from 118.8dp down to 1.2dp.
        sizeAnimator = ValueAnimator.ofInt(sizeView.getLayoutParams().width, barWidth(petData.experience));
        sizeAnimator.addUpdateListener(new WidthAnimatorListener(this));
        sizeAnimator.start();
        // 20 shows "+20", -50 shows "-50" and 0 shows "0".
        progressPanel.setText(experience > 0 ? "+" + experience : String.valueOf(experience));
        // The gain text rises 40dp while it fades out, both over one second.
        AnimationSet rise = new AnimationSet(true);
        rise.addAnimation(new TranslateAnimation(0, 0, 0, -ScreenUtils.dpToPx(this, 40)));
        rise.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        rise.setDuration(1000L);
        rise.setAnimationListener(new PViewAnimationListener(this));
        progressPanel.startAnimation(rise);
    }

    private int barWidth(int experience) {
        // Below zero the bar is empty, and a full 1000 wraps to 0. The multiply comes before the
        // divide, so integer division doesn't drop the fraction.
        return ScreenUtils.dpToPx(this, 120) * (Math.max(experience, 0) % BAR_EXPERIENCE) / BAR_EXPERIENCE;
    }

    /** Off: the pet fades and stops. On: it comes back. */
    void setPetGameEnabled(boolean enabled) {
        if (enabled) {
            // Cancels a fade still running and drops its listener, so PanelHideAnimatorListener
            // can't fire after the pet is back.
            lottieView.animate().setListener(null).cancel();
            lottieView.setAlpha(1.0f);
            loadingView.removeAllAnimatorListeners();
            loadingView.addAnimatorListener(new PanelSwapAnimatorListener(this));
            loadingView.playAnimation();
        } else {
            // Fades to 0.3 over 500ms; the hide listener runs when the fade ends.
            lottieView.animate().alpha(0.3f).setDuration(500L)
                    .setListener(new PanelHideAnimatorListener(this)).start();
        }
    }

    void releaseResources() {
        // Drops the shared handler's pending posts, such as the finish and fly runnables.
        HandlerUtils.clear(handler);
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
        }
        AnimatorUtils.cancelAnimations(lottieView, loadingView, idleView, effectView);
    }

    /** A purchase stops what the last one still plays. */
    static void beforeStorePurchase(PetGameActivity activity) {
        // Listeners go first because Lottie tells its listeners when an animation is cancelled,
        // and the last purchase's listeners would react to it.
        activity.idleView.removeAllAnimatorListeners();
        activity.effectView.removeAllAnimatorListeners();
        AnimatorUtils.cancelAnimations(activity.idleView, activity.effectView);
    }

    /** The spent experience flies from the bar to the pet. */
    static void afterStorePurchase(PetGameActivity activity) {
        // Both fly runnables start from 16dp, 67dp; the second starts 200ms after the first.
        int x = ScreenUtils.dpToPx(activity, 16);
        int y = ScreenUtils.dpToPx(activity, 67);
        activity.handler.post(new FlyViewDAtRunnable(activity, x, y));
        activity.handler.postDelayed(new FlyViewC3AtRunnable(activity, x, y), 200L);
    }

    /** The pet eats the item, then shows its effect; the store's buttons come back at the end. */
    static void applyPurchasedItem(PetGameActivity activity, GameStoreItem item) {
        // Items are told apart by icon resource: R.drawable.pt gets one listener pair, every other
        // item gets the Alt pair.
        if (item.iconRes == R.drawable.pt) {
            activity.idleView.addAnimatorListener(new RepeatAnimatorListener(activity));
            activity.effectView.addAnimatorListener(new ShowTAnimatorListener(activity));
        } else {
            activity.idleView.addAnimatorListener(new RepeatAnimatorListenerAlt(activity));
            activity.effectView.addAnimatorListener(new ShowTAnimatorListenerAlt(activity));
        }
        // Only idleView is started here; effectView's listener is in place before it plays.
        activity.idleView.playAnimation();
    }

    static void onStoreDismissed(PetGameActivity activity) {
        // Drops the reference once the dialog is dismissed.
        activity.storeDialog = null;
    }
}
