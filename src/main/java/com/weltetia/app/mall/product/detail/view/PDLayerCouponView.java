/*
 * Shows a product's coupons as a full-size list inside a frame and handles claiming the coupon at
 * selectPosition. Both receiveCoupon and startTakeCouponActivity read couponList at
 * selectPosition, so that index must be valid for the current list. receiveCoupon posts a request
 * through the hosting activity. handleReceiveResult then turns the returned code into a toast and,
 * on success, marks the coupon taken in couponList and redraws the list through the adapter. The
 * constructor's context is cast to MyActivity in several places, so it must be that kind of
 * activity.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.PDTakeCouponActivity;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.adapter.CouponListAdapter;
import com.weltetia.app.mall.product.detail.request.CouponReceiveRequest;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponReceivePayEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.JshopNoPayPinActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

public class PDLayerCouponView extends FrameLayout {

	Context context;
	
	List<PdCouponEntry> couponList;

	private ListView listView;
	
	private com.weltetia.app.mall.product.detail.adapter.CouponListAdapter adapter;
	
	/**
	 * Index into couponList of the coupon being acted on; it starts at 0, the first coupon.
	 */
	int selectPosition = 0;
	
	/**
	 * Only reached through the public constructor; it stores the context that the list and adapter
	 * below are built from.
	 */
	private PDLayerCouponView(Context context) {
		super(context);
		this.context = context;
	}
	
	ProductDetailEntity productDetail;

	public PDLayerCouponView(Context context , ProductDetailEntity productDetail , List<PdCouponEntry> couponList) {
		this(context);
		this.productDetail = productDetail;
		this.couponList = couponList;
		{
			this.listView = new ListView(this.context);
			listView.setBackgroundColor(this.context.getResources().getColor(R.color.dialog_promotion_gift_list_background));
			listView.setCacheColorHint(Color.parseColor("#00000000"));
			listView.setDivider(null);
			listView.setSelector(R.drawable.layer_gift_list_selector);
			listView.setVerticalScrollBarEnabled(false);
			adapter = new CouponListAdapter(this.context, this.couponList);
			listView.setAdapter(adapter);
			// itemClickListener is already non-null here because field initializers ran during the
			// chained private constructor.
			listView.setOnItemClickListener(itemClickListener);
		}
		
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		addView(this.listView, new LayoutParams(width, height));
	}
	
	/**
	 * 刷新优惠券列表
	 * @param couponList 优惠券列表
	 */
	public final void refreshCoupons(List< PdCouponEntry > couponList) {
		// A null or empty list hides the whole view instead of clearing it, so the old entries
		// stay in couponList.
		if (null != couponList && !couponList.isEmpty()) {
			if (null != this.couponList) {
			    // The held list is refilled in place rather than reassigned, so receiveCoupon,
			    // startTakeCouponActivity and handleReceiveResult index into the new entries.
			    this.couponList.clear();
			    this.couponList.addAll(couponList);
			}
			if (null != adapter) {
				adapter.setCoupons(couponList);
				adapter.notifyDataSetChanged();
			}
		} else {
			setVisibility(GONE);
		}
	}
	
	/**
	 * 领取优惠券
	 */
	public final void receiveCoupon(String roleId, String key, String version) {
		// Throws if selectPosition is outside couponList.
		PdCouponEntry couponEntry = couponList.get(selectPosition);
		String couponId = String.valueOf(couponEntry.batchId);
		// The act string joins the entry's roleId and encryptedKey with a fixed trailing 4; role
		// "r1" and key "k" give "r1,k,4". The roleId parameter is passed to the request
		// separately.
		String act = couponEntry.roleId + "," + couponEntry.encryptedKey + ",4";
		// selectPosition is handed to the request; handleReceiveResult reads a position back from
		// the result and skips list updates when it is -1.
		CouponReceiveRequest request = new CouponReceiveRequest(true,selectPosition);
		request.setParams(couponId,act,roleId,null,null);
		((MyActivity)this.context).addHttpGroupWithNPSSetting(request.getHttpSetting());
	}
	
	/**
	 * 跳转到优惠券领取界面
	 */
	public final void startTakeCouponActivity(IMyActivity activity) {
		// Uses the same entry and act format as receiveCoupon, adds the name and position as
		// extras, and starts the screen for a result with request code 0.
		PdCouponEntry couponEntry = couponList.get(selectPosition);
		Intent intent = new Intent(activity.getThisActivity(), PDTakeCouponActivity.class);
		intent.putExtra("couponId", couponEntry.batchId);
		intent.putExtra("act", couponEntry.roleId + "," + couponEntry.encryptedKey + ",4");
		intent.putExtra("couponEntry", couponEntry);
		intent.putExtra("shopName", couponEntry.name);
		intent.putExtra("position", selectPosition);
		activity.getThisActivity().startActivityForResult(intent, 0);
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);
	
	/**
	 * Page name reported to ProductDetailTracker when a claim succeeds.
	 */
	static final String productDetailClassName = ProductDetailActivity.class.getName();
	
	/**
	 * 优惠券领取结果
	 */
	public final void handleReceiveResult(PDCouponReceiveEntry result) {
		// A null result does nothing.
		if (null != result) {
			String message = result.message;
			// An empty message or "9000" counts as success, and any other code counts as a
			// failure.
			if (!TextUtils.isEmpty(message) && !TextUtils.equals(message, "9000")) { // 错误
				// Failure toasts appear only for results flagged isFromLayer; other failures show
				// nothing and leave the list unchanged.
				if (result.isFromLayer) {
					String msg = "";
					int processStatus;
					// Code "9001" sets its message and also opens JshopNoPayPinActivity with the
					// url and functionId from payConfig, so payConfig must be present for this
					// code.
					if (message.equals("9001")) {
						msg = context.getString(R.string.product_promotion_receive_result_9001_msg);
						PDCouponReceivePayEntry payConfig = result.payConfig;
						String url = payConfig.url;
						String functionId = payConfig.functionId;
						Intent intent = new Intent(context, JshopNoPayPinActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("action", functionId);
						((MyActivity)context).getThisActivity().startActivityForResult(intent, 8964);
					} else if (message.equals("9002")) {
						msg = context.getString(R.string.product_promotion_receive_result_9002_msg);
					} else if (message.equals("9003")) {
						msg = context.getString(R.string.product_promotion_receive_result_9003_msg);
					} else if (message.equals("9004")) {
						msg = context.getString(R.string.product_promotion_receive_result_9004_msg);
						processStatus = result.processStatus;
						String desc = result.desc;
						// For "9004" with a non-zero processStatus, a non-blank desc is used
						// first, then the text mapped to processStatus in processStatusMessages,
						// then the resource string. For example, status 3 with desc "  " uses the
						// table entry for 3 if one exists. desc must be non-null because trim is
						// called on it.
						if (processStatus != 0) {
							if (!TextUtils.isEmpty(desc.trim())) {
								msg = desc;
							} else if (CouponReceiveRequest.processStatusMessages.containsKey(processStatus)) {
								msg = CouponReceiveRequest.processStatusMessages.get(processStatus);
							}
						}
					} else if (message.equals("9005")) {
						msg = context.getString(R.string.product_promotion_receive_result_9005_msg);
					} else if (message.equals("9006")) {
						msg = context.getString(R.string.product_promotion_receive_result_9006_msg);
					} else if (message.equals("9007")) {
						msg = context.getString(R.string.product_promotion_receive_result_9007_msg);
					} else {
						msg = context.getString(R.string.product_promotion_receive_result_9999_msg);
					}
					ToastUtils.showToastInCenter(context.getApplicationContext(),(byte) 1,msg,0);
				}
			} else { // 领取成功
				if (result.isFromLayer) {
					String msg;
					msg = context.getString(R.string.product_promotion_receive_result_9000_msg);
					ToastUtils.showToastInCenter(context.getApplicationContext(),(byte) 2,msg,0);
				}
				// On success the list is updated even when isFromLayer is false, unless the
				// position is -1, which means there is no row to update.
				int position = result.position;
				if (position != -1) {
					if (null != couponList && null != couponList.get(position)) {
						PdCouponEntry pdCouponEntry = couponList.get(position);
						// Marking the entry as taken and no longer applicable lets that row show
						// its new state after notifyDataSetChanged.
						pdCouponEntry.setApplicability(false);
						pdCouponEntry.setGetCoupon(true);
						ProductDetailTracker.onClick("Productdetail_CouponSuccess",""+pdCouponEntry.batchId , productDetailClassName , productDetail.skuId , productDetail.getSkuTag() , productDetail.getShopId());
					}
					if (null != adapter) {
						adapter.notifyDataSetChanged();
					}
				}
			}
			
		}
	}

	/**
	 * 显示结果提示
	 */
	public final void showResultToast(Object[] arr) {
		String message;
		// Needs at least three elements, with arr[0] a Boolean success flag and arr[1] the text.
		// Only a success with non-empty text shows a toast, using the same toast type as claim
		// failures.
		if (null != arr && arr.length > 2) {
			boolean success = (Boolean)arr[0];
			if (success) {
				message = (String)arr[1];
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.showToastInCenter(((MyActivity)context).getThisActivity().getApplicationContext(),(byte) 1,message,0);
				}
			}
		}
	}
}
