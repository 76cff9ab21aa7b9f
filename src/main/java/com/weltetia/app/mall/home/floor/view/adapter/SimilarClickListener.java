/*
 * Handles a tap on a product's similar-items control: it opens the similar-products page for the
 * bound entity, then sends a tracking event for the click.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

import com.weltetia.app.mall.home.floor.model.entity.HomeProductEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SimilarClickListener implements View.OnClickListener {
	final HomeProductAdapter.OneProductViewHolder holder;
	final HomeProductEntity item;

	SimilarClickListener(HomeProductAdapter.OneProductViewHolder holder, HomeProductEntity item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		HomeProductEntity data = item;
		// A missing entity or id ends the click with no navigation and no tracking event.
		if (data == null || data.getId() == null) {
			return;
		}

		DeepLinkMyStreetHelper.jumpToSimilar(holder.adapter.activity, String.valueOf(data.getId()), data.getJdPriceWithOutZero(), data.getName(), data.getImageUrl(), 0);
		
		// Navigation has already happened at this point, so a failure while tracking is swallowed,
		// and its stack trace is printed only when Log.D is set.
		try {
			JDMtaUtils.sendCommonData(holder.adapter.activity, "Home_SimilarView",
					data.getSourceValue(), "", holder.adapter.fragment, "", "", "", "Home_Main");
		}
		catch (Exception e) {
				if(Log.D) {
					e.printStackTrace();
				}
		}
	}
}
