/*
 * Handles a click on one brand row: it opens that brand's detail screen through the adapter, then
 * sends a tracking event that carries the brand's sourceValue through JDMtaUtils.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaNewBrandInnerActivity;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaBrandFragment;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BrandClickListener implements View.OnClickListener {
	final MiaoShaBrandAdapter adapter;
	final MiaoShaBrand brand;
	
	BrandClickListener(MiaoShaBrandAdapter adapter, MiaoShaBrand brand) {
		this.adapter = adapter;
		this.brand = brand;
	}

	@Override
	public void onClick(View v) {
		// Long.parseLong throws NumberFormatException when brand.id is null or not a whole number,
		// and the tracking event below is then not sent.
		adapter.openBrandDetail(Long.parseLong(brand.id));
		JDMtaUtils.sendCommonData(((MiaoShaBrandFragment) adapter.brandFragment).thisActivity, "BrandMerge_BrandBanner", "", "", adapter.brandFragment, 
    			brand.sourceValue, MiaoShaNewBrandInnerActivity.class.getName(), "", "BrandMerge_Main", "");
	}

}
