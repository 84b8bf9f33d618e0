/*
 * Shows a dialog pinned to the bottom of the screen at full width, holding a horizontal list of
 * store items, and reports purchases and dismissal to a StoreListener. onCreate builds the list
 * and routes item clicks through DialogItemListener back to storeListener. setButtonsEnabled turns
 * every buy button on or off at once. The adapter exists only after onCreate, which the platform
 * runs when the dialog is first created or shown.
 */
package com.android.inputmethod.common.setting.petgame.gamestore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import b.keyboard.R;

public class GameStoreDialog extends AppCompatDialog {
	private GameStoreDialogAdapter adapter;
	public StoreListener storeListener;

	public GameStoreDialog(Context context) {
		super(context, R.style.dn);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// This call has no null check, so storeListener must be assigned before any dismiss,
		// including one triggered by a back press or cancel.
		storeListener.onDismissed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dx);

		RecyclerView rv = (RecyclerView) findViewById(R.id.lp);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv.setLayoutManager(layoutManager);
		adapter = new GameStoreDialogAdapter();
		adapter.itemListener = new DialogItemListener(this);
		rv.setAdapter(adapter);
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams w = getWindow().getAttributes();
			w.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(w);
		}
	}

	public final void setButtonsEnabled(boolean b) {
		adapter.buttonsEnabled = b;
		adapter.notifyDataSetChanged();
	}

	public interface StoreListener {
		void onItemSelected(GameStoreItem item);
		void onDismissed();
	}
}
