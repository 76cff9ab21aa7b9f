package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.AreaInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.CustomerInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.DeliveryDay;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface OrderModifyView extends IBaseUI
{
	/** 显示编辑信息*/
	public void showEditInfo(CustomerInfo cusInfo,AreaInfo province,AreaInfo city,AreaInfo county,AreaInfo town,int promiseFirstDay,boolean iscanEdit);
	
	/** 时间变更刷新控件信息*/
	public void showSelectedDay(DeliveryDay selectedDay);
	
	/** 提交变更通知结果*/
	public void showSubmitResult(boolean success,String msg);

    /** 获取地址信息*/
    public void showAreaError();
    
    /** 显示旧订单信息*/
    public void showEditLoaded();
    
    /** 提交变更请求失败*/
	public void showCommitError();
}
