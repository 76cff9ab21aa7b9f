/*
 * Holds one shared set of page-link parameters, previous session, sequence, referrer, utm fields
 * and ad values, that carry tracking context across native and H5 pages. The setters parse an
 * incoming JSON string into the public fields, and getMaNativeH5UnionParamJsonString serialises
 * the caller's session values together with the stored utm and ad fields into short keys. All
 * state lives on the instance returned by getInstance.
 */
package com.weltetia.jdma.common.utils;

import org.json.JSONObject;

/**
 * * 为H5应用在原生打开时提供相应的数据
 */
public class MaNativeH5UnionUtil {
	public static MaNativeH5UnionUtil maNativeH5UnionUtilInstance;

	/**
	 * 是否是新session
	 */
	public boolean isNew = false;


	/**
	 *页面之前的session
	 */
	public String pre_session = "";
	/**
	 *页面之前的seq
	 */
	public String pre_seq = "";
	/**
	 *页面之前的refer
	 */
	public String ref = "";
	
	/**
	 * utm_source
	 */
	public String utm_source = "";
	
	/**
	 * utm_campaign
	 */
	public String utm_campaign = "";
	
	/**
	 * utm_medium
	 */
	public String utm_medium = "";
	
	/**
	 * utm_term
	 */
	public String utm_term = "";
	
	/**
	 * adk
	 */
	public String adk = "";
	
	/**
	 * 广告监测串
	 */
	public String ad_sc_value = "";
	
	public String ext = "";


	/**
	 * 单例
	 * 
	 * @return
	 */
	public static synchronized MaNativeH5UnionUtil getInstance() {
		// Lazy creation inside a synchronized static method, so concurrent first calls share one
		// instance.
		if (null == maNativeH5UnionUtilInstance) {
			maNativeH5UnionUtilInstance = new MaNativeH5UnionUtil();
		}
		return maNativeH5UnionUtilInstance;
	}

	/**
	 * 为联合打open提供相应的数据化为josn串
	 * @return
	 */
	public String getMaNativeH5UnionParamJsonString(long psn,long psq, String pre_session, String pap ,String referrer) {
		JSONObject maNativeUnionParam = new JSONObject();
		try {
			// The pre_session parameter shadows the field of the same name, so the field is not
			// used here; e.g. psn 3 with pre_session "abc" gives "3|abc".
			maNativeUnionParam.put("psn", psn+"|"+pre_session);
			// Stored as a JSON number; after a round trip through the setters, optString turns 5
			// into "5".
			maNativeUnionParam.put("psq", psq);
			maNativeUnionParam.put("ref", referrer);
			maNativeUnionParam.put("pap", pap);
			maNativeUnionParam.put("usc", utm_source);
			maNativeUnionParam.put("ucp", utm_campaign);
			maNativeUnionParam.put("umd", utm_medium);
			maNativeUnionParam.put("utr", utm_term);
			maNativeUnionParam.put("adk", adk);
			// ext and isNew are not written out, although setMaNativeH5UnionParam4OpenApp fills
			// ext.
			maNativeUnionParam.put("ads", ad_sc_value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maNativeUnionParam.toString();
	}

	/**
	 * 站内小B打通
	 * @param mjNativePagePamam
	 */
	public void setMaNativeH5UnionParam4Inside(String mjNativePagePamam) {
		try {
			JSONObject maNativeUnionParam = new JSONObject(mjNativePagePamam);
			// optString returns "" for a missing key, so absent keys clear earlier values; utm, ad
			// and isNew fields stay untouched here.
			pre_session = maNativeUnionParam.optString("psn");
			pre_seq = maNativeUnionParam.optString("psq");
			ref = maNativeUnionParam.optString("ref");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置提供给native的
	 * @param mjNativePagePamam
	 */
	public void setMaNativeH5UnionParam4OpenApp(String mjNativePagePamam) {
		try {
			JSONObject maNativeUnionParam = new JSONObject(mjNativePagePamam);
			// If the string does not parse, the constructor throws before any assignment, so every
			// field and isNew keep their previous values.
			pre_session = maNativeUnionParam.optString("psn");
			pre_seq = maNativeUnionParam.optString("psq");
			ref = maNativeUnionParam.optString("ref");
			utm_source = maNativeUnionParam.optString("usc");
			utm_campaign = maNativeUnionParam.optString("ucp");
			utm_medium = maNativeUnionParam.optString("umd");
			utm_term = maNativeUnionParam.optString("utr");
			adk = maNativeUnionParam.optString("adk");
			ad_sc_value = maNativeUnionParam.optString("ads");
			ext = maNativeUnionParam.optString("ext");
			
			// Set only after all fields were read, so it marks a completed open-app parse.
			isNew = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
