/*
 * Declares a screen that lists selectable delivery time slots with an int flag and can clear that
 * list.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.ArrayList;

public interface TimeSlotView extends IBaseUI
{
	/** 显示可选择的时间段列表*/
	public void showTimeSlots(ArrayList<ShipmentPackage> timeSlotList,int flag);
	
	/** 清空时间段列表*/
	public void clearTimeSlots();
}
