/*
 * Click handler for a brand row: opens MiaoShaBrandInnerActivity with the brand's id as the
 * brand_id extra, then reports the click through JDMtaUtils with the brand's sourceValue. It
 * reaches the activity and page through the adapter's package-visible fragment field.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MiaoShaBrandClickListener implements View.OnClickListener {

	final MiaoShaBrand brand;
	final MiaoShaBrandAdapter adapter;

	MiaoShaBrandClickListener(MiaoShaBrandAdapter adapter, MiaoShaBrand brand) {
		this.adapter = adapter;
		this.brand = brand;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.thisActivity,
				MiaoShaBrandInnerActivity.class);
		intent.putExtra("brand_id", brand.id);
		adapter.fragment.thisActivity.startActivity(intent);
		JDMtaUtils.sendCommonData(adapter.fragment.thisActivity,
				"BrandMerge_BrandBanner", "", "", adapter.fragment,
				brand.sourceValue, MiaoShaBrandInnerActivity.class.getName(),
				"",
				"BrandMerge_Main", "");
	}
}
