/*
 * Connects the order modification screen to an OrderModifyInteractor: fetch and submit methods
 * pass ids or JSON parameters to the interactor, and results arrive as BaseEvent objects in
 * onEventMainThread, whose type string picks the OrderModifyView calls. Selected regions, date
 * lists and flags live in the interactor's edit model, which the getters read and which
 * getTownInfo and submitEdit copy into requests. onDetach clears that model and drops the
 * interactor, so nothing that reads it may run afterwards.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.app.mall.personel.myOrderDetail.interactor.OrderModifyInteractor;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.EmptyOrderModifyView;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.OrderModifyView;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderModifyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.DesUtil;

import java.util.ArrayList;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderModifyPresenter extends BasePresenter
{
	/** CRC key的长度（不足时补0） */
	private static int crcKeyLength = 5;
	
	/** 订单修改控制器 */
	private OrderModifyInteractor orderModel;
	/** context */
	private Context mContext;
	
	// constructor.
	public OrderModifyPresenter(OrderModifyView view)
	{
		// Only an OrderModifyActivity supplies a Context; for any other OrderModifyView, mContext
		// stays null and the interactor is built with null.
		if (view instanceof OrderModifyActivity){
			mContext = (OrderModifyActivity) view; 
		}
		orderModel = new OrderModifyInteractor(mContext);
	}
	
	@Override
	protected IBaseUI createNullObject()
	{
		return new EmptyOrderModifyView();
	}
	
	@Override
	public void onEvent(BaseEvent e)
	{
	}

	@Override
	public void onEventMainThread(BaseEvent e){
		// Unknown type strings reach default and do nothing; a null type throws
		// NullPointerException, since a switch on String calls hashCode.
		switch (e.getType()) {
		// Arguments go by position: trace adapter as consignee info, then price, product, ship and
		// invoice adapters as province, city, county and town, selectedIndex as first promise day,
		// canCancel as the editable flag.
		case "ORDER_MODIFY_GET_EDIT_INFO": // 获取修改详情
			((OrderModifyView) getUI()).showEditInfo(orderModel.getEditModel().getTraceAdapter(), orderModel.getEditModel().getPriceAdapter(), orderModel.getEditModel().getProductAdapter(), orderModel.getEditModel().getShipAdapter(), orderModel.getEditModel().getInvoiceAdapter(), orderModel.getEditModel().selectedIndex, orderModel.getEditModel().canCancel);
			((OrderModifyView) getUI()).showEditLoaded();
			// Clearing showPrice here makes isEditPending return false once the info is on screen.
			orderModel.getEditModel().showPrice = false;
			break;
		case "ORDER_MODIFY_EDIT_COMMIT": // 修改提交
			String msg = e.getMessage();
			Bundle bundle = e.getBundle();
			// getBoolean yields false for an absent key, so an event without a flag is shown as a
			// failed submit.
			boolean flag = bundle.getBoolean("flag");
			((OrderModifyView) getUI()).showSubmitResult(flag, msg);
			break;
		case "ORDER_MODIFY_EDIT_COMMIT_ON_ERROR":
			((OrderModifyView) getUI()).showCommitError();
			break;
		case "ORDER_MODIFY_GET_AREA_INFO": // 获取区域信息
			((OrderModifyView) getUI()).showAreaError();
			break;
		case "ORDER_MODIFY_SHOW_SELECTED_DAY":
			Bundle bundle3 = e.getBundle();
			PromiseDay selectedDay = (PromiseDay) bundle3.getSerializable("selectedDay");
			((OrderModifyView) getUI()).showSelectedDay(selectedDay);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取下级地区信息
	 * @param provinceId
	 */
	public final NamedId fetchCity(String provinceId) {
		return orderModel.createCounty(provinceId);
	}
	
	/**
	 * 获取下级地区信息
	 * @param cityId
	 */
	public final NamedId fetchCounty(String cityId) {
		return orderModel.createTown(cityId);
	}
	
	/**
	 * 获取订单修改详情
	 * @param orderId
	 */
	public final void fetchTowns(String orderId) {
		orderModel.fetchOrderEditInfo(orderId);
	}
	
	/**
	 * 获取乡镇信息
	 * @param orderId
	 * @param townId
	 */
	public final void getTownInfo(String orderId, int townId)
	{
		JSONObject params = new JSONObject();
		try {
			params.put("orderId", orderId);
			// Order is province, city and county from the edit model, then townId: ids 1, 72 and
			// 2819 with townId 51234 give [1, 72, 2819, 51234].
			ArrayList<Integer> areaIds = new ArrayList<Integer>();
			areaIds.add(Integer.valueOf(orderModel.getEditModel().getPriceAdapter().id));
			areaIds.add(Integer.valueOf(orderModel.getEditModel().getProductAdapter().id));
			areaIds.add(Integer.valueOf(orderModel.getEditModel().getShipAdapter().id));
			areaIds.add(Integer.valueOf(townId));
			if(Log.D){
				Log.d("OrderModifyPresenter", "getTownInfo -->> areaIds: "+areaIds.toString());
			}
			params.put("areaIds",new JSONArray(areaIds));
		} catch (JSONException e) {
			// The exception is printed and swallowed; the partly filled params are still sent
			// below.
			e.printStackTrace();
		}
		orderModel.fetchAreaInfo(params);
	}
	
	/**
	 * 提交地址修改
	 */
	public final void submitEdit(String orderId, String cusName, String phone, String address, String date, String timeRange, String sendPay)
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderId", orderId);
			jsonObject.put("customerName", cusName);
			// 加密
			String encryptionPhone = DesUtil.encrypt(phone, "PLACEHOLDER_DES_KEY");
			// The encrypted text, not the raw number, is sent and also goes into totStr, so the
			// key covers the encrypted form.
			jsonObject.put("phone", encryptionPhone);
			jsonObject.put("tel", "");
			jsonObject.put("provinceId", orderModel.getEditModel().getPriceAdapter().id);
			jsonObject.put("cityId", orderModel.getEditModel().getProductAdapter().id);
			jsonObject.put("countyId", orderModel.getEditModel().getShipAdapter().id);
			jsonObject.put("townId",orderModel.getEditModel().getInvoiceAdapter().id);
			jsonObject.put("addressDetail", address);
			jsonObject.put("date", date);
			jsonObject.put("timeRange", timeRange);

			// Values join with no separator: orderId, name, encrypted phone, province, city,
			// county and town ids, address, date, time range; order 9, name A, phone X, ids 1, 72,
			// 2819, 51234, address B, date D and range R give 9AX172281951234BDR.
			String totStr = orderId + cusName + encryptionPhone + orderModel.getEditModel().getPriceAdapter().id + orderModel.getEditModel().getProductAdapter().id + orderModel.getEditModel().getShipAdapter().id + orderModel.getEditModel().getInvoiceAdapter().id
					+ address + date + timeRange;
			// Null or empty sendPay is sent as an empty string and adds nothing to totStr; other
			// text must parse as a JSON object, or the exception skips the rest, CRCKey included.
			if (TextUtils.isEmpty(sendPay)) {
				jsonObject.put("sendPay", "");
			} else {
				JSONObject jsonSendPay = new JSONObject(sendPay);
				jsonObject.put("sendPay", jsonSendPay);
				// optString gives an empty string for missing keys, so only the present keys 1, 30
				// and 35 add values, in that order.
				totStr += jsonSendPay.optString("1");
				totStr += jsonSendPay.optString("30");
				totStr += jsonSendPay.optString("35");
			}
			String crcKey = computeCrcKey(totStr);
			jsonObject.put("CRCKey", crcKey);
			if (Log.D) {
				Log.d("OrderModifyPresenter", "submitEvent -->> CRC totStr: " + totStr + ", CRCKey: " + crcKey);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		orderModel.commitEdit(jsonObject);
	}
	
	/**
	 * 用CRC32算法生成key的校验值(订单修改提交用)
	 */
	private static String computeCrcKey(String totStr)
	{
		// Keeps the first crcKeyLength decimal digits of the CRC32 of totStr's UTF-8 bytes:
		// 123456789 has CRC 3421780262, so its key is 34217; any exception leaves an empty key.
		CRC32 crc32 = new CRC32();
		String crcKey = "";
		try {
			crc32.update(totStr.getBytes("UTF-8"));
			crcKey = String.valueOf(crc32.getValue());
			crcKey = padWithZeros(crcKey, crcKeyLength);
		} catch (Throwable e) {
		}
		return crcKey;
	}
	
	/**
	 * 在字符串后面补0，再截取前length位
	 * 
	 * @param s
	 * @param length
	 */
	private static String padWithZeros(String s, int length)
	{
		// Appending length zeros and then cutting to length truncates long input and right-pads
		// short input: 42 with length 5 becomes 4200000, then 42000.
		StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < length; i++) {
			sb.append(0);
		}
		return sb.substring(0, length);
	}
	
	@Override
	protected void onAttach(IBaseUI view)
	{
	}

	@Override
	protected void onDetach(IBaseUI view)
	{
		// The model is cleared before the reference is dropped; later calls that read orderModel
		// throw NullPointerException.
		orderModel.getEditModel().clearState(0);
		orderModel = null;
	}
	
	@Override
	protected void onSuspend()
	{
	}
	
	/** 判断是否正在提交修改*/
	public boolean isEditPending(){
		return orderModel.getEditModel().showPrice;
	}
	
	/** 判断是否可编辑*/
	public boolean isEditable(){
		return  orderModel.getEditModel().canRefund;
	}
	/** 选中日期*/
	public PromiseDay getSelectedDay(){
		return orderModel.getEditModel().getMessageAdapter();
	}

	/** 时间选择列表*/
	public ArrayList<Promise311Day> getPromiseDays(){
		return orderModel.getEditModel().getPromiseDays();
	}
	/** 承诺日期列表*/
	public ArrayList<String> getDateList(){
		return orderModel.getEditModel().getCountyList();
	}
	
	/** 承诺时间列表*/
	public ArrayList<String> getTimeRangeList(){
		return orderModel.getEditModel().getCityList();
	}

	/** 当前选中的县/区*/
	public NamedId getCounty(){
		return orderModel.getEditModel().getShipAdapter();
	}
	
	/** 当前选中的乡镇/街道*/
	public NamedId getTown(){
		return orderModel.getEditModel().getInvoiceAdapter();

	}
}// end OrderModifyPresenter class
