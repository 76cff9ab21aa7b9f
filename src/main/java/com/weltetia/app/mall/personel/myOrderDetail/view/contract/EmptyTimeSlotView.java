/*
 * Implements TimeSlotView and the IBaseUI methods with empty bodies, so clearing or listing time
 * slots, with any flag, has no effect; isRetain returns false.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;

import java.util.ArrayList;

/**
 * 空接口实现
 */
public final class EmptyTimeSlotView implements TimeSlotView
{

	@Override
	public void clearTimeSlots()
	{
		
	}

	@Override
	public void showTimeSlots(ArrayList<ShipmentPackage> timeSlotList, int flag)
	{
		
	}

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
}// end class
