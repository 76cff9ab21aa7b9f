/*
 * Applies the banner response after FigureRequestListener posts it. An error string from
 * ChargeRequestUtils shows a toast and hides the banner. Otherwise newFlag is stored and the
 * parsed banners are shown, or the banner is hidden if there are none.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.view.View;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;

final class FigureResponseRunnable implements Runnable {
	final FigureRequestListener parent;
	final JSONObjectProxy json;
	FigureResponseRunnable(FigureRequestListener parent, JSONObjectProxy json) {
		this.parent = parent;
		this.json = json;
	}
	
	@Override
	public final void run() {
		try {
			if (Log.D) { Log.d("TAG", " -->> postrun: begin"); }
			
			String resultError = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
					json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
			// An empty string from getErrorString means success, and any other text is shown to
			// the user.
			if (!"".equals(resultError)) {
				ToastUtils.shortToast(resultError);
				if (parent.pager.activity instanceof PhoneChargeActivity) {
					((PhoneChargeActivity)parent.pager.activity).setBannerVisibility(View.GONE);
				}
			} else {
				// newFlag defaults to false. It is kept in newFlag and later sent with each
				// banner click.
				parent.pager.newFlag = json.optBoolean("newFlag", false);
				if(parent.pager.newFlag) {
					JDMtaUtils.onClickWithPageId(parent.pager.activity.getBaseContext(),
							"Charge_HomeMain_NewManChannelExp",
							parent.pager.activity.getClass().getName(),
							"Charge_HomeMain");
				}
				ArrayList<BannerInfo2> bannerList = BannerInfo2.parseBanners(json);
				// A null or empty list hides the banner, the same as an error does.
				if (bannerList != null && bannerList.size() > 0) {
					parent.pager.size = bannerList.size();
					parent.pager.setBannerList(bannerList);
					if (parent.pager.activity instanceof PhoneChargeActivity) {
						((PhoneChargeActivity)parent.pager.activity).setBannerVisibility(View.VISIBLE);
					}
				} else {
					if (parent.pager.activity instanceof PhoneChargeActivity) {
						((PhoneChargeActivity)parent.pager.activity).setBannerVisibility(View.GONE);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			if (parent.pager.activity instanceof PhoneChargeActivity) {
				((PhoneChargeActivity)parent.pager.activity).setBannerVisibility(View.GONE);
			}
		} finally {
			// loadCallback runs on every outcome (success, error text, empty list or JSON
			// failure), so the caller always learns that the load ended.
			if (parent.pager.loadCallback != null) {
				parent.pager.loadCallback.run();
			}
		}
	}
}
