/*
 * Static helpers that turn phone-charge server responses, wrapped in JSONObjectProxy, into model
 * objects and strings, and then filter coupons and check bean eligibility. Most parsers first
 * require a non-null proxy whose code field is the string "0", and return null (or an empty string
 * for the price) otherwise. parsePayUrl, parseOpenUrl and parseMobile check only for null. Parse
 * failures are caught and printed, so callers get null, empty strings or skipped entries instead
 * of exceptions. Coupon lists built by parseDxqInfos can then be split with filterAvailableDxq and
 * filterUnavailableDxq, using the pay amount and the mobile number.
 */
package com.weltetia.common.phonecharge.phone;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.phonecharge.model.ChargeOrderJmi;
import com.weltetia.common.phonecharge.model.DxqInfo;
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.model.FlowJDBeanInfo;
import com.weltetia.common.phonecharge.model.JDBeanInfo;
import com.weltetia.common.phonecharge.model.PczPriceList;
import com.weltetia.common.phonecharge.model.QueryRscConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析类
 */
public final class PhoneChargeJsonParser {

	/**
	 * 解析充值接口
	 * @param proxy
	 * @return
	 */
	public static QueryRscConfig parseRscConfig(JSONObjectProxy proxy) {
		// Any code other than "0" yields null before the response is mapped onto QueryRscConfig.
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		QueryRscConfig queryRscConfig =null;
		try {
			// The whole response is mapped, not a nested field; a mapping failure is printed and
			// null is returned.
			queryRscConfig = JDJSON.parseObject(proxy.toString(),QueryRscConfig.class);
		} catch (Exception e) {
			queryRscConfig = null;
			e.printStackTrace();
		}
		return queryRscConfig;
	}
	
	/**
	 * 解析充值价格
	 * @param proxy
	 * @return
	 */
	public static PczPriceList parsePriceList(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		PczPriceList priceList = null;
		try {
			priceList = JDJSON.parseObject(proxy.toString(), PczPriceList.class);
		} catch (Exception e) {
			priceList = null;
			e.printStackTrace();
		}
		return priceList;
	}
	
	/**
	 * 京东价格
	 * @param proxy
	 * @return
	 */
	public static String formatJdPrice(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return "";
		}
		String price = "";
		// jdPrice is divided by 100 and shown with two decimals, so 1999 becomes ¥19.99 and 5
		// becomes ¥0.05.
		int jdPrice = proxy.optInt("jdPrice");
		try {
			price = "¥" + new DecimalFormat("0.00").format((jdPrice / 100.0));
		} catch (Exception e) {
		}
		return price;
	}
	
	/**
	 * 解析充值可用券
	 * @param proxy
	 * @return
	 */
	public static List<DxqInfo> parseDxqInfos(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		// dxqInfos is read as a string and reparsed; if it is not a JSON array, the method returns
		// an empty list rather than null.
		String couponInfo = proxy.optString("dxqInfos");
		ArrayList<DxqInfo> dxqInfoList = new ArrayList<DxqInfo>();
		JSONArray couponArray = null;
		try {
			couponArray = new JSONArray(couponInfo);
		} catch (JSONException e) {
			couponArray = null;
			e.printStackTrace();
		}
		if (couponInfo != null && couponArray != null) {
			int couponNum = couponArray.length();
			for (int i = 0; i < couponNum; i++) {
				DxqInfo dxqInfo = null;
				// Entries that are not objects, or that fail to map, are skipped without being
				// added.
				JSONObject couponJson = couponArray.optJSONObject(i);
				if (couponJson != null) {
					try {
						dxqInfo = JDJSON.parseObject(couponJson.toString(), DxqInfo.class);
					} catch (Exception e) {
						dxqInfo = null;
						e.printStackTrace();

					}
					if (dxqInfo == null) {
						continue;
					}

					// The first coupon, and each coupon whose couponType differs from the one
					// added just before it, is flagged to show a section title. For example, types
					// 1,1,2,1 flag positions 0, 2 and 3, so titles group correctly only when
					// coupons of one type arrive together.
					if (dxqInfoList.isEmpty() || dxqInfo.couponType != dxqInfoList.get(dxqInfoList.size() - 1).couponType) {
						dxqInfo.isShowTopTitle = 1;
					}
					dxqInfoList.add(dxqInfo);
				}
			}
		}
		return dxqInfoList;
	}
	
	
	/**
	 * 解析流量
	 * @param proxy
	 * @param key
	 * @return
	 */
	public static List<FlowDxqInfo> parseFlowDxqInfos(JSONObjectProxy proxy,String key){
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		// Works like parseDxqInfos, but reads the array under the given key and also fills in a
		// limit description.
		String couponInfo = proxy.optString(key);
		ArrayList<FlowDxqInfo> dxqInfoList = new ArrayList<FlowDxqInfo>();
		JSONArray couponArray = null;
		try {
			couponArray = new JSONArray(couponInfo);
		} catch (JSONException e) {
			couponArray = null;
			e.printStackTrace();
		}
		if (couponInfo != null && couponArray != null) {
			int couponNum = couponArray.length();
			for (int i = 0; i < couponNum; i++) {
				FlowDxqInfo dxqInfo = null;
				JSONObject couponJson = couponArray.optJSONObject(i);
				if (couponJson != null) {
					try {
						dxqInfo = JDJSON.parseObject(couponJson.toString(), FlowDxqInfo.class);
					} catch (Exception e) {
						dxqInfo = null;
						e.printStackTrace();
					}
					if (dxqInfo == null) {
						continue;
					}

					// The comparison is against the last coupon actually kept, so coupons dropped
					// by the point-card filter below do not affect where titles go.
					if (dxqInfoList.isEmpty() || dxqInfo.couponType != dxqInfoList.get(dxqInfoList.size() - 1).couponType) {
						dxqInfo.isShowTopTitle = 1;
					}
					String couponLimit = couponJson.optString("couponLimitInfo");  
					int couponLimitType = couponJson.optInt("couponLimitType");
					// When the limit text is empty, couponLimitType 0, 1 or 2 supplies a default
					// label (all categories, limited categories, limited shop); any other type
					// leaves the text unchanged.
					if(couponLimit==null||"".equals(couponLimit)){
						if(couponLimitType==0){
							couponLimit= "全品类";
						}else if(couponLimitType==1){
							couponLimit= "限品类";
						}
						else if(couponLimitType==2){
							couponLimit= "限店铺";
						}	
					}
					dxqInfo.couponLimitInfo = couponLimit;
					// The filter checks the raw server text, not the defaulted label, so only
					// coupons whose original limit text mentions 点卡 are dropped.
					String couponLimitInfo = couponJson.optString("couponLimitInfo");
					if(!couponLimitInfo.contains("点卡")){ //过滤掉点卡
						dxqInfoList.add(dxqInfo);
					}
				}
			}
		}
		return dxqInfoList;
	}

	/**
	 * 从可抵用的券中筛选出可用的券
	 * @param dxqInfos
	 * @param payAmount
	 * @param mobile	由于170手机号特殊，单独处理
	 * @return
	 */
	public static List<DxqInfo> filterAvailableDxq(ArrayList<DxqInfo> dxqInfos, double payAmount, String mobile) {
		// Returns a new list, which is empty for null or empty input. Mobile must be non-null, and
		// couponLimitInfo must be non-null for state-2 coupons whose quota fits.
		List<DxqInfo> availableCoupon = new ArrayList<DxqInfo>();
		if (dxqInfos == null || dxqInfos.size() <= 0) {
			return availableCoupon;
		}

		for (DxqInfo info : dxqInfos) {
			// Only state-2 coupons are candidates. One qualifies when its quota is at most
			// payAmount: quota 50 with payAmount 50 passes, but 50.01 fails.
			if (info.state == 2) {
				if (!(info.quota <= payAmount)) {
					// 不满足限额条件
					continue;
				}
				// Coupons whose limit text names the carrier are kept only for numbers starting
				// with 170.
				if (!mobile.startsWith("170") && info.couponLimitInfo.contains("京东通信")) {
					// 不是170的手机号不能使用 指定的京东通信优惠券
					continue;
				}
				availableCoupon.add(info);
			}
		}

		return availableCoupon;
	}
	
	/**
	 * 从可抵用的券中筛选出不可用的券
	 * @param dxqInfos
	 * @param payAmount
	 * @param mobile
	 * @return
	 */
	public static List<DxqInfo> filterUnavailableDxq(ArrayList<DxqInfo> dxqInfos, double payAmount, String mobile) {
		// Complement of filterAvailableDxq: every coupon that method would not return lands here,
		// including all coupons whose state is not 2.
		List<DxqInfo> unavailableCoupon = new ArrayList<DxqInfo>();
		if (dxqInfos == null || dxqInfos.size() <= 0) {
			return unavailableCoupon;
		}

		for (DxqInfo info : dxqInfos) {
			// A coupon is skipped only when it passes both checks of the available filter. For
			// example, a state-2 coupon with quota 30, payAmount 50 and carrier limit text is
			// added as unavailable for a number starting 138, but skipped for one starting 170.
			if (info.state == 2 && !(info.quota > payAmount)/*满足限额条件*/) {
				if (mobile.startsWith("170") /*是170的手机号*/
						|| !info.couponLimitInfo.contains("京东通信") /*券没有指定京东通信*/) {
					continue;
				}
			}
			unavailableCoupon.add(info);
		}

		return unavailableCoupon;
	}
	
	
	/**
	 * 解析京豆信息
	 * @param proxy
	 * @return
	 */
	public static JDBeanInfo parseJdBeanInfo(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		// beans is read as a string, reparsed as an object and then mapped; any failure yields
		// null.
		String jdbenas = proxy.optString("beans");
		Log.d("TAG", " jdbeans == " + jdbenas);
		if (jdbenas != null) {
			JSONObject jBeanJson = null;
			try {
				jBeanJson = new JSONObject(jdbenas);
			} catch (Exception e) {
			}
			if (jBeanJson != null) {
				try {
					return JDJSON.parseObject(jBeanJson.toString(), JDBeanInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
	
	/**
	 * 解析流量京豆信息
	 * @param proxy
	 * @return
	 */
	public static FlowJDBeanInfo parseFlowJdBeanInfo(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		FlowJDBeanInfo flowJDBeanInfo = null;
		try{
			flowJDBeanInfo = JDJSON.parseObject(proxy.toString(), FlowJDBeanInfo.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		return flowJDBeanInfo;
	}
	
	/**
	 * 检查京豆支持地区/金额是否超限
	 * @param jDBeanInfo
	 * @param amount
	 * @return 0 可用，1 不支持，2 金额不足，3 超额
	 */
	public static int checkJdBeanState(JDBeanInfo jDBeanInfo, String amount){
		// Returns 1 when the info is missing or its balance is not positive. Returns 2 when amount
		// or minMoney cannot be parsed, or when amount is below a positive minMoney. Otherwise
		// left decides between 3 and 0. For example, amount "5" with minMoney "10" gives 2, and
		// minMoney "0" disables the minimum.
		if (jDBeanInfo != null && jDBeanInfo.balance > 0) {
			double amountValue = 0;
			double minMoney = 0;
			try {
				amountValue = Double.parseDouble(amount);
				minMoney = Double.parseDouble(jDBeanInfo.minMoney);
			} catch (Exception e) {
				if(Log.D){
					e.printStackTrace();
				}
				return 2; 
			}
			if (amountValue < minMoney && minMoney > 0) {
				return 2; 
			}
			
			if(!jDBeanInfo.left){
				return 3;
			}else{
				return 0;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * 检查流量京豆支持地区/金额是否超限
	 * @param flowJDBeanInfo
	 * @param amount
	 * @return 0 可用，1 不支持，2 金额不足，3 超额
	 */
	public static int checkFlowJdBeanState(FlowJDBeanInfo flowJDBeanInfo,String amount){
		// Uses the same codes as checkJdBeanState, but the minimum is the integer minifaceAmount
		// and only parsing amount can fail. The over-limit case is usedJingdouCount of three or
		// more, e.g. 3 gives 3 and 2 gives 0.
		if(flowJDBeanInfo!=null&&flowJDBeanInfo.jingdouBanlance>0){
			double amountValue = 0;
			int minifaceAmount = 0;
			try {
				amountValue = Double.parseDouble(amount);
				minifaceAmount = flowJDBeanInfo.minifaceAmount;
			} catch (Exception e) {
				if(Log.D){
					e.printStackTrace();
				}
				return 2; 
			}
			if (amountValue < minifaceAmount && minifaceAmount > 0) {
				return 2; 
			}
			
			if(flowJDBeanInfo.usedJingdouCount>=3){
				return 3;
			}else{
				return 0;
			}
		}else{
			return 1;
		}
	}
	
	
	/**
	 * 解析充值信息
	 * @param proxy
	 * @return
	 */
	public static ChargeOrder parseChargeOrder(JSONObjectProxy proxy) {
		if (proxy == null || !"0".equals(proxy.optString("code"))) {
			return null;
		}
		ChargeOrder chargeOrder = null;
		String orderInfo = proxy.optString("rechargeOrder");
		String payback = proxy.optString("payback");
		// An empty or missing rechargeOrder gives null. payback is copied from the top level onto
		// the parsed order as a raw string.
		if (orderInfo != null && !"".equals(orderInfo)) {

			JSONObject orderJson = null;
			try {
				orderJson = new JSONObject(orderInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (orderJson != null) {
				try {
					chargeOrder = JDJSON.parseObject(orderJson.toString(), ChargeOrder.class);
					// If the mapping returns null, this assignment throws, and the catch still
					// returns null.
					chargeOrder.payback = payback;
				} catch (Exception e) {
					e.printStackTrace();
					chargeOrder = null;
				}

			}

		}
		return chargeOrder;
	}
	
	/**
	 * 解析jmi列表
	 * @param proxy
	 * @return
	 */
	public static ArrayList<ChargeOrderJmi> parseChargeOrderJmiList(JSONObjectProxy proxy){
		ArrayList<ChargeOrderJmi> jmiList = null;
		if(proxy==null||!"0".equals(proxy.optString("code"))){
			return null;
		}
		// Unlike the other parsers, jmiOrders sits under a nested result object; a missing result
		// gives an empty list rather than null.
		JSONObject result = proxy.getJSONObjectOrNull("result");
		jmiList = new ArrayList<ChargeOrderJmi>();
		if (result != null) {
			String jmiInfo = result.optString("jmiOrders");
			JSONArray couponArray = null;
			try {
				couponArray = new JSONArray(jmiInfo);
			} catch (JSONException e) {
				couponArray = null;
				e.printStackTrace();
			}
			if (jmiInfo != null&&couponArray!=null) {
				int jmiNum = couponArray.length();
				for (int i = 0; i < jmiNum; i++) {
					ChargeOrderJmi chargeOrderJmi = null;
					JSONObject couponJson = couponArray.optJSONObject(i);
					if (couponJson != null) {
						try {
							chargeOrderJmi = JDJSON.parseObject(couponJson.toString(), ChargeOrderJmi.class);
						} catch (Exception e) {
							chargeOrderJmi = null;
							e.printStackTrace();
						}
						// Entries that fail to map are still added as null, so the list may hold
						// null elements; non-object entries are skipped.
						jmiList.add(chargeOrderJmi);
					}
				}
			}

		}
		return jmiList;
	}
	

	/**
	 * 解析支付url
	 * @param proxy
	 * @return
	 */
	public static String parsePayUrl(JSONObjectProxy proxy){
		// Only null is rejected here; the code field is not checked. payConfig is reparsed and its
		// url returned, or an empty string when it is absent or unparsable.
		if(proxy==null){
			return "";
		}
		String payUrl = "";
		String payInfo = proxy.optString("payConfig");
		if(!"".equals(payInfo)){
			JSONObject payJson = null;
			try {
				payJson = new JSONObject(payInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(payJson !=null){
				payUrl = payJson.optString("url");
			}
		}
		return payUrl;
	}
	
	/**
	 * 解析支付Openurl
	 * @param proxy
	 * @return
	 */
	public static String parseOpenUrl(JSONObjectProxy proxy){
		// Mirrors parsePayUrl, but returns openUrl from payConfig.
		if(proxy==null){
			return "";
		}
		String openUrl = "";
		String payInfo = proxy.optString("payConfig");
		if(!"".equals(payInfo)){
			JSONObject payJson = null;
			try {
				payJson = new JSONObject(payInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(payJson !=null){
				openUrl = payJson.optString("openUrl");
			}
		}
		return openUrl;
	}
	
	/**
	 * 解析用户手机号
	 * @param proxy
	 * @return
	 */
	public static String parseMobile(JSONObjectProxy proxy){
		// Reads mobile from the nested userInfo object, with the same null-only guard and
		// empty-string fallback as the payment URL helpers.
		if(proxy==null){
			return "";
		}
		String mobile = "";
		String userInfo = proxy.optString("userInfo");
		if(!"".equals(userInfo)){
			JSONObject userJson = null;
			try {
				userJson = new JSONObject(userInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(userJson !=null){
				mobile = userJson.optString("mobile");
			}
		}
		return mobile;
	}
}
