/*
 * Declares the address change screen: old and new region names and codes in pairs, the products
 * for the new address, switches for county and town selection, and separate city, county, town and
 * detail texts. EmptyModifyAddressView implements every method as a no-op.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Product;

import java.util.List;

public interface ModifyAddressView extends IBaseUI
{
	/** 设置显示地址信息*/
	public void showRegionNames(String cityNames,String newCityNames);
	/** 设置显示地址Code*/
	public void showRegionCodes(String cityIds,String newCityIds);

	/** 显示地址变更后的商品列表*/
	public void showProducts(String txt,List<Product> productList);
	
	/** 是否可选择县市*/
	public void setCountyEnabled(boolean flag);
	
	/** 是否可选择乡镇街道*/
	public void setTownEnabled(boolean flag);
	
	/** 显示地址相关信息*/
	public void showCityName(String cityName); 
	/** 显示地址相关信息*/
	public void showCountyName(String countyName); 
	/** 显示地址相关信息*/
	public void showTownName(String townName); 	

	/** 显示地址相关信息*/
	public void showDetailText(String detailText); 
}// end class
