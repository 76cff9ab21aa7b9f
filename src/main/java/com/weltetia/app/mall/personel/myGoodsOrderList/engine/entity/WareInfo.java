/*
 * Maps order line items from JSON into serializable WareInfo objects and converts them into
 * Product objects. getWareListFromJsonArray walks the array and hands each element to
 * getOrderFromJsonObject, which fills fields partly through setId and setName. setName inserts
 * spaces between certain character pairs and appends a trailing space. getNum feeds Product
 * conversion with negative counts clamped.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class WareInfo implements Serializable{
	public Long wareId = 0L;
	public int buycount = 0;
	public String wname = "";
	public String imageUrl = "";
	public int getNum() {
		// A negative count becomes 0; for example, a buycount of -3 yields 0.
		if(buycount<0){
			return 0;
		}else{
			return buycount;
		}
	}

	public static Product wareInfoToProduct(WareInfo wareInfo) {
		Product product = new Product();
		// A null entry still yields an empty Product, so the output keeps one element per input.
		if (wareInfo != null) {
			product.setId(wareInfo.wareId);
			product.setNum(wareInfo.getNum());
			product.setName(wareInfo.getName());
			product.setImage(wareInfo.imageUrl, "");
		}
		return product;
	}

	public static ArrayList<Product> getProductList(ArrayList<WareInfo> wares) {
		ArrayList<Product> products = new ArrayList<Product>();
		// A null list throws NullPointerException.
		for (WareInfo wareInfo : wares) {
			products.add(wareInfoToProduct(wareInfo));
		}
		return products;
	}

	public void setId(Long wareId) {
		this.wareId = wareId;
	}

	public static ArrayList<WareInfo> getWareListFromJsonArray(JSONArrayPoxy jsonArray) {
		ArrayList<WareInfo> wareInfos = null;
		try {
			// The list exists before the loop, so a JSONException returns the items parsed so far
			// rather than null.
			wareInfos = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				WareInfo orderInfo = getOrderFromJsonObject(jsonArray.getJSONObject(i));
				wareInfos.add(orderInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return wareInfos;
	}

	public static WareInfo getOrderFromJsonObject(JSONObjectProxy jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		WareInfo wareInfo = new WareInfo();
		wareInfo.buycount = jsonObject.optInt("buyCount");
		wareInfo.setId(jsonObject.optLong("wareId"));
		// Going through setName applies the spacing rewrite to the raw name.
		wareInfo.setName(jsonObject.optString("wname"));
		wareInfo.imageUrl = jsonObject.optString("imageurl");

		return wareInfo;
	}

	public String getName() {
		// setName skips null and the default is empty, so this fallback shows only if wname is
		// assigned null directly.
		return wname != null ? wname : "暂无名称";
	}

	public void setName(String name) {
		if (name != null) {
			try {
				// Each alternative has exactly two groups, and a space is placed between them; for
				// example, "Phone(X)" becomes "Phone (X) ", since "e(" matches and the final space
				// is appended afterwards.
				Pattern p = Pattern
						.compile("([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])");
				Matcher m = p.matcher(name);
				StringBuffer stringBuffer = new StringBuffer();
				while (m.find()) {
					StringBuffer sb = new StringBuffer();
					for (int i = 1; i <= m.groupCount(); i++) {
						if (m.group(i) != null) {
							// group(++i) reads the second group of the same alternative, and break
							// stops after the first alternative that matched.
							sb.append(m.group(i)).append(" ").append(m.group(++i));
							break;
						}
					}
					if (Log.D) {
						Log.d("Temp", "name -->> " + name);
						Log.d("Temp", "stringBuffer.toString() -->> " + stringBuffer.toString());
						Log.d("Temp", "sb.toString() -->> " + sb.toString());
					}
					// quoteReplacement keeps any $ or backslash in the name literal.
					m.appendReplacement(stringBuffer, Matcher.quoteReplacement(sb.toString()));
				}
				m.appendTail(stringBuffer);
				name = stringBuffer.append(" ").toString();
				this.wname = name;
			} catch (Exception e) {
				// On any exception, the unchanged name is stored without the trailing space.
				this.wname = name;
			}
		}
	}

}
