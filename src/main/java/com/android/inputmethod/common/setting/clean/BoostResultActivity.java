/*
 * Shows the result screen after a memory boost. onCreate reads the released megabytes and percent
 * from the intent, binds and styles the decorative views, and fills the two result texts. It then
 * builds the ad loader and posts two steps on the main-thread handler, at 500 ms and 1500 ms. Each
 * static play method builds one animation stage on the activity's views and adds it to the
 * animators list. Some of them post a follow-up runnable or attach a listener. onDestroy drops
 * every pending post, so no stage fires after the activity is gone.
 */
package com.android.inputmethod.common.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.advertisement.AdLoader;
import com.android.inputmethod.common.setting.clean.baseview.ResultView3;
import com.android.inputmethod.common.setting.clean.view.BackGround_Bottom_View;
import com.android.inputmethod.common.setting.clean.view.BackGround_Left_View;
import com.android.inputmethod.common.setting.clean.view.CircularRibbonView;
import com.android.inputmethod.common.setting.clean.view.DotView;
import com.android.inputmethod.common.setting.clean.view.OkCircleView;
import com.android.inputmethod.common.setting.clean.view.ResultBackGroundView;
import com.android.inputmethod.common.setting.clean.view.Rhambus2View;
import com.android.inputmethod.common.setting.clean.view.RhambusView;
import com.android.inputmethod.common.setting.clean.view.RightDotView;
import com.android.inputmethod.common.setting.clean.view.RocketAppearView;
import com.android.inputmethod.common.setting.clean.view.RocketLineView;
import com.android.inputmethod.common.setting.clean.view.SpanTextFormatter;
import com.android.inputmethod.common.setting.clean.view.ThreeLineView;
import com.android.inputmethod.common.utils.ScreenUtils;

import java.util.ArrayList;

public class BoostResultActivity extends CleanBaseActivity {

    /**
     * Released memory in megabytes from the "releasedMemory" extra, 0 when absent, shown only in
     * the memory text.
     */
    private int memorySize;
    /**
     * Released percent from "releasedPercent", never below 5 after onCreate, and also the end
     * value of the count-up in playPercentAnimation.
     */
    int percent;
    ResultView3 resultView;
    ResultBackGroundView resultBackgroundView;
    RhambusView rhambusView1;
    RhambusView rhambusView2;
    RhambusView rhambusView3;
    RhambusView rhambusView4;
    RhambusView rhambusView5;
    Rhambus2View rhambus2View1;
    Rhambus2View rhambus2View2;
    Rhambus2View rhambus2View3;
    Rhambus2View rhambus2View4;
    Rhambus2View rhambus2View5;
    TextView memoryTextView;
    TextView percentTextView;
    TextView labelTextView;
    TextView subTextView;
    TextView footerTextView;
    /**
     * Built while the activity is created on the main thread, so posted runnables run on the UI
     * thread. Every delayed stage goes through it, which lets onDestroy cancel them all at once.
     */
    Handler handler = new Handler();
    RocketLineView rocketLineFirst;
    RocketLineView rocketLineSecond;
    ImageView iconImage;
    DotView dotView;
    RightDotView rightDotView;
    BackGround_Left_View leftBackgroundView;
    BackGround_Bottom_View bottomBackgroundView;
    CircularRibbonView ribbonOne;
    CircularRibbonView ribbonTwo;
    CircularRibbonView ribbonThree;
    CircularRibbonView ribbonFour;
    RocketAppearView rocketAppearView;
    ThreeLineView threeLineOne;
    ThreeLineView threeLineTwo;
    ThreeLineView threeLineThree;
    ImageView doneIcon;
    OkCircleView okCircleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        memorySize = getIntent().getIntExtra("releasedMemory", 0);
        int distance = 5;
        // The percent comes truncated, then the value is raised to at least 5. For example, 2.7 comes
        // as 2 and is then shown as 5. The count-up animation therefore always ends at 5 or more.
        percent = getIntent().getIntExtra("releasedPercent", 0);
        // Example: 12 passes through unchanged, while 0, the value used when the extra is missing,
        // becomes 5.
        if (percent < distance) {
        	percent = distance;
        }
        rocketLineFirst = (RocketLineView) findViewById(R.id.qk);
        rocketLineSecond = (RocketLineView) findViewById(R.id.ql);
        iconImage = (ImageView) findViewById(R.id.qj);
        dotView = (DotView) findViewById(R.id.ti);
        rightDotView = (RightDotView) findViewById(R.id.tj);
        leftBackgroundView = (BackGround_Left_View) findViewById(R.id.a3l);
        bottomBackgroundView = (BackGround_Bottom_View) findViewById(R.id.dm);
        ribbonOne = (CircularRibbonView) findViewById(R.id.gl);
        // The first two ribbons get stroke 3, padding 50 and a 120-degree sweep. The fourth gets
        // stroke 20 and a 45-degree sweep. The third gets none of these setters.
        ribbonOne.setStrokeWidth(3f);
        ribbonOne.setPaddingWidth(50f);
        ribbonOne.setSweepAngle(120f);
        ribbonTwo = (CircularRibbonView) findViewById(R.id.gm);
        ribbonTwo.setStrokeWidth(3f);
        ribbonTwo.setPaddingWidth(50f);
        ribbonTwo.setSweepAngle(120f);
        ribbonThree = (CircularRibbonView) findViewById(R.id.gn);
        ribbonFour = (CircularRibbonView) findViewById(R.id.go);
        ribbonFour.setStrokeWidth(20f);
        ribbonFour.setPaddingWidth(50f);
        ribbonFour.setSweepAngle(45f);
        rocketAppearView = (RocketAppearView) findViewById(R.id.we);
        threeLineOne = (ThreeLineView) findViewById(R.id.a1u);
        threeLineTwo = (ThreeLineView) findViewById(R.id.a1v);
        threeLineThree = (ThreeLineView) findViewById(R.id.a1w);
        doneIcon = (ImageView) findViewById(R.id.qq);
        rhambusView1 = (RhambusView) findViewById(R.id.w7);
        rhambusView2 = (RhambusView) findViewById(R.id.w8);
        rhambusView3 = (RhambusView) findViewById(R.id.w9);
        rhambusView4 = (RhambusView) findViewById(R.id.w_);
        rhambusView5 = (RhambusView) findViewById(R.id.wa);
        rhambus2View1 = (Rhambus2View) findViewById(R.id.w2);
        rhambus2View2 = (Rhambus2View) findViewById(R.id.w3);
        rhambus2View3 = (Rhambus2View) findViewById(R.id.w4);
        rhambus2View4 = (Rhambus2View) findViewById(R.id.w5);
        rhambus2View5 = (Rhambus2View) findViewById(R.id.w6);
        rhambusView1.setInnerColor(getResources().getColor(R.color.oi));
        rhambusView2.setInnerColor(getResources().getColor(R.color.ok));
        rhambusView3.setInnerColor(getResources().getColor(R.color.on));
        rhambusView4.setInnerColor(getResources().getColor(R.color.op));
        rhambusView5.setInnerColor(getResources().getColor(R.color.oq));
        // rhambus2View5 down to rhambus2View1 take their colours in reverse order, and oi and ok
        // are shared with the first row.
        rhambus2View5.setInnerColor(getResources().getColor(R.color.og));
        rhambus2View4.setInnerColor(getResources().getColor(R.color.oh));
        rhambus2View3.setInnerColor(getResources().getColor(R.color.oi));
        rhambus2View2.setInnerColor(getResources().getColor(R.color.oj));
        rhambus2View1.setInnerColor(getResources().getColor(R.color.ok));
        resultBackgroundView = (ResultBackGroundView) findViewById(R.id.vb);
        okCircleView = (OkCircleView) findViewById(R.id.u_);
        memoryTextView = (TextView) findViewById(R.id.a2u);
        percentTextView = (TextView) findViewById(R.id.a2r);
        resultView = (ResultView3) findViewById(R.id.wd);
        labelTextView = (TextView) findViewById(R.id.md);
        subTextView = (TextView) findViewById(R.id.dv);
        footerTextView = (TextView) findViewById(R.id.du);
        // The result view gets the two text views and the ok circle as its dynamic views, plus the
        // background view. The texts are filled just below, still before any posted step can run.
        resultView.setDynamicView(new View[]{memoryTextView, percentTextView, okCircleView});
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);
        resultView.setRbv_main(resultBackgroundView);
        // Example: 120 released megabytes gives the label string, a space and "120MB", and the
        // digits "120" go along with it to SpanTextFormatter.highlight.
        String memoryText = getResources().getString(R.string.cn) + " " + memorySize + "MB";
        SpannableString spannableString = SpanTextFormatter.highlight(memoryText, memorySize + "");
        memoryTextView.setText(spannableString);
        // Same pattern for the percent: 5 gives the label string plus " 5%", with "5" passed to
        // highlight.
        String percentText = getResources().getString(R.string.ck) + " " + percent + "%";
        SpannableString spannableString2 = SpanTextFormatter.highlight(percentText, percent + "");
        percentTextView.setText(spannableString2);
        // Both delays count from now, not from each other, so the second step follows the first by
        // 1000 ms.
        handler.postDelayed(new ResultAnimationRunnable(this), 500);
        // The list mixes strings and an integer, hence the Object element type.
        ArrayList<Object> adTagList = new ArrayList<Object>();
        adTagList.add("du");
        adTagList.add(0);
        adTagList.add("admob");
        adTagList.add("ca-app-pub-0000000000000000/0000000000");
        // The holder is built first because AdLoader takes it as an argument.
        adBannerHolder = new AdBannerHolder(this);
        adLoader = new AdLoader(adBannerHolder, this, adTagList);
        handler.postDelayed(new ResultSecondStepRunnable(this), 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // resultView is null only if onCreate stopped before binding it.
        if (resultView != null) {
            resultView.removeAllViews();
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so the 500
            // and 1500 ms steps, the trail runnables and the reveal runnable cannot run against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Plays the rocket's main move. The second line drifts up and left, shrinks and fades to 0.7
     * alpha, while the first line drifts down and right. The left dot view moves up and left, and
     * the right dot view slides in from 150 dp right and 30 dp down to its place. The left
     * background grows by 11 percent while moving 145 dp left. The skew stage is posted 500 ms in,
     * while the 1000 ms moves are still running.
     */
    static void playRocketMoveAnimation(BoostResultActivity activity) {
        // ObjectAnimator finds setters by property name, so "TranslationX" maps to
        // setTranslationX. A misspelt name leaves the view unanimated instead of failing to
        // compile.
        ObjectAnimator secondMoveX = ObjectAnimator.ofFloat(activity.rocketLineSecond, "TranslationX", 0f, -ScreenUtils.dpToPx(52f));
        ObjectAnimator secondMoveY = ObjectAnimator.ofFloat(activity.rocketLineSecond, "TranslationY", 0f, -ScreenUtils.dpToPx(25f));
        ObjectAnimator secondScaleX = ObjectAnimator.ofFloat(activity.rocketLineSecond, "ScaleX", 1f, 0.85f);
        ObjectAnimator secondScaleY = ObjectAnimator.ofFloat(activity.rocketLineSecond, "ScaleY", 1f, 0.95f);
        ObjectAnimator secondAlpha = ObjectAnimator.ofFloat(activity.rocketLineSecond, "Alpha", 1f, 0.7f);
        ObjectAnimator firstMoveX = ObjectAnimator.ofFloat(activity.rocketLineFirst, "TranslationX", 0f, ScreenUtils.dpToPx(56.5f));
        ObjectAnimator firstMoveY = ObjectAnimator.ofFloat(activity.rocketLineFirst, "TranslationY", 0f, ScreenUtils.dpToPx(19.5f));
        ObjectAnimator firstScaleX = ObjectAnimator.ofFloat(activity.rocketLineFirst, "ScaleX", 1f, 0.85f);
        ObjectAnimator firstScaleY = ObjectAnimator.ofFloat(activity.rocketLineFirst, "ScaleY", 1f, 0.95f);
        ObjectAnimator dotMoveX = ObjectAnimator.ofFloat(activity.dotView, "TranslationX", 0f, -ScreenUtils.dpToPx(120f));
        ObjectAnimator dotMoveY = ObjectAnimator.ofFloat(activity.dotView, "TranslationY", 0f, -ScreenUtils.dpToPx(30f));
        ObjectAnimator rightDotMoveX = ObjectAnimator.ofFloat(activity.rightDotView, "TranslationX", ScreenUtils.dpToPx(150f), 0f);
        ObjectAnimator rightDotMoveY = ObjectAnimator.ofFloat(activity.rightDotView, "TranslationY", ScreenUtils.dpToPx(30f), 0f);
        ObjectAnimator leftScaleX = ObjectAnimator.ofFloat(activity.leftBackgroundView, "ScaleX", 1f, 1.11f);
        ObjectAnimator leftScaleY = ObjectAnimator.ofFloat(activity.leftBackgroundView, "ScaleY", 1f, 1.11f);
        ObjectAnimator leftMoveX = ObjectAnimator.ofFloat(activity.leftBackgroundView, "TranslationX", 0f, -ScreenUtils.dpToPx(145f));
        ObjectAnimator leftMoveY = ObjectAnimator.ofFloat(activity.leftBackgroundView, "TranslationY", 0f, -ScreenUtils.dpToPx(0f));
        // The bottom background's two scales and the two rocket lines' ScaleY animators get no
        // duration, so they run for ValueAnimator's default 300 ms. The bottom view grows from
        // half width and a tenth of its height to full size.
        ObjectAnimator bottomScaleY = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "ScaleY", 0.1f, 1f);
        ObjectAnimator bottomScaleX = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "ScaleX", 0.5f, 1f);
        secondMoveX.setDuration(1000);
        secondMoveY.setDuration(1000);
        secondAlpha.setDuration(1000);
        firstMoveX.setDuration(1000);
        firstMoveY.setDuration(1000);
        dotMoveX.setDuration(1000);
        dotMoveY.setDuration(1000);
        rightDotMoveX.setDuration(1000);
        rightDotMoveY.setDuration(1000);
        leftMoveX.setDuration(1000);
        leftMoveY.setDuration(1000);
        secondScaleX.setDuration(1000);
        firstScaleX.setDuration(1000);
        leftScaleX.setDuration(1000);
        leftScaleY.setDuration(1000);
        // With three values the start angle passes through the middle one. For example, ribbonOne
        // goes from -120 to -360 and then to -180, and ribbonTwo from 180 up to 600 and then to
        // 420. Each ribbon view needs a setStartAngle(float) for this to work.
        ObjectAnimator ribbonOneRotate = ObjectAnimator.ofFloat(activity.ribbonOne, "startAngle", -120f, -360f, -180f);
        ObjectAnimator ribbonTwoRotate = ObjectAnimator.ofFloat(activity.ribbonTwo, "startAngle", 180f, 600f, 420f);
        ObjectAnimator ribbonThreeRotate = ObjectAnimator.ofFloat(activity.ribbonThree, "startAngle", 240f, -320f, -190f);
        ObjectAnimator ribbonFourRotate = ObjectAnimator.ofFloat(activity.ribbonFour, "startAngle", 60f, 340f, 165f);
        ribbonOneRotate.setDuration(3500);
        ribbonTwoRotate.setDuration(3500);
        ribbonThreeRotate.setDuration(3500);
        ribbonFourRotate.setDuration(3500);
        // playTogether starts all 23 animators at once, and the longest, the 3500 ms ribbons,
        // decides when the set ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(secondMoveX, secondMoveY, secondAlpha, firstMoveX, firstMoveY, dotMoveX, dotMoveY, leftMoveX,
                leftMoveY, secondScaleX, firstScaleX, leftScaleX, leftScaleY, ribbonOneRotate, rightDotMoveX, rightDotMoveY, secondScaleY,
                firstScaleY, ribbonTwoRotate, ribbonThreeRotate, ribbonFourRotate, bottomScaleX, bottomScaleY);
        animatorSet.start();
        activity.animators.add(animatorSet);
        activity.handler.postDelayed(new RocketSkewRunnable(activity), 500);
    }

    /**
     * Tilts both rocket lines, both dot views and the left background, and turns the bottom
     * background 10 degrees counter-clockwise. The "skewY" property needs a setSkewY(float) on
     * each of those view classes. The set's 500 ms duration applies to every child, and
     * RocketSkewListener gets the set's events.
     */
    static void playRocketSkewAnimation(BoostResultActivity activity) {
        ObjectAnimator secondSkew = ObjectAnimator.ofFloat(activity.rocketLineSecond, "skewY", 0f, -0.19f);
        ObjectAnimator firstSkew = ObjectAnimator.ofFloat(activity.rocketLineFirst, "skewY", 0f, -0.19f);
        ObjectAnimator dotSkew = ObjectAnimator.ofFloat(activity.dotView, "skewY", 0f, -0.18f);
        ObjectAnimator rightDotSkew = ObjectAnimator.ofFloat(activity.rightDotView, "skewY", 0f, 0.5f);
        ObjectAnimator leftSkew = ObjectAnimator.ofFloat(activity.leftBackgroundView, "skewY", 0f, -0.18f);
        ObjectAnimator bottomRotate = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "Rotation", 0f, -10f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(secondSkew, firstSkew, dotSkew, leftSkew, rightDotSkew, bottomRotate);
        animatorSet.addListener(new RocketSkewListener(activity));
        animatorSet.setDuration(500);
        animatorSet.start();
        activity.animators.add(animatorSet);
    }

    /**
     * Counts from 0 to percent over 1400 ms, and PercentUpdateListener receives each intermediate
     * int. Because onCreate keeps percent at 5 or more, the count always moves. Example: percent
     * 40 averages about 29 steps per second, slower at the start and end under the default
     * accelerate-decelerate interpolator.
     */
    static void playPercentAnimation(BoostResultActivity activity) {
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, activity.percent);
        percentAnimator.setDuration(1400);
        percentAnimator.addUpdateListener(new PercentUpdateListener(activity));
        percentAnimator.addListener(new PercentAnimationListener(activity));
        percentAnimator.start();
        activity.animators.add(percentAnimator);
        // The icon shows as the count starts, and the four trail runnables follow 60 ms apart, the
        // last at 240 ms.
        activity.iconImage.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new TrailStepOneRunnable(activity), 60);
        activity.handler.postDelayed(new TrailStepTwoRunnable(activity), 120);
        activity.handler.postDelayed(new TrailStepThreeRunnable(activity), 180);
        activity.handler.postDelayed(new TrailStepFourRunnable(activity), 240);
    }

    static void playRocketFlyAwayAnimation(BoostResultActivity activity) {
        ObjectAnimator lineOneMove = ObjectAnimator.ofFloat(activity.threeLineOne, "TranslationY", 0f, -ScreenUtils.dpToPx(700f));
        ObjectAnimator lineTwoMove = ObjectAnimator.ofFloat(activity.threeLineTwo, "TranslationY", 0f, -ScreenUtils.dpToPx(700f));
        ObjectAnimator lineThreeMove = ObjectAnimator.ofFloat(activity.threeLineThree, "TranslationY", 0f, -ScreenUtils.dpToPx(700f));
        lineOneMove.setDuration(100);
        lineTwoMove.setDuration(100);
        lineThreeMove.setDuration(100);
        ObjectAnimator firstFade = ObjectAnimator.ofFloat(activity.rocketLineFirst, "Alpha", 1f, 0f);
        ObjectAnimator secondFade = ObjectAnimator.ofFloat(activity.rocketLineSecond, "Alpha", 0f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(firstFade, secondFade, lineOneMove);
        animatorSet.playSequentially(lineOneMove, lineTwoMove, lineThreeMove);
        animatorSet.addListener(new RocketFlyAwayListener(activity));
        animatorSet.start();
        activity.animators.add(animatorSet);
    }

    /**
     * Drives the background view's "percent" property through its setPercent(int) from 0 to 130 in
     * 500 ms. ResultRevealRunnable is posted at 400 ms, 100 ms before that animation ends.
     */
    static void playResultBackgroundAnimation(BoostResultActivity activity) {
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(activity.resultBackgroundView, "percent", 0, 130);
        backgroundAnimator.setDuration(500);
        backgroundAnimator.addListener(new ResultBackgroundListener(activity));
        backgroundAnimator.start();
        activity.animators.add(backgroundAnimator);
        activity.handler.postDelayed(new ResultRevealRunnable(activity), 400);
    }
}
