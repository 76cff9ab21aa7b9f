/*
 * Contract for a recommendation screen: it lists CartRecommend items, shows two-line price text
 * and count totals, and switches submit, header, footer and progress.
 */
package com.weltetia.app.mall.shopping.view;

import android.widget.ListView;

import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;

import java.util.ArrayList;

public interface CartRecommendView extends BaseShoppingView {

	void hideLoading();

	void showRecommend(ArrayList<CartRecommend> recommendArray);
	
	void showPrice(String firstLine,String seconLine);
	
	void showMessage(byte type, String message, int count);
	
	void setSubmitEnabled(boolean visible);
	
	void setFooterVisibility(int visible);
	
	void setHeaderVisibility(int visible);
	
	void setProgressVisibility(int visible);
	
	ListView getListView();
	
	/**
	 * Same signature as CartView.showCountInfo, so both views take identical count data.
	 */
	void showCountInfo(int headerTotalCount2, int headerTotalPrice2,
			int countItemNum, int countPackageNum);
	
	void showToastY(String text);
}
