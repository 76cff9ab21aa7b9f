/*
 * Click handler for one product in the reminder list. Depending on the product's flags, it opens
 * either the sold-out page or the product detail page, then reports which path was taken through
 * ConcernAdapter.sendClickData.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;

final class ConcernProductClickListener implements View.OnClickListener {
	final ConcernAdapter adapter;
	final Product product;

	ConcernProductClickListener(ConcernAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	public final void onClick(View view) {

		// Without an id there is nothing to open, so the click is ignored.
		if (product == null || product.getId() == null) {
			return;
		}
		// Special-kill flag 1 with miaoSha explicitly false goes to the sold-out page. A null
		// miaoSha falls through to the detail page.
		if (product.getSpecialKill() != null && product.getSpecialKill().intValue() == 1 && product.getMiaoSha() != null
				&& !product.getMiaoSha()) {
			// 跳售罄页
			Intent intent = new Intent(adapter.mActivity, MiaoShaSoldOutActivity.class);
			intent.putExtra("active_id", product.getsMsgId());
			intent.putExtra("product", product);
			adapter.mActivity.startActivity(intent);

			ConcernAdapter.sendClickData(adapter, "4", product.getSourceValue(), MiaoShaSoldOutActivity.class.getName());
		} else {
			// Unboxing is safe here because a null id already returned above.
			long skuId = product.getId();
			// The source entity tags the detail visit with the flash-sale area and the product's
			// source value.
			SourceEntity key = new SourceEntity("indexMiaoShaArea", product.getSourceValue());
			Bundle bundle = new Bundle();
			bundle.putLong("id", skuId);
			bundle.putString("expid", product.getExpid());
			bundle.putString("index", product.getIndex());
			bundle.putString("rid", product.getRid());
			bundle.putString("csku", product.getId().toString());
			bundle.putString("title", product.getName());
			bundle.putString("image", product.getImageUrl());
			ProductNavigator.toProductDetail((Context) adapter.mActivity, bundle, key);
			// Event "2" is sent when miaoSha is explicitly false; "1" is sent otherwise, including
			// when it is null.
			if (product.getMiaoSha() != null && !product.getMiaoSha()) {
				ConcernAdapter.sendClickData(adapter, "2", product.getSourceValue(), PDHelper.getPDClassName());
			} else {
				ConcernAdapter.sendClickData(adapter, "1", product.getSourceValue(), PDHelper.getPDClassName());
			}
		}

	}
}
