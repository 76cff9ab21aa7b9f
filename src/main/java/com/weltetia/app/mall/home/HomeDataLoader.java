/*
 * Singleton that sends the home floor request through a cache-aware helper and lets one listener
 * pick up the result. loadHomeData is guarded by the loading flag; setHomeLoadListener swaps the
 * listener and takes any pending response under the same lock; getHttpGroupWithNPS takes the
 * request group from whichever activity was passed last.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

/**
 * 首页楼层数据加载：启动页(MainActivity)先行请求，首页Fragment注册监听后取得结果。
 * 请求经 UseCacheHttpGroupUtil 发出，结果由 HomeHttpCallback 交给监听者；
 * 监听者尚未注册时结果暂存在 pendingResponse，注册时补发。
 */
public class HomeDataLoader {
	private static final String TAG = "HomeDataLoader";
	/** 首页楼层接口 */
	public static final String FUNCTION_ID = "homeFloor";

	private static HomeDataLoader instance;

	HomeLoadListener homeLoadListener;
	HttpResponse pendingResponse;
	boolean loading;

	private BaseActivity activity;
	private final UseCacheHttpGroupUtil cacheHttpUtil = new UseCacheHttpGroupUtil();
	private HomeHttpCallback httpCallback;

	private HomeDataLoader(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The loader outlives the start page: each call hands it the newest activity, whose request
	 * group carries later requests.
	 */
	public static synchronized HomeDataLoader getInstance(BaseActivity activity) {
		// The first call creates the loader with the given activity, even null; later null
		// activities keep the previous one.
		if (instance == null) {
			instance = new HomeDataLoader(activity);
		} else if (activity != null) {
			instance.activity = activity;
		}
		return instance;
	}

	/**
	 * 启动时预加载首页数据
	 */
	public static void load(BaseActivity activity) {
		getInstance(activity).loadHomeData();
	}

	/**
	 * A request already under way is not sent twice.
	 */
	public synchronized void loadHomeData() {
		// With no activity, nothing is sent and loading stays false.
		if (loading || activity == null) {
			return;
		}
		loading = true;
		// One callback object is created and reused for later requests.
		if (httpCallback == null) {
			httpCallback = new HomeHttpCallback(this);
		}
		JSONObject body = new JSONObject();
		if (Log.D) {
			Log.d(TAG, "loadHomeData -->> " + FUNCTION_ID);
		}
		cacheHttpUtil.addUseCache(getHttpGroupWithNPS(), FUNCTION_ID, body.toString(), httpCallback);
	}

	/**
	 * 注册监听；启动时已到达的结果立即交给它
	 */
	public void setHomeLoadListener(HomeLoadListener listener) {
		HttpResponse response;
		synchronized (this) {
			homeLoadListener = listener;
			response = pendingResponse;
			// A null listener unregisters but keeps any pending response for the next listener.
			if (listener != null) {
				pendingResponse = null;
			}
		}
		// The listener is called outside the lock, so the lock is not held while it runs.
		if (listener != null && response != null) {
			listener.onHomeEnd(response);
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public HttpGroup getHttpGroupWithNPS() {
		// Needs an activity; a first getInstance call with null leaves it null.
		return activity.getHttpGroupWithNPSGroup();
	}

	public interface HomeLoadListener {
		void onHomeEnd(HttpResponse httpResponse);

		void onHomeError(HttpError httpError);

		void onHomeRefresh();

		void onHomeReady(HttpGroup.HttpSettingParams httpSettingParams);
	}
}
