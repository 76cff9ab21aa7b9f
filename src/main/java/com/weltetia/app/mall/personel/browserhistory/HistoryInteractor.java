/*
 * Starts the asynchronous requests of the browse-history screen and holds the HistoryState that
 * the callbacks fill. loadConfig runs first, and its callback picks the source and calls
 * loadHistoryPage. For source 2, loadHistoryPage reads a page of locally stored products and asks
 * the ware host for their details; for any other source it asks the personal host's browseHistory
 * function for the page. deleteHistory and queryHistory send browseHistory with operation 2 and 1.
 * No method returns results: each listener updates the state or posts a BrowseHistoryEvent on the
 * default EventBus.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.database.table.HistoryTable;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务处理类
 */
public final class HistoryInteractor extends BaseInteractor {
	/**
	 * Shared with the callbacks through getModel; HistoryPageCallback writes the page list and the
	 * hasNext flag here.
	 */
	private HistoryState model = new HistoryState();
	private IMyActivity activity;

	public HistoryInteractor(IMyActivity activity){
		this.activity = activity;
	}

	@Override
	public final void clearState(int tag) {

	}

	@Override
	public final void cancleIO() {

	}

	public final HistoryState getModel() {
		return model;
	}

	// interactor
	public final void loadConfig(final int pageSize) {
		// pageSize is not sent here; ConfigCallback keeps it and passes it on once the source is
		// known.
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("switchConfig");
		httpSetting.setNotifyUser(false);
		httpSetting.setHost(Configuration.getPersonalHost());
		httpSetting.setEffect(1);
		httpSetting.setListener(new ConfigCallback(this, pageSize));
		HttpGroupUtil util = new HttpGroupUtil();
		HttpGroup httpGroup = util.getHttpGroupaAsynPool(activity, null);
		httpGroup.add(httpSetting);
	}

	/**
	 * Source 2 reads the local table and any other value reads from the server; results arrive
	 * through the listeners, not a return value.
	 */
	public final void loadHistoryPage(final int startIndex, final int pageSize, int source) {
		if(Log.D) {
			Log.d("HistoryInteractor", "startIndex:"+startIndex+",pageSize:"+pageSize);
		}
		// 数据源为数据库
		if(source == 2) {
			// 若数据非空，则立即加载数据
			if(HistoryTable.getCount() > 0) {
				// Keyed by product id, so HistoryPageCallback can copy each stored browse time
				// onto the product built from the reply.
				Map<Long, Product> products = HistoryTable.getBrowserHistoryByPage(startIndex, pageSize);
				// For example, keys 11 and 22 give "11,22", in the map's key order.
				String skuIds = joinIds(products.keySet());
				JSONObject json = new JSONObject();
				try {
					json.put("wareId", skuIds);
					HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
					httpSetting.setFunctionId("wareHistory");
					httpSetting.setJsonParams(json);
					httpSetting.setNotifyUser(false);
					httpSetting.setHost(Configuration.getWareHost());
					// Only the first page (startIndex 0) requests effect 1; later pages request 0.
					if (startIndex == 0) {
						httpSetting.setEffect(1);
					} else {
						httpSetting.setEffect(0);
					}
					httpSetting.setListener(new HistoryPageCallback(this, products, pageSize));
					HttpGroupUtil util = new HttpGroupUtil();
					HttpGroup httpGroup = util.getHttpGroupaAsynPool(activity, null);
					httpGroup.add(httpSetting);
				} catch (JSONException e) {
					if (Log.E) {
						e.printStackTrace();
					}
				}
			}
			// 数据为空
			else {
				// An empty table sends no request and posts the empty event at once.
				EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Empty"));
			}
		}
		// 数据来源为服务器
		else {
			JSONObject json = new JSONObject();
			HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
			httpSetting.setFunctionId("browseHistory");
			try {
				// Operation 3 with from and count asks for one page; startIndex 20 and pageSize 10
				// send from 20, count 10.
				json.put("operation", 3);
				json.put("from", startIndex);
				json.put("count", pageSize);
			} catch (JSONException e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
			httpSetting.setJsonParams(json);
			httpSetting.setNotifyUser(false);
			httpSetting.setHost(Configuration.getPersonalHost());
			if (startIndex == 0) {
				httpSetting.setEffect(1);
			} else {
				httpSetting.setEffect(0);
			}
			httpSetting.setListener(new HistoryFetchListener(this));
			HttpGroupUtil util = new HttpGroupUtil();
			HttpGroup httpGroup = util.getHttpGroupaAsynPool(activity, null);
			httpGroup.add(httpSetting);
		}
	}

	/**
	 * Sends the skus as one comma-joined string; a null or empty list sends an empty string, and
	 * the list and tag go to HistoryDeleteIdsListener.
	 */
	public final void deleteHistory(List<Long> skus, final String tag) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("browseHistory");
		httpSetting.setNotifyUser(false);
		httpSetting.setHost(Configuration.getPersonalHost());
		JSONObject json = new JSONObject();
		try {
			json.put("operation", 2);
			StringBuffer skuStr = new StringBuffer();
			if (skus != null && skus.size() > 0) {
				for (Long sku : skus) {
					skuStr.append(sku.longValue()).append(",");
				}
			}
			// Drops the trailing comma, so [5, 7] becomes "5,7".
			if (skuStr.length() > 0) {
				skuStr.deleteCharAt(skuStr.length() - 1);
			}
			json.put("skus", skuStr.toString());
		} catch (JSONException e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		httpSetting.setJsonParams(json);
		httpSetting.setEffect(1);
		httpSetting.setListener(new HistoryDeleteIdsListener(this, skus, tag));
		HttpGroupUtil util = new HttpGroupUtil();
		HttpGroup httpGroup = util.getHttpGroupaAsynPool(activity, null);
		httpGroup.add(httpSetting);
	}

	/**
	 * Sends operation 1 with no other parameters and hands the tag to HistoryDeleteAllListener.
	 */
	public final void queryHistory(final String tag) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("browseHistory");
		httpSetting.setNotifyUser(false);
		JSONObject json = new JSONObject();
		try {
			json.put("operation", 1);
		} catch (JSONException e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		httpSetting.setJsonParams(json);
		httpSetting.setHost(Configuration.getPersonalHost());
		httpSetting.setEffect(1);
		httpSetting.setListener(new HistoryDeleteAllListener(this, tag));
		HttpGroupUtil util = new HttpGroupUtil();
		HttpGroup httpGroup = util.getHttpGroupaAsynPool(activity, null);
		httpGroup.add(httpSetting);
	}

	/**
	 * Joins ids with commas and no trailing comma; a null or empty set gives an empty string.
	 */
	private static String joinIds(Set<Long> set) {
		StringBuffer strKey = new StringBuffer();
		if (set != null && set.size() > 0) {
			for (Long l : set) {
				strKey.append(l.longValue()).append(",");
			}
		}
		if (strKey.length() > 0) {
			strKey.deleteCharAt(strKey.length() - 1);
		}
		return strKey.toString();
	}

	// 删除浏览记录
	public static void removeHistory(long id) {
		// Changes the local table only; no request is sent.
		HistoryTable.deleteHistoryById(id);
	}

	// 清除所有浏览记录
	public static void clearAllHistory() {
		HistoryTable.delAllHistory();
	}
}
