/*
 * Static helpers for the shopping cart screen that walk each shop's cart summary list. The list
 * holds single CartResponseSku entries and CartResponseSuit groups of skus, and the helpers test
 * specialId bit flags to pick out coupon-eligible, fresh, checked or specially marked skus. The
 * collected ids and counts feed activity launches (combine order, pop combine order, seckill,
 * product detail), the share panel and analytics events, all sent through sendMtaEvent. Config
 * parsing stores a CartConfig2 in the ShopCartState singleton and starts badge image loads;
 * handleShare, getTotalItemCount and getTotalSkuCount read state from that same singleton. Suit
 * elements are cast to CartResponseSku one by one, so suit lists must hold only that type.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.shopping.activity.CombineOrderActivity;
import com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.engine.entity.CartBadge;
import com.weltetia.app.mall.shopping.engine.entity.CartConfig2;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartCouponSummary;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车工具类
 */
public class ShoppingCartUtil {

	/**
	 * 根据shopId查找CartResponseShop
	 */
	public static CartResponseShop findShopById(ArrayList<CartResponseShop> shopList, int shopId) {
		// A null list gives null, as does a list with no non-null shop of this id. If two shops
		// share an id, the first one wins.
		if (shopList == null) {
			return null;
		}
		for (CartResponseShop shop : shopList) {
			if (shop != null && shop.shopId == shopId) {
				return shop;
			}
		}
		return null;
	}

	/**
	 * 获取可用优惠券的sku及分类id
	 */
	public static ArrayList<CartCouponSummary> getCouponSummaries(CartResponseShop shop) {
		if (shop == null) {
			return null;
		}
		ArrayList<CartCouponSummary> couponSummaries = new ArrayList<CartCouponSummary>();
		// getCartSummary() is iterated without a null check, so for a non-null shop it must return
		// a list.
		for (Object summary : shop.getCartSummary()) {
			if (summary == null) {
				continue;
			} else if (summary instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) summary;
				// Skus with bit 0x80 in specialId are left out and all others are added. For
				// example, specialId 129 (128 | 1) is skipped while specialId 1 is kept.
				if (!isNotCouponable(sku)) {
					couponSummaries.add(new CartCouponSummary(sku.getSkuId(),sku.getCid()));
				}
			} else if (summary instanceof CartResponseSuit) {
				CartResponseSuit suit = (CartResponseSuit) summary;
				// Each sku of a suit is tested on its own, whatever the checked state of the suit
				// or the sku.
				int size = suit.getSkus().size();
				for (int i = 0; i < size; i++) {
					CartResponseSku sku = (CartResponseSku) suit.getSkus().get(i);
					if (!isNotCouponable(sku)) {
						couponSummaries.add(new CartCouponSummary(sku.getSkuId(), sku.getCid()));
					}
				}
			}
		}
		return couponSummaries;
	}

	/**
	 * Same walk as getCouponSummaries, but only checked items count. A loose sku must itself be
	 * checked and not carry bit 128. For a suit only the suit's own checked flag is tested, and
	 * then every couponable sku inside is added regardless of its own flag. A null shop gives
	 * null; no match gives an empty list.
	 */
	public static ArrayList<CartCouponSummary> getCheckedCouponSummaries(CartResponseShop shop) {
		if (shop == null) {
			return null;
		}

		ArrayList<CartCouponSummary> couponSummaries = new ArrayList<CartCouponSummary>();
		for (Object item : shop.getCartSummary()) {
			if (item == null) {
				continue;
			} else if (item instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) item;
				if (sku.isChecked() && !isNotCouponable(sku)) {
					couponSummaries.add(new CartCouponSummary(sku.getSkuId(), sku.getCid()));
				}
			} else if (item instanceof CartResponseSuit) {
				CartResponseSuit suit = (CartResponseSuit) item;
				if (suit.isChecked()) {
					int size = suit.getSkus().size();
					for (int i = 0; i < size; i++) {
						CartResponseSku sku = (CartResponseSku) suit.getSkus().get(i);
						if (!isNotCouponable(sku)) {
							couponSummaries.add(new CartCouponSummary(sku.getSkuId(), sku.getCid()));
						}
					}
				}
			}
		}
		return couponSummaries;
	}

	/**
	 * Checked skus are split by the 2048 flag into two JSON string arrays, and the arrays are
	 * passed with the fare request type and the shop's two fare info entries. Nothing is launched
	 * for a null shop or an empty summary.
	 */
	public static void startCombineOrder(Context context, CartResponseShop shop) {
		Intent intent = new Intent(context, CombineOrderActivity.class);
		if (shop == null) {
			return;
		}
		ArrayList<Object> cartSummary = shop.getCartSummary();
		if (cartSummary == null || cartSummary.size() == 0) {
			return;
		}
		JSONArray selectedIds = new JSONArray();
		JSONArray freshSelectedIds = new JSONArray();
		for (int i = 0, size = cartSummary.size(); i < size; i++) {
			Object item = cartSummary.get(i);
			if (item instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) item;
				if (sku.isChecked()) {
					if (CartToolUtils.hasFlag(sku.getSpecialId(), 2048)) {
						// The "" + prefix makes the array hold strings, so two fresh skus 1001 and
						// 1002 serialize as ["1001","1002"].
						freshSelectedIds.put("" + sku.getSkuId());
					} else {
						selectedIds.put("" + sku.getSkuId());
					}
				}
			} else if (item instanceof CartResponseSuit) {
				CartResponseSuit offerGroup = (CartResponseSuit) item;
				ArrayList<? super CartSkuSummary> skus = offerGroup.getSkus();
				// Inside a suit each sku's own checked flag decides, and the suit's flag is not
				// consulted.
				for (int j = 0; j < skus.size(); j++) {
					CartResponseSku sku = (CartResponseSku) skus.get(j);
					if (sku.isChecked()) {
						if (CartToolUtils.hasFlag(sku.getSpecialId(), 2048)) {
							freshSelectedIds.put("" + sku.getSkuId());
						} else {
							selectedIds.put("" + sku.getSkuId());
						}
					}
				}
			}
		}
		if(Log.D) {
			Log.d("ShoppingCartUtil", " getGroupView ---> fresh selectedIds : " + freshSelectedIds);
			Log.d("ShoppingCartUtil", " getGroupView ---> normal selectedIds : " + selectedIds);
		}
		Bundle bundle = new Bundle();
		// ReqType is 0, 1 or 2 as computed by getFareType from the same map read below.
		bundle.putInt("ReqType", getFareType(shop.skuOrderInfoMap));
		bundle.putString("SKU_IDS", selectedIds.toString());
		bundle.putString("FRESH_SKU_IDS", freshSelectedIds.toString());

		// Null is stored when the map is missing or has no such key.
		bundle.putParcelable("freshSku", shop.skuOrderInfoMap == null ? null : shop.skuOrderInfoMap.get("freshSku"));
		bundle.putParcelable("normalSku", shop.skuOrderInfoMap == null ? null : shop.skuOrderInfoMap.get("normalSku"));

		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * Maps the fareType of the normalSku and freshSku entries to a request type. The result is 2
	 * when both are 1, 1 when only the fresh one is 1, and 0 otherwise. The defaults are normal 1
	 * and fresh 0, so a null map or one with both entries missing gives 0, and a missing entry's
	 * type is forced to 0. For example, normal 1 with fresh 1 gives 2, missing normal with fresh 1
	 * gives 1, and normal 1 with missing fresh gives 0.
	 */
	public  static int getFareType(HashMap<String, CartShopFareInfo> skuOrderInfoMap) {
		int normalSkuFareType = 1;
		int freshSkuFareType = 0;
		if (skuOrderInfoMap == null) {

		} else if (skuOrderInfoMap.get("normalSku") == null && skuOrderInfoMap.get("freshSku") == null) {

		} else if (skuOrderInfoMap.get("normalSku") == null && skuOrderInfoMap.get("freshSku") != null) {
			freshSkuFareType = skuOrderInfoMap.get("freshSku").fareType;
			normalSkuFareType = 0;
		} else if (skuOrderInfoMap.get("normalSku") != null && skuOrderInfoMap.get("freshSku") == null) {
			normalSkuFareType = skuOrderInfoMap.get("normalSku").fareType;
			freshSkuFareType = 0;
		} else {
			normalSkuFareType = skuOrderInfoMap.get("normalSku").fareType;
			freshSkuFareType = skuOrderInfoMap.get("freshSku").fareType;
		}
		// The nested ternary checks the "both" case first, so fresh 1 with normal 1 yields 2
		// rather than 1.
		return normalSkuFareType == 1 && freshSkuFareType == 1 ? 2 : freshSkuFareType == 1 ? 1 : 0;
	}

	/**
	 * Sends the Shopcart_OrderFree_POP event, then opens PopCombineOrderActivity with the shop's
	 * formatted vendorPrice and freeFreight, its venderId and shopId, and the comma-joined sku
	 * ids. The shop fields are read directly, so shop must be non-null here, unlike
	 * getSelectedSkuIds, which tolerates null.
	 */
	public static void startPopCombineOrder(Context context, CartResponseShop shop) {
		sendMtaEvent(context, "Shopcart_OrderFree_POP", "", context, "");
		Intent intent = new Intent(context, PopCombineOrderActivity.class);

		String selectedIds = getSelectedSkuIds(shop);
		if (Log.D) {
			Log.d("ShoppingCartUtil", " getGroupView ---> selectedIds : " + selectedIds);
		}
		Bundle bundle = new Bundle();
		bundle.putString("TOTAL_PRICE", CartToolUtils.formatPrice(shop.vendorPrice));
		bundle.putString("FARE", CartToolUtils.formatPrice(shop.freeFreight));
		bundle.putLong("VENDERID", shop.venderId);
		bundle.putLong("SHOPID", shop.shopId);
		bundle.putString("SKU_IDS", selectedIds);
		intent.putExtras(bundle);
		context.startActivity(intent);

	}

	/**
	 * 判断商家里面，是否已经有商品被选中
	 */
	public static boolean hasCheckedItem(CartResponseShop shop) {
		// Returns at the first checked item found. A suit of sType "4" is judged only by its own
		// checked flag; any other suit counts when any sku inside is checked.
		if (shop == null) {
			return false;
		}
		ArrayList<Object> cartSummary = shop.getCartSummary();
		if (cartSummary == null || cartSummary.size() == 0) {
			return false;
		}

		for (int i = 0; i < cartSummary.size(); i++) {
			Object skuSummaryItem = cartSummary.get(i);
			if (skuSummaryItem instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) skuSummaryItem;
				if (sku.isChecked()) {
					return true;
				}
			}
			else if (skuSummaryItem instanceof CartResponseSuit) {
				CartResponseSuit offerGroup = (CartResponseSuit) skuSummaryItem;
				if("4".equals(offerGroup.getsType()))
				{
					if(offerGroup.isChecked())
						return true;
				}
				else {
					ArrayList<? super CartSkuSummary> skus = offerGroup.getSkus();
					for (int j = 0; j < skus.size(); j++) {
						CartResponseSku sku = (CartResponseSku) skus.get(j);
						if (sku.isChecked()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 生成商家标识串，格式为四个以"_"分隔的0/1
	 */
	public static String buildShopFlags(ArrayList<CartResponseShop> shops) {
		// Index 0 is set when any shop has venderType 99, and index 1 when such a shop has
		// hasCoupon 1. Index 2 is rewritten by each venderType 99 shop, so the last one seen
		// decides. Index 3 becomes true at the first venderType 0 shop with hasSelectItem and then
		// stays set. shops itself must not be null.
		boolean[] flags = new boolean[4];
		for (CartResponseShop shop : shops) {
			if (shop == null) {
				continue;
			}
			// This is true when the shop is still below its free-freight threshold and has a
			// checked item. For example, vendorPrice 30 with freeFreight 49 gives 30 - 49 < 0, so
			// the result depends on hasCheckedItem.
			boolean hasSelectItem = shop.vendorPrice - shop.freeFreight < 0
					&& hasCheckedItem(shop);
			if (shop.venderType == 99) {
				flags[0] = true;
				// 是否有可用优惠券
				if (shop.hasCoupon == 1) {
					flags[1] = true;
				}
				// 未达免运费且有选中商品
				flags[2] = hasSelectItem;
			}
			if (shop.venderType == 0 && !flags[3]) {
				// 未达免运费且有选中商品
				flags[3] = hasSelectItem;
			}
			// Once flags 0 and 3 are both set the loop stops, so later shops can no longer change
			// flags 1 and 2.
			if (flags[0] && flags[3]) {
				break;
			}
		}

		// Produces four 0/1 digits joined by "_". For example, a venderType 99 shop with no coupon
		// but a checked item under the threshold, and no qualifying venderType 0 shop, gives
		// "1_0_1_0".
		return new StringBuilder().append(flags[0] ? "1" : "0")
				.append("_")
				.append(flags[1] ? "1" : "0") // 是否有可用优惠券
				.append("_")
				.append(flags[2] ? "1" : "0")
				.append("_")
				.append(flags[3] ? "1" : "0")
				.toString();
	}
	/**
	 * Sums the quantities of checked fresh skus (bit 1) across loose skus, gifts and suits. A suit
	 * of sType "4" is counted only when the suit is checked, and each checked fresh sku in it adds
	 * its num times the suit num, so sku num 2 in a suit of num 3 adds 6. Other suits add each
	 * checked fresh sku's num without looking at the suit flag.
	 */
	public static int countCheckedNum(CartResponseInfo cartResponseInfo) {

		int result = 0;
		// Any exception, such as from a null cartResponseInfo or a null list, ends counting and
		// the partial sum reached so far is returned.
		try {
			ArrayList<CartResponseSku> skus = cartResponseInfo.getSkus();
			for (CartResponseSku sku : skus) {
				if (sku == null) {

				} else if (sku.isChecked()) {
					if (isFreshSku(sku)) {
						result += sku.getNum();
					}
				}
			}
			for (CartResponseGift gift : cartResponseInfo.getGifts()) {
				if (gift == null) {
				} else if (gift.isChecked()) {
					// Passing a gift to isFreshSku requires CartResponseGift to be a
					// CartResponseSku type.
					if (isFreshSku(gift)) {
						result += gift.getNum();
					}
				}
			}
			ArrayList<CartResponseSuit> suits = cartResponseInfo.getSuits();
			for (CartResponseSuit suit : suits) {
				if (suit == null) {
					continue;
				}
				if (TextUtils.equals(suit.getsType(), "4")) {
					if (!suit.isChecked()) {
						continue;
					}
					ArrayList<? super CartSkuSummary> skuList = suit.getSkus();
					for (int i = 0; i < skuList.size(); i++) {
						CartResponseSku sku = (CartResponseSku) skuList.get(i);
						if (sku == null) {
							continue;
						}
						if (sku.isChecked()) {
							if (isFreshSku(sku)) {
								int suitNum = suit.getNum();
								result += sku.getNum() * suitNum;
							}
						}
					}
				} else {
					ArrayList<? super CartSkuSummary> skuList = suit.getSkus();
					for (int i = 0; i < skuList.size(); i++) {
						CartResponseSku sku = (CartResponseSku) skuList.get(i);
						if (sku == null) {
							continue;
						}
						if (sku.isChecked()) {
							if (isFreshSku(sku)) {
								result += sku.getNum();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Only the lowest bit of specialId is tested, so specialId 3 is fresh and specialId 2 is not.
	 * sku must be non-null.
	 */
	public static boolean isFreshSku(CartResponseSku sku) {
		int specialId = sku.getSpecialId();
		boolean isFreshSku = (specialId & 1) == 1;
		return isFreshSku;
	}

	/**
	 * 包含128的sku， 不可叠加优惠券
	 */
	public static boolean isNotCouponable(CartResponseSku sku) {
		// 0x80 equals 128, so this is true exactly when bit 7 of specialId is set, whatever the
		// other bits are.
		return (sku.getSpecialId() & 0x80) == 128;
	}

	/**
	 * 是否有可用优惠券
	 */
	public static boolean hasCouponableItem(CartResponseShop shop) {
		// Returns true at the first couponable entry and ignores checked state. Any suit of sType
		// "4" counts as couponable without its skus being inspected; other suits need one sku
		// without bit 128.
		if (shop == null) {
			return false;
		}
		ArrayList<Object> cartSummary = shop.getCartSummary();
		if (cartSummary == null || cartSummary.size() == 0) {
			return false;
		}
		for (int i = 0; i < cartSummary.size(); i++) {
			Object skuSummaryItem = cartSummary.get(i);
			if (skuSummaryItem instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) skuSummaryItem;
				if (!isNotCouponable(sku)) {
					return true;
				}
			}
			else if (skuSummaryItem instanceof CartResponseSuit) {
				CartResponseSuit offerGroup = (CartResponseSuit) skuSummaryItem;
				if("4".equals(offerGroup.getsType()))
				{
					return true;
				}
				else {
					ArrayList<? super CartSkuSummary> skus = offerGroup.getSkus();
					for (int j = 0; j < skus.size(); j++) {
						CartResponseSku sku = (CartResponseSku) skus.get(j);
						if (!isNotCouponable(sku)) {
							return true;
						}
					}
				}

			}
		}
		return false;
	}

	// 进秒杀专区
	public static void startMiaoSha(Context context) {
		// The source entity and the two extras are put on the intent before it is started.
		Intent miaoShaIntent = new Intent(context, MiaoShaActivity.class);
		miaoShaIntent.putExtra("source",
				new SourceEntity("shoppingCart_product", ""));
		miaoShaIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
		miaoShaIntent.putExtra("com.360buy:clearHistoryFlag", true);
		context.startActivity(miaoShaIntent);
	}

	/**
	 * 获取商家下所有商品id，以逗号分隔
	 */
	public static String getSelectedSkuIds(CartResponseShop shop) {
		// Despite the name, the id of every sku in the shop is appended, loose or inside a suit,
		// with checked state ignored. The trailing comma is then cut, so ids 11 and 12 give
		// "11,12". A null shop or an empty summary gives "".
		if (shop == null) {
			return "";
		}
		ArrayList<Object> cartSummary = shop.getCartSummary();
		if (cartSummary == null || cartSummary.size() == 0) {
			return "";
		}
		StringBuilder selectedIds = new StringBuilder("");
		for (int i = 0, size = cartSummary.size(); i < size; i++) {
			Object item = cartSummary.get(i);
			if (item instanceof CartResponseSku) {
				CartResponseSku sku = (CartResponseSku) item;
				selectedIds.append(sku.getSkuId());
				selectedIds.append(",");
			} else if (item instanceof CartResponseSuit) {
				CartResponseSuit offerGroup = (CartResponseSuit) item;
				ArrayList<? super CartSkuSummary> skus = offerGroup.getSkus();
				for (int j = 0; j < skus.size(); j++) {
					CartResponseSku sku = (CartResponseSku) skus.get(j);
					selectedIds.append(sku.getSkuId());
					selectedIds.append(",");
				}
			}
		}
		String result = selectedIds.toString();
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * 获取商品总项
	 */
	public static int getTotalItemCount() {
		// Counts entries from ShopCartState: each selected sku is one, a selected pack of sType
		// "4" is one, and any other pack adds its sku count. For example, 2 skus, a type-4 pack of
		// 3 and another pack of 2 give 2 + 1 + 2 = 5.
		int count = 0;
		count += ShopCartState.getInstance().getSelectedSkus().size();
		for (Map.Entry<String, CartPackSummary> entry : ShopCartState.getInstance().getSelectedPacks().entrySet()) {
			CartPackSummary cartPackSummary = entry.getValue();
			if("4".equals(cartPackSummary.getsType()))
			{
				++count;
			}
			else {
				count += cartPackSummary.getSkus().size();
			}
		}
		return count;
	}

	/**
	 * 获取商品总数
	 */
	public static int getTotalSkuCount() {
		// Unlike getTotalItemCount, every pack adds its full sku count, so the same example gives
		// 2 + 3 + 2 = 7.
		int count = 0;
		count += ShopCartState.getInstance().getSelectedSkus().size();
		for (Map.Entry<String, CartPackSummary> entry : ShopCartState.getInstance().getSelectedPacks().entrySet()) {
			count += entry.getValue().getSkus().size();
		}
		return count;
	}

	/**
	 * 运费规则弹窗
	 */
	public static void showFreightRuleDialog(BaseActivity activity, String freightRules, BaseFragment baseFragment) {
		// The dialog is always built but shown only when the fragment is attached to its activity;
		// otherwise it is dropped.
		JDDialog freightRuleDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(activity,
				activity.getResources().getString(R.string.cart_shop_freight_rule_title),
				freightRules,
				activity.getResources().getString(R.string.cart_shop_freight_rule_ok));
		freightRuleDialog.setCanceledOnTouchOutside(true);
		if (baseFragment != null && baseFragment.isAdded()) {
			freightRuleDialog.show();
		}
	}

	public static void loadCartConfig(Context context) {
		// Starts a ClearCacheTask for the context with an empty string argument.
		new ClearCacheTask(context).execute("");
	}

	/**
	 * 加载购物车配置信息
	 */
	public static void loadCartConfigInfo(Context context) {
		// Reads cartConfig.json through CartToolUtils and hands the result to parseCartConfig; a
		// null result clears the stored config.
		JSONObject jsonObject = CartToolUtils.readCartConfigInfo(context, "cartConfig.json");
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " loadCartConfigInfo ---> jsonObject : " + jsonObject);
		parseCartConfig(jsonObject);
	}

	/**
	 * A null JSON stores a null entity with flag false. Otherwise the parsed entity is stored with
	 * flag true, even if fromJson returned null. Each of the four badges whose img is non-empty is
	 * then loaded through JDImageUtils with its own listener.
	 */
	public  static void parseCartConfig(JSONObject jsonObject) {
		if (jsonObject == null) {
			ShopCartState.getInstance().setPageEntity(null, false);
		} else {
			CartConfig2 pageEntity = CartConfig2.fromJson(jsonObject);
			ShopCartState.getInstance().setPageEntity(pageEntity, true);
			// 加载购物车图标
			if (pageEntity != null && pageEntity.promoConfig != null && pageEntity.promoConfig.cartEntity != null) {
				final CartBadge normalGlobalIcon = pageEntity.promoConfig.cartEntity.globalNormal;
				final CartBadge hunterGlobalIcon = pageEntity.promoConfig.cartEntity.globalHunter;
				final CartBadge jdSelectiveIcon = pageEntity.promoConfig.cartEntity.jdSelective;
				final CartBadge freshIcon = pageEntity.promoConfig.cartEntity.freshSku;
				if (Log.D) {
					Log.d(ShoppingCartUtil.class.getSimpleName(), " loadCartConfigInfo ---> normalGlobalIcon : " + normalGlobalIcon);
					Log.d(ShoppingCartUtil.class.getSimpleName(), " loadCartConfigInfo ---> hunterGlobalIcon : " + hunterGlobalIcon);
					Log.d(ShoppingCartUtil.class.getSimpleName(), " loadCartConfigInfo ---> jdSelectiveIcon : " + jdSelectiveIcon);
					Log.d(ShoppingCartUtil.class.getSimpleName(), " loadCartConfigInfo ---> freshIcon : " + freshIcon);
				}
				if (normalGlobalIcon != null && !TextUtils.isEmpty(normalGlobalIcon.img)) {
					if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " onLoadingStarted ---> normalGlobalIcon img : " + normalGlobalIcon.img);
					JDImageUtils.loadImage(normalGlobalIcon.img, new NormalIconLoadingListener());
				}
				if (hunterGlobalIcon != null && !TextUtils.isEmpty(hunterGlobalIcon.img)) {
					if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " onLoadingStarted ---> hunterGlobalIcon img : " + hunterGlobalIcon.img);
					JDImageUtils.loadImage(hunterGlobalIcon.img, new HunterIconLoadingListener());
				}
				if (jdSelectiveIcon != null && !TextUtils.isEmpty(jdSelectiveIcon.img)) {
					if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " onLoadingStarted ---> jdSelectiveIcon img : " + jdSelectiveIcon.img);
					JDImageUtils.loadImage(jdSelectiveIcon.img, new SelectiveIconLoadingListener());
				}
				if (freshIcon != null && !TextUtils.isEmpty(freshIcon.img)) {
					if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " onLoadingStarted ---> freshIcon img : " + freshIcon.img);
					JDImageUtils.loadImage(freshIcon.img, new FreshIconLoadingListener());
				}
			}
		}
	}

	/**
	 * Scales the bitmap to the pixel height of 13 dp while keeping its aspect ratio. For example,
	 * if dip2px(13) is 26, an 80x52 bitmap gives scale 0.5, so the result is 40x26. Null gives
	 * null.
	 */
	static Bitmap scaleIconBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		final int iconHeight = DPIUtil.dip2px(13);
		final int bitmapHeight = bitmap.getHeight();
		final float scale = (float) iconHeight / bitmapHeight;
		final int width = (int) (bitmap.getWidth() * scale);

		return Bitmap.createScaledBitmap(bitmap, width, (int) (scale * bitmapHeight), true);
	}

	/**
	 * 处理分享购物车
	 */
	public static void handleShare(BaseActivity activity, String selectedId, String petName, String imgUrl, JDShoppingCartFragment fragment) {
		// Nothing happens when selectedId is empty or no shareBaseUrl is configured; the event is
		// sent only after both checks pass.
		if (TextUtils.isEmpty(selectedId)) {
			return;
		}

		CartConfig2 pageEntity = ShopCartState.getInstance().getPageEntity();
		if (pageEntity == null || pageEntity.promoConfig == null || TextUtils.isEmpty(pageEntity.promoConfig.shareBaseUrl)) {
			return;
		}

		sendMtaEvent(activity, "Shopcart_ListShare", "", fragment, "");

		try {
			if (Log.D) {
				Log.d(ShoppingCartUtil.class.getSimpleName(), " handleShare ---> selectedId : " + selectedId);
				Log.d(ShoppingCartUtil.class.getSimpleName(), " handleShare ---> petName : " + petName);
				Log.d(ShoppingCartUtil.class.getSimpleName(), " handleShare ---> iconUrl : " + imgUrl);
			}
			String title;
			String shareUrl;
			String shareDesc;
			String wareUrl;

			String shareBaseUrl = pageEntity.promoConfig.shareBaseUrl;

			// "TA" stands in for the name in the share description when no pet name is given.
			String safeName = "TA";
			if (!TextUtils.isEmpty(petName)) {
				safeName = petName;
				// The pet name is encrypted with encryptThreeDESECB using a constant key, the
				// result's UTF-8 bytes are hex-encoded, and the hex is appended to selectedId
				// after "@@", so the link carries both parts.
				selectedId += "@@" + DesUtil.bytesTo16HexString(DesCommonUtils.encryptThreeDESECB(petName, "YOUR_3DES_KEY_PLACEHOLDER").getBytes("UTF-8"));
				title = activity.getString(R.string.cart_share_buy_list, petName);
			} else {
				title = activity.getString(R.string.cart_share_title);
			}

			shareDesc = activity.getString(R.string.cart_share_buy_list, safeName);
			// The description is URL-encoded before it is formatted into the link path, and the
			// final URL is shareBaseUrl followed by that path.
			wareUrl = activity.getString(R.string.cart_share_url, selectedId, URLEncoder.encode(shareDesc, "utf-8"));
			shareUrl = shareBaseUrl + wareUrl;

			if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " handleShare ---> shareUrl : " + shareUrl);
			String content = activity.getString(R.string.cart_share_content);
			ShareInfo shareInfo = new ShareInfo(shareUrl, title, content, imgUrl, "shareFromCart");
			shareInfo.setEventFrom("shareFromCart");
			ShareUtil.panel(activity, shareInfo);
		} catch (Exception e) {
			if (Log.D) {
				Log.d(ShoppingCartUtil.class.getSimpleName(), " handleShare ---> Exception : ");
				e.printStackTrace();
			}
		}

	}

	public static void openProductDetail(Context context, String skuId, String title, String imageUrl, String jdPrice,
										 SourceEntity source,
										 boolean fromCar, boolean isSop) {
		// An empty skuId opens nothing. The builder always sets the image, title, price, source
		// and fromCar, and adds the sop marker only when isSop is true.
		if (TextUtils.isEmpty(skuId)) {
			return;
		}
		DeeplinkProductDetailHelper.BundleBuilder builder =  DeeplinkProductDetailHelper.BundleBuilder.from(skuId)
				.imageTitlePrice(imageUrl, title, jdPrice).sourceEntity(source).fromCar(fromCar);
		if (isSop) {
			builder.sop();
		}
		DeeplinkProductDetailHelper.startProductDetail(context, builder.build());
	}

	public static void openProductDetailById(Context context, String skuId) {
		// Opens detail with only the sku id: empty title, image and price, a null source, and both
		// flags false.
		openProductDetail(context, skuId, "", "", "", null, false, false);
	}

	/**
	 * 结算时上报选中商品埋点
	 */
	public static void reportPaySkus(ArrayList<CartResponseShop> shopList, BaseActivity baseActivity, JDShoppingCartFragment jdShoppingCartFragment) {
		// Walks checked skus in all shops. Loose skus count by their own flag; suit skus count
		// only when both the suit and the sku are checked. Each such sku first gets its per-sku
		// promotion events, then adds to the flags and counters, and finally Shopcart_Pay is sent
		// with the ids joined by "_" as the label and the built parameter.
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta --->  : ");
		if (shopList == null || shopList.size() == 0) {
			return;
		}
		int size = shopList.size();
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta ---> size : " + size);
		StringBuilder tempBuilder = new StringBuilder();
		boolean hasGift = false;
		boolean hasSecondDayGift = false;
		int freshItemCount = 0;
		int globalItemCount = 0;
		int specialCount = 0;
		int selectiveItemCount = 0;
		StringBuilder sopIds = new StringBuilder();
		for (int i = 0; i < size; i++) {
			CartResponseShop shop = shopList.get(i);
			if (shop == null) {
				continue;
			}
			ArrayList<Object> cartSummary = shop.getCartSummary();
			if (cartSummary != null && cartSummary.size() > 0) {
				for (int j = 0, len = cartSummary.size(); j < len; j++) {
					Object summary = cartSummary.get(j);
					if (summary instanceof CartResponseSku) {
						CartResponseSku sku = (CartResponseSku) summary;
						if (sku.isChecked()) {
							// 商品优惠标签 auto
							reportSkuPromotions(baseActivity, sku, jdShoppingCartFragment);

							// hasGift is set by the first checked sku with bit 32, and
							// hasSecondDayGift comes only from that same sku's bit 64; later gift
							// skus are not consulted.
							if ((sku.getSpecialId() & 32) == 32
									&& !hasGift) {
								hasGift = true;
								if ((sku.getSpecialId() & 64) == 64) {
									hasSecondDayGift = true;
								}
							}
							if ((sku.getSpecialId() & 256) == 256) {
								sopIds.append(sku.getSkuId());
								sopIds.append("#");
							}
							if ((sku.getSpecialId() & 1024) == 1024) {
								globalItemCount += sku.getNum();
							}
							// Bits 512 and 1 are exclusive here, so specialId 513 counts as
							// special only and not as fresh.
							if ((sku.getSpecialId() & 512) == 512) {
								specialCount += sku.getNum();
							} else if ((sku.getSpecialId() & 1) == 1) {
								freshItemCount += sku.getNum();
							}
							if ((sku.getSpecialId() & 16) == 16) {
								selectiveItemCount += sku.getNum();
							}
							tempBuilder.append(sku.getSkuId());
							tempBuilder.append("_");
						}
					} else if (summary instanceof CartResponseSuit) {
						CartResponseSuit suit = (CartResponseSuit) summary;
						if (suit.isChecked()) {
							ArrayList<? super CartSkuSummary> skus  = suit.getSkus();
							if (skus == null || skus.size() <= 0) {
								// This continue moves on to the next summary entry, skipping a
								// checked suit that has no skus.
								continue;
							}
							for (int k = 0; k < skus.size(); k++) {
								CartResponseSku sku = (CartResponseSku) skus.get(k);
								if (sku.isChecked()) {
									// 商品优惠标签 auto
									reportSkuPromotions(baseActivity, sku, jdShoppingCartFragment);

									if ((sku.getSpecialId() & 32) == 32
											&& !hasGift) {
										hasGift = true;
										if ((sku.getSpecialId() & 64) == 64) {
											hasSecondDayGift = true;
										}
									}
									if ((sku.getSpecialId() & 256) == 256) {
										sopIds.append(sku.getSkuId());
										sopIds.append("#");
									}
									// In a suit of sType "4" each count is multiplied by the suit
									// num, as in countCheckedNum.
									if (TextUtils.equals(suit.getsType(),"4")) {
										if ((sku.getSpecialId() & 512) == 512) {
											specialCount += (suit.getNum() * sku.getNum());
										} else if ((sku.getSpecialId() & 1) == 1) {
											freshItemCount += (suit.getNum() * sku.getNum());
										}
										if ((sku.getSpecialId() & 1024) == 1024) {
											globalItemCount += (suit.getNum() * sku.getNum());
										}
										if ((sku.getSpecialId() & 16) == 16) {
											selectiveItemCount +=  (suit.getNum() * sku.getNum());
										}
									} else {
										if ((sku.getSpecialId() & 512) == 512) {
											specialCount += sku.getNum();
										} else if ((sku.getSpecialId() & 1) == 1) {
											freshItemCount += sku.getNum();
										}
										if ((sku.getSpecialId() & 1024) == 1024) {
											globalItemCount += sku.getNum();
										}
										if ((sku.getSpecialId() & 16) == 16) {
											selectiveItemCount += sku.getNum();
										}
									}
									tempBuilder.append(sku.getSkuId());
									tempBuilder.append("_");
								}
							}
						}
					} else {
						if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta ---> nothing : ");
					}
				}
			}
		}
		// Drops the trailing "_" so ids 5 and 6 give the label "5_6".
		if (!TextUtils.isEmpty(tempBuilder)) {
			tempBuilder.deleteCharAt(tempBuilder.length() - 1);
		}
		// Layout: gift_secondDay_sopFlag_sopIds_fresh_special_globalFlag_global_selective. For
		// example, a gift without second day, sop ids 5 and 6, fresh 2, special 0, global 0 and
		// selective 1 gives "1_0_1_5#6_2_0_0_0_1". Without sop ids the middle part is "_0_NULL".
		StringBuilder builder = new StringBuilder();
		builder.append(hasGift ? 1 : 0);
		builder.append("_");
		builder.append(hasSecondDayGift ? 1 : 0);
		if (TextUtils.isEmpty(sopIds.toString())) {
			builder.append("_0_");
			builder.append("NULL");
		} else {
			sopIds.deleteCharAt(sopIds.length() - 1);
			builder.append("_1_");
			builder.append(sopIds.toString());
		}
		builder.append("_");
		builder.append(freshItemCount);
		builder.append("_");
		builder.append(specialCount);
		// A zero global count is written as "_0_0"; otherwise the flag is 1 and is followed by the
		// count.
		if (globalItemCount == 0) {
			builder.append("_");
			builder.append(0);
			builder.append("_");
			builder.append(0);
		} else {
			builder.append("_1");
			builder.append("_");
			builder.append(globalItemCount);
		}
		builder.append("_");
		builder.append(selectiveItemCount);
		sendMtaEvent(baseActivity, "Shopcart_Pay", tempBuilder.toString(), jdShoppingCartFragment, builder.toString());
	}

	/**
	 * Sends up to three events per sku: on sale when cutPriceT is non-empty, reservation when bit
	 * 8 is set, and at-least-N when lowestBuy is above 0.
	 */
	private static void reportSkuPromotions(BaseActivity baseActivity, CartResponseSku sku, JDShoppingCartFragment jdShoppingCartFragment) {
		// 促销
		if (!TextUtils.isEmpty(sku.getCutPriceT())) {
			if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
			sendMtaEvent(baseActivity, "Shopcart_Pay_ProdOnSale_auto", sku.getSkuId(), jdShoppingCartFragment, "");
		}
		// 预约
		if ((sku.getSpecialId() & 8) == 8) {
			if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
			sendMtaEvent(baseActivity, "Shopcart_Pay_ProdReservation_auto", sku.getSkuId(), jdShoppingCartFragment, "");
		}
		// lowest buy
		if (sku.getLowestBuy() > 0) {
			if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " iteratorSkuForMta ---> SHOPCART_PAY_ATLEASTN_AUTO : ");
			sendMtaEvent(baseActivity, "Shopcart_Pay_AtLeastN_auto", sku.getSkuId(), jdShoppingCartFragment, "");
		}
	}

	/**
	 * 统计促销、预约、起购商品数并上报
	 */
	public static void reportSkuNotices(ArrayList<CartResponseShop> shopList, BaseActivity mActivity, JDShoppingCartFragment fragment) {
		// Counts on-sale, reservation and lowest-buy skus across all shops whatever their checked
		// state, and skips suits of sType "4" entirely. Nothing is sent when all three counts are
		// zero. For example, counts 2, 0 and 1 give "ProdOnSale_2_ProdReservation_0_1".
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta --->  : ");
		if (shopList == null || shopList.size() == 0) {
			return;
		}
		int size = shopList.size();
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> size : " + size);
		int onSaleItemCount = 0;
		int reservationItemCount = 0;
		int atLeastCount = 0;
		for (int i = 0; i < size; i++) {
			CartResponseShop shop = shopList.get(i);
			if (shop == null) {
				continue;
			}
			ArrayList<Object> cartSummary = shop.getCartSummary();
			if (cartSummary != null && cartSummary.size() > 0) {
				for (int j = 0, len = cartSummary.size(); j < len; j++) {
					Object summary = cartSummary.get(j);
					if (summary instanceof CartResponseSku) {
						CartResponseSku sku = (CartResponseSku) summary;
						// 促销
						if (!TextUtils.isEmpty(sku.getCutPriceT())) {
							if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
							onSaleItemCount++;
						}
						// 预约
						if ((sku.getSpecialId() & 8) == 8) {
							if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
							reservationItemCount++;
						}
						// lowest buy
						if (sku.getLowestBuy() > 0) {
							if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
							atLeastCount++;
						}
					} else if (summary instanceof CartResponseSuit) {
						CartResponseSuit suit = (CartResponseSuit) summary;
						if ("4".equals(suit.getsType())) {
							continue;
						}
						ArrayList<? super CartSkuSummary> skus  = suit.getSkus();
						if (skus == null || skus.size() <= 0) {
							continue;
						}
						for (int k = 0; k < skus.size(); k++) {
							CartResponseSku sku = (CartResponseSku) skus.get(k);
							// 促销
							if (!TextUtils.isEmpty(sku.getCutPriceT())) {
								if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
								onSaleItemCount++;
							}
							// 预约
							if ((sku.getSpecialId() & 8) == 8) {
								if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
								reservationItemCount++;
							}
							// lowest buy
							if (sku.getLowestBuy() > 0) {
								if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
								atLeastCount++;
							}
						}
					} else {
						if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> nothing : ");
					}
				}
			}
		}
		if (onSaleItemCount == 0 && reservationItemCount == 0 && atLeastCount == 0) {
			return;
		}
		StringBuilder paramBuilder = new StringBuilder(128);
		paramBuilder.append("ProdOnSale_");
		paramBuilder.append(onSaleItemCount);
		paramBuilder.append("_");
		paramBuilder.append("ProdReservation_");
		paramBuilder.append(reservationItemCount);
		paramBuilder.append("_");
		paramBuilder.append(atLeastCount);
		String samParam = paramBuilder.toString();
		if (Log.D) Log.d(ShoppingCartUtil.class.getSimpleName(), " statSkuForMta ---> mtaParam : " + samParam);
		sendMtaEvent(mActivity, "Shopcart_ProductNotice_auto", samParam, fragment, "");
	}

	public static void sendMtaEvent(Context ct, String eventId, String label, Object object, String parameter) {
		// Every event sent through this helper is tagged with the fixed page "Shopcart_Main".
		sendMtaEventWithPage(ct, eventId, label, object, parameter, "Shopcart_Main");
	}

	public static void sendMtaEventWithPage(Context ct, String eventId, String label, Object object,
											String parameter, String page) {
		// The remaining fields of sendCommonData are passed as empty strings.
		JDMtaUtils.sendCommonData(ct, eventId, label, "", object, parameter, "", "", page);
	}
}
