/*
 * Routes main-thread events to an IInventoryListUI. Detail events of DetailTypes.TYPE open a
 * detail view. Article events of type "TYPE_FOLLOWING" toggle whether content is hidden. Attach
 * and detach are cast to the list UI type and forwarded to empty overridable hooks, and onEvent
 * and onSuspend do nothing.
 */
package com.weltetia.app.mall.inventory.presenter.event;

import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.app.mall.inventory.constant.InventoryConstants;
import com.weltetia.app.mall.inventory.constant.event.InventoryDetailEvent;
import com.weltetia.app.mall.inventory.presenter.ui.IInventoryListUI;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public class InventoryListPresenter extends BasePresenter
{

	@Override
	protected IBaseUI createNullObject()
	{
		return getNullUI();
	}

	@Override
	protected void onAttach(IBaseUI iUi) {
		onUIAttached((IInventoryListUI) iUi);
	}

	protected void onUIAttached(IInventoryListUI uiTmp)
	{

	}

	@Override
	protected void onDetach(IBaseUI iUi) {
		onUIDetached((IInventoryListUI) iUi);
	}

	protected void onUIDetached(IInventoryListUI uiTmp)
	{

	}

	/**
	 * Returning null makes createNullObject yield null too.
	 */
	protected IInventoryListUI getNullUI()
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
		IInventoryListUI ui = (IInventoryListUI) getUI();
		// Events arriving while no UI is attached are discarded rather than queued.
		if (eventTmp == null || ui == null)
		{
			return;
		}
		// The instanceof check keeps the cast in the next statement from failing on other event
		// classes that share the same type string.
		if (eventTmp instanceof InventoryDetailEvent &&
				InventoryConstants.DetailTypes.TYPE.equals(eventTmp.getType()))
		{
			ui.showDetail((InventoryDetailEvent) eventTmp);
		}else if(eventTmp instanceof ArticleEvent
				&& "TYPE_FOLLOWING".equals(eventTmp.getType())){
			// A null or empty message leaves the hidden state unchanged. Otherwise parseBoolean
			// gives true only for "true" in any letter case, so "TRUE" hides the content and "1"
			// or "yes" shows it.
			if(!TextUtils.isEmpty(eventTmp.getMessage()))
				ui.setContentHidden(Boolean.parseBoolean(eventTmp.getMessage()));
		}
	}
}
