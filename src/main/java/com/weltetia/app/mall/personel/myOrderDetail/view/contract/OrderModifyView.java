/*
 * Declares the calls OrderModifyPresenter makes on the order modification screen: showing loaded
 * edit info and its loaded state, a newly selected day, a submit result or submit failure, and an
 * area error. EmptyOrderModifyView implements it with no-ops.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ConsigneeInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface OrderModifyView extends IBaseUI
{
	/** 显示编辑信息*/
	public void showEditInfo(ConsigneeInfo cusInfo,NamedId province,NamedId city,NamedId county,NamedId town,int promiseFirstDay,boolean iscanEdit);
	
	/** 时间变更刷新控件信息*/
	public void showSelectedDay(PromiseDay selectedDay);
	
	/** 提交变更通知结果*/
	public void showSubmitResult(boolean success,String msg);

    /** 获取地址信息*/
    public void showAreaError();
    
    /** 显示旧订单信息*/
    public void showEditLoaded();
    
    /** 提交变更请求失败*/
	public void showCommitError();
}
