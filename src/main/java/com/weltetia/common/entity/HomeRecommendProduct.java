/*
 * Turns a home-feed JSON array into display rows: toList walks the array once, giving each element
 * of type "shop" its own row and pairing every two consecutive other elements into a left/right
 * product row. A row holds either two HomeProduct objects or one HomeShop, and isShop tells which;
 * the other fields stay null. HomeProduct reworks its name with a spacing regex when the name is
 * set and formats its price on read, and HomeShop builds a light HomeProduct for each item of its
 * own wareList.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 首页实体类
 */
public class HomeRecommendProduct {
	private HomeProduct productLeft;
	private HomeProduct productRight;
	private HomeShop shop;
	/**
	 * True only for rows built by the shop constructor, where both product fields are null.
	 */
	public boolean isShop;

	public HomeRecommendProduct(JSONObjectProxy product1, JSONObjectProxy product2) {
		productLeft = new HomeProduct(product1);
		productRight = new HomeProduct(product2);
	}

	public HomeRecommendProduct(JSONObjectProxy shop) {
		this.shop = new HomeShop(shop);
		isShop = true;
	}

	// 店铺单独成项，商品两两合并为一项
	public static ArrayList<HomeRecommendProduct> toList(JSONArrayPoxy json) {

		ArrayList<HomeRecommendProduct> list = null;
		HomeRecommendProduct product = null;
		// Set while the previous element is a product still waiting for a partner; that partner is
		// then read back as element i - 1.
		boolean hasTemp = false;
		try {
			if (json != null && json.length() > 0) {
				list = new ArrayList<HomeRecommendProduct>();
				int size = json.length();
				for (int i = 0; i < size; i++) {
					if ("shop".equals(json.getJSONObject(i).opt("type"))) {
						product = new HomeRecommendProduct(json.getJSONObject(i));
						// A shop resets the pairing, so a waiting product is not added and is
						// never paired across the shop; a lone product at the end is not added
						// either. Example: product, shop, product, product gives one shop row and
						// one pair row.
						hasTemp = false;
						list.add(product);
					} else {
						if (!hasTemp) {
							hasTemp = true;
						} else {
							product = new HomeRecommendProduct(json.getJSONObject(i - 1), json.getJSONObject(i));
							hasTemp = false;
							list.add(product);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null for null or empty input; after a JSONException the rows built so far are returned.
		return list;
	}

	public HomeProduct getProductLeft() {
		return productLeft;
	}

	public HomeProduct getProductRight() {
		return productRight;
	}

	public HomeShop getShop() {
		return shop;
	}

	public class HomeProduct {
		public Long id;
		private String name;
		private String lookSimilar;
		public String jdPrice;
		public String imgUrl;
		public String sourceValue;
		public String targetUrl;

		public HomeProduct(JSONObjectProxy jsonObject) {
			id = jsonObject.optLong("wareId");
			setName(jsonObject.optString("wname"));
			jdPrice = jsonObject.optString("jdPrice");
			imgUrl = jsonObject.optString("imageurl");
			sourceValue = jsonObject.optString("sourceValue", "");
			lookSimilar = jsonObject.optString("lookSimilar");
			targetUrl = jsonObject.optString("clickUrl");
		}

		public HomeProduct(Long id, String imgUrl) {
			this.id = id;
			this.imgUrl = imgUrl;
		}

		public String getName() {
			if(name != null){
				return name;
			}else{
				return "暂无名称";
			}
		}

		public void setName(String name){
			if(name == null){
				this.name = name;
			} else {
				try{
					// Each alternative has exactly two groups, so the rule puts a space between
					// the two characters it matched, such as before an opening bracket or next to
					// a hyphen beside an uppercase letter or digit.
					Pattern r = Pattern.compile("([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])");
					Matcher m = r.matcher(name);
					StringBuffer stringBuffer = new StringBuffer();
					while (m.find()){
						StringBuffer sb = new StringBuffer();
						// 在匹配到的两组字符之间插入空格
						for(int j=1;j<=m.groupCount();j++){
							if(m.group(j)!=null){
								// ++j moves to the second group of the same alternative, and break
								// stops after the first pair found. Example: "Box(A)" matches "x"
								// and "(", and the name becomes "Box (A) ".
								sb.append(m.group(j)).append(" ").append(m.group(++j));
								break;
							}
						}
						if (Log.D)
							Log.d("Temp","name -->> " + name);
						if (Log.D)
							Log.d("Temp","stringBuffer.toString() -->> " + stringBuffer.toString());
						if (Log.D)
							Log.d("Temp","sb.toString() -->> " + sb.toString());
						// quoteReplacement keeps any '$' or '\' in the name literal; otherwise
						// appendReplacement would read them as group references or escapes.
						String replacement = Matcher.quoteReplacement(sb.toString());
						m.appendReplacement(stringBuffer,replacement);
					}
					m.appendTail(stringBuffer);
					// The trailing space is added even when nothing matched.
					this.name = stringBuffer.append(" ").toString();
				}catch (Exception e){
					this.name = name;
				}

			}
		}

		/**
		 * Drops trailing zeros and keeps at most two decimals, so "99.00" gives "99" and "12.50"
		 * gives "12.5"; null, non-numeric, zero or negative prices give the placeholder text.
		 */
		public String getJdPriceWithOutZero() {
			try {
				if (jdPrice == null)
					return "暂无报价";

				Double price = Double.valueOf(jdPrice);
				if (price == null || price <= 0)
					return "暂无报价";
				DecimalFormat df = new DecimalFormat("#.##");
				return df.format(price);
			} catch (Exception e) {
			}
			return "暂无报价";
		}

		public boolean isLookSimilar() {
			if (TextUtils.isEmpty(lookSimilar)) {
				return false;
			}
			// Only the exact string "1" counts as true.
			return "1".equals(lookSimilar);
		}
	}

	/**
	 * 店铺数据实体类
	 */
	public class HomeShop {
		public String shopId;
		public String shopName;
		public String logoUrl;
		public int venderType;
		public int followCount;
		public boolean hasNewWare;
		public boolean hasCoupon;
		public boolean hasPromotion;
		public boolean hasActivity;
		public List<HomeProduct> wareList;
		public String sourceValue;
		public String targetUrl;
		public String clk;

		public HomeShop(JSONObjectProxy jsonObject) {
			shopId = jsonObject.optString("shopId");
			shopName = jsonObject.optString("shopName");
			logoUrl = jsonObject.optString("logoUrl");
			venderType = jsonObject.optInt("venderType");
			followCount = jsonObject.optInt("followCount");
			hasNewWare = jsonObject.optBoolean("hasNewWare");
			hasCoupon = jsonObject.optBoolean("hasCoupon");
			hasPromotion = jsonObject.optBoolean("hasPromotion");
			hasActivity = jsonObject.optBoolean("hasActivity");
			sourceValue = jsonObject.optString("sourceValue");
			targetUrl = jsonObject.optString("clickUrl");
			clk = jsonObject.optString("clk");
			// wareList stays null when the key is missing or the array is empty, so getWareList
			// can return null.
			JSONArrayPoxy wareList = jsonObject.getJSONArrayOrNull("wareList");
			
			if (wareList != null) {
				int length = wareList.length();
				if (length > 0) {
					this.wareList = new ArrayList<HomeProduct>();
					for (int i = 0; i < length; i++) {
						JSONObjectProxy item = wareList.getJSONObjectOrNull(i);
						// Null entries are skipped, and each remaining item yields a HomeProduct
						// holding only its id and image path.
						if(item != null){
							Long wareId = item.optLong("wareId");
							String imgPath = item.optString("imgPath");
							HomeProduct product = new HomeProduct(wareId, imgPath);
							this.wareList.add(product);
						}
					}
				}
			}
		}

		public List<HomeProduct> getWareList() {
			return wareList;
		}
	}
	
	
}
