/*
 * Issues a cache-first HTTP request and then, through its own callbacks, re-issues the same
 * request once more, passing results to the caller's listener. addUseCache stores the request
 * arguments and builds the setting, a gateway queue setting for the "cart" function id and a plain
 * HttpSetting for any other. initHttpSetting configures that setting and adds it to the group. The
 * onEnd and onError callbacks use the isOnlyNetData and isNetBack flags to decide what reaches the
 * caller.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class CartHttpCacheUtil implements HttpGroup.OnCommonListener {
    private static final String TAG = "UseCacheHttpGroupUtil";
	/**
	 * Set by reLoadData, so the second request is issued at most once per instance.
	 */
	private boolean isOnlyNetData = false;
	public int interval = 0;
	public long cacheTime;
	/**
	 * Once a non-cache response has arrived, later cache responses are no longer forwarded.
	 */
	private boolean isNetBack = false;
	private boolean isOnlyCache = false;
	public String md5Cachekey;
	/**
	 * Only read when the "cart" setting is built, so it must be assigned before addUseCache.
	 */
	public JDGetWayQueueHttpSetting.OnQueueCancelListener cancleListener;
	/**
	 * 是否要使用本地cookie
	 */
	public boolean isUseLocalCookie = false;
	public boolean needError = false;
	public boolean isNotifyUser = false;
	private HttpGroup group;
	private IMyActivity activity;
	private String functionID;
	private HttpGroup.OnCommonListener onAllListener;
	private String param;
	private boolean isPost = true;
	private int errorDialogType = 0;
	public String host;
	private static final String SHOPCART_MAIN = "Shopcart_Main";
    /**
     * 请求的加载提示框跟在contentView下面
     */
    private ViewGroup loadingContainer = null;
    /**
     * 是否是线上
     */
	public boolean isProduct = false;
	
	public HttpSetting addUseCache(IMyActivity activity,HttpGroup group,String functionID,String param, HttpGroup.OnCommonListener listener){
		// Defaults to POST.
		return addUseCache(activity,group,functionID,param,true,listener);
	}
	
	/**
	 * Arguments are kept in fields so reLoadData can rebuild the same request later.
	 */
	public HttpSetting addUseCache(IMyActivity activity,HttpGroup group,String _functionID,String _param,boolean _isPost, HttpGroup.OnCommonListener listener){
		this.group = group;
		this.functionID = _functionID;
		this.onAllListener = listener;
		this.isPost = _isPost;
		this.activity = activity;
		this.param = _param;
		
		HttpSetting setting;
        if(_functionID.equals("cart")){
            JDGetWayQueueHttpSetting.GetWayQueueTools tools = JDGetWayQueueHttpSetting.GetWayQueueTools.create(this.activity);
        	JDGetWayQueueHttpSetting queueHttpSetting = new JDGetWayQueueHttpSetting(group, tools);
        	queueHttpSetting.setPageId(SHOPCART_MAIN);
    	    if(cancleListener!=null) {
    	    	queueHttpSetting.setOnQueueCancelListener(cancleListener);
    	    }
        	queueHttpSetting.setListener(this);
            initHttpSetting(queueHttpSetting);
            setting = queueHttpSetting;
        }else{
            HttpSetting httpSetting = new HttpSetting();
        	httpSetting.setListener(this);
        	initHttpSetting(httpSetting);
        	setting = httpSetting;
        }
		return setting;
	}
	
	private void initHttpSetting(HttpSetting httpSetting){
        httpSetting.setFunctionId(functionID);

        // An empty param leaves the JSON params unset.
        if (!TextUtils.isEmpty(param)) {
        	httpSetting.setJsonParams(JsonProxyParser.parseToProxy(param));
        }

        if (!TextUtils.isEmpty(host)) {
            httpSetting.setHost(host);
        }
        // The loading container is only applied when isProduct is true, alongside effect 1.
        if (!isProduct) {
        	httpSetting.setEffect(0);
		}else {
			
			httpSetting.setEffect(1);
	        if(loadingContainer!=null){
	        	httpSetting.setProgressBarRootLayout(loadingContainer);
	        }
		}
        httpSetting.setNotifyUser(isNotifyUser);

        // Cache-first mode is set on every request, including the one issued by reLoadData.
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        httpSetting.setNeedGlobalInitialization(false);
        // Adding to the group is the last step, after every option has been set.
        group.add(httpSetting);
    }


	@Override
	public void onEnd(HttpResponse response) {
		// Example: the first cache response triggers the reload and is forwarded. If the network
		// response arrives first, isNetBack becomes true and a later cache response is dropped.
		if(response.isCache()){
			reLoadData();
			if(!isNetBack){
				onEndInside(response);
			}
		}else{
			isNetBack = true;
			onEndInside(response);
		}
	}
	
	private void onEndInside(HttpResponse response){
		if(onAllListener !=null){
			if(Log.D){
				Log.d(TAG,  " onEndInside --->after onAllListener : "+onAllListener);
			}
			onAllListener.onEnd(response);
		}
	}
	
	@Override
	public void onError(HttpError error) {
		if(Log.D){
			Log.d(TAG,  "addUseCache -->> onError() " + error);
            Log.d(TAG,  "addUseCache -->> functionID() " + functionID);
            Log.d(TAG,  "addUseCache -->> param() " + param);
		}
		// The first error is swallowed while the retry is sent. Only an error after that retry
		// reaches the listener.
		if(!reLoadData()){
			if(needError){
				this.isNetBack = true;
			}
			if(onAllListener !=null){
				onAllListener.onError(error);
			}
		}
	}
	
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
		if(onAllListener !=null){
			onAllListener.onReady(httpSettingParams);
		}
	}
	
	private boolean reLoadData(){
		// Returns false once a reload has been made, which lets errors and cache results through.
		if(isOnlyNetData||isOnlyCache){
			return false;
		}
		isOnlyNetData = true;
		addUseCache(activity,group, functionID, param, isPost, onAllListener);
		return true;
	}


    public void setLoadingContainer(ViewGroup loadingContainer) {
        this.loadingContainer = loadingContainer;
    }


}
