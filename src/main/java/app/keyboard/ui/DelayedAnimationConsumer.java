package app.keyboard.ui;

import android.support.annotation.NonNull;

final class DelayedAnimationConsumer implements io.reactivex.functions.Consumer {
    final MainActivityTwo activity;

    @Override
    public final void accept(@NonNull Object obj) throws Exception {
        // The emitted value is ignored; without isActive, iconFourth, iconFifth and iconSixth
        // blink at 0, 400 and 800 ms.
        if (!this.activity.isActive) {
            this.activity.handler.postDelayed(new AnimateFirstRunnable(this), 0L);
            this.activity.handler.postDelayed(new AnimateSecondRunnable(this), 400L);
            this.activity.handler.postDelayed(new AnimateThirdRunnable(this), 800L);
        }
    }

    DelayedAnimationConsumer(MainActivityTwo activity) {
        this.activity = activity;
    }
}
