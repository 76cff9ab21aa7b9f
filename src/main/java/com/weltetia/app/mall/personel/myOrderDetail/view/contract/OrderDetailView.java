/*
 * Declares everything the order detail screen displays or toggles: receiver, address and delivery
 * details, buttons, notices and icons, coupons, vouchers and payment info, product lists,
 * countdowns, editing state and errors, plus page and tab indexes and closing the page. Every
 * method is void; EmptyOrderDetailView implements all of them with empty bodies.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.SendWordInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * Extends IBaseUI, which adds the progress, toast and isRetain methods that each implementation
 * must also provide.
 */
public interface OrderDetailView extends IBaseUI
{
	/** 设置收货人姓名*/
	public void showLogisticsInfo(String msg, String time);
	/** 设置收货人电话*/
	public void showReceiverPhone(String phone,String textColor);
	
	/** 设置收货地址*/
	public void showAddressDetail(String detail,String textColor);
	
	/** 设置收货地址时间信息等*/
	public void showReceiverName(boolean isAgent, String receiverName, String mobile, String receiverAddr, String giverName, String giverMobile);

	/**
	 * Takes a visibility flag, three texts (title, content, extra), an int type and a highlight
	 * flag in that order; implementations match by position.
	 */
	public void showTimeSlot(boolean isShow, String title, String content, String extra, int type, boolean isHighlight);

	/**
	 * Passes region names from province down to town, with a city code placed between city and
	 * county.
	 */
	public void showFullAddress(String province,String city,String cityCode,String county,String town);

	/**
	 * Takes four strings in the order station, delivery time, delivery way, then onMtaDelivery.
	 */
	public void showDeliveryInfo(String station, String deliveryTime,String deliveryWay,String onMtaDelivery);

	/**
	 * Selects a tab by int index; the valid range is left to the implementation.
	 */
	public void setTabIndex(int selectTab);

	/**
	 * Works like setTabIndex, but for a page index.
	 */
	public void setPageIndex(int pageIndex);
	/** show the ui of update button*/
	public void showButtonState(boolean enable, boolean visiable, String buttonText, Drawable updateButtonDrawable);
	
	/** show the ui of note message*/
	public void showNotice(byte type, String text, boolean isShowIcon);

	/** show the ui of promptIcon*/
	public void showPromptIcon(boolean isVisiable, Drawable shoppingDoneIconDrawable, String exceptionShow);
	
	/** 显示消息数量*/
	public void showMessageCount(String btnMsg,int jdmaMsgCount);
	
	/** 显示页脚*/
	public void showFooter(String footerTxt);
	
    /** 显示送货人信息*/
    public void showDeliveryMan(DiliverManInfo diliverMan, boolean isVoip, String default100);
    
    /** 显示发送短信页面中的送货人信息*/
    public void showDeliveryManCard(DiliverManInfo diliverManInfo);
    
	/** 显示优惠券信息*/
	public void showCouponInfo(String couponDes, String couponCount, boolean hasNeedFresh);
	
	/** 显示代金券信息*/
	public void showVoucherInfo(String voucherMessage, String voucherBalance, boolean hasNeedFresh);
    
	/** 显示倒计时*/
	public void showCountdown (int remainTimeInMiliseconds, String countDownHourLong);
	
	 /** 切换到显示状态*/
    public void resetForm();
    
    /** 清除选择*/
    public void clearSelection();
    
    /** 显示列表*/
    public void showProductLists(String alertInfo, String mEtaInfo, ArrayList<Product> divide1Products,
			ArrayList<Product> divide2Products, String siteIds);
    
    /** 显示订单信息*/
    public void showOrderSummary(String orderId, String priceMsg, String frieghtMsg, boolean frieghtFree, int statusType, String mTestStatus, int statusColor);
    
    /** 切换到编辑状态*/
    public void showAddressPanel();

    /** 切换到不可编辑状态*/
    public void hideAddressPanel();

    /**
     * Receives image URLs as a plain array; EmptyOrderDetailView ignores it, so a null array
     * reaches no code there.
     */
    public void showImageList(String[] urlString);
    
    /** 刷新价格*/
    public void refreshPrices();

    /** 显示打款信息*/
    public void showPayInfo(String step, String payLastTime, boolean showCountDownTime, String remindInfo, String leftRemindInfo, boolean isVisibilityRemindInfo);

    /** 显示异常message*/
    public void showTipText(String txtAlert);
    
    /** 显示提交结果*/
    public void showCommitResult(boolean success, String result);
    
    /** 显示物流状态*/
    public void showDeliveryStatus(boolean isOnlineSale, SendWordInfo sendWordInfo);
    
    /** 显示编辑状态*/
    public void showEditState(boolean iseditableTxt, String btnMsg);
    
    /** 显示副标题*/
    public void showSubtitle(String subtitle);
	/** 显示标签*/
    public void showLabel(String txtAlert);
    
    /** 显示异常code*/
    public void showErrorCode(int errCode,String errInfo);
    
	/** 关闭界面*/
    public void closePage();
    
    /** 显示标记*/
    public void showBadge(String badgeText);

    /** 显示空的订单*/
    public void showEmptyState();
    
    /** 是否可点击更新按钮*/
    public void setSubmitEnabled(boolean enable);
    
    /** 允许修改地址*/
    public void enableEditing();

    /** 禁止修改地址*/
    public void disableEditing();
    
    /** 刷新当前页面*/
    public void showCancelError();
}// end class
