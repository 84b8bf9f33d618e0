/*
 * Finishes a fade-out of the page's overlay view, whether the fade ends or is cancelled. It first
 * detaches itself from the overlay's view animator so later animate() calls don't call it again.
 * It then hides the overlay, which keeps its layout space.
 */
package com.android.inputmethod.common.setting;

import android.animation.Animator;
import android.view.View;

final class PageFadeOutListener
	implements android.animation.Animator.AnimatorListener
{
	final SettingPageDrawboardView view;

	PageFadeOutListener(SettingPageDrawboardView settingpagedrawboardview)
	{
		super();
		view = settingpagedrawboardview;
	}

	public final void onAnimationCancel(Animator animator)
	{
		onAnimationEnd(animator);
	}

	public final void onAnimationEnd(Animator animator)
	{
		view.overlayView.animate().setListener(null);
		view.overlayView.setVisibility(View.INVISIBLE);
	}

	public final void onAnimationRepeat(Animator animator)
	{
	}

	public final void onAnimationStart(Animator animator)
	{
	}
}
