/*
 * Drives a paged recommendation list: showPageOne, bindData or scrolling reach tryShowNextPage,
 * which either replays a preloaded page or sends an HTTP request through the activity's HttpGroup
 * with this object as listener. Responses arrive in onEnd or onError and are posted to the
 * activity's Handler as tasks, so page results reach subclasses on that handler's thread. pageNo,
 * isLoading, loadedLastPage and showItemList are shared with the package's page task and scroll
 * listener. Subclasses parse responses in toList and decide in showNextPageData whether a page is
 * shown; the class also sends feedback, coupon and image requests.
 */
package com.weltetia.common.recommend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendData;
import com.weltetia.common.recommend.entity.RecommendOtherData;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecommendDataLoader implements IDestroyListener, HttpGroup.OnAllListener{
	
	private final static String TAG = "RecommendDataLoader";
	private final static String FUNCTIONID = "uniformRecommend";
	
	protected ArrayList<Object> showItemList = new ArrayList<Object>();//已展示的数据列表
	
	ArrayList<?> nextItemList = null;//保存从缓存加载的下一页的itemlist，用于优化滚动列表时的满屏空白时间
	RecommendOtherData recommendOtherData;//预加载的下一页的数据的头信息
	boolean loadedLastPage = false;//加载了最后一页后，置true
	/**
	 * tryShowNextPage does nothing while this is false; resetData and onError set it back to true.
	 */
	protected boolean isPaging = true;
	boolean isLoading = false;//isLoading置为false时才开始调用httpgroup去请求下一页，请求后置为true
	boolean isDestoryed = false;
	protected String pageNoParamKey = "page";
	protected String pageSizeParamKey = "pageSize";
	protected int pageNo = 1;//页码默认为1
	/**
	 * Requests ask for twice this many items; see requestNextPage.
	 */
	protected int pageSize = 10;
	
	
	IMyActivity myActivity;
	
	//由于多端有些情况需要传入额外参数
	protected JSONObject params;

	private Handler handler;
	
	AbsListView.OnScrollListener mCallbackScrollListener = null;
	
	protected HttpGroup httpGroup; 

	private HttpRequest request;
	
	HashMap<Integer,Boolean> loadedMap = new HashMap<Integer, Boolean>();
	
	/**
	 * Registers for the activity's destroy callback and takes its handler and async HttpGroup; a
	 * non-null list view gets its scroll listener replaced by one that drives paging, so other
	 * scroll listeners must be set through setScrollListenerCallback.
	 */
	public RecommendDataLoader(IMyActivity myActivity,ListView listview){

		this.myActivity = myActivity;
		handler = this.myActivity.getHandler();

		this.myActivity.addDestroyListener(this);
		httpGroup = this.myActivity.getHttpGroupaAsynPool();
		if(listview != null){
			listview.setOnScrollListener(new RecommendScrollListener(this));
		}
		
	}
	
	/**
	 * 有参方法
	 * 可传入额外参数
	 * @param params
	 */
	public RecommendDataLoader(IMyActivity myActivity,ListView listview,JSONObject params){
		this(myActivity, listview);
		this.params = params;
	}
	
	/**
	 * 用于再次初始化，或者进来后调用该方法把列表数据显示出来
	 */
	public void showPageOne(){
		// Resetting first stops any in-flight request and returns pageNo to 1, so the request that
		// follows asks for page one.
		resetData();
		tryShowNextPage();
	}
	
	/**
	 * 用于再次初始化，或者进来后调用该方法把列表数据显示出来
	 */
	public void bindData(ArrayList<?> recommendData,int currentPageNo){
		resetData();
		
		// Cached data is bound when there are items or a nonzero page number; otherwise page one
		// is fetched from the network.
		if((recommendData != null && recommendData.size() != 0) || currentPageNo != 0){
			
			
			//显示数据
			if(recommendData != null){
				showItemList.addAll(recommendData);
			}
			
			//记录是否第一页就加载完了
			if(recommendData != null && judgeIsLastPage(recommendData)){
				onOnePageEnd(true);
			}
			// pageNo was reset to 1, so it ends one past the cached page count: currentPageNo 2
			// gives pageNo 3, the next page to request.
			pageNo=pageNo+currentPageNo;
		}else{
			//如果缓存中没数据再请求
			showPageOne();
		}
	}
	
	/**
	 * Stops the pending request, if any, and returns all paging state to its starting values;
	 * showPageOne and bindData both rely on this before loading.
	 */
	private void resetData(){
		if(request != null) {
			request.stop();
		}
		loadedLastPage = false;
		
		loadedMap.clear();
		
		pageNo = 1;
		nextItemList = null;
		isPaging = true;
		isLoading = false;
		
		showItemList.clear();
	}
	
	/**
	 * 
	 * @param recommendData  
	 * @return 是否为最后一页
	 */
	protected boolean judgeIsLastPage(ArrayList<?> recommendData){
		// Only an empty page after at least one shown item counts as the end, so an empty first
		// page leaves loadedLastPage false; the stored flag is what tryShowNextPage and
		// RecommendPageTask read.
		if(recommendData.size() == 0 && showItemList.size() != 0){
			loadedLastPage = true;
		}else{
			loadedLastPage = false;
		}
		if (Log.D) {
			Log.d(TAG, "judgeIsLastPage:" + loadedLastPage);
		}
		return loadedLastPage;
	}
	
	
	/**
	 * Synchronized with requestNextPage so concurrent scroll events cannot both pass the guard; a
	 * preloaded nextItemList is shown without a network call, otherwise the next page is
	 * requested.
	 */
	public synchronized void tryShowNextPage(){
		if (Log.D) {
			Log.d(TAG, "loadedLastPage:" + loadedLastPage + ",isLoading:" + isLoading + ",isDestoryed:" + isDestoryed + ",isPaging:" + isPaging);
		}
		if(loadedLastPage||isLoading||isDestoryed||! isPaging){
			return;
		}
		
		isPaging = true;
		if(nextItemList==null){
			//加载更多数据
			requestNextPage();
		}else{
			loadNextPage(nextItemList, recommendOtherData, true);
		}
	}
	
	final void loadNextPage(ArrayList<?> recommendData,RecommendOtherData recommendOtherData,boolean isFromCache){
		
		// loadedLastPage is set here on the calling thread before the task is posted, so the task
		// sees the flag for this page; with no handler the page is not shown.
		judgeIsLastPage(recommendData);
		
		if(handler != null){
			handler.post(new RecommendPageTask(this, recommendData, recommendOtherData, isFromCache));
		}
	}
	
	private synchronized void requestNextPage() {
		if(isLoading){
			return;
		}
		// isLoading blocks further requests from tryShowNextPage; onError clears it so a later
		// scroll can retry.
		isLoading = true;
		
		onOnePageLoading();
		
		HashMap<String, Object> others = new HashMap<String, Object>();
		// The page number also travels in the request's extra params, which onEnd reads back from
		// the response and passes on with the parsed data.
		others.put(pageNoParamKey, pageNo);
		
		try {
			// These keys are written into the shared params object, so caller-supplied params are
			// modified and keep the last page number; with the default pageSize of 10, 20 items
			// are requested.
			getParams().put(pageNoParamKey, pageNo);
			getParams().put(pageSizeParamKey, pageSize*2);
		} catch (JSONException e) {
			if (Log.E) {
				Log.e(TAG, "JSONException -->> ", e);
			}
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId(FUNCTIONID);
		httpSetting.setJsonParams(getParams());
		httpSetting.setMoreParams(others);
		httpSetting.setHost(Configuration.getPersonalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(this);
		
		if(httpGroup != null){
			// The returned request is kept so resetData and onDestroy can stop it.
			request = httpGroup.add(httpSetting);
		}
	}
	
	@Override
	public void onStart() {
		
	}
	@Override
	public void onProgress(int loaded, int all) {
		
	}
	@Override
	public void onEnd(HttpResponse httpResponse) {
		
		
		// Parsing runs inside this callback; the parsed result and the extra params are then
		// posted to the handler.
		RecommendData recommendData = toList(httpResponse);
		Map<String, Object> others = httpResponse.getMoreParams();
		
		
		handler.post(new RecommendPageLoadTask(this, recommendData, others));
	}
	
	@Override
	public void onError(HttpError error) {
		
		// Clearing isLoading and setting isPaging lets the next scroll retry the same pageNo,
		// which was not advanced.
		isLoading = false;
		
		handler.post(new ShowPageErrorTask(this));
		
		isPaging = true;
	}
	
	
	@Override
	public void onDestroy() {
		// The flag makes tryShowNextPage return at once; nulling httpGroup makes later feedback
		// and coupon requests skip sending.
		isDestoryed = true;
		myActivity = null;
		showItemList.clear();
		nextItemList = null;
		httpGroup = null;		
		params = null;
		if(request != null) {
			request.stop();
		}
	}
	
	public boolean hasData(){
		return showItemList != null && showItemList.size()>0;
	} 
	
	/**
	 * 提供在外部set监听
	 * @param listener
	 */
	public void setScrollListenerCallback(AbsListView.OnScrollListener listener){
		this.mCallbackScrollListener = listener;
	}
	
	public boolean isLoadedLastPage() {
		return loadedLastPage;
	}
	
	protected abstract void onOnePageLoading();
	
	protected abstract void onOnePageEnd(boolean loadOk);
	
	protected abstract void onOnePageErr();
	
	protected abstract RecommendData toList(HttpResponse response) ;
	
	/**
	 * 由子类实现，返回true时数据会加入showItemList
	 * @param recommendData
	 * @param recommendOtherData
	 * @return
	 */
	protected abstract boolean showNextPageData(ArrayList<?> recommendData,RecommendOtherData recommendOtherData);
	
	public JSONObject getParams() {
		// Created on first use, so requestNextPage can always write the page keys into it.
		if (params == null) {
			params = new JSONObject();
		}
		return params;
	}
	
	public void setParams(JSONObject params) {
		this.params = params;
	}
	public int getPageNo() {
		return pageNo;
	}

	/**
	 *  上报用户对推荐的反馈信息
	 * @param sku
	 * @param state
	 * @param index
	 */
	public void recommendFeedBack(String sku, int state, int index) {
		// A local object keeps the paging params untouched; the response goes to
		// RecommendLogListener.
		JSONObject params = new JSONObject();
		try {
			params.put("sku", sku);
			params.put("dataType", state);
			params.put("opType", index);
		} catch (JSONException e) {
			if(Log.E)
				e.printStackTrace();
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("recomFeedback");
		httpSetting.setJsonParams(params);
		httpSetting.setHost(Configuration.getPersonalHost());
		httpSetting.setEffect(0);
		httpSetting.setListener(new RecommendLogListener(this));
		if(httpGroup != null){
			httpGroup.add(httpSetting);
		}
	}
	
	public void checkCaptchaControl(RecommendCoupon coupon) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setNotifyUser(true);
		httpSetting.setHost(Configuration.getNgwHost());
		httpSetting.setFunctionId("passAndCaptcha");
		// Handling of the result, together with the coupon, is left to CouponCheckListener.
		httpSetting.setListener(new CouponCheckListener(this, coupon));
		if (httpGroup != null) {
			httpGroup.add(httpSetting);
		}
	}
	
	/**
	 * Static and independent of any loader: it uses a pool from HttpGroupUtils rather than the
	 * activity's group, makes a single attempt, and wraps the listener in ImageLoadCallback
	 * together with the URL.
	 */
	public static void downloadImage(String imageUrl, JDSimpleImageLoadingListener listener){
		
		ImageLoadCallback listenerClone = new ImageLoadCallback(listener,imageUrl);
		HttpSetting setting = new HttpSetting();
		setting.setUrl(imageUrl);
		setting.setConnectTimeout(5000);
		setting.setAttempts(1);
		setting.setCacheMode(0);
		setting.setType(5000);
		setting.setListener(listenerClone);
		setting.setNeedShareImage(false);
		HttpGroupUtils.getHttpGroupaAsynPool(5000).add(setting);
	}
	
	/**
	 * @param httpResponse
	 * @return
	 */
	public static Bitmap parseBitmapFromResponse(HttpResponse httpResponse){
		// Decodes the saved file first and falls back to the raw input bytes only when that file
		// exists but fails to decode; a null response or missing file yields null.
		Bitmap bitmap = null;
		if (httpResponse != null) {
			File saveFile = httpResponse.getSaveFile();
			if (saveFile != null) {
				if (Log.D) {
					Log.d("PDYuYueVerifyDialog", "bitmap file = "+ saveFile.getAbsolutePath());
				}
				bitmap = BitmapFactory.decodeFile(saveFile.getPath());
				if (bitmap == null) {
					if (Log.D) {
						Log.d("PDYuYueVerifyDialog", "bitmap array = ");
					}
					byte[] inputData = httpResponse.getInputData();
					if (inputData != null) {
						try{					
							bitmap = BitmapFactory.decodeByteArray(inputData, 0,inputData.length);
						}catch (Exception e) {
							if (Log.D) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		if (Log.D) {
			Log.d("PDYuYueVerifyDialog", "bitmap == null "+ (bitmap == null));
		}
		return bitmap;
	}
	
	/**
	 * 领取优惠劵请求
	 * 
	 * @param coupon
	 */
	final void takeCouponHttpReq(RecommendCoupon coupon) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setNotifyUser(true);
		httpSetting.setHost(Configuration.getNgwHost());
		// The id joins key then role id, while the act param lists role id, then key, then 5.
		String couponId = coupon.couponKey + coupon.couponRoleId;
        if (!TextUtils.isEmpty(couponId)) {
            httpSetting.setFunctionId("receiveCoupon");
            httpSetting.putJsonParam("couponId", couponId);

            httpSetting.putJsonParam("act", coupon.couponRoleId + "," + coupon.couponKey + ",5");

            // 检查验证码, 领取优惠卷
            httpSetting.putJsonParam("operation", "3");
        }
		// The listener receives both the joined id and the coupon; nothing is sent once onDestroy
		// has cleared httpGroup.
		httpSetting.setListener(new CouponTakeListener(this, couponId, coupon));
		if (httpGroup != null) {
			httpGroup.add(httpSetting);
		}
	}

	/** 领券成功的回调（事件 key 为 recommend_coupon_take_success_key） */
	public interface OnRecommendCouponListener {
		void onSucceed(com.weltetia.common.recommend.entity.RecommendCouponEvent event);
	}
}
