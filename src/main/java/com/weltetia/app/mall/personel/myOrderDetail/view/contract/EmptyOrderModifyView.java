package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.AreaInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.CustomerInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.DeliveryDay;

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

	@Override
	public void showEditInfo(CustomerInfo cusInfo,AreaInfo province,AreaInfo city,AreaInfo county,AreaInfo town,int promiseFirstDay,boolean iscanEdit) {

		
	}

	@Override
	public void showEditLoaded() {
	}

	@Override
	public void showSelectedDay(DeliveryDay selectedDay) {

		
	}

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
