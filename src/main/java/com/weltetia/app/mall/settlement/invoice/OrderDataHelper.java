/*
 * Static helpers that read settlement order entities. They pick change commodities and filter
 * in-stock items. They join address parts into display strings and flatten products with their
 * gifts into one list. Each method works only on its arguments, and no state is shared between
 * them.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.ChangeCommodity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.SamItemChangeSkusEntity;

import java.util.ArrayList;

public class OrderDataHelper {

	public static String getFirstChangeId(ArrayList<ChangeCommodity> changeCommodities) {
		if(changeCommodities == null || changeCommodities.size()==0){
			return "";
		}
		// Returns the id of the first non-null entry, or an empty string when the list is null,
		// empty or all null.
		for (ChangeCommodity c : changeCommodities) {
			if(c!=null){
				return c.getId();
			}
		}
		return "";
	}

	public static ArrayList<ChangeCommodity> extractChangeCommodities(
			ArrayList<OrderCommodity> secOrderCommodityArrayList) {
		ArrayList<ChangeCommodity>  changeCommodityList;
		// A null or empty input gives null, but an input whose entries are all skipped gives an
		// empty list.
		if (secOrderCommodityArrayList == null || secOrderCommodityArrayList.size()==0) {
			changeCommodityList = null;
		}else{
			changeCommodityList = new ArrayList<ChangeCommodity>();
			for (int i = 0, size = secOrderCommodityArrayList.size(); i < size; i++) {
				OrderCommodity second = secOrderCommodityArrayList.get(i);
				// Only change skus with a non-empty name are kept, in input order.
				if (second == null || second.getChangeSku() == null || TextUtils.isEmpty(second.getChangeSku().getName())) {
					continue;
				}
				changeCommodityList.add(second.getChangeSku());
			}
		}
		return changeCommodityList;
	}

	/**
	 * 过滤出有货的商品
     */
	public static ArrayList<OrderCommodity> filterInStock(Context context, ArrayList<SamItemChangeSkusEntity> list) {
		ArrayList<OrderCommodity> orderCommodities;
		if(list == null || list.size()==0){
			orderCommodities = null;
		}else{
			orderCommodities = new ArrayList<OrderCommodity>();
			// An item is dropped only when its stock status equals this localized text exactly;
			// any other status, or none, keeps it. The context must be non-null whenever the list
			// has entries.
			String noStock = context.getString(R.string.order_commodity_no_stock);
			for (int i = 0, size = list.size(); i < size; i++) {
				OrderCommodity oc = list.get(i).getCommodity();
				if (oc != null && !noStock.equals(oc.getStockStatus())) {
					orderCommodities.add(oc);
				}
			}
		}
		return orderCommodities;
	}

	public static String joinAddress(AddressGlobal address) {
		if (address == null)
			return "";

		// Parts are joined with no separator, in the order province, city, area, town.
		StringBuffer buffer = new StringBuffer();
		buffer.append(address.getProvinceName());
		buffer.append(address.getCityName());
		buffer.append(address.getAreaName());
		buffer.append(address.getTownName());
		return buffer.toString();
	}

	public static String nullToEmpty(String content) {
		if (TextUtils.isEmpty(content))
			return "";
		return content;
	}

	/**
	 * 拼接省 + 市 + 区县 + 街道
	 */
	public static String joinAddressSafe(AddressGlobal address) {
		if (address == null)
			return "";

		// Same order as joinAddress, but a missing part adds nothing: province P, null city, area
		// A and empty town give PA.
		StringBuffer buffer = new StringBuffer();
		buffer.append(nullToEmpty(address.getProvinceName()));
		buffer.append(nullToEmpty(address.getCityName()));
		buffer.append(nullToEmpty(address.getAreaName()));
		buffer.append(nullToEmpty(address.getTownName()));
		return buffer.toString();
	}

	/**
	 * 获取订单地址显示内容
     */
	public static String getOrderAddressText(NewCurrentOrder order) {

		if (order == null)
			return "";

		StringBuffer buffer = new StringBuffer();

		// The four region names are separated by single spaces.
		buffer.append(nullToEmpty(order.getProvinceName()));
		buffer.append(" ");
		buffer.append(nullToEmpty(order.getCityName()));
		buffer.append(" ");
		buffer.append(nullToEmpty(order.getCountryName()));
		buffer.append(" ");
		buffer.append(nullToEmpty(order.getTownName()));

		String result = buffer.toString();
		// When all four regions are empty the buffer holds only three spaces, so the trim test
		// returns an empty string and the detail is never added.
		if (TextUtils.isEmpty(result.trim()))
			return "";

		// The detail follows the town with no space between them.
		buffer.append(order.getAddressDetail());
		return buffer.toString();
	}

	/** 商品列表，赠品转为商品附在其后；没有可用商品时返回原列表 */
	public static ArrayList<OrderCommodity> getAllCommodities(NewCurrentOrder order){
		ArrayList<OrderCommodity> commonAll = new ArrayList<OrderCommodity>();
		// Requires a non-null order.
		ArrayList<OrderCommodity> common = order.getOrderCommodityArrayList();
		if(common != null){
			for(int i=0;i<common.size();i++){
				OrderCommodity orderCommodity = common.get(i);
                if(orderCommodity == null)
                    continue;
                commonAll.add(orderCommodity);
				// A product's gifts follow it directly in the result, converted by toCommodity.
				ArrayList<OrderCommodityGift> gifs = orderCommodity.getGifts();
				if(gifs != null)
					for(int j=0;j<gifs.size();j++){
						OrderCommodityGift orderCommodityGift = gifs.get(j);
						if(orderCommodityGift != null)
							commonAll.add(toCommodity(orderCommodityGift));
					}
			}
			// When no non-null product was found, the original list object is returned in place of
			// the new empty one.
			if(commonAll.size() == 0){
				commonAll = common;
			}
		}

		return commonAll;
	}

	/**
	 * Only name, num and image URL are copied; every other field keeps the OrderCommodity default.
	 */
	private static OrderCommodity toCommodity(OrderCommodityGift orderCommodityGift){
		OrderCommodity orderCommodity = new OrderCommodity();
		orderCommodity.name = orderCommodityGift.getName();
		orderCommodity.num = orderCommodityGift.getNum();
		orderCommodity.imageUrl = orderCommodityGift.getImageUrl();

		return orderCommodity;
	}
}
