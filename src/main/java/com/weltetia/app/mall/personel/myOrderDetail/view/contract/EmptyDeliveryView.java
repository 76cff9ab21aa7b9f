/*
 * Implements DeliveryView, plus showProgress, hideProgress, showToast and isRetain inherited
 * through IBaseUI, with empty bodies, so any call, even with null lists, has no effect.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;

import java.util.ArrayList;

/**
 * 空接口实现
 */
public final class EmptyDeliveryView implements DeliveryView
{

	@Override
	public void showDeliveryTime(String startTime,String endTime,String selectedTime)
	{
		
	}

	@Override
	public void showDeliveryStations(ArrayList<KeyValue> stations, String stationId)
	{
		
	}

	@Override
	public void showDeliveryOptions(ArrayList<ShipmentTrace> options)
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

	/**
	 * The only method with a result; it returns false.
	 */
	@Override
	public boolean isRetain()
	{
		return false;
	}
}// end class
