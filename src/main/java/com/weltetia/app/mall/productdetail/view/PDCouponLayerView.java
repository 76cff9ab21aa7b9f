/*
 * Shows a product's coupons in a full-size ListView and handles claiming them. bindData2LayerView
 * stores the list in mDataList and hands it to the adapter, or hides the layer when the list is
 * empty. CouponItemClickListener reads mDataList, mProduct and mContext and writes curPosition.
 * takeCouponHttpReq and startTakeCouponActivity both act on the coupon at curPosition, so a bind
 * and a tap must come first. receiveCouponResponse turns a claim result into a toast, a payment
 * screen, or a refresh that marks the row as taken. mContext is cast to ProductDetailActivity or
 * IMyActivity, so the layer must be built with such an activity.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.PDNoPayPinActivity;
import com.weltetia.app.mall.productdetail.PDTakeCouponActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.adapter.PdCouponListAdapter;
import com.weltetia.app.mall.productdetail.request.PdTakeCouponRequest;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceivePayEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

public class PDCouponLayerView extends FrameLayout {
	/**
	 * Page name passed to tracker calls here and in CouponItemClickListener.
	 */
	final static String CLASS_NAME = ProductDetailActivity.class.getName();
	
	/**
	 * Package-private, like mProduct, curPosition and mDataList, so CouponItemClickListener can
	 * read them.
	 */
	Context mContext;
	ProductDetailEntity mProduct;
	private PdCouponListAdapter mCouponAdapter;
	private ListView mListView;
	/** 当前项索引值 */
	int curPosition = 0;
	/** 优惠券列表 */
	List<PdCouponEntry> mDataList;

	public PDCouponLayerView(Context context, ProductDetailEntity product) {
		super(context);
		this.mContext = context;
		this.mProduct = product;
		initView();
	}

	public void initView() {
		mListView = new ListView(mContext);
		mListView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		mListView.setCacheColorHint(Color.parseColor("#00000000"));
		mListView.setDivider(null);
		mListView.setSelector(R.color.transparent);
		mListView.setVerticalScrollBarEnabled(false);
		mCouponAdapter = new PdCouponListAdapter(mContext);
		mListView.setAdapter(mCouponAdapter);
		// itemClickListener is a field initializer, which runs before the constructor body calls
		// initView, so it is already set here.
		mListView.setOnItemClickListener(itemClickListener);
		LayoutParams layer_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mListView, layer_param);
	}
	
	/** 点击优惠券事件监听器 */
	private AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);

	/**
	 * 跳转到列表
	 * 
	 * @param couponEntry
	 */
	final void jumpToProductListActivity(PdCouponEntry couponEntry) {
		// Numbers become strings by concatenation. quota 100 with discount 10 picks desc1 with
		// "100" and "10"; quota 0 picks desc2 with "10" only.
		String discount = "" + couponEntry.discount;
		String quota = "" + couponEntry.quota;
		String desc = "";
		if (!TextUtils.isEmpty(quota) && !quota.trim().equals("0")) {
			desc = String.format(mContext.getString(R.string.pd_coupon_use_desc1), quota, discount);
		} else {
			desc = String.format(mContext.getString(R.string.pd_coupon_use_desc2), discount);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("inlet", 13);
		bundle.putString("tip", desc);
		// The tip text and the batch id travel to the productlist deep link in this bundle.
		bundle.putString("CouponbatchID", "" + couponEntry.batchId);
		DeepLinkCommonHelper.startActivityDirect(mContext, "productlist", bundle);
	}
	
	/**
	 *　更新优惠券可领状态
	 * @param position
	 */
	private void refreshCurItemView(int position){
		// An out-of-range or null entry changes nothing and logs no success.
		if(mDataList!=null && !mDataList.isEmpty() &&
				position>=0 && 
				position<mDataList.size() && 
				mDataList.get(position)!=null){ 
			// The entry is changed in place, and the adapter is then told to redraw so the row
			// shows its taken state.
			PdCouponEntry coupon = mDataList.get(position);
			//置为不可领
			coupon.applicability = false;
			//置为已领取状态
			coupon.isSetTakenIcon = true;
			if(mCouponAdapter!=null){
				mCouponAdapter.notifyDataSetChanged();
			}
			//优惠券领取成功开灯
			ProductDetailTracker.onClick("Productdetail_CouponSuccess", String.valueOf(coupon.batchId), CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		}
	}
	
	/**
	 * 绑定数据
	 * 
	 * @param couponList
	 */
	public void bindData2LayerView(List<PdCouponEntry> couponList) {
		// A null or empty list hides the layer and leaves mDataList and the adapter's data
		// unchanged.
		if(couponList != null && !couponList.isEmpty()){
			mDataList = couponList;
			mCouponAdapter.setData(couponList);
		}else{
			setLayerVisi(View.GONE);
		}
	}


	public void setLayerVisi(int vis) {
		setVisibility(vis);
	}


	/**
	 * 优惠券领取请求
	 * @param type
	 * @param encry
	 * @param personalRoleId
	 */
	public void takeCouponHttpReq(String type,String encry,String personalRoleId){
		// Precondition: curPosition must index mDataList, because no bounds check is made here.
		PdCouponEntry coupon = mDataList.get(curPosition);
		String batchId = String.valueOf(coupon.batchId);
		// roleId, encryptedKey and a fixed 4 joined by commas, the same format
		// startTakeCouponActivity sends as "act".
		String act = coupon.roleId + "," + coupon.encryptedKey + "," + 4;
		PdTakeCouponRequest takeCouponReq = new PdTakeCouponRequest(true,curPosition,mProduct.skuId);
		takeCouponReq.setParams(batchId, act, type, encry, personalRoleId);
		((ProductDetailActivity) mContext).addHttpGroupWithNPSSetting(takeCouponReq.getHttpSetting());
	}
	
	/**
	 * 优惠券领取交互
	 */
	public void startTakeCouponActivity(IMyActivity activity){
		// Same precondition on curPosition as takeCouponHttpReq; the result returns to the hosting
		// activity with request code 0.
		PdCouponEntry couponEntry = mDataList.get(curPosition);
		Intent it = new Intent(activity.getThisActivity(), PDTakeCouponActivity.class);
		it.putExtra("couponId", couponEntry.batchId);
		it.putExtra("act", couponEntry.roleId + "," + couponEntry.encryptedKey + "," + 4);
		it.putExtra("couponEntry", couponEntry);
		it.putExtra("shopName", couponEntry.name);
		it.putExtra("position", curPosition);
		it.putExtra("skuId", mProduct.skuId);
		activity.getThisActivity().startActivityForResult(it, 0);
	}
	
	/**
	 * 优惠券可领取信息设置
	 * @param couponReceiveEntry
	 */
	public void receiveCouponResponse(PDCouponReceiveEntry couponReceiveEntry){
		if (couponReceiveEntry != null) {
			String label = couponReceiveEntry.e;
			// An empty label or "9000" takes the success branch. Any other label shows an error
			// toast, but only when isFromLayer is set.
			if (!TextUtils.isEmpty(label) && (!TextUtils.equals(label, "9000"))) {
				if (couponReceiveEntry.isFromLayer) {
					String msg = "";
					if (label.equals("9001")) {
						// 不支持无密支付
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9001);
						// Besides its toast, 9001 opens PDNoPayPinActivity for result with the url
						// and functionId from payConfig.
						PDCouponReceivePayEntry se = couponReceiveEntry.payConfig;
						String url = se.url;
						String action = se.functionId;
						Intent intent = new Intent(mContext, PDNoPayPinActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("action", action);
						((IMyActivity) mContext).getThisActivity().startActivityForResult(intent, 8964);
					} else if (label.equals("9002")) {
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9002);
					} else if (label.equals("9003")) {

						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9003);
					} else if (label.equals("9004")) {

						int state = couponReceiveEntry.processStatus;
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9004);
						String desc = couponReceiveEntry.desc;
						// For 9004 the default text stays when processStatus is 0. Otherwise a
						// non-blank desc wins, then the processStatusMap entry for that status,
						// then the default.
						if (state != 0) {
							if (!TextUtils.isEmpty(desc.trim())) {
								msg = desc;
							} else if (PdTakeCouponRequest.processStatusMap.containsKey(state)) {
								msg = PdTakeCouponRequest.processStatusMap.get(state);
							}
						}
					} else if (label.equals("9005")) {
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9005);
					} else if (label.equals("9006")) {
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9006);
					} else if (label.equals("9007")) {
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9007);
					} else {
						msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_other);
					}
					ToastUtils.showToastInCenter(mContext, (byte) 1, msg, 0);
				}
			} else {
				if (couponReceiveEntry.isFromLayer) {
					String msg = mContext.getString(R.string.lib_pd_jshop_verify_msg_9000);
					// The success toast uses the application context, unlike the error toasts.
					ToastUtils.showToastInCenter(mContext.getApplicationContext(), (byte) 2, msg, 0);
				}
				// The row is refreshed even when isFromLayer is false, using the position carried
				// in the response, not curPosition.
				refreshCurItemView(couponReceiveEntry.position);
			}
		}
	}
	/**
	 * 领取失败提醒
	 * @param errorinfo
	 */
	public void receiveCouponError(Object[] errorinfo){
		// errorinfo is read as a Boolean show flag followed by a message string. Arrays of two or
		// fewer elements are ignored, and an empty message shows nothing.
		if (errorinfo != null && errorinfo.length > 2) {
			if ((Boolean) errorinfo[0]) {
				String msg = (String) errorinfo[1];
				if (!TextUtils.isEmpty(msg)) {
					ToastUtils.showToastInCenter(mContext, (byte) 1, msg, 0);
				}
			}
		}
	}

}
