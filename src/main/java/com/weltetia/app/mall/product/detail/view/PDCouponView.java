/*
 * Shows up to three coupon labels on the product-detail page. getCouponList sends a
 * CouponListRequest through the hosting MyActivity. onEventMainThread dispatches the resulting
 * DataEvents by key: a list rebuilds the labels and refreshes layerCouponView; no data or an error
 * hides the view; a receive result greys out a label; a control result either receives a coupon or
 * opens the take-coupon activity; control errors show a toast.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponControlEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.app.mall.product.detail.event.DataEvent;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.product.detail.request.CouponListRequest;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PDCouponView extends PDBaseLinearView{
	final static String CLASS_NAME = ProductDetailActivity.class.getName();
	/** 优惠券list容器 **/
	private LinearLayout mCouponLayout;
	/** 优惠券 **/
	List<PdCouponEntry> mCouponList;
	
	PDLayerCouponView layerCouponView;
	
	public PDCouponView(Context context) {
		super(context);
	}
	
	public PDCouponView(Context context,AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void initView() {
		mCouponLayout = (LinearLayout) findViewById(R.id.pd_coupon_container);
		// Taps anywhere on this view go to a CouponClickListener given this view.
		setOnClickListener(new CouponClickListener(this));
	}
	
	@Override
	public void onDestoryView() {
		super.onDestoryView();
		mCouponLayout = null;
	}
	
	/**
	 * 获取优惠券列表
	 */
	public void getCouponList(){
		CouponListRequest request =  new CouponListRequest();
		request.setSkuId(mProduct.skuId);
		// Loads without a progress indicator.
		request.showProgress = false;
		((MyActivity)mContext).addHttpGroupWithNPSSetting(request.getHttpSetting());
	}
	
	/**
	 * 修改券为已经领取
	 * @param couponId 券在容器中的位置
	 */
	private void disableCouponItem(int couponId){
		// couponId is a child index in the container, and indexes at or beyond the child count are
		// ignored. Entries skipped while filling make container indexes differ from list indexes.
		if (couponId < mCouponLayout.getChildCount()) {
			if (mCouponLayout.getChildAt(couponId) != null) {
				TextView couponItemView = (TextView)mCouponLayout.getChildAt(couponId);
				couponItemView.setBackgroundResource(R.drawable.productdetail_coupon_item_bg_disable);
				couponItemView.setTextColor(this.getResources().getColor(R.color.productdetail_coupon_disable_text));
			}
		}
	}
	
	/**
	 * 填充优惠券容器
	 */
	private void getCouponLayout(List<PdCouponEntry> couponList) {
		// A null or empty list hides the whole coupon view.
		if (couponList == null || couponList.isEmpty()) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
			mCouponList = couponList;
			if (mCouponLayout != null
					&& mCouponLayout.getChildCount() != 0) {
				// Old labels are removed so a refresh replaces rather than appends.
				mCouponLayout.removeAllViews();
			}
			
			// One params object is shared by all labels, giving each an 8dp right margin.
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayoutParams.rightMargin = DPIUtil.dip2px(8);//右边距
			
			int couponSize = couponList.size();
			// 默认只有最多显示三条
			if (couponSize > 3) {
				// List entries beyond the third are not shown.
				couponSize = 3;
			}
			for (int i = 0; i < couponSize; i++) {
				TextView couponItemView = getCouponItemView(couponList.get(i));
				if (couponItemView != null) {
					mCouponLayout.addView(couponItemView, mLayoutParams);
				}
			}
		}
	}
	
	
	
	/**
	 * 创建优惠券item
	 * 
	 * @return
	 */
	private TextView getCouponItemView(PdCouponEntry couponEntry) {
		// The caller skips a null return, so such entries add no label.
		if (couponEntry == null||couponEntry.discount==0) {// 对象为null,优惠信息为0，不显示
			return null;
		}

		TextView itemView = new TextView(mContext);
		itemView.setGravity(Gravity.CENTER);
		// Type 1 shows quota and discount, type 0 the discount alone. Any other type returns a
		// label with empty text.
		switch (couponEntry.couponType) {//1-满减，0-无优惠门槛
		case 1://满减
			itemView.setText("满" + couponEntry.quota + "减"+ couponEntry.discount);
			break;
		case 0:
			itemView.setText(couponEntry.discount + "元京券");
			break;
		}

		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		itemView.setSingleLine();
		itemView.setEllipsize(TruncateAt.END);
		itemView.setGravity(Gravity.CENTER);
		itemView.setPadding(0, 0, 0, DPIUtil.dip2px(2));//解决垂直居中的问题
		itemView.setIncludeFontPadding(false);
		itemView.setBackgroundResource(R.drawable.productdetail_coupon_item_bg_enable);
		itemView.setTextColor(this.getResources().getColor(R.color.productdetail_coupon_item_normal));
		itemView.setVisibility(View.VISIBLE);
		return itemView;
	}
	
	public void setDlgWindowAnim() {
		
	}

	public void onEventMainThread(DataEvent event){
		if(event!=null){
		    switch (event.key) {
			case "detail_coupon_list_key":
				//刷新最外层优惠券列表数据
				List<PdCouponEntry> coupons=(List<PdCouponEntry>)event.data;
				getCouponLayout(coupons);
				//刷新弹出层最优券列表数据
				if(layerCouponView!=null){
					layerCouponView.refreshCoupons(coupons);
				}
				break;
	
			case "detail_coupon_list_withoutdata_key":
			case "detail_coupon_list_error_key":
				//隐藏最外层优惠券        
				this.setVisibility(View.GONE);
				//隐藏弹出层优惠券
				if(layerCouponView!=null){
					layerCouponView.setVisibility(View.GONE);
					//告诉外层隐藏毛玻璃效果
					EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
				}
				break;
			case "detail_coupon_receive_key":
				PDCouponReceiveEntry couponEntry=(PDCouponReceiveEntry)event.data;
				// An empty message or "9000" counts as received and greys the label at that
				// position. The layer view is given the result in either case.
				if(TextUtils.isEmpty(couponEntry.message)||TextUtils.equals(couponEntry.message, "9000")){
					disableCouponItem(couponEntry.position);
				}
				
				if(layerCouponView!=null){
					layerCouponView.handleReceiveResult(couponEntry);
				}
				break;
				
			case "detail_coupon_receive_error_key":
				// The error payload is an Object array passed unchanged to the layer's toast.
				Object[] data=(Object[])event.data;
				layerCouponView.showResultToast(data);
				break;
				
			case "detail_coupon_control_key":
				//跳转逻辑
				PDCouponControlEntry controlEntry=(PDCouponControlEntry)event.data;
				if(controlEntry!=null&&controlEntry.result){
					//go领取领券
					layerCouponView.receiveCoupon("3",null,null);
				}else{
					//go领取活动
					layerCouponView.startTakeCouponActivity((MyActivity)mContext);
				}
				break;
			case "detail_coupon_control_error_key":
				String errorMessage=(String)event.data;
				if(errorMessage!=null){
					// The toast uses the application context of the hosting activity and is
					// centred.
					ToastUtils.showToastInCenter(((MyActivity)mContext).getThisActivity().getApplicationContext(), (byte) 1, errorMessage, 0);
				}
				break;
			}
		}
	}
}
