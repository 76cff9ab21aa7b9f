/*
 * Pairs the products parsed from an HTTP response into two-product floor items, stores them in the
 * shared loader's mNextList, and asks the loader to show them if it is ready.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.Entity.JshopTwoProductFloorItem;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 建立楼层项目
 */
final class BuildFloorItemsRunnable	implements Runnable {
	final NextPageLoader4Main loader;
	final HttpResponse resp;

	BuildFloorItemsRunnable(final NextPageLoader4Main loader, final HttpResponse resp_) {
		this.loader = loader;
		resp = resp_;
	}
	@Override
	public final void run() {
		ArrayList productList = loader.toList(resp);
		if (productList != null && productList.size() > 0) {
			// Integer division: 5 products give floorLen 2, so indexes 0–3 form two full pairs and
			// index 4 is left for the odd-tail step below.
			final int floorLen = productList.size() / 2;

			loader.mNextList = new ArrayList<>();

			int j = 0;
			for (j = 0; j < floorLen; j++) {
				JshopTwoProductFloorItem twoFloorItem = new JshopTwoProductFloorItem((Product) productList.get(j * 2),
						(Product) productList.get(j * 2 + 1));
				loader.mNextList.add(twoFloorItem);
			}

			// After the loop j equals floorLen, so j*2 is the first unpaired index; this is true
			// only for an odd count, which gets a final floor whose second product is null.
			if (j * 2 < productList.size()) {
				JshopTwoProductFloorItem twoFloorItem = new JshopTwoProductFloorItem((Product) productList.get(j * 2),
						null);
				loader.mNextList.add(twoFloorItem);
			}
		}

		if (loader.loadedShow()) {
			// On page 1 the existing list is cleared first, so the new floors replace old content
			// instead of being appended.
			if (loader.pageNum.intValue() == 1) {
				loader.mJshopMainList.clear();
			}

			loader.showNextPage(loader.mNextList);
		}
	}
}
