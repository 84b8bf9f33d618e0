/*
 * Plays the category screen's entry animation. Unless the activity is idle, six icons are animated
 * together over 500 ms, and the running set is stored in activity.animators.
 */
package app.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class StickerCategoryEnterAnimation implements Runnable
{
   private final StickerCategoryActivity activity;

   @Override
   public final void run()
   {
      AnimatorSet set = new AnimatorSet();
      // When isIdle is true, nothing starts and the new AnimatorSet is simply dropped.
      if(!activity.isIdle)
      {
         // Each animator is given only an end value, so it starts from the icon's current
         // translationX or alpha; for example, an icon at alpha 0 fades up to 1.
         ObjectAnimator farLeftX = ObjectAnimator.ofFloat(activity.iconFarLeft, "translationX", new float[]{0f});
         ObjectAnimator farLeftY = ObjectAnimator.ofFloat(activity.iconFarLeft, "alpha", new float[]{1f});
         ObjectAnimator leftX = ObjectAnimator.ofFloat(activity.iconLeft, "translationX", new float[]{0f});
         ObjectAnimator leftY = ObjectAnimator.ofFloat(activity.iconLeft, "alpha", new float[]{1f});
         ObjectAnimator rightX = ObjectAnimator.ofFloat(activity.iconRight, "translationX", new float[]{0f});
         ObjectAnimator rightY = ObjectAnimator.ofFloat(activity.iconRight, "alpha", new float[]{1f});
         ObjectAnimator middleX = ObjectAnimator.ofFloat(activity.iconMiddle, "translationX", new float[]{0f});
         ObjectAnimator middleY = ObjectAnimator.ofFloat(activity.iconMiddle, "alpha", new float[]{1f});
         ObjectAnimator fiveX = ObjectAnimator.ofFloat(activity.iconFive, "translationX", new float[]{1f});
         ObjectAnimator fiveY = ObjectAnimator.ofFloat(activity.iconFive, "alpha", new float[]{1f});
         ObjectAnimator sixX = ObjectAnimator.ofFloat(activity.iconSix, "translationX", new float[]{1f});
         ObjectAnimator sixY = ObjectAnimator.ofFloat(activity.iconSix, "alpha", new float[]{1f});
         set.setDuration(500l);
         // playTogether starts all twelve animators at once, each using the set's 500 ms duration.
         set.playTogether(farLeftX, farLeftY, leftX, leftY, rightX, rightY, middleX, middleY, fiveX, fiveY, sixX, sixY);
         set.start();
         // The set is added only after start(), so the list holds sets that are already running.
         activity.animators.add(set);
      }
   }

   StickerCategoryEnterAnimation(StickerCategoryActivity activity)
   {
      this.activity = activity;
   }
}
