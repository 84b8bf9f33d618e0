/*
 * When a panel animation ends or is cancelled, the grid model's panel is taken out of the layout.
 * The listener unhooks itself from the panel's shared view animator, clears any running view
 * Animation, and sets the panel to GONE, which frees its space.
 */
package com.android.inputmethod.common.setting;

import android.animation.Animator;
import android.view.View;

final class PageRemoveListener
	implements android.animation.Animator.AnimatorListener
{
	final SettingPageDrawboardView page;
	final SettingPageDrawboardView.PageGridModel model;

	PageRemoveListener(SettingPageDrawboardView settingpagedrawboardview, SettingPageDrawboardView.PageGridModel pagegridmodel)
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
