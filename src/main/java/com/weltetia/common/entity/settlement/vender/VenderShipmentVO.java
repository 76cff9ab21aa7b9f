/*
 * Serializable shipment choice for a vendor, covering delivery and pickup ids, promise dates, and
 * separate big-item and mid-small-item service data. getBigItemService and getSmallItemservice
 * turn numeric promise codes into display names, and VenderData uses them when it builds its
 * tracking JSON. The PROMISE_TYPE_ codes 0 to 3 are shared by bigPromiseType and promiseType,
 * while SHIPMENT_TYPE is compared with type.
 */
package com.weltetia.common.entity.settlement.vender;

import com.weltetia.common.entity.ConsolidatorShipmentMap;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.PickDates;

import java.io.Serializable;
import java.util.List;

public class VenderShipmentVO implements Serializable {
	/**
	 * Promise codes 0 to 3 used by both getBigItemService and getSmallItemservice.
	 */
	public final static int PROMISE_TYPE_211 	= 0;
	public final static int PROMISE_TYPE_311 	= 1;
	public final static int PROMISE_TYPE_411 	= 2;
	public final static int PROMISE_TYPE_JINGZHUNDA = 3;
	/**
	 * Value of type that getSmallItemservice checks before it looks at promiseType.
	 */
	public final static int SHIPMENT_TYPE = 4;


	public int id; // 选择配送方式ID
	public String name; // 配送方式
	public String description;// 配送描述
	public String promiseDate;// 预计送达时间
	public String pickDateId; // 自提时间
	public String pickName; // 自提站点名称
	public List<PickDates> pickDates;// 自提日期
	public int pickId;// 自提ID
	public String promiseTimeRange;// 送达时间范围
	public boolean hasSelectedTime;// 是否有被选中的送达时间

	public String promiseTagType;    // "promiseTagType":0,//0:预计送达时间   1.付款成功后30小时内发货  用来显示作用
	
	public String bigItemIconUrl;//大件配送服务图标
	public String bigItemIconMsg;//大件配送服务消息
	/**
	 * Compared against the PROMISE_TYPE_ codes 0 to 3, not the literal numbers 211, 311 or 411.
	 */
	public int bigPromiseType; // 211,311,411,jingzhunda
	public String bigItemMessage;//大件配送时效消息
	public String promiseSendPay;//预计送达时间


	public String midSmallIconUrl; // 中小件配送服务
	public String midSmallIconMsg;
	public boolean isSplitTime;//是否拆分配送

	public boolean isBigAndMid;

	//全品类  调整配送方式

	public boolean cantSelectPromise;
	public DeliveryInfoNew.MidSmallPromise midSmallPromise;
	public List<String> weekendDateList;
	public boolean isSupportShipmentTypes;

	public String venderSelfDeliveryStoreName;

	public ConsolidatorShipmentMap consolidatorShipmentMap;

	/**
	 * Maps bigPromiseType to a name; for example 2 gives "极速达", and any value outside 0 to 3 gives
	 * "".
	 */
	public String getBigItemService(){
		String bigItemService = "";
		if (bigPromiseType == PROMISE_TYPE_211) {
			bigItemService = "211";
		} else if (bigPromiseType == PROMISE_TYPE_311){
			bigItemService = "标准达";
		} else if (bigPromiseType == PROMISE_TYPE_411) {
			bigItemService = "极速达";
		} else if (bigPromiseType == PROMISE_TYPE_JINGZHUNDA) {
			bigItemService = "京准达";
		}
		return bigItemService;
	}

	public String getSmallItemservice(){
		String midSmallItemService = "";
		// The type check comes first, so type 4 gives "光速达" whatever promiseType holds; type 0
		// with promiseType 2 gives "极速达", and an unmatched pair gives "".
		if (type == SHIPMENT_TYPE) {
			midSmallItemService = "光速达";

		} else if (promiseType == PROMISE_TYPE_211) {
			midSmallItemService = "211";
		} else if (promiseType == PROMISE_TYPE_311){
			midSmallItemService = "标准达";
		} else if (promiseType == PROMISE_TYPE_411) {
			midSmallItemService = "极速达";
		} else if (promiseType == PROMISE_TYPE_JINGZHUNDA) {
			midSmallItemService = "京准达";
		}
		return midSmallItemService;
	}

	/**
	 * type	Int	配送方式
	 0：京东配送；此类型type有字段bigItemInstallMsg
	 1：上门自提
	 2：到店自提-到站自提
	 3.货到付款
	 4.光速达
	 5.第三方网站配送
	 6.第三方站点自提*/
	public int type;
	public int promiseType; //配送服务的类型，预计送达的类型（211/标准达/极速达）
	public int midSmallBatchId;

	public int cutOrder;//预计送达时间
	public String bigItemShipDate;
	public String bigItemInstallDate;//   安装日期

	public String midSmallDate;//    中小件配送时效
	public String midSmallMessage;
	public String midSmallInstallDate;//安装日期

}
