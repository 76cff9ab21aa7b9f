/*
 * Builds click-tracking records and page-view reports and hands them to ClickStatistics with a
 * Context stored by init. sendClickPoint fills a string map with a fixed type of 3, a timestamp,
 * location, network type, page names and event fields, then sends the map in one call. sendPagePv
 * passes its arguments straight through. Both methods use the stored Context, which stays null
 * until init runs.
 */
package com.jd.lottery.lib.tools.maidian;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lottery.lib.tools.utils.TimeManager;
import com.weltetia.jdsdk.location.LocationCache;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdma.common.utils.NetUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MaiDian {

	/**
	 * This is static, so one Context set by init is shared by both send methods for the life of
	 * the process.
	 */
	private static Context smContext;

	public static void init(Context context) {
		smContext = context;
	}

	/**
	 * CurPage 当前页面 CurPageParam 当前页面携带的参数 NextPage 下一个页面 NextPageParam
	 * 下一个页面携带的参数 EventName 事件名称 EventID
	 * 事件id EventParam 事件参数
	 */
	public static void sendClickPoint(Object curPage, String curPageParam,
			Class nextPage, String nextPageParam, String eventName,
			LotteryMaiDianEvent.EventID eventID, String eventParam, Map param) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3");
		map.put("click_ts", "" + TimeManager.getInstace().getTime());
		map.put("lat", "" + LocationCache.latitude);
		map.put("lon", "" + LocationCache.longitude);
		
		NetUtils.getNetworkType(smContext);
		map.put("net_type", NetUtils.getNetworkType(smContext));
		
		// A null page is still reported, as an empty page_name, so that key is present in every
		// record. The same holds for next_page_name below.
		if (curPage != null) {
			map.put("page_name", "" + curPage.getClass().getName());
		} else {
			map.put("page_name", "");
		}

		if (curPageParam != null) {
			map.put("page_param", curPageParam);
		}

		if (eventID != null) {
			map.put("event_id", eventID.getName());
		}

		if (eventParam != null) {
			map.put("event_param", eventParam);
		}

		// A null or empty eventName falls back to onClick.
		if (!TextUtils.isEmpty(eventName)) {
			map.put("event_func", eventName);
		} else {
			map.put("event_func", "onClick");
		}

		if (nextPage != null) {
			map.put("next_page_name", "" + nextPage.getName());
		} else {
			map.put("next_page_name", "");
		}

		if (nextPageParam != null) {
			map.put("next_page_param", nextPageParam);
		}
		
		// The param map is used only when eventParam equals the custom marker. Its entries then
		// overwrite the marker string put into event_param above. For example, a map of
		// Lottery_CustomParam_ZhuShu to 5 gives event_param {"Lottery_CustomParam_ZhuShu":5}.
		if (param != null && (eventParam != null && eventParam.equals(LotteryMaiDianEvent.Lottery_EventParam_Custom))) {
			JSONObject jsonObj = new JSONObject();
			
			for (Iterator iter = param.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				// Entries with a null key or null value are left out of the JSON.
				if (entry.getKey() != null && entry.getValue() != null ) {
					try {
						jsonObj.put(((LotteryMaiDianEvent.CustomParamKey)entry.getKey()).getName(), entry.getValue());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			map.put("event_param", jsonObj.toString());		
		}
		
		ClickStatistics.sendClickData(smContext, map);
	}

	public static void sendPagePv(Object curPage, String EntryParam) {
		ClickStatistics.onPageResume(smContext, curPage, EntryParam);
	}
}
