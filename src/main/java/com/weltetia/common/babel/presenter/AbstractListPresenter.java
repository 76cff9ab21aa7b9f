/*
 * Base presenter for a row of tabs; subclasses supply the tab width. setItems stores the list and
 * selected index and, when a BabelTabView is attached, pushes the width, each tab with its
 * position, and the badge to it. The accessors treat a null list as empty. The attach, detach and
 * event hooks are empty here, so subclasses override only what they need.
 */
package com.weltetia.common.babel.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.contract.BabelTabView;
import com.weltetia.common.babel.contract.TabItem;

import java.util.List;

public abstract class AbstractListPresenter<E extends TabItem> extends BasePresenter {

	protected List<E> items = null;
	/**
	 * Stays -1 until setItems supplies an index.
	 */
	protected int selectedIndex = -1;
	/**
	 * The local number of the floor whose tabs these are; -1 until a holder hands one in.
	 */
	protected int floorNum = -1;
	
	protected abstract int getItemWidth();

	@Override
	protected IBaseUI createNullObject() {
		return createNullView();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		attachView((BabelTabView) ui);
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		detachView((BabelTabView) ui);
	}

	protected BabelTabView createNullView() {
		return null;
	}



	@Override
	public void onEvent(BaseEvent event) {
		
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		
	}
	

	protected void attachView(BabelTabView view) {

	}

	@Override
	protected void onSuspend() {

	}

	protected void detachView(BabelTabView view) {

	}

	public void setItems(int selectedIndex, String badge, int badgeCount, List<E> items) {
		this.items = items;
		this.selectedIndex = selectedIndex;

		// The list and index are stored before this check, so an empty or null list still replaces
		// the old one but draws nothing.
		if (isEmpty()) {
			return;
		}
		BabelTabView view = (BabelTabView) getUI();
		if (view == null) {
			return;
		}
		view.selectTab(getItemWidth());
		int posIndex = 0;
		// Positions count from 0 in list order, e.g. three tabs are shown at 0, 1 and 2, and then
		// the badge is drawn once.
		for (E tab : items) {
			view.showTab(tab, posIndex++);
		}
		view.showTabBadge(badge, badgeCount);
	}

	public boolean isEmpty() {
		return items == null || items.isEmpty();
	}


	public TabItem getItem(int index) {
		// Returns null for a null list or an index at or past the end, e.g. index 3 of a 3-item
		// list.
		return items != null && index < items.size() ? items.get(index) :null;
	}

	public int getItemCount() {
		// Returns 0 for a null list instead of failing on size().
		return isEmpty() ? 0 : items.size();
	}

	public int getFloorNum() {
		return floorNum;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}



}
