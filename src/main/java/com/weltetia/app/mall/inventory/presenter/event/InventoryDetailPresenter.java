/*
 * Bridges events posted on the main thread to an InventoryDetailView. Attach and detach calls from
 * the base presenter are cast to that view type and passed to empty hooks that subclasses may
 * override. The null-object factory returns whatever getNullUI gives, which here is null.
 */
package com.weltetia.app.mall.inventory.presenter.event;

import com.weltetia.app.mall.inventory.constant.InventoryConstants;
import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.presenter.ui.InventoryDetailView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Forwards DetailEvent with DetailTypes.TYPE to onDetailLoaded. Every other event is ignored.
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
		// The cast throws ClassCastException if a UI of any other type is attached.
		onUIAttached((InventoryDetailView) iUi);
	}

	protected void onUIAttached(InventoryDetailView uiTmp)
	{

	}

	@Override
	protected void onDetach(IBaseUI iUi) {
		onUIDetached((InventoryDetailView) iUi);
	}

	protected void onUIDetached(InventoryDetailView uiTmp)
	{

	}

	protected InventoryDetailView getNullUI()
	{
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
		InventoryDetailView ui = (InventoryDetailView) getUI();
		// A null event, or no UI currently attached, drops the event without any effect.
		if (eventTmp == null || ui == null)
		{
			return;
		}
		// The instanceof test guards the cast below. The type string alone could also match events
		// of other classes.
		if (eventTmp instanceof DetailEvent && InventoryConstants.DetailTypes.TYPE.equals(eventTmp.getType()))
		{
			ui.onDetailLoaded((DetailEvent) eventTmp);
		}
	}
}
