/*
 * Opens GameAreaSrvListSelectActivity with the fragment's currentDataLists and the game id typed
 * in gameIdText. It is started through the parent fragment with request code 400, so the result
 * goes to the parent's onActivityResult.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;

final class ServerListOpener implements ServerListOpener2 {
	final GameChargeFragment fragment;

	ServerListOpener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void openServerList() {
		Intent intent = new Intent(fragment.chargeActivity,
				GameAreaSrvListSelectActivity.class);
		intent.putParcelableArrayListExtra("lists",
				fragment.currentDataLists);
		intent.putExtra("gameId", fragment.gameIdText.getText()
				.toString());

		fragment.getParentFragment().startActivityForResult(intent, 400);
	}
}
