package com.weltetia.common.gamecharge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A game picked from the list goes back to the game tab (its name and id).
 */
final class GameItemClickListener implements AdapterView.OnItemClickListener {
	private final GameListSelectActivity activity;

	GameItemClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameListItem item = (GameListItem) activity.rows.get(position);
		if (item.getHeader() != null) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("gameName", item.gameName);
		data.putExtra("gameId", item.gameId);
		activity.setResult(GameListSelectActivity.RESULT_OK, data);
		activity.finish();
	}
}
