package com.weltetia.common.gamecharge;

import android.content.Intent;

import com.weltetia.common.phonecharge.data.PreferenceStore;

/**
 * After sign-in, the game tab's order goes to the confirm page: the game, face value, price,
 * phone, the product under the key that page reads, and the form's field lists.
 */
final class LoginRunnable implements Runnable {
	private final GameChargeFragment fragment;

	LoginRunnable(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.saveState();
		PreferenceStore store = PreferenceStore.getInstanceWithName(fragment.getActivity().getApplication(),
				"com.weltetia.common.gamecharge.GameChargeFragment");
		Intent intent = new Intent(fragment.mainActivity, QBChargeConfirmActivity.class);
		intent.putExtra("qb_game_type", 1);
		intent.putExtra("GameName", fragment.gameNameView.getText().toString());
		intent.putExtra("GameMoney", fragment.gameMoneyView.getText().toString());
		intent.putExtra("GameMoney1", fragment.gameMoney1View.getText().toString());
		intent.putExtra("GamePhone", fragment.phoneEdit.getText().toString().trim());
		intent.putExtra("", fragment.gameSkuId);
		for (String key : new String[] { "selname", "name", "value", "showvalue" }) {
			intent.putExtra(key, store.getString(key, ""));
		}
		for (int i = 0; i < fragment.fieldViews.size(); i++) {
			if (fragment.fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fragment.fieldViews.get(i);
				SearchHistoryHelper.addHistory(item.getSelName(), item.getValue().trim());
			}
		}
		fragment.mainActivity.startActivity(intent);
	}
}
