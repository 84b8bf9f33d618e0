/*
 * Hides a grid model's panel view once its animation ends or is cancelled. It detaches itself from
 * the panel's view animator so later animate() calls don't reuse it, clears any view Animation,
 * and sets the panel GONE so it stops taking layout space.
 */
package com.android.inputmethod.common.setting;

import android.animation.Animator;
import android.view.View;

final class PageHideListener
	implements android.animation.Animator.AnimatorListener
{
	final SettingPageDrawboardView page;
	final SettingPageDrawboardView.PageGridModel model;

	PageHideListener(SettingPageDrawboardView settingpagedrawboardview, SettingPageDrawboardView.PageGridModel pagegridmodel)
	{
		super();
		page = settingpagedrawboardview;
		model = pagegridmodel;
	}

	public final void onAnimationCancel(Animator animator)
	{
		onAnimationEnd(animator);
	}

	public final void onAnimationEnd(Animator animator)
	{
		model.panelView.animate().setListener(null);
		model.panelView.clearAnimation();
		model.panelView.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animator animator)
	{
	}

	public final void onAnimationStart(Animator animator)
	{
	}
}
