package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * A row of the game list: a section header (its letter or 热门), or a game with the section it
 * stands in.
 */
final class GameListItem {
	private String header;
	private String group;
	long gameId;
	String gameName;

	GameListItem() {
	}

	/** A game of getGameQRecgList, in the section of its short name's first letter. */
	GameListItem(JSONObjectProxy json) {
		gameId = json.optLong("brandId");
		gameName = json.optString("brandName");
		String prefix = json.optString("shortPrefix");
		group = prefix.length() > 0 ? prefix.substring(0, 1).toUpperCase() : "#";
	}

	String getHeader() {
		return header;
	}

	void setHeader(String header) {
		this.header = header;
	}

	String getGroup() {
		return group;
	}

	void setGroup(String group) {
		this.group = group;
	}
}
