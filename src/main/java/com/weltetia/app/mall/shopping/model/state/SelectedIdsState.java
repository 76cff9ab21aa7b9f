/*
 * Eagerly created singleton holding three lists of selected color, size and spec ids. The getters
 * hand out the live lists, so callers change this shared state directly.
 */
package com.weltetia.app.mall.shopping.model.state;

import com.weltetia.cleanmvp.engine.BaseState;

import java.util.ArrayList;

public final class SelectedIdsState extends BaseState {

	private static SelectedIdsState instance = new SelectedIdsState();

	public static SelectedIdsState getInstance() {
		return instance;
	}

	private ArrayList<String> colorIds = new ArrayList<String>();
	private ArrayList<String> sizeIds = new ArrayList<String>();
	private ArrayList<String> specIds = new ArrayList<String>();

	/**
	 * Empties the lists in place whatever the type, so any references already handed out also see
	 * them empty.
	 */
	@Override
	public void clearState(int type) {
		colorIds.clear();
		sizeIds.clear();
		specIds.clear();
	}

	public ArrayList<String> getColorIds() {
		return colorIds;
	}

	public ArrayList<String> getSizeIds() {
		return sizeIds;
	}

	public ArrayList<String> getSpecIds() {
		return specIds;
	}
}
