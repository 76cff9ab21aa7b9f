/*
 * Parses the game-list reply into two lists of GameListItems on the activity's thread, stores them
 * on GameListSelectActivity, and then calls showGameList. The hot list keeps the server's order,
 * while the full list is sorted by each item's group letter. A missing result or a failed request
 * shows a toast instead.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The games that can be charged (getGameQRecgList): the hot ones, then all of them by the first
 * letter of their short names.
 */
final class GameListHttpListener implements HttpGroup.CustomOnAllListener {
	private final GameListSelectActivity activity;

	GameListHttpListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	/**
	 * Turns a JSON array into GameListItems, skipping null entries. A null array gives an empty
	 * list.
	 */
	private static ArrayList games(JSONArrayPoxy list) {
		ArrayList games = new ArrayList();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObjectProxy game = list.getJSONObjectOrNull(i);
			if (game != null) {
				games.add(new GameListItem(game));
			}
		}
		return games;
	}

	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		final JSONObjectProxy result = json == null ? null : json.getJSONObjectOrNull("result");
		activity.post(new Runnable() {
			public void run() {
				if (result == null) {
					ToastUtils.showToast(activity, "系统错误");
					return;
				}
				activity.hotItems = games(result.getJSONArrayOrNull("hot"));
				activity.sourceItems = games(result.getJSONArrayOrNull("gameCard"));
				// Collections.sort is stable, so games that share a letter keep the server's
				// order. For example, groups B1, A, B2 become A, B1, B2, with the two Bs not
				// swapped.
				Collections.sort(activity.sourceItems, new Comparator() {
					public int compare(Object a, Object b) {
						return ((GameListItem) a).getGroup().compareTo(((GameListItem) b).getGroup());
					}
				});
				activity.showGameList();
			}
		});
	}

	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.showToast(activity, "网络在开小差，检查后再试吧");
			}
		});
	}
}
