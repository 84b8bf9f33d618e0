/*
 * Full-screen translucent dialog that celebrates an achievement. onCreate binds views, loads
 * images from the achievement folders with Glide, starts a looping star animation, wires press
 * listeners, builds a three-step pulse and hides the container. 100 ms later DialogShowRunnable
 * reveals the container, starts the entry and rotation animations, and schedules the pulse, which
 * RestartAnimatorListener keeps looping. The helper listeners and runnables reach into the
 * package-private fields, and dismiss cancels everything they started.
 */
package app.keyboard.ui.achievement;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.AnimatorUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.bumptech.glide.Glide;
import com.vivi.android.keyboard.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AchievementDialog extends Dialog implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

    /**
     * Bounce animations from the press listeners, added on start and removed on end, so dismiss
     * can cancel any that are still running.
     */
    List<Animation> runningAnimations = new ArrayList<>();

    AchievementData achievement;
    ViewGroup unlockPanel;
    ImageView rotatingIcon;
    ViewGroup contentPanel;
    TextView messageText;
    ImageView shareButton;

    /**
     * Pulse of contentPanel, started by StartAnimatorRunnable, looped by RestartAnimatorListener
     * and paused while contentPanel is pressed.
     */
    AnimatorSet animatorSet;
    /**
     * Spin of rotatingIcon; it stays null until DialogShowRunnable runs.
     */
    ValueAnimator rotateAnimator;

    private LottieAnimationView starAnimation;

    public AchievementDialog(@NonNull Context context, AchievementData achievement) {
        super(context, R.style.Dialog_Translucent);
        this.achievement = achievement;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_achievement_common);

        ImageView close = (ImageView) findViewById(R.id.dialog_achievement_close);
        ViewGroup container = (ViewGroup) findViewById(R.id.dialog_achievement_container);
        starAnimation = (LottieAnimationView) findViewById(R.id.img_bg_star_middle_anim);
        ImageView shareReward = (ImageView) findViewById(R.id.achievement_dialog_share_rewards);
        unlockPanel = (ViewGroup) findViewById(R.id.achievement_dialog_unlock_panel);
        rotatingIcon = (ImageView) findViewById(R.id.achievement_dialog_rotating_image);
        contentPanel = (ViewGroup) findViewById(R.id.achievement_dialog_content_panel);
        messageText = (TextView) findViewById(R.id.achievement_dialog_get_achievement_text);
        shareButton = (ImageView) findViewById(R.id.achievement_dialog_go_to_show);

        Glide.with(getContext()).load(StorageDirs.getAchievementDir().getPath() + "/common/dialog_close")
                .into(close);
        Glide.with(getContext()).load(StorageDirs.getAchievementDir().getPath() + "/common/dialog_anim_bg")
                .into(rotatingIcon);
        Glide.with(getContext()).load(achievement.getBigImagePath())
                .into(shareReward);
        // Uses a custom target because this image becomes contentPanel's background rather than an
        // ImageView's content.
        Glide.with(getContext()).load(new File(achievement.imageDir, "dialog_unlock_button").getPath())
                .into(new DialogBackgroundTarget(this));
        Glide.with(getContext()).load(new File(achievement.imageDir, "dialog_share_img").getPath())
                .into(shareButton);
        close.setOnTouchListener(new AchievementDialogListener(this));
        // Reads the Lottie JSON from storage and caches it under this class's name.
        starAnimation.setAnimationFromJson(IoUtils.readText(new File(StorageDirs.getAchievementDir().getPath() + "/common/dialog_star_anim.json")),
                getClass().getName());
        // Shares onAnimationUpdate with the pulse animators; that method ignores these star
        // updates.
        starAnimation.addAnimatorUpdateListener(this);
        starAnimation.setRepeatCount(ValueAnimator.INFINITE);
        starAnimation.playAnimation();
        // shareButton calls FileImportUtils.start on release. contentPanel and unlockPanel both
        // open the detail screen and dismiss the dialog. While pressed, contentPanel also pauses
        // the pulse and unlockPanel speeds up the rotation.
        shareButton.setOnTouchListener(new SettingsOpenListener(this));
        contentPanel.setOnTouchListener(new ShareButtonListener(this));
        unlockPanel.setOnTouchListener(new StarButtonListener(this));

        // Pulse steps: 1.0 to 1.02 over 120 ms, then to 1.03 over 180 ms, then back to 1.0 over
        // 160 ms. One cycle takes 460 ms and ends at the resting scale.
        ValueAnimator s0 = ValueAnimator.ofFloat(1.0f, 1.02f);
        s0.setInterpolator(new LinearInterpolator());
        s0.setDuration(120);
        s0.addUpdateListener(this);

        ValueAnimator s1 = ValueAnimator.ofFloat(1.02f, 1.03f);
        s1.setInterpolator(new LinearInterpolator());
        s1.setDuration(180);
        s1.addUpdateListener(this);

        ValueAnimator s2 = ValueAnimator.ofFloat(1.03f, 1.0f);
        s2.setInterpolator(new LinearInterpolator());
        s2.setDuration(160);
        s2.addUpdateListener(this);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(s0, s1, s2);
        animatorSet.addListener(new RestartAnimatorListener(this));

        // Kept hidden for 100 ms; DialogShowRunnable makes it visible and sets each animation's
        // starting alpha and offsets.
        container.setVisibility(View.GONE);
        container.postDelayed(new DialogShowRunnable(this, container), 100);
    }

    /**
     * Shared by the three pulse animators, each emitting a float scale, and the star animation,
     * whose progress leaves the panel alone.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Membership in the pulse set separates its float scales from the star updates. The null
        // check covers star updates that arrive before animatorSet is built, since playAnimation
        // runs first.
        if (animatorSet == null || !animatorSet.getChildAnimations().contains(animation)) {
            return;
        }
        float scale = (float) animation.getAnimatedValue();
        contentPanel.setScaleX(scale);
        contentPanel.setScaleY(scale);
    }

    @Override
    public void onClick(View v) {
        // Only the container registers this listener, in DialogShowRunnable, so a tap on the
        // container itself closes the dialog.
        if (v.getId() == R.id.dialog_achievement_container) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Layout is set after super.show so the window is in place. MATCH_PARENT fills the screen,
        // and 0 removes the window's enter and exit animation.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(0);
            window.setAttributes(attributes);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Cancels every animation the dialog or its helpers started, including press bounces and
        // the looping star, pulse and rotation, so none keeps updating views after dismissal.
        AnimatorUtils.cancelAnimations(runningAnimations);
        AnimatorUtils.cancelAnimations(starAnimation);
        // Cancelling marks RestartAnimatorListener as cancelled, so the pulse does not restart
        // itself when it ends.
        animatorSet.cancel();

        shareButton.animate().cancel();
        contentPanel.animate().cancel();
        messageText.animate().cancel();
        // The rotation only exists once the delayed show runnable has run.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        unlockPanel.animate().cancel();
    }
}
