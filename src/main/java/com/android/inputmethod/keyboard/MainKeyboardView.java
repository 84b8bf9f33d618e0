package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import b.keyboard.R;

import com.android.inputmethod.common.addons.theme.AddonKeyboardTheme;
import com.android.inputmethod.common.view.KeyboardGestureListener;

/**
 * Draws the keys of a Keyboard and turns touches into codes: the key under the finger is
 * pressed, follows the finger, and sends its code to the KeyboardActionListener when the finger
 * lifts on it. Space-bar gestures (a long press opens the language popup, flings send -23 and
 * -22) go through a KeyboardGestureListener. The current theme's look (mViViKeyboardTheme) is
 * drawn where it has one; its key press effect shows over a pressed key for EFFECT_DURATION ms.
 */
public class MainKeyboardView extends View {
    /** The input view's full-size layer over the strip and the keys; views shown over the keys
     * are added here. */
    public ViewGroup overlayContainer;
    public AddonKeyboardTheme mViViKeyboardTheme = AddonKeyboardTheme.getInstance();
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    private static final long EFFECT_DURATION = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mKeyRect = new RectF();
    private final float mKeyGap;
    private final float mKeyRadius;
    private final int mBackgroundColor;
    private final int mKeyColor;
    private final int mFunctionalKeyColor;
    private final int mPressedKeyColor;
    private final int mKeyTextColor;
    private Keyboard mKeyboard;
    private KeyboardActionListener mKeyboardActionListener;
    private KeyboardKey mPressedKey;
    private final KeyboardGestureListener mGestureListener = new KeyboardGestureListener();
    private final GestureDetector mGestureDetector;
    private KeyboardKey mEffectKey;
    private final Runnable mHideEffect = new Runnable() {
        @Override
        public void run() {
            mEffectKey = null;
            invalidate();
        }
    };

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = context.getResources();
        mKeyGap = res.getDimension(R.dimen.keyboard_key_gap);
        mKeyRadius = res.getDimension(R.dimen.keyboard_key_radius);
        mBackgroundColor = res.getColor(R.color.keyboard_background);
        mKeyColor = res.getColor(R.color.keyboard_key);
        mFunctionalKeyColor = res.getColor(R.color.keyboard_functional_key);
        mPressedKeyColor = res.getColor(R.color.keyboard_key_pressed);
        mKeyTextColor = res.getColor(R.color.keyboard_key_text);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureListener.view = this;
        mGestureDetector = new GestureDetector(context, mGestureListener);
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        mKeyboardActionListener = listener;
        mGestureListener.keyboardListener = listener;
    }

    public void setKeyboard(Keyboard keyboard) {
        mKeyboard = keyboard;
        mPressedKey = null;
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(mKeyboard.mOccupiedWidth, mKeyboard.mOccupiedHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable background = mViViKeyboardTheme.keyboardBackground;
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        } else {
            canvas.drawColor(mBackgroundColor);
        }
        if (mKeyboard == null) {
            return;
        }
        for (KeyboardKey key : mKeyboard.getKeys()) {
            mKeyRect.set(key.getX() + mKeyGap, key.getY() + mKeyGap, key.getX() + key.getWidth() - mKeyGap,
                    key.getY() + key.getHeight() - mKeyGap);
            final Drawable keyBackground = mViViKeyboardTheme.getKeyBackground(key);
            if (keyBackground != null) {
                keyBackground.setState(key == mPressedKey ? PRESSED_STATE : EMPTY_STATE_SET);
                keyBackground.setBounds(Math.round(mKeyRect.left), Math.round(mKeyRect.top), Math.round(mKeyRect.right),
                        Math.round(mKeyRect.bottom));
                keyBackground.draw(canvas);
            } else {
                mPaint.setColor(key == mPressedKey ? mPressedKeyColor : key.isFunctional() ? mFunctionalKeyColor : mKeyColor);
                canvas.drawRoundRect(mKeyRect, mKeyRadius, mKeyRadius, mPaint);
            }
            // Single characters are drawn larger than words such as the space bar's language.
            mPaint.setTextSize(key.getHeight() * (key.mLabel.length() > 1 ? 0.25f : 0.4f));
            mPaint.setColor(mViViKeyboardTheme.keyTextColor != 0 ? mViViKeyboardTheme.keyTextColor : mKeyTextColor);
            mPaint.setTypeface(mViViKeyboardTheme.keyTypeface);
            // A label wider than its key is drawn smaller, to fit inside it.
            final float room = mKeyRect.width() - 2 * mKeyGap;
            final float labelWidth = mPaint.measureText(key.mLabel);
            if (labelWidth > room) {
                mPaint.setTextSize(mPaint.getTextSize() * room / labelWidth);
            }
            canvas.drawText(key.mLabel, mKeyRect.centerX(),
                    mKeyRect.centerY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        final Drawable effect = mViViKeyboardTheme.keypressEffect;
        if (effect != null && mEffectKey != null) {
            effect.setBounds(mEffectKey.getX(), mEffectKey.getY(), mEffectKey.getX() + mEffectKey.getWidth(),
                    mEffectKey.getY() + mEffectKey.getHeight());
            effect.draw(canvas);
        }
    }

    /** The theme's key press effect over the key, for a moment. */
    private void showEffect(KeyboardKey key) {
        if (key != null && mViViKeyboardTheme.keypressEffect != null) {
            mEffectKey = key;
            removeCallbacks(mHideEffect);
            postDelayed(mHideEffect, EFFECT_DURATION);
        }
    }

    /** Only the first finger types; a second finger's events are not looked at. A release that
     * the gesture listener has already turned into a code (a fling, or space after a fling), or
     * whose long press opened the language popup, sends nothing more. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mKeyboard == null) {
            return false;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final KeyboardKey key = mKeyboard.getKey(x, y);
        mGestureListener.currentKey = key;
        final boolean sentByGesture = mGestureDetector.onTouchEvent(event) || mGestureListener.popupShown;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (key != mPressedKey) {
                    mPressedKey = key;
                    showEffect(key);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                final KeyboardKey releasedKey = mPressedKey;
                mPressedKey = null;
                invalidate();
                if (releasedKey != null && mKeyboardActionListener != null && !sentByGesture) {
                    mKeyboardActionListener.onCodeInput(releasedKey.mCode, x, y, false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPressedKey = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
