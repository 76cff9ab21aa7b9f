package com.weltetia.app.mall.inventory.presenter.event;

import com.weltetia.app.mall.inventory.constant.InventoryConstants;
import com.weltetia.app.mall.inventory.constant.event.InventoryListEvent;
import com.weltetia.app.mall.inventory.presenter.ui.IInventoryDetailUI;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Forwards InventoryListEvent with ListTypes.TYPE to showList. Every other event is ignored.
 */
public class InventoryDetailPresenter extends BasePresenter
{

	@Override
	protected IBaseUI createNullObject()
	{
		return getNullUI();
	}

	@Override
	protected void onAttach(IBaseUI iUi) {
		onUIAttached((IInventoryDetailUI) iUi);
	}

	protected void onUIAttached(IInventoryDetailUI uiTmp)
	{

	}

	@Override
	protected void onDetach(IBaseUI iUi) {
		onUIDetached((IInventoryDetailUI) iUi);
	}

	protected void onUIDetached(IInventoryDetailUI uiTmp)
	{

	}

	protected IInventoryDetailUI getNullUI()
	{
		// Because this returns null, getUI() may be null, and events are then dropped.
		return null;
	}

	@Override
	protected void onSuspend()
	{

	}

	@Override
	public void onEvent(BaseEvent eventTmp)
	{

	}

	@Override
	public void onEventMainThread(BaseEvent eventTmp)
	{
		IInventoryDetailUI ui = (IInventoryDetailUI) getUI();
		if (eventTmp == null || ui == null)
		{
			return;
		}
		if (eventTmp instanceof InventoryListEvent && InventoryConstants.ListTypes.TYPE.equals(eventTmp.getType()))
		{
			ui.showList((InventoryListEvent) eventTmp);
		}
	}
}
