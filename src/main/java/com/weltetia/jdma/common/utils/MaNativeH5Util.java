/*
 * Keeps one shared copy of the page event ids (mba_muid, mba_sid, m_source) and the jda, jdv and
 * jda_ts values for native pages opened from H5. initJdaInfo loads the stored jda info through
 * JDMaJdaManager and sets isInitComplete. setMaNativeH5Param4OpenApp overwrites the values from an
 * incoming JSON string, stamps them with the current time in seconds, and writes them back through
 * JDMaJdaManager. setMaNativeH5Param4Inside only replaces the three page event ids and persists
 * nothing.
 */
package com.weltetia.jdma.common.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * 为H5应用在原生打开时提供相应的数据
 */
public class MaNativeH5Util {
	public static MaNativeH5Util maNativeH5UtilInstance;


	/**
	 * Public and not final; jdv and initJdaInfo fall back to whatever value it holds.
	 */
	public static String DEFULT_JDV = "0|";

	/**
	 * 页面自定义事件中的muid
	 */
	public String mba_muid = "";

	/**
	 * 页面自定义事件中的sid
	 */
	public String mba_sid = "";
	/**
	 * 页面自定义事件中的m_source
	 */
	public String m_source = "";
	/**
	 * 页面自定义事件中的jda
	 */
	public String jda = "";
	/**
	 * 页面自定义事件中的jdv(字符串类型：0|,本地保存类型是字符串 App打开时需要加时间戳变成字符串类型)
	 */
	public String jdv = DEFULT_JDV;

	/**
	 * 页面进入的类型
	 */
	public String sourcetype = "";

	/**
	 * 页面进入的值
	 */
	public String sourcevalue = "";

	/**
	 * 是否是新session
	 */
	public boolean isNew = false;

	/**
	 * 和jda一起保存的
	 */
	public String jda_ts = "";

	/**
	 * jdainfo是否初始化完
	 */
	public boolean isInitComplete = false;

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static synchronized MaNativeH5Util getInstance() {
		if (null == maNativeH5UtilInstance) {
			maNativeH5UtilInstance = new MaNativeH5Util();
		}
		return maNativeH5UtilInstance;
	}


	private MaNativeH5Util() {
	}

	/**
	 * 设置提供给native的
	 * @param mjNativePagePamam
	 */
	public void setMaNativeH5Param4OpenApp(Context context, String mjNativePagePamam) {
		if (null == mjNativePagePamam){
			return;
		}
		if (null == context) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(mjNativePagePamam);
			mba_muid = jsonObject.optString("mba_muid");
			mba_sid = jsonObject.optString("mba_sid");
			m_source = jsonObject.optString("m_source");
			// Set before jda and jdv are handled, so it stays true even if a later step throws.
			isNew = true;
			long currentTime = System.currentTimeMillis();
			// Seconds since epoch, shared by jda_ts and the suffix added to jdv.
			long ts = currentTime / 1000;
			String ts_str = "" + ts;
			if (jsonObject.has("jda")) {
				// When the key is absent, jda and jda_ts keep their previous values and are
				// persisted again unchanged below.
				jda = jsonObject.getString("jda");
				jda_ts = ts_str;
			}
			if (jsonObject.has("jdv")) {
				jdv = jsonObject.getString("jdv");
				// Everything before the first bar becomes "0" and the timestamp is appended; e.g.
				// "5|a" with ts 100 gives "0|a|100", while "abc" gives "abc|100".
				int indexOfVerticalLine = jdv.indexOf("|");
				if (-1 != indexOfVerticalLine) {
					jdv = "0" + jdv.substring(indexOfVerticalLine) + "|" + ts_str;
				} else {
					jdv = jdv + "|" + ts_str;
				}
			}
			JSONObject object = new JSONObject();
			object.put("jda", jda);
			object.put("jda_ts", jda_ts);
			object.put("jdv", jdv);
			// Persists the merged state, so a later initJdaInfo returns these values.
			JDMaJdaManager.setJdaInfo(context, object.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 站内小B打通
	 * @param mjNativePagePamam
	 */
	public void setMaNativeH5Param4Inside(String mjNativePagePamam) {
		if (null == mjNativePagePamam){
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(mjNativePagePamam);
			mba_muid = jsonObject.optString("mba_muid");
			mba_sid = jsonObject.optString("mba_sid");
			// A missing key becomes "", so the previous id is cleared rather than kept.
			m_source = jsonObject.optString("m_source");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置从其他应用内页跳转进来的标识
	 * @param type
	 * @param value
	 */
	public void setSourceData(String type, String value) {
		sourcetype = type;
		sourcevalue = value;
	}

	public void initJdaInfo(Context context) {
		if (null == context) {
			return ;
		}
		String jdainfo = JDMaJdaManager.getJdaInfo(context);
		// getJdaInfo returns "" when nothing is stored; that string fails to parse and lands in
		// the catch, which resets the defaults.
		if (null == jdainfo) {
			return ;
		}
		try {
			JSONObject jsonObject = new JSONObject(jdainfo);
			jda = jsonObject.optString("jda", "");
			jda_ts = jsonObject.optString("jda_ts", "");
			jdv = jsonObject.optString("jdv", DEFULT_JDV);
		} catch (JSONException e) {
			e.printStackTrace();
			jda = "";
			jda_ts = "";
			jdv = DEFULT_JDV;
		} finally {
			// Set even after a parse failure, so it only means an attempt was made, not that
			// stored values were found.
			isInitComplete = true;
		}
	}
}
