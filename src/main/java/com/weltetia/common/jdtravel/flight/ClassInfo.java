/*
 * Builds one cabin and fare option from a JSON object. The constructor copies the plain fields
 * through FlightJsonParser and builds fareDetail from the same object. It then picks one entry
 * from the sale-discount array and reads the discount type, name and price from that entry's
 * SaleDiscount child. fromJsonArray turns an array of such objects into a list and always passes
 * isBingoLeast false, while FlightInfo builds its best option with true.
 */
package com.weltetia.common.jdtravel.flight;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClassInfo {
	public String classNameCn = "";
	public String sourceId = "";
	public String classNo = "";
	public String seatNum = ""; //航班座位数（23,B,S】
	public int fullPrice = 0;
	public String policyId = "";
	public int saleDiscountType = 1; //0:原价    1：折扣      2：混合
	public String saleDiscountName = "";
	public String leastClassInfoFlag = "";// 1 ： 是， 0 ： 否
	public long saleDiscountPrice;		//折扣后主票价
	public long price;
	public long oilTax;		//原始机建+靖航
	public double promotionPrice;
	public String productCode = ""; //是否提供儿童价产品(a:提供) 
	public long venderPrice;		//供应商主票价
	public String beforeDiscount = "";	//成人是否提前出票（‘1’提前，否则其他数字）
	public String afterDiscount = "";
	public long originalPrice;		//原始票价
	public int discount;			//票面折扣 
	public long childOilTax;		//儿童机建+靖航
	public long childSalePrice;		//儿童票销售价
	public long childVenderPrice;	//儿童票供应商票价
	public String ticketProvisions = ""; //成人儿童联票说明
	public String fareItemId;		//折扣ID
	public int seatCount;			//余票数量
	public boolean airCompanyFlag;	//航空公司直营标志
	public long minPrice;				//最低票价
	public String childSeatCode = ""; //儿童票仓位代码
	public String childDiscount = ""; //儿童票折扣
	public String uniqueKey = "";
	public String classLimit = ""; //仓位限制0:青年卡可用，1,青年卡不可用
	public String classLimitInfo = ""; 
	public String saleType = ""; //销售类型（jdzy：自营）
	public boolean selected = false;

	/**
	 * isBingoLeast set to true forces the first sale-discount entry; otherwise the entry is chosen
	 * from airCompanyFlag and leastClassInfoFlag, so both must be read before the selection below.
	 */
	public ClassInfo(JSONObject obj, boolean isBingoLeast) {
		oilTax = FlightJsonParser.getLong("oilTax", obj);
		classNameCn = FlightJsonParser.getString("classNoCn", obj);
		sourceId = FlightJsonParser.getString("sourceId", obj);
		classNo = FlightJsonParser.getString("classNo", obj);
		seatNum = FlightJsonParser.getString("seatNum", obj);
		venderPrice = FlightJsonParser.getLong("venderPrice", obj);
		childOilTax = FlightJsonParser.getLong("childOilTax", obj);
		childSalePrice = FlightJsonParser.getLong("childSalePrice", obj);
		// promotionPrice is a double but is read through getLong, so it only ever holds whole
		// values.
		promotionPrice = FlightJsonParser.getLong("promotionPrice", obj);
		childVenderPrice = FlightJsonParser.getLong("childVenderPrice", obj);
		fareItemId = FlightJsonParser.getString("fareItemId", obj);
		discount = FlightJsonParser.getInt("discount", obj);
		originalPrice = FlightJsonParser.getLong("originalPrice", obj);
		// fareDetail is built from the whole object, not from the discount entry chosen below.
		fareDetail = new SaleDiscounts(obj);
		fullPrice = FlightJsonParser.getInt("fullPrice", obj);
		policyId = FlightJsonParser.getString("policyId", obj);
		leastClassInfoFlag = FlightJsonParser.getString("leastClassInfoFlag", obj);
		Log.d("tomwu","obj="+obj.toString());
		Log.d("tomwu","============>obj.optBoolean(airCompanyFlag)="+obj.optBoolean("airCompanyFlag"));
		// optBoolean yields false when the key is absent, which sends selection to the
		// leastClassInfoFlag branch.
		airCompanyFlag = obj.optBoolean("airCompanyFlag");
		productCode = FlightJsonParser.getString("productCode", obj); 
		beforeDiscount = FlightJsonParser.getString("beforeDiscount", obj);
		afterDiscount = FlightJsonParser.getString("afterDiscount", obj);
		ticketProvisions = FlightJsonParser.getString("ticketProvisions", obj);
		childSeatCode = FlightJsonParser.getString("childSeatCode", obj);
		childDiscount = FlightJsonParser.getString("childDiscount", obj);
		// jsonObject stays null when the array is missing or the indexed entry cannot be read;
		// saleDiscountType then keeps its default of 1, and the name and price stay at their
		// defaults.
		JSONObject jsonObject = null;
		JSONArray entryArray = FlightJsonParser.getSaleDiscountEntries(obj);
		if (null != entryArray) {
			Log.d("tomwu","null != entryArray");
			try {
				// The first entry is used when isBingoLeast, airCompanyFlag or leastClassInfoFlag
				// "1" holds; otherwise the second entry is used if one exists. Example: three
				// entries, both flags off and leastClassInfoFlag "0" gives index 1; a single entry
				// gives index 0.
				if (isBingoLeast) {
					Log.d("tomwu","isBingoLeast == true");
					jsonObject = (entryArray).getJSONObject(0);
				} else {
					Log.d("tomwu","isBingoLeast == false");
					if (airCompanyFlag) {
						Log.d("tomwu","getAirCompanyFlag() == true");
						jsonObject = (entryArray).getJSONObject(0);
					} else {
						Log.d("tomwu","getAirCompanyFlag() == false");
						if ("1".equals(leastClassInfoFlag)) {
							Log.d("tomwu","getLeastClassInfoFlag() == 1");
							jsonObject = (entryArray).getJSONObject(0);
						} else {
							Log.d("tomwu","getLeastClassInfoFlag() != 1");
							// 有多条时取第二条，否则取第一条
							if (entryArray.length() > 1) {
								jsonObject = (entryArray).getJSONObject(1);
							} else {
								jsonObject = (entryArray).getJSONObject(0);
							}
						}
					}
				}
				// If the entry has no SaleDiscount object this throws and the assignment is
				// skipped, so jsonObject keeps the raw entry and the fields below are read from
				// it.
				jsonObject = jsonObject.getJSONObject("SaleDiscount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (null != jsonObject) {
			saleDiscountType = FlightJsonParser.getInt("saleDiscountType", jsonObject);
			// For airline-direct options a fixed label replaces the server's discount name.
			if(airCompanyFlag){
				saleDiscountName = "航司直营";
			}else{
				saleDiscountName = FlightJsonParser.getString("saleDiscountName", jsonObject);
			}
			
			saleDiscountPrice = FlightJsonParser.getLong("saleDiscountPrice", jsonObject);
	
		}
		
		// Read with optLong rather than the parser, giving 0 when the key is absent.
		price = obj.optLong("price");
		uniqueKey = FlightJsonParser.getString("uniqueKey", obj);
		classLimit = FlightJsonParser.getString("classLimit", obj);
		classLimitInfo = FlightJsonParser.getString("classLimitInfo", obj);
		saleType = FlightJsonParser.getString("saleType", obj);
	}

	public final String getSeatNum() {
		// A null or empty seat count is reported as "0", so callers always get a non-empty string.
		return TextUtils.isEmpty(seatNum) ? "0" : seatNum;
	}
	
	/**
	 * Parsing stops at the first element that fails and returns the options built so far; a null
	 * array ends up as an empty list because the exception is caught.
	 */
	public static List<ClassInfo> fromJsonArray(JSONArray jsonArray) {
		List<ClassInfo> ret = new ArrayList<ClassInfo>();
		try {	
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject obj = jsonArray.getJSONObject(i);
				ClassInfo info = new ClassInfo(obj, false);
				ret.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public final String toString() {
		// The summary shows the discounted price, not price.
		StringBuffer buffer = new StringBuffer("ClassInfo : ");
		buffer.append(classNameCn)
				.append("  price: ")
				.append(saleDiscountPrice);
		return buffer.toString();
	}

	/**
	 * 航班的返利点详情
	 */
	public SaleDiscounts fareDetail;
}
