/*
 * Sends a barcode query and turns its answer into navigation. submit first saves a BarcodeRecord,
 * then queues the request on the activity's async pool with this object as listener. Both onEnd
 * and onError post a ResultTask, so showResult runs through the activity's post, with null
 * standing for a failure.
 */
package com.weltetia.app.mall.barcode;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.BarcodeRecord;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.BarcodeManager;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 按条码查商品（functionId "barcode"）：查到一件打开商品详情，多件打开商品列表，没有则提示。
 * 每次查询都记入条码记录。
 */
class BarcodeSubmitter implements HttpGroup.OnAllListener {
	final MyActivity activity;
	/**
	 * The record of the latest submit, handed on to the product list page; a newer submit replaces
	 * it.
	 */
	private BarcodeRecord record;

	BarcodeSubmitter(MyActivity activity) {
		this.activity = activity;
	}

	/** code 条码内容，type 码制，source 来源（"Manual" 为手输） */
	void submit(String code, String type, String source) {
		record = new BarcodeRecord(code, type, source, System.currentTimeMillis());
		// Saved before the request, so the history keeps queries that fail or find nothing.
		BarcodeManager.saveRecord(record);
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("barcode");
		setting.putJsonParam("barcode", code);
		setting.putJsonParam("type", type);
		setting.setListener(this);
		setting.setNotifyUser(true);
		activity.getHttpGroupaAsynPool().add(setting);
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		ArrayList<Product> products = Product.toList(httpResponse.getJSONObject().getJSONArrayOrNull("wareList"), 0);
		activity.post(new ResultTask(this, products));
	}

	/** 查询失败时输入页的提交按钮恢复可用 */
	@Override
	public void onError(HttpGroup.HttpError httpError) {
		activity.post(new ResultTask(this, null));
	}

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onStart() {
	}

	final void showResult(ArrayList<Product> products) {
		// Only the manual input page has a submit button to enable again; other hosts skip this
		// step.
		if (activity instanceof BarcodeInputActivity) {
			((BarcodeInputActivity) activity).enableSubmit();
		}
		// A null from onError and an empty list both show the no-data toast.
		if (products == null || products.isEmpty()) {
			ToastUtils.showToast(activity, activity.getString(R.string.barcode_no_data));
		} else if (products.size() == 1) {
			Product product = products.get(0);
			ShoppingCartUtil.openProductDetail(activity, String.valueOf(product.getId()), product.getName(),
					product.getImageUrl(), product.getJdPrice(), null, false, false);
		} else {
			// Two or more products open the list page, with the list and the record as
			// serializable extras.
			Intent intent = new Intent(activity, BarcodeProductListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("productList", products);
			bundle.putSerializable("barcodeRecord", record);
			intent.putExtras(bundle);
			activity.startActivityInFrame(intent);
		}
	}
}
