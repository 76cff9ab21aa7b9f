/*
 * Builds a white-bar installment layer: a list of plans fills the height above a fixed 50dp
 * button. Tapping a plan marks it selected. Tapping the button first checks login, then either
 * opens the order-filling page with the selected plan when the bound info says isBtUser, or sends
 * a business request. bindWhitebarLayerData loads plans into the adapter; when isSendFromM is set
 * by a button tap, it follows up by opening the order page or the info's URL, and each jump posts
 * an event that dismisses the layer.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.adapter.PDWhiteBarPlanAdapter;
import com.weltetia.app.mall.productdetail.request.BusinessRequest;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;
import com.weltetia.common.entity.PDWhiteBarPlanInfoEntity;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PDWhiteBarLayerView extends LinearLayout {
	private ListView listView;
	private Context mContext;
	PDWhiteBarPlanAdapter adapter;
	/**
	 * Selected plan row, kept across rebinds and reapplied by bindWhitebarLayerData.
	 */
	int selectIndex = 0;
	private PDWhiteBarInfoEntity whiteBarInfoEntity;
	/**
	 * Set when a button tap sent the request, so the next bindWhitebarLayerData jumps instead of
	 * only refreshing plans.
	 */
	boolean isSendFromM = false;
	/**当前商品*/
	private ProductDetailEntity mProduct;
	public PDWhiteBarLayerView(Context context, ProductDetailEntity mProduct) {
		super(context);
		this.mContext = context;
		this.mProduct = mProduct;
		this.initView();
	}

	private void initView() {
		setBackgroundColor(mContext.getResources().getColor(R.color.white));
		setOrientation(LinearLayout.VERTICAL);
		
		listView = new ListView(mContext);
        listView.setCacheColorHint(0);
        listView.setSelector(R.color.transparent);
        listView.setDivider(null);
        // Zero height with weight 1 lets the list take all space the button leaves.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        addView(listView, lp);
        
        Button whiteBarButton = new Button(mContext);
        whiteBarButton.setBackgroundColor(mContext.getResources().getColor(R.color.pd_white_bar_btn));
        whiteBarButton.setText(R.string.pd_whitebar);
        whiteBarButton.setTextColor(mContext.getResources().getColor(R.color.white));
        whiteBarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.pd_txt_size_15));
        
        addView(whiteBarButton, new LayoutParams(LayoutParams.MATCH_PARENT,  DPIUtil.dip2px(50)));
        
        adapter = new PDWhiteBarPlanAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        	
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectIndex = position;
				adapter.setSelectIndex(selectIndex);
				adapter.notifyDataSetChanged();
				PDWhiteBarPlanInfoEntity entity = adapter.getPlan(selectIndex);
				if (entity != null) {
					// Records the chosen plan's laterPay value.
					ProductDetailTracker.onClick("Productdetail_ChooseBlankNote", entity.laterPay, ProductDetailTracker.PAGE_NAME, null);
				}
			}
		});
        
        whiteBarButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				whitebarBtnClick();
			}
		});
	}
	
	/**
	 * 白条点击发送M请求
	 */
	final void lvRequest(){
		BusinessRequest lvRequest = new BusinessRequest();
		// Requests with the product's sku, the "whiteBar" type and its current price; mContext
		// must be a ProductDetailActivity.
		lvRequest.setParams(mProduct.skuId, null, "whiteBar", mProduct.mJdPrice.getValue());
		((ProductDetailActivity)mContext).addHttpGroupWithNPSSetting(lvRequest.build());
	}
	/**
	 * 白条点击方法
	 */
   final void whitebarBtnClick(){
	   if (LoginUserBase.hasLogin()) {
		   // Requires bindWhitebarLayerData to have set whiteBarInfoEntity first.
		   whitebarBtnClick(whiteBarInfoEntity.isBtUser);
	   } else {
		   LoginUserHelper.getInstance().executeLoginRunnable((ProductDetailActivity)mContext, new Runnable() {
				@Override
				public void run() {
					// After login the request only refreshes the data, with no follow-up jump.
					isSendFromM = false;
					lvRequest();
				}
			});
	   }
	    // The button tap is tracked on both paths.
	    ProductDetailTracker.onClick("Productdetail_BlankNote");
	}
	/**
	 * 白条用户跳转lv 非白条用户访问白条接口
	 */
	private void  whitebarBtnClick(boolean isUser) {
		if(isUser){
			jumpToJiesuan();
		}else{
			 isSendFromM = true;
			 lvRequest();
		}
	}
	/**
	 * 跳转到填写订单页
	 */
    private void jumpToJiesuan(){
		// With no plan at the selected index, nothing opens and the layer stays.
		PDWhiteBarPlanInfoEntity entity = adapter.getPlan(selectIndex);
		if(entity != null){
			Context context = this.mContext;
			int baiTiaoNum = entity.plan;
			String rate = entity.rate;
			String skuid = mProduct.skuId;
			int number = mProduct.number;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isIousBuy", true); //区分是否为白条购买
			bundle.putInt("baiTiaoNum", baiTiaoNum); //白条分期数
			bundle.putString("rate", rate);   //白条费率
			bundle.putString("wareId", skuid);  //商品ID
			bundle.putInt("wareNum" , number); //商品数量
			DeepLinkCommonHelper.startActivityDirect(context, "newfillorderactivity", bundle);
			//dismiss popupwindow
			EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
		}
	}
	/**
	 * 跳转到M
	 */
	private void jumpToM(){
		// Without a URL the layer simply stays open.
		if(TextUtils.isEmpty(whiteBarInfoEntity.url)){
			return;
		}
		PDOrderNavigator.openUrl(null, whiteBarInfoEntity.url);
		//dismiss popupwindow
		EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
	}
	
	public void bindWhitebarLayerData(PDWhiteBarInfoEntity mPDWhiteBarInfoEntity) {
		if (mPDWhiteBarInfoEntity != null) {
			this.whiteBarInfoEntity = mPDWhiteBarInfoEntity;
			List<PDWhiteBarPlanInfoEntity> planInfoEntities = whiteBarInfoEntity.planInfos;
			if(planInfoEntities != null && !planInfoEntities.isEmpty()) {
				// The saved index is applied before the new plans, so the earlier choice stays
				// highlighted.
				adapter.setSelectIndex(selectIndex);
				adapter.setPlanInfos(planInfoEntities);
			}
			// Clears the flag before jumping, so later rebinds only refresh the list.
			if(isSendFromM && whiteBarInfoEntity != null){
				isSendFromM = false;
				if(whiteBarInfoEntity.isBtUser){
					jumpToJiesuan();
				}else{
					jumpToM();
				}
			}
		}
	}
}
