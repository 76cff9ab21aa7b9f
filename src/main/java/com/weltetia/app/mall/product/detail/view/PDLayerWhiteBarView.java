/*
 * Shows installment plans in a list above a fixed button that confirms the chosen plan. Plan data
 * arrives through bindWhitebarLayerData, which stores the info entity and hands the plans to the
 * adapter. Pressing the button requires a login. It then opens the order-fill screen directly when
 * isBtUser is true, or otherwise sends a fresh plan request and sets isSendFromM so the next bind
 * call chooses between the order screen and the info entity's url. Both destinations post a
 * DetailEvent asking to dismiss the layer.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.product.detail.adapter.WhiteBarPlanAdapter;
import com.weltetia.app.mall.product.detail.request.WhiteBarRequest;
import com.weltetia.app.mall.settlement.NewFillOrderActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;
import com.weltetia.common.entity.PDWhiteBarPlanInfoEntity;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PDLayerWhiteBarView extends LinearLayout {
	private ListView listView;
	//选中白条期数索引
	int selectIndex = 0;
	private Context mContext;
	private ProductDetailEntity mProduct;
	WhiteBarPlanAdapter adapter;
	/**
	 * Set when a user without isBtUser presses the button; the next non-null bindWhitebarLayerData
	 * call clears it and performs one jump.
	 */
	boolean isSendFromM = false;
	private PDWhiteBarInfoEntity whiteBarInfoEntity;
	public PDLayerWhiteBarView(Context context, ProductDetailEntity product) {
		super(context);
		this.mContext = context;
		this.mProduct = product;
		initView();
	}
	
	private void initView(){
		setBackgroundColor(mContext.getResources().getColor(R.color.dialog_promotion_gift_list_background));
		setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(mContext);
		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.layer_gift_list_selector);
		listView.setDivider(null);
		// Height 0 with weight 1 makes the list take all the height left above the 50dp button.
		LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		lvParams.weight = 1;
		addView(listView, lvParams);
		
		Button btn = new Button(mContext);
		btn.setBackgroundColor(mContext.getResources().getColor(R.color.product_detail_filter_button_bg));
		btn.setText(R.string.open_white_bar);
		btn.setTextColor(mContext.getResources().getColor(R.color.dialog_promotion_gift_list_background));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.product_detail_suit_name_textsize));
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(50));
		addView(btn, btnParams);
		
		adapter = new WhiteBarPlanAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WhiteBarItemClickListener(this));
		btn.setOnClickListener(new WhiteBarButtonClickListener(this));
	}

	/**
	 * 发请求获取白条计划
	 */
	final void lvRequest(){
		WhiteBarRequest request = new WhiteBarRequest();
		// Sends the sku id, the fixed "whiteBar" type and the current price through the hosting
		// activity, so mContext must be a MyActivity.
		request.setParams(mProduct.skuId, null, "whiteBar", mProduct.mJdPrice.getValue());
		((MyActivity)mContext).addHttpGroupWithNPSSetting(request.getHttpSetting());
	}
	
	/** 
	 * 确定白条计划并跳结算页或M
	 */
	final void whitebarBtnClick() {
		// When logged in, whiteBarInfoEntity must already have been set by bindWhitebarLayerData.
		// Otherwise login runs first with a callback holding this view. The click is tracked in
		// both cases.
		if (LoginUserBase.hasLogin()) {
    		whitebarBtnClick(whiteBarInfoEntity.isBtUser) ;
    	} else {
        	LoginUser.getInstance() .executeLoginRunnable((MyActivity) mContext, new WhiteBarLoginCallback(this));
    	}
		ProductDetailTracker.onClick("Productdetail_BlankNote");
	}
	
    private void whitebarBtnClick(boolean isBtUser) {
    	if (isBtUser) {//直接跳转
    		jumpToJiesuan();
    	} else {//需要调M开户
    		isSendFromM = true;
    		//发请求重新更新数据
    		lvRequest();
    	}
	}
    
    private void jumpToJiesuan(){
		// Nothing happens, not even dismissal, when the adapter has no plan at selectIndex.
		PDWhiteBarPlanInfoEntity whiteBarPlan = adapter.getPlan(selectIndex);
		if(whiteBarPlan!=null) {
			Intent intent = new Intent(mContext, NewFillOrderActivity.class);
			intent.putExtra("isIousBuy", true);
			intent.putExtra("baiTiaoNum", whiteBarPlan.plan);
			intent.putExtra("rate", whiteBarPlan.rate);
			intent.putExtra("wareId", mProduct.skuId);
			intent.putExtra("wareNum", mProduct.number);
			mContext.startActivity(intent);
			EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
			
		}
    }
    
	private void jumpToM(){
		// An empty url leaves the layer open and does nothing.
		if (!TextUtils.isEmpty(whiteBarInfoEntity.url)) {
			CommonUtil.goToMWithUrlNotInFrame((MyActivity)mContext,whiteBarInfoEntity.url);
			EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
		}
	}
	
	public void bindWhitebarLayerData(PDWhiteBarInfoEntity whiteBarInfo){
		if (whiteBarInfo != null) {
			whiteBarInfoEntity = whiteBarInfo;
			List<PDWhiteBarPlanInfoEntity> whiteBarPlans = whiteBarInfo.planInfos;
			// A null or empty plan list keeps whatever plans the adapter already shows; the select
			// index is passed before the plans.
			if (whiteBarPlans != null && !whiteBarPlans.isEmpty()) {
				adapter.setSelectIndex(selectIndex);
				adapter.setPlans(whiteBarPlans);
			}
			if (isSendFromM && whiteBarInfoEntity != null) {
				// Cleared before jumping so a later bind does not repeat the navigation.
				isSendFromM = false;
				if (whiteBarInfoEntity.isBtUser) {
					jumpToJiesuan();
				} else {
					jumpToM();
				}
			}
		}
		
	}
	
}
