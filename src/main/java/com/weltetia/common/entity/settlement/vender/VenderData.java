/*
 * Per-vendor settlement block holding vendor identity, shipment, SKU and freight-risk data, which
 * also builds a tracking JSON object. getMtaData sets shoptype and shopid, then calls
 * setDeliveryMta, which adds five delivery keys read from venderShipmentVO. Any value that is
 * missing is written as the literal NULL_VALUE rather than being left out.
 */
package com.weltetia.common.entity.settlement.vender;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

public class VenderData implements Serializable {
	public String venderID;// 商家ID
	public String venderName;// 商家名称
	public String venderIcon;// 商家图标
	public boolean isSelfVender;// 是否自营
	public boolean needRemark;// 是否需要客户去写备注
	public VenderShipmentVO venderShipmentVO;// 配送信息
	public VenderSKUVO venderSKUVO;// SKU信息
	public VenderFreightRisk venderFreightRisk;//风险

	public static final String NULL_VALUE = "NULL";

	public JDJSONObject getMtaData(){
		JDJSONObject object = new JDJSONObject();

		// "1" for a self-operated vendor, otherwise "2".
		String shopType = "2";
		if (isSelfVender) {
			shopType = "1";
		}
		object.put("shoptype", shopType);

		//商家编号
		object.put("shopid", venderID);

		setDeliveryMta(object);

		return object;
	}

	public void setDeliveryMta(JDJSONObject object){
		// Every value starts as NULL_VALUE, so all five keys are written even when
		// venderShipmentVO is null.
		String deliveryType = NULL_VALUE;
		String bigItemService = NULL_VALUE;
		String bigDeliveryTime = NULL_VALUE;
		String midSmallItemService = NULL_VALUE;
		String midSmallDate = NULL_VALUE;
		if(venderShipmentVO != null){
			//配送方式
			if(!TextUtils.isEmpty(venderShipmentVO.name)){
				deliveryType = venderShipmentVO.name;
			}

			//大件配送时效
			if(!TextUtils.isEmpty(venderShipmentVO.bigItemShipDate)){
				// The service name is looked up only when a ship date exists; with bigItemShipDate
				// set and bigPromiseType 1, bigdeliverytime gets that date and bigitemservice gets
				// "标准达", while an unmatched type's empty name falls back to NULL_VALUE.
				bigDeliveryTime = venderShipmentVO.bigItemShipDate;
				bigItemService = venderShipmentVO.getBigItemService();
				if(TextUtils.isEmpty(bigItemService)){
					bigItemService = NULL_VALUE;
				}
			}
			//中小件-自选配送时效
			if(!TextUtils.isEmpty(venderShipmentVO.midSmallDate)){
				midSmallDate = venderShipmentVO.midSmallDate;
				// getSmallItemservice checks the shipment type before promiseType; an empty result
				// falls back to NULL_VALUE, as on the big-item side.
				midSmallItemService = venderShipmentVO.getSmallItemservice();
				if(TextUtils.isEmpty(midSmallItemService)){
					midSmallItemService = NULL_VALUE;
				}
			}
		}

		//配送方式
		object.put("deliverytype", deliveryType);
		//大件配送服务
		object.put("bigitemservice", bigItemService);
		//中小件-自选配送服务
		object.put("smallitemservice", midSmallItemService);
		//大件配送时效
		object.put("bigdeliverytime", bigDeliveryTime);
		//中小件-自选配送时效
		object.put("smalldeliverytime", midSmallDate);
	}
}
