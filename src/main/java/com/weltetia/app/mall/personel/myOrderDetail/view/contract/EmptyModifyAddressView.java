/*
 * Implements ModifyAddressView and the IBaseUI methods with empty bodies, so the enabling flags,
 * names, region codes and product lists passed in are all dropped without effect.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.common.entity.Product;

import java.util.List;

/**
 * 空接口实现
 */
public final class EmptyModifyAddressView implements ModifyAddressView
{
	/**
	 * Both enable switches ignore their flag, so nothing is enabled or disabled.
	 */
	@Override
	public void setCountyEnabled(boolean flag) {}

	@Override
	public void setTownEnabled(boolean flag) {}

	@Override
	public void showRegionNames(String cityNames, String newCityNames) {}

	@Override
	public void showRegionCodes(String cityIds, String newCityIds) {}

	@Override
	public void showCityName(String cityName) {}

	@Override
	public void showCountyName(String countyName) {}

	@Override
	public void showTownName(String townName) {}

	@Override
	public void showDetailText(String detailText) {}

	@Override
	public void showProducts(String txt, List<Product> productList) {}

	@Override
	public void showProgress() {}
	
	@Override
	public void hideProgress() {}

	@Override
	public void showToast(String text) {}

	/**
	 * isRetain is the only method with a result, and it is false.
	 */
	@Override
	public boolean isRetain()
	{
		return false;
	}
}// end class
