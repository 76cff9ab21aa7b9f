/*
 * Builds and queues the getSkuExtraInfos request for one floor's products. The floor supplies the
 * sku list and whether the l flag is 1 or 0, and the current coordinates go into a geo object. The
 * request is added to the activity's async HTTP pool with a SkuExtraListener bound to this
 * interactor. That listener later reads activity, floor and view from these fields, so setView
 * must come before the response for a refresh to happen.
 */
package com.weltetia.common.babel.interactor;

import android.text.TextUtils;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.contract.Refreshable;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求楼层商品的附加信息。
 */
public class SkuExtraInteractor extends BaseInteractor {


	FloorEntity floor;
	BaseActivity activity;
	Refreshable view;

	public SkuExtraInteractor(BaseActivity activity, FloorEntity floor) {
		this.activity = activity;
		this.floor = floor;
	}

	public void setView(Refreshable view){
		this.view = view;
	}

	/**
	 * 请求数据 getSkuExtraInfos
	 */
	public void requestSkuExtraInfos() {
		// Without an activity nothing is sent, since the request pool is taken from it.
		if (activity != null) {
			HttpSetting mHttpSetting = new HttpSetting();
			mHttpSetting.setFunctionId("getSkuExtraInfos");
			try {
				String skus = floor.getSkus();
				// An empty or null sku list leaves nothing to ask for, so no request is queued.
				if (TextUtils.isEmpty(skus)) {
					return;
				}
				mHttpSetting.putJsonParam("skus", skus);
				mHttpSetting.putJsonParam("l", floor.needGetSkuLous() ? "1" : "0");
				JSONObject geo = new JSONObject();
				// Coordinates are converted to strings before being put in the geo object.
				geo.put("lng", "" + LocManager.longi);
				geo.put("lat", "" + LocManager.lati);
				mHttpSetting.putJsonParam("geo", geo);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHttpSetting.setEffect(0);
			mHttpSetting.setHost(Configuration.getNgwHost());
			mHttpSetting.setListener(new SkuExtraListener(this));
			activity.getHttpGroupaAsynPool().add(mHttpSetting);
		}
	}


	@Override
	public void clearState(int state) {
	}

	@Override
	public void cancleIO() {

	}
}
