/*
 * Submits a one-step purchase order for one SKU through the asynchronous HTTP queue. Each public
 * submitOrder stores the context, SKU id, count and source, builds the submit-order info and sends
 * an "easyBuy" request whose response goes to a SubmitOrderListener bound to this controller.
 * Final package-private methods handle the later steps: online payment, captcha, and the
 * complete-order and fill-order pages.
 */
package com.weltetia.common.controller;

import android.content.Context;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.NewEasyBuySubmitOrderInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.common.utils.easybuy.IEasyBuy;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;

/**
 * 一键购下单操作类
 */
public class NewEasyBuyController implements IEasyBuy {

    //正常情况下, 返回码为0
    private static final String ORDER_TYPE_COMMON = "0";
    private static final String orderTypeCode = ORDER_TYPE_COMMON;
    private static final String NORMAL_CODE = "0";
    private static final String NEED_CAPT_CHA_CODE = "40";
    private static final String BACK_COMPLETE_ORDER = "1";
    
    private static final int PAY_ONLINE = 4;
    
    private SourceEntity sourceEntity;
    Context myActivity;
    String skuId;
    int skuNumber;
    NewEasyBuySubmitOrderInfo submitOrderInfo;
    /**配送方式ID**/
    String deliveryId;
    /****赠品池ID****/
    ArrayList<String> giftPoolsId;
    ArrayList<String> ybList;
    /**京东服务**/
    ArrayList<String> jdHomeServiceList;

	public NewEasyBuyController() {
		super();
	}

	public NewEasyBuyController(Context context, String skuId, SourceEntity sourceEntity, int skuNumber) {
		super();
		this.myActivity = context;
		this.skuId = skuId;
		this.sourceEntity =sourceEntity;
		this.skuNumber = skuNumber;
	}
	public NewEasyBuyController(Context context, String skuId, SourceEntity sourceEntity, int skuNumber,
								String deliveryId,ArrayList<String> giftPoolsId, ArrayList<String> ybList) {
		super();
		this.myActivity = context;
		this.skuId = skuId;
		this.sourceEntity =sourceEntity;
		this.skuNumber = skuNumber;
		this.deliveryId = deliveryId;
		this.giftPoolsId = giftPoolsId;
		this.ybList = ybList;
	}
	/**
	 * Does nothing when the context is null or the SKU id is null or empty; otherwise it rebuilds
	 * submitOrderInfo from the current fields, so each call sends the latest SKU, count and
	 * source.
	 */
	public void submitOrder() {
     	if(myActivity == null || TextUtils.isEmpty(skuId))
    		return;
     	submitOrderInfo = new NewEasyBuySubmitOrderInfo(skuId, sourceEntity, skuNumber);
     	requesSubmitOrder();
	}
	
	private void requesSubmitOrder() {
		requesSubmitOrder(null, null);
	}

    /**
     * Builds and queues the submit request; resultCode and key are added only when non-empty, so
     * the first send from submitOrder carries neither. submitOrderInfo must already be set by
     * submitOrder, because its SKU fields are read with no null check.
     */
    final void requesSubmitOrder(String resultCode, String key) {
    	if(myActivity == null)
    		return;
        OrderQueueHttpSetting param = new OrderQueueHttpSetting();
        param.setFunctionId("easyBuy");
        param.putJsonParam("action", "submitOrder");
        param.putJsonParam("se", AdvertUtils.getAdvertSe());
        param.putJsonParam("si", AdvertUtils.getAdvertSi());
        param.putJsonParam("m_param", AdvertUtils.getMParam());
        param.putJsonParam("m_paramTime", AdvertUtils.getMParamTime());
        param.putJsonParam("sk", AdvertUtils.getKeplerSk());
        param.putJsonParam("skuNum", submitOrderInfo.skuNumber);
        param.putJsonParam("skuId", submitOrderInfo.skuId);
        param.putJsonParam("statisticsStr", submitOrderInfo.toCheckedStatisticsStr());

        if(!TextUtils.isEmpty(resultCode)) {
        	param.putJsonParam("resultCode", resultCode);
        }

        if(!TextUtils.isEmpty(key)) {
        	param.putJsonParam("key", key);
        }
        param.setEffect(1);
        param.setNotifyUser(true);
        param.setUseFastJsonParser(true);
        param.setListener(new SubmitOrderListener(this));
		// A known usid is sent as a map parameter; without one, unionId and subunionId are
		// reloaded from Configuration into OpenAppJumpController's static fields.
		if(OpenAppJumpController.usid != null){
			param.putMapParams("usid", OpenAppJumpController.usid);
		}else{
			OpenAppJumpController.unionId = Configuration.getProperty("unionId");
			OpenAppJumpController.subunionId = Configuration.getProperty("subunionId");
			if(OpenAppJumpController.unionId != null){
				// With a union id present the method returns here and leaves the fully built param
				// with CpsInitCallback instead of queuing it on this path.
				OpenAppJumpController.cps(new CpsInitCallback(this,param), true);
				return;
			}
		}
		addHttpSetting(param);
	}
	/**
	 * Uses the activity's own async pool when the context is a BaseActivity, otherwise the shared
	 * pool from HttpGroupUtils.
	 */
	final void addHttpSetting(OrderQueueHttpSetting param) {
		if(myActivity instanceof BaseActivity) {
			((BaseActivity)myActivity).getHttpGroupaAsynPool().add(param);
		}else {
			HttpGroupUtils.getHttpGroupaAsynPool().add(param);
		}
	}
	/**
	 * Pays through the activity currently tracked by BaseFrameUtil, not the stored context, and
	 * does nothing when none is tracked; the result arrives through a PayResultCallback bound to
	 * this controller.
	 */
	final void doOnlinePay(String orderId, String orderPrice) {
		IMyActivity myActivity = BaseFrameUtil.getInstance().getCurrentMyActivity();
		if(myActivity != null){
			PayUtils.doPay(myActivity.getThisActivity(), orderId, "0", "0", orderPrice, "", "1",
				new PayResultCallback(this));
		}
		
	}
	/**
	 * Opens a CaptchaJump only when the "submitOrder" object in the response has a non-empty
	 * "url"; a null response or a missing object does nothing.
	 */
	final void goToCaptcha(JDJSONObject jsonObject) {
    	if(jsonObject == null)
    		return;
    	JDJSONObject error = jsonObject.optJSONObject("submitOrder");
    	if(error == null)
    		return;
        String message = error.optString("Message");
        String url = error.optString("url");
        if(!TextUtils.isEmpty(url)) {
            new CaptchaJump(this, url, message);
        }
    }
	
   /**
    * Both page jumps are posted to the application handler as runnables, so they run later as
    * queued tasks rather than inside the caller.
    */
   final void goToCompleteOrderPage(JDJSONObject jsonObject) {
	   BaseApplication.getHandler().post(new CompleteOrderRunnable(this, jsonObject));
    }
	
    final void goToNewFillOrderPage() {
    		BaseApplication.getHandler().post(new NewFillOrderRunnable(this));
    }
	
	/**
	 * Each IEasyBuy overload overwrites only the fields it takes and then runs submitOrder; fields
	 * it does not take keep values from earlier calls or the constructor.
	 */
	@Override
	public void submitOrder(Context context, String skuId, int skuNumber, SourceEntity sourceEntity) {
		this.myActivity = context;
		this.skuId = skuId;
		this.sourceEntity = sourceEntity;
		this.skuNumber = skuNumber;
		submitOrder();
	}

	@Override
	public void submitOrder(Context context, String skuId, int skuNumber, SourceEntity sourceEntity, String deliveryId,
							ArrayList<String> giftPoolsId, ArrayList<String> ybList) {
		this.myActivity = context;
		this.skuId = skuId;
		this.sourceEntity = sourceEntity;
		this.skuNumber = skuNumber;
		this.deliveryId = deliveryId;
		this.giftPoolsId = giftPoolsId;
		this.ybList = ybList;
		submitOrder();
	}

	@Override
	public void submitOrder(Context context, String skuId, int skuNumber, SourceEntity sourceEntity, String deliveryId,
							ArrayList<String> giftPoolsId, ArrayList<String> ybList, ArrayList<String> jdHomeServiceList) {
		this.myActivity = context;
		this.skuId = skuId;
		this.sourceEntity = sourceEntity;
		this.skuNumber = skuNumber;
		this.deliveryId = deliveryId;
		this.giftPoolsId = giftPoolsId;
		this.ybList = ybList;
		this.jdHomeServiceList = jdHomeServiceList;
		submitOrder();
	}
}
