/*
 * Groups the payment choice and the many shipment variants of a settlement order, each in its own
 * field. Every getter for an object or list creates and stores an empty default when its field is
 * null, so callers can read any part without null checks and edit it in place. Every string getter
 * maps null or empty to an empty string. Setting a part to null only resets it: the next read
 * builds a new default. The SOP shipment list is the one part turned back into JSON, through
 * sopJdShipmentMapToJsonArray, for submission.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.settlement.RegularBuyShipmentMap;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 改版结算页-今日结算订单，支付方式、配送方式封装类
 *
 */
public class NewCurrentOrderPayShipMap implements Serializable {

	/**
	 * At 23 characters it stays within the log-tag length limit of older Android releases.
	 */
	private static final String TAG = "NewCurrentOrderPayShipM";

	private NewCurrentOrderPayment payment;
	/**
	 * jdShipment and jdHonorShipment share the JdShipment type but are separate instances, so a
	 * change made through one getter never shows in the other.
	 */
	private JdShipment jdShipment;
	/** 团购配送方式*/
	private GsdShipment gsdShipment;
	private CarDeliverShipment carDeliverShipment;
	/** 大家电配送方式*/
	private JdShipment jdHonorShipment;
	/**
	 * pickShipment and sopPickShipment likewise share SelfPickShipment yet are independent
	 * objects.
	 */
	private SelfPickShipment pickShipment;
	private SelfPickShipment sopPickShipment;
	private SopJdShipment sopJdShipment;
	private OtherShipment otherShipment;
	private SopOtherShipment sopOtherShipment;
	private SopJdAndOtherShipment sopJdAndOtherShipment;
	private String sopPromiseDate;
	private String shipmentDecription;
	private ArrayList<String> weekendDateList;
	/** 商品配送服务 */
	private String deliveryService;

	/**
	 * Per-vendor SOP shipment results, written out key by key in sopJdShipmentMapToJsonArray.
	 */
	private List<SopShipmentResultData> sopJdShipmentMap;
	// 定期购部分全局的配送方式mapping
	public RegularBuyShipmentMap regularBuyShipmentMap;
	
	/**
	 * Builds and stores a default payment on first read, so the returned object can be edited in
	 * place and the change is kept.
	 */
	public NewCurrentOrderPayment getPayment() {
		if (payment == null) {
			payment = new NewCurrentOrderPayment();
		}
		return payment;
	}

	public void setPayment(NewCurrentOrderPayment payment) {
		this.payment = payment;
	}

	public JdShipment getJdShipment() {
		if (jdShipment == null) {
			jdShipment = new JdShipment();
		}
		return jdShipment;
	}

	public void setJdShipment(JdShipment jdShipment) {
		this.jdShipment = jdShipment;
	}

	public GsdShipment getGsdShipment() {
		if(gsdShipment == null){
			gsdShipment = new GsdShipment();
		}
		return gsdShipment;
	}

	public void setGsdShipment(GsdShipment gsdShipment) {
		this.gsdShipment = gsdShipment;
	}

	public CarDeliverShipment getCarDeliverShipment() {
		if (carDeliverShipment == null) {
			carDeliverShipment = new CarDeliverShipment();
		}
		return carDeliverShipment;
	}

	public void setCarDeliverShipment(CarDeliverShipment carDeliverShipment) {
		this.carDeliverShipment = carDeliverShipment;
	}

	public JdShipment getJdHonorShipment() {
		if(jdHonorShipment == null){
			jdHonorShipment = new JdShipment();
		}
		return jdHonorShipment;
	}

	public void setJdHonorShipment(JdShipment jdHonorShipment) {
		this.jdHonorShipment = jdHonorShipment;
	}

	public SelfPickShipment getPickShipment() {
		if (pickShipment == null) {
			pickShipment = new SelfPickShipment();
		}
		return pickShipment;
	}

	public void setPickShipment(SelfPickShipment pickShipment) {
		this.pickShipment = pickShipment;
	}

	public SelfPickShipment getSopPickShipment() {
		if (sopPickShipment == null) {
			sopPickShipment = new SelfPickShipment();
		}
		return sopPickShipment;
	}

	public void setSopPickShipment(SelfPickShipment sopPickShipment) {
		this.sopPickShipment = sopPickShipment;
	}

	public OtherShipment getOtherShipment() {
		if (otherShipment == null) {
			otherShipment = new OtherShipment();
		}
		return otherShipment;
	}

	public void setOtherShipment(OtherShipment otherShipment) {
		this.otherShipment = otherShipment;
	}

	public SopOtherShipment getSopOtherShipment() {
		if (sopOtherShipment == null) {
			sopOtherShipment = new SopOtherShipment();
		}
		return sopOtherShipment;
	}

	public void setSopOtherShipment(SopOtherShipment sopOtherShipment) {
		this.sopOtherShipment = sopOtherShipment;
	}

	public SopJdAndOtherShipment getSopJdAndOtherShipment() {
		if (sopJdAndOtherShipment == null) {
			sopJdAndOtherShipment = new SopJdAndOtherShipment();
		}
		return sopJdAndOtherShipment;
	}

	public void setSopJdAndOtherShipment(SopJdAndOtherShipment sopJdAndOtherShipment) {
		this.sopJdAndOtherShipment = sopJdAndOtherShipment;
	}

	public SopJdShipment getSopJdShipment() {
		if (sopJdShipment == null) {
			sopJdShipment = new SopJdShipment();
		}
		return sopJdShipment;
	}

	public void setSopJdShipment(SopJdShipment sopJdShipment) {
		this.sopJdShipment = sopJdShipment;
	}

	public String getSopPromiseDate() {
		return TextUtils.isEmpty(sopPromiseDate) ? "" : sopPromiseDate;
	}

	public void setSopPromiseDate(String sopPromiseDate) {
		this.sopPromiseDate = sopPromiseDate;
	}

	public String getShipmentDecription() {
		return TextUtils.isEmpty(shipmentDecription) ? "" : shipmentDecription;
	}

	public void setShipmentDecription(String shipmentDecription) {
		this.shipmentDecription = shipmentDecription;
	}

	/**
	 * The created list is stored, so items added to the returned list stay in this object.
	 */
	public ArrayList<String> getWeekendDateList() {
		if (weekendDateList == null) {
			weekendDateList = new ArrayList<String>();
		}
		return weekendDateList;
	}

	public void setWeekendDateList(ArrayList<String> weekendDateList) {
		this.weekendDateList = weekendDateList;
	}

	public String getDeliveryService() {
		return TextUtils.isEmpty(deliveryService) ? "" : deliveryService;
	}

	public void setDeliveryService(String deliveryService) {
		this.deliveryService = deliveryService;
	}
	/**
	 * Creating an empty list here does not change the JSON conversion, since an empty list still
	 * converts to null.
	 */
	public List<SopShipmentResultData> getSopJdShipmentMap() {
		if (sopJdShipmentMap == null) {
			sopJdShipmentMap = new ArrayList<SopShipmentResultData>();
		}
		return sopJdShipmentMap;
	}
	
	/**
	 * 将SOP配送信息转为JSON数组提交，列表为空时返回null
	 */
	public JSONArray sopJdShipmentMapToJsonArray() {
		// The field is read directly rather than through the getter, so converting never creates
		// an empty list as a side effect; callers must null-check the result.
		JSONArray array = null;
		JSONObject jsonObject = null;
		if (sopJdShipmentMap != null && sopJdShipmentMap.size() > 0) {
			array = new JSONArray();
			for (SopShipmentResultData sopShipmentResultData : sopJdShipmentMap) {
				// One new object per entry; org.json's put removes a key whose value is null, so
				// null fields such as an unset pickDate are left out of that entry.
				jsonObject = new JSONObject();
				try {
					jsonObject.put("shipmentId", sopShipmentResultData.shipmentId);
					jsonObject.put("venderId", sopShipmentResultData.venderId);
					jsonObject.put("promiseDate", sopShipmentResultData.promiseDate);
					jsonObject.put("promiseTimeRange", sopShipmentResultData.promiseTimeRange);
					jsonObject.put("promiseSendPay", sopShipmentResultData.getPromiseSendPay());
					jsonObject.put("batchId", sopShipmentResultData.batchId);
					jsonObject.put("pickDate", sopShipmentResultData.pickDate);
					// The self-delivery store is nested as its own JSON object, and only when it
					// is present.
					if (sopShipmentResultData.sopVenderSelfDeliveryStoreVO != null) {
						jsonObject.put("sopVenderSelfDeliveryStoreVO", sopShipmentResultData.sopVenderSelfDeliveryStoreVO.toJsonObject());
					}
				} catch (JSONException e) {
					OKLog.e(TAG, e);
				}
				array.put(jsonObject);
			}
		}
		return array;
	}

	public void setSopJdShipmentMap(List<SopShipmentResultData> sopJdShipmentMap) {
		this.sopJdShipmentMap = sopJdShipmentMap;
	}
}
