/*
 * Drives the page's overlay view through a fade-in. At the start it makes the overlay visible at
 * zero alpha. On end or cancel it forces full alpha, so a cancelled fade never leaves the overlay
 * half transparent.
 */
package com.android.inputmethod.common.setting;

import android.animation.Animator;
import android.view.View;

final class PageFadeInListener
	implements android.animation.Animator.AnimatorListener
{
	final SettingPageDrawboardView page;

	PageFadeInListener(SettingPageDrawboardView settingpagedrawboardview)
	{
		super();
		page = settingpagedrawboardview;
	}

	public final void onAnimationCancel(Animator animator)
	{
		onAnimationEnd(animator);
	}

	public final void onAnimationEnd(Animator animator)
	{
		page.overlayView.setAlpha(1.0F);
		page.overlayView.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animator animator)
	{
	}

	public final void onAnimationStart(Animator animator)
	{
		page.overlayView.setAlpha(0.0F);
		page.overlayView.setVisibility(View.VISIBLE);
	}
}
