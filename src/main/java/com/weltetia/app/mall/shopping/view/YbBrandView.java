/*
 * Declares the callbacks for showing a list of YbBrand items or an empty state instead.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.common.entity.cart.yanbao.YbBrand;

import java.util.ArrayList;

public interface YbBrandView extends CartBaseView{
	void showYbBrands(ArrayList<YbBrand> mYbBrands);
	void showEmptyView();
}
