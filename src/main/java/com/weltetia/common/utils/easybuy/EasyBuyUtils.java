/*
 * Forwards order submissions to an IEasyBuy delegate that the constructor fixes as a
 * NewEasyBuyController. Each of the three submitOrder overloads passes its arguments unchanged to
 * the matching delegate overload, and the longer overloads add category and earlier-item lists.
 */
package com.weltetia.common.utils.easybuy;

import android.content.Context;

import com.weltetia.common.controller.NewEasyBuyController;
import com.weltetia.common.entity.SourceEntity;

import java.util.ArrayList;

public class EasyBuyUtils {

	private IEasyBuy iEasyBuy;

	public EasyBuyUtils() {
		setEasyBuy(new NewEasyBuyController());
	}

	/**
	 * Private and called only from the constructor, so the delegate cannot be swapped after
	 * construction.
	 */
	private void setEasyBuy(IEasyBuy iEasyBuy) {
		this.iEasyBuy = iEasyBuy;
	}

	public void submitOrder(Context context, String skuId, int num, SourceEntity sourceValue) {
		iEasyBuy.submitOrder(context, skuId, num, sourceValue);
	}

	public void submitOrder(Context context, String skuId, int num, SourceEntity sourceValue, String firstLevelCategoryId, ArrayList<String> previousBCats, ArrayList<String> previousSkuIds) {
		iEasyBuy.submitOrder(context, skuId, num, sourceValue, firstLevelCategoryId, previousBCats, previousSkuIds);
	}

	public void submitOrder(Context context, String skuId, int num, SourceEntity sourceValue, String firstLevelCategoryId, ArrayList<String> previousBCats, ArrayList<String> previousSkuIds, ArrayList<String> skuIds) {
		iEasyBuy.submitOrder(context, skuId, num, sourceValue, firstLevelCategoryId, previousBCats, previousSkuIds, skuIds);
	}

}
