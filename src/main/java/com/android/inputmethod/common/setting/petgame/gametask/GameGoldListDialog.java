/*
 * Hosts the full-screen list of coin tasks, plus the views and ad state that the runnables in this
 * package reach through package-private fields. onCreate builds the list, routes task clicks
 * through TaskClickHandler and swallows clicks on the loading overlay; the view fields stay null
 * until then. A single Handler, created with the dialog, sequences the coin animations and ad
 * steps. dismiss clears that Handler so none of those steps run after the dialog closes.
 */
package com.android.inputmethod.common.setting.petgame.gametask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.inputmethod.common.setting.petgame.PetGameData;
import com.android.inputmethod.common.utils.RecyclerViewUtil.SpacesItemDecoration;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.vivi.android.keyboard.R;

public class GameGoldListDialog extends AppCompatDialog {
	public TaskRewardListener rewardListener;
	private GameTaskAdapter taskAdapter;
	ImageView mainCoin;
	ImageView coinOne;
	ImageView coinTwo;
	ProgressBar progressBar;
	ImageView adLoadingView;
	/**
	 * LoadInterstitialRunnable replaces this on each click of the ad task, so it holds only the
	 * most recent ad.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the dialog;
	 * every delayed coin step and ad step goes through it.
	 */
	Handler handler;
	PetGameData gameState;

	public GameGoldListDialog(Context context, PetGameData gameState,
											 final TaskRewardListener rewardListener) {
		super(context, R.style.Dialog_Translucent);
		this.rewardListener = rewardListener;
		this.gameState = gameState;
		handler = new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131493033);
		mainCoin = (ImageView) findViewById(R.id.wi);
		coinOne = (ImageView) findViewById(R.id.wj);
		coinTwo = (ImageView) findViewById(R.id.wk);
		progressBar = (ProgressBar) findViewById(R.id.ja);
		adLoadingView = (ImageView) findViewById(R.id.wd);

		adLoadingView.setOnClickListener(new EmptyClickListener(this));

		RecyclerView rv = (RecyclerView) findViewById(R.id.wz);
		rv.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dpToPx(getContext(), 16)));
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		taskAdapter = new GameTaskAdapter(gameState);
		taskAdapter.listener = new TaskClickHandler(this);
		rv.setAdapter(taskAdapter);

		ImageView closeView = (ImageView) findViewById(R.id.uq);
		closeView.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Passing null removes every pending runnable and message, so queued coin flights and ad
		// steps never touch views after the dialog closes.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams w = getWindow().getAttributes();
			w.width = WindowManager.LayoutParams.MATCH_PARENT;
			w.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(w);
		}
	}

	public interface TaskRewardListener {
		void onTaskSelected(GameTask task, GameGoldListDialog dialog);
	}
}
