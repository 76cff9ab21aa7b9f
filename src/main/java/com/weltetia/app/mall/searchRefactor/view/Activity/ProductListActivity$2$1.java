/*
 * Callback for the search layer created in onDataReady. Each time the layer is displayed, it
 * lowers the activity's remaining display count by one and stores the new value in preferences
 * under the layer's URL. When the layer issues a request whose params parse to a CouponEntity, it
 * sets couponSelected and passes the coupon value to the presenter. It may then rebuild the coupon
 * selector. The error, close and close-button callbacks only defer to the adapter.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.CouponEntity;
import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.XView.XViewRequest;
import com.weltetia.corelib.utils.Log;

class ProductListActivity$2$1 extends XViewCallBackAdapter {
	final ProductListActivity$2 this$1;
	final SearchLayerEntity val$entity;

	ProductListActivity$2$1(ProductListActivity$2 this$1, SearchLayerEntity paramSearchLayerEntity) {
		this.this$1 = this$1;
		this.val$entity = paramSearchLayerEntity;
	}
	
	@Override
	public void onXViewDisplayed() {	
		super.onXViewDisplayed();
		// onDataReady reads the same preference key, so saving the lowered count below makes it
		// stop creating the layer once the count reaches 0. For example, a stored 1 becomes 0
		// after this display.
		this.this$1.this$0.xViewRemainCount = this.this$1.this$0.xViewRemainCount - 1;
		if (Log.D) {
			Log.d("ProductListActivity", "page load finish--> " + " count:" + this.this$1.this$0.xViewRemainCount);
		}
		CommonUtil.putIntToPreference(this.val$entity.url, this.this$1.this$0.xViewRemainCount);
	}
	
	@Override
	public void onError(int paramInt) {	
		super.onError(paramInt);
	}
	
	@Override
	public void onXVivewClosed() {	
		super.onXVivewClosed();
	}
	
	@Override
	public void onCloseButtonClicked() {	
		super.onCloseButtonClicked();
	}
	
	@Override
	public void onXViewRequest(XViewRequest paramXViewRequest) {	
		super.onXViewRequest(paramXViewRequest);
		CouponEntity localCouponEntity = JDJSON.parseObject(paramXViewRequest.requestParams, CouponEntity.class);
		// If the params do not parse to an entity, the request changes nothing here.
		if (localCouponEntity != null) {
			this.this$1.this$0.couponSelected = true;
			((ProductListPresenter)this.this$1.this$0.getPresenter()).coupon = localCouponEntity.coupon;
			// The selector is reset and shown only when the coupon value is exactly "Y" and the
			// presenter already holds a batchId. In that case the placeholder is then resized to
			// the top layout's height, so the reserved space matches it.
			if ((localCouponEntity.coupon != null) && (TextUtils.equals(localCouponEntity.coupon, "Y")) && (((ProductListPresenter)this.this$1.this$0.getPresenter()).batchId != null))
			{
				this.this$1.this$0.resetCouponSelect();
				this.this$1.this$0.showCouponSelect();
				this.this$1.this$0.topLayoutPlaceholder.setHeight(SearchViewHelper.getViewHeight(this.this$1.this$0.productTopLayout));
			}
		}
	}
}
