/*
 * Shows a product's coupons as a row of up to three labels and, when the row is tapped, opens a
 * layer that lists every coupon grouped into applicable and inapplicable sections. getCouponList
 * sends the list request. Results and claim outcomes come back as DetailEvents keyed by string,
 * which onEventMainThread routes. registerEventBus must be called before any of these events can
 * arrive, and onDestoryView unregisters. Each list event rebuilds layerDataList. layerCouponView
 * is created on the first tap and then reused, so event handlers can run before any layer exists.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.request.PDCouponListRequest;
import com.weltetia.app.mall.productdetail.request.PdCouponGetRequest;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponControlEntry;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PDCouponView extends PDBaseLinearView{
	private LinearLayout mCouponLayout;
	/**
	 * Created lazily on the first tap and reused afterwards, so it stays null until the user has
	 * tapped the row.
	 */
	PDCouponLayerView layerCouponView;
	/**
	 * Flattened rows for the layer, built by getLayerDataList with header rows mixed in. While it
	 * is empty, taps on the row do nothing.
	 */
	List<PdCouponEntry> layerDataList = new ArrayList<PdCouponEntry>();
	
	public PDCouponView(Context context) {
		super(context);
	}
	
	public PDCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mCouponLayout = (LinearLayout) findViewById(R.id.pd_coupon_layout);
		this.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(layerDataList == null || layerDataList.isEmpty()){
					return;
				}
				ProductDetailTracker.onClick("Productdetail_GetCoupon", null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
				if(layerCouponView == null){
					layerCouponView = new PDCouponLayerView(mContext, mProduct);
				}
				// Rebinding on every tap makes the layer show the latest list, even if the list
				// changed since the layer was built.
				layerCouponView.bindData2LayerView(layerDataList);
				// This view only posts the layer in a LayerEvent; whoever handles that event is
				// responsible for showing it.
				EventBus.getDefault().post(new LayerEvent("action_event_layer_coupon", layerCouponView));
			}
		});
	}

	@Override
	public void onDestoryView(){
		super.onDestoryView();
		mCouponLayout = null;
		unregisterEventBus();
		
	}
	
	public void registerEventBus(){
		// The isRegistered check makes repeated calls harmless.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	public void unregisterEventBus(){
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Coupon api
	 */
	public void getCouponList() {
		// No dialog is shown for this request; this view reacts to its outcome in
		// onEventMainThread.
		PDCouponListRequest request = new PDCouponListRequest();
		request.setSkuId(mProduct.skuId);
		request.showDialog = false;
		((BaseActivity)mContext).addHttpGroupWithNPSSetting(request.getHttpSetting());
	}

	/**
	 * 优惠劵展示，有就展示，没有就不展示
	 */
    private void bindData2CouponLayout(List<PdCouponEntry> info) {
    	// A null or empty list hides the whole view instead of leaving an empty row.
    	if (info != null && !info.isEmpty()) {
    		this.setVisibility(View.VISIBLE);
    		
    		// Clears labels from an earlier event so that a repeated list event does not append
    		// duplicates.
    		if(mCouponLayout != null && mCouponLayout.getChildCount()!= 0){
    			mCouponLayout.removeAllViews();
    		}
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		params.rightMargin = DPIUtil.dip2px(8);
    		TextView couponItem = null;
    		int size = info.size();
    		// Caps the row at three entries; for example, with five coupons only entries 0 to 2
    		// are tried, and the rest appear only in the layer.
    		size = size>3?3:size;
    		for(int i=0; i<size; i++){
    			couponItem = getCouponItemView(info.get(i));
    			// Entries that yield no label are skipped without taking a later entry's place, so
    			// fewer than three labels can appear.
    			if(couponItem != null){
    				mCouponLayout.addView(couponItem, params);
    			}
    		}
		} else {
			this.setVisibility(View.GONE);
		}
    }
	
	private TextView getCouponItemView(PdCouponEntry item){
		TextView mTvCoupon = null;
		// A null entry or a zero discount produces no label.
		if(item!=null && item.discount !=0){
			mTvCoupon = new TextView(mContext);
			// Type 0 formats the discount alone, and type 1 formats the quota and the discount;
			// any other type still gets a styled label, but with no text.
			switch (item.couponType) {
			case 0:
				mTvCoupon.setText(String.format(mContext.getString(R.string.pd_coupon_jing_desc), item.discount));
				break;
				
			case 1:
				mTvCoupon.setText(String.format(mContext.getString(R.string.pd_coupon_dong_desc), item.quota, item.discount));
				break;

			default:
				break;
			}
			mTvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			mTvCoupon.setSingleLine();
			mTvCoupon.setEllipsize(TruncateAt.END);
			mTvCoupon.setGravity(Gravity.CENTER);
			mTvCoupon.setIncludeFontPadding(false);
			mTvCoupon.setBackgroundResource(R.drawable.label_04);
			mTvCoupon.setTextColor(getResources().getColor(R.color.white));
			mTvCoupon.setVisibility(View.VISIBLE);
		}
		return mTvCoupon;
	}
	/**
	 * Splits coupons by applicability, keeping their order, and tags each real coupon itemType 2
	 * in place. A header row goes before each group: 0 before the applicable group, or a lone 3
	 * when none apply, and 1 before the inapplicable group if it has any. Example: [A applicable,
	 * B not, C applicable] gives [0, A, C, 1, B]; [B not] gives [3, 1, B].
	 */
	private List<PdCouponEntry> getLayerDataList(List<PdCouponEntry> list){
		List<PdCouponEntry> result = new ArrayList<PdCouponEntry>();
		List<PdCouponEntry> applicableList = new ArrayList<PdCouponEntry>();//适用
		List<PdCouponEntry> inapplicableList = new ArrayList<PdCouponEntry>();//不适用
		PdCouponEntry item = null;
		for(PdCouponEntry i : list){
			if(i.applicability){
				applicableList.add(i);
			}else{
				inapplicableList.add(i);
			}
			i.itemType = 2;
		}
		
		if(!applicableList.isEmpty()){
			item = new PdCouponEntry();
			item.itemType = 0;
			applicableList.add(0, item);
			result.addAll(applicableList);
		}else{
			item = new PdCouponEntry();
			item.itemType = 3;
			result.add(0, item);
		}
		
		if(!inapplicableList.isEmpty()){
			item = new PdCouponEntry();
			item.itemType = 1;
			inapplicableList.add(0, item);
			result.addAll(inapplicableList);
		}
		
		return result;
	}
	
	/**
	 * Events with no skuId, or with this product's skuId, are handled. Events for other SKUs are
	 * ignored, so another product page's traffic leaves this view untouched.
	 */
	public void onEventMainThread(DetailEvent event) {
		if(event ==null){
			return;
		}
		if(TextUtils.isEmpty(event.skuId) || TextUtils.equals(event.skuId, mProduct.skuId)){
			switch (event.key) {
			// Refreshes both the inline labels and the layer rows; the layer is rebound only if it
			// already exists.
			case "detail_coupon_list_key":
				List<PdCouponEntry> info = (List<PdCouponEntry>) event.data;
				bindData2CouponLayout(info);
				layerDataList = getLayerDataList(info);
				if(layerCouponView != null){
					layerCouponView.bindData2LayerView(layerDataList);
				}
				break;
				
			case "detail_coupon_list_login_key":
				// 登录后重新取到券：接着领登录前点的那张
				((ProductDetailActivity) mContext).addHttpGroupWithNPSSetting(new PdCouponGetRequest(mProduct.skuId).getHttpSetting());
				break;

			case "detail_coupon_list_withoutdata_key":
			// Both outcomes hide the row. If a layer exists, it is also hidden, and the activity
			// is asked to dismiss it.
			case "detail_coupon_list_error_key":
				setVisibility(View.GONE);
				if(layerCouponView != null){
					layerCouponView.setLayerVisi(View.GONE);
					EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
				}
				break;
				
			case "detail_coupon_receive_key":
				PDCouponReceiveEntry receiveResult = (PDCouponReceiveEntry) event.data;
				if(layerCouponView != null){
					layerCouponView.receiveCouponResponse(receiveResult);
				}
				break;
				
			case "detail_coupon_receive_error_key":
				Object[] obj = (Object[]) event.data;
				layerCouponView.receiveCouponError(obj);
				break;
				
			case "detail_coupon_control_key":
				PDCouponControlEntry controlInfo = (PDCouponControlEntry) event.data;
				if(controlInfo!=null && controlInfo.result){
					// When the control check passes, the coupon is claimed directly; otherwise the
					// take-coupon activity is opened.
					layerCouponView.takeCouponHttpReq("3", null, null);
				}else{
					layerCouponView.startTakeCouponActivity((BaseActivity)mContext);
				}
				
				break;
				
			case "detail_coupon_control_error_key":
				String msg = (String) event.data;
				// A null message shows no toast.
				if(msg!=null){
					ToastUtils.showToastInCenter(((BaseActivity)mContext).getThisActivity().getApplicationContext(), (byte) 1, msg, Toast.LENGTH_SHORT);
				}
				break;

			default:
				break;
			}
		}
		
	}

}
