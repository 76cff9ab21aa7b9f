/*
 * Implements every OrderDetailView method, plus the progress, toast and retain methods inherited
 * through IBaseUI, with empty bodies, so any call, including one with null arguments, returns
 * without effect. isRetain, its only non-void method, returns false.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.SendWordInfo;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * 空接口实现
 */
public final class EmptyOrderDetailView implements OrderDetailView
{

	@Override
	public void showLogisticsInfo(String msg, String time)
	{
		
	}

	@Override
	public void showReceiverPhone(String phone,String textColor)
	{
		
	}

	@Override
	public void showAddressDetail(String detail,String textColor)
	{
		
	}

	@Override
	public void showReceiverName(boolean isAgent, String receiverName, String mobile, String receiverAddr, String giverName, String giverMobile)
	{
		
	}

	@Override
	public void showFullAddress(String province, String city, String cityCode,
			String county, String town) {

	}

	@Override
	public void showDeliveryInfo(String station,String deliveryTime,String deliveryWay,String onMtaDelivery)
	{
		
	}

	@Override
	public void setTabIndex(int selectTab) {

	}

	/**
	 * Button enable, visibility, text and Drawable are all ignored; no Drawable is held.
	 */
	@Override
	public void showButtonState(boolean enable,boolean visiable,String buttonText,Drawable updateButtonDrawable)
	{
		
	}

	/**
	 * The byte type and the icon flag are ignored like every other argument.
	 */
	@Override
	public void showNotice(byte type, String text, boolean isShowIcon)
	{
		
	}

	@Override
	public void enableEditing() {

	}

	@Override
	public void disableEditing() {

	}

	@Override
	public void showBadge(String badgeText) {
		
	}

	@Override
	public void resetForm()
	{
		
	}

	@Override
	public void hideAddressPanel()
	{
		
	}

	@Override
	public void showAddressPanel()
	{
		
	}

	/**
	 * All six arguments, including the int type and the highlight flag, are dropped.
	 */
	@Override
	public void showTimeSlot(boolean isShow, String title, String content, String extra, int type,
			boolean isHighlight) {

	}

	@Override
	public void showCouponInfo(String couponDes, String couponCount, boolean hasNeedFresh)
	{
		
	}

	/**
	 * The DiliverManInfo object is not read, so a null one is accepted.
	 */
	@Override
	public void showDeliveryMan(DiliverManInfo diliverMan, boolean isVoip, String default100)
	{
		
	}

	@Override
	public void showOrderSummary(String orderId, String priceMsg, String frieghtMsg, boolean frieghtFree, int statusType, String mTestStatus, int statusColor)
	{
		
	}

	/**
	 * Parameter names here differ from those declared in OrderDetailView; Java matches overrides
	 * by parameter types and order, so this still implements showPayInfo.
	 */
	@Override
	public void showPayInfo(String ordForm, String sendActivity, boolean isOnlinePay, String payStatus, String selectInfo, boolean isImportant)
	{
		
	}

	@Override
	public void showMessageCount(String btnMsg, int jdmaMsgCount) {
		
	}

	@Override
	public void showProductLists(String alertInfo,String mEtaInfo, ArrayList<Product> divide1Products,ArrayList<Product> divide2Products, String siteIds)
	{
		
	}

	@Override
	public void refreshPrices()
	{
		
	}

	@Override
	public void showEditState(boolean iseditableTxt, String btnMsg)
	{
		
	}

	@Override
	public void showPromptIcon(boolean isVisiable, Drawable shoppingDoneIconDrawable, String exceptionShow)
	{
		
	}

	@Override
	public void showSubtitle(String txtSubtitle)
	{
		
	}

	@Override
	public void showTipText(String txtAlert)
	{
		
	}

	@Override
	public void showLabel(String txtAlert)
	{
		
	}

	@Override
	public void showErrorCode(int errCode, String errInfo)
	{
		
	}

	@Override
	public void clearSelection()
	{
		
	}

	@Override
	public void showCancelError() {
	}

	@Override
	public void setPageIndex(int pageIndex) {
		
	}

	@Override
	public void showEmptyState()
	{
		
	}

	/**
	 * The submit switch is ignored, so no control changes state.
	 */
	@Override
	public void setSubmitEnabled(boolean enabled)
	{
		
	}

	@Override
	public void closePage()
	{
		
	}

	/**
	 * Likewise named remainTime and remainSeconds here versus remainTimeInMiliseconds and
	 * countDownHourLong in the interface; only types and order matter.
	 */
	@Override
	public void showCountdown(int remainTime, String remainSeconds) {
	}

	@Override
	public void showFooter(String footerTxt)
	{
		
	}

	/**
	 * The URL array is never read, so null or empty arrays are both accepted.
	 */
	@Override
	public void showImageList(String[] urlString)
	{
		
	}

	/**
	 * A submit result passed here is dropped regardless of success.
	 */
	@Override
	public void showCommitResult(boolean success, String result)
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

	/**
	 * Voucher data is ignored here, as coupon data is, along with hasNeedFresh.
	 */
	@Override
	public void showVoucherInfo(String voucherMessage, String voucherBalance,
			boolean hasNeedFresh) {
		
	}

	/**
	 * Neither the sale flag nor SendWordInfo is read.
	 */
	@Override
	public void showDeliveryStatus(boolean isOnlineSale, SendWordInfo sendWordInfo) {
		
	}

	@Override
	public void showDeliveryManCard(DiliverManInfo diliverMan)
	{
		
	}
}// end class
