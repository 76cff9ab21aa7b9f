/*
 * Declares what a delivery screen shows: an arrival time range with its current choice, a station
 * list with the chosen station id, and delivery options; EmptyDeliveryView implements it with
 * empty bodies.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.ArrayList;

public interface DeliveryView extends IBaseUI
{
	/** 显示送货到达日期和时间*/
	public void showDeliveryTime(String startTime,String endTime,String selectedTime);
	
	/** 显示门店选择列表*/
	public void showDeliveryStations(ArrayList<KeyValue> stations,String stationId);
	
	/** 显示送货方式列表*/
	public void showDeliveryOptions(ArrayList<ShipmentTrace> options);
}// end class
