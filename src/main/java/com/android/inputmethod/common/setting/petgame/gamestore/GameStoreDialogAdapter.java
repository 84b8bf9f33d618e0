/*
 * Binds a fixed list of two store items, priced 100 and 200, into rows with a title, icon, price
 * and buy button. Each bound button gets an ItemClickBridge that passes its item to itemListener.
 * A single shared buttonsEnabled flag decides whether every button is enabled on the next bind.
 */
package com.android.inputmethod.common.setting.petgame.gamestore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.keyboard.R;

import java.util.ArrayList;
import java.util.List;

public class GameStoreDialogAdapter extends RecyclerView.Adapter {
	/**
	 * This flag is read on every bind, so changing it leaves visible rows unchanged until the
	 * adapter is notified, which setButtonsEnabled does.
	 */
	boolean buttonsEnabled = true;
	/**
	 * GameStoreDialog.onCreate assigns this before the adapter is attached, so it is set before
	 * any row can be clicked.
	 */
	ItemClickListener itemListener;
	private List<GameStoreItem> items = new ArrayList<>();

	public GameStoreDialogAdapter() {
		items.add(new GameStoreItem(R.string.awb, R.drawable.pt, 100));
		items.add(new GameStoreItem(R.string.awc, R.drawable.pu, 200));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder holderObj = (ItemViewHolder) holder;
		final GameStoreItem item = items.get(position);
		holderObj.titleView.setText(item.titleRes);
		holderObj.iconView.setImageResource(item.iconRes);
		// The price is shown as a plain decimal number; for example, 200 becomes "200".
		holderObj.priceView.setText(String.valueOf(item.price));

		holderObj.buyButton.setEnabled(buttonsEnabled);
		holderObj.buyButton.setOnClickListener(new ItemClickBridge(this, item));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dy,
						viewGroup, false);
		return new ItemViewHolder(v);
	}

	static final class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView titleView ;
		TextView priceView;
		ImageView iconView ;
		LinearLayout buyButton;
		public ItemViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.lm);
			priceView = (TextView) itemView.findViewById(R.id.ln);
			iconView = (ImageView) itemView.findViewById(R.id.ll);
			buyButton = (LinearLayout) itemView.findViewById(R.id.lo);
		}
	}

	public interface ItemClickListener {
		void onItemClick(GameStoreItem item);
	}
}
