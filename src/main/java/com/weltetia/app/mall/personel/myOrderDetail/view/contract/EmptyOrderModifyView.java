/*
 * Implements OrderModifyView and the IBaseUI methods with empty bodies. OrderModifyPresenter's
 * createNullObject returns it, and each OrderModifyView call made in onEventMainThread does
 * nothing when it reaches this class.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ConsigneeInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;

/**
 * 空接口实现<br>
 */
public final class EmptyOrderModifyView implements OrderModifyView
{
	@Override
	public void showProgress()
	{
	}

	@Override
	public void hideProgress()
	{
	}

	@Override
	public void showToast(String text)
	{
	}

	@Override
	public boolean isRetain()
	{
		return false;
	}

	/**
	 * All seven arguments, the NamedId regions among them, are dropped.
	 */
	@Override
	public void showEditInfo(ConsigneeInfo cusInfo,NamedId province,NamedId city,NamedId county,NamedId town,int promiseFirstDay,boolean iscanEdit) {

		
	}

	@Override
	public void showEditLoaded() {
	}

	@Override
	public void showSelectedDay(PromiseDay selectedDay) {

		
	}

	/**
	 * A submit result is dropped whatever its success flag.
	 */
	@Override
	public void showSubmitResult(boolean success, String msg) {

		
	}

	@Override
	public void showCommitError() {
		
	}

	@Override
	public void showAreaError() {

		
	}
}// end class
