/*
 * Gathers shopping-cart figures from the server's cart response objects and turns them into
 * analytics events, intent extras and share links. Most methods walk a shop's cart summary, whose
 * entries are either single SKUs or suits that hold SKUs. Suits of type "4" are handled apart in
 * several methods, often by the suit's own checked state. Counting and ID-building helpers feed
 * the analytics senders and the screens opened for combined orders, flash sales and sharing. Every
 * analytics event passes through sendMta to sendMtaData, which adds a page name before handing it
 * to JDMtaUtils. The only shared state is a static price formatter.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.shopping.activity.CombineOrderActivity;
import com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartCouponSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.secure.DesUtil;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 购物车相关MTA参数统计，数据统计方法
 *
 */
public final class CartStatistics {
    /**
     * Uses US symbols so the decimal separator is always a dot, whatever the device locale; for
     * example 12.5 formats as "12.50".
     */
    private static DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * 根据店铺ID找出店铺
     *
     * @param shopsList
     * @param shopId
     * @return
     */
    public static CartResponseShop findShopById(ArrayList<CartResponseShop> shopsList, int shopId) {
        // Returns the first shop whose id equals shopId and skips null entries; a null list or no
        // match gives null.
        if (shopsList != null) {
            for (CartResponseShop item : shopsList) {
                if (item != null && item.getShopId() == shopId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 获取店铺下的dcc信息
     *
     * @param shop
     * @return
     */
    public static ArrayList<CartCouponSummary> getCouponSummaries(CartResponseShop shop) {
        // Stays null when shop is null, so callers get null rather than an empty list in that
        // case; a shop with no SKUs gives an empty list.
        ArrayList<CartCouponSummary> summaries = null;

        if (shop != null) {
            summaries = new ArrayList<CartCouponSummary>();

            ArrayList<Object> list = shop.getCartSummary();
            for (Object obj : list) {
                if (obj != null) {
                    // Single SKUs add one summary each, and suits add one per member SKU, so each
                    // entry pairs a SKU id with its category id. Other entry types are ignored.
                    if (obj instanceof CartResponseSku) {
                        CartResponseSku sku = (CartResponseSku) obj;
                        CartCouponSummary cs = new CartCouponSummary(sku.getSkuId(), Integer.valueOf(sku.getCid()));
                        summaries.add(cs);
                    } else if (obj instanceof CartResponseSuit) {
                        CartResponseSuit suit = (CartResponseSuit) obj;

                        int len = suit.getSkus().size();
                        for (int i = 0; i < len; i++) {
                            CartResponseSku sku = (CartResponseSku) suit.getSkus().get(i);
                            CartCouponSummary cs = new CartCouponSummary(sku.getSkuId(), Integer.valueOf(sku.getCid()));
                            summaries.add(cs);
                        }
                    }
                }
            }
        }
        return summaries;
    }

    /**
     * 启动合并订单功能
     *
     * @param currentActivity
     * @param shop
     */
    public static void startCombineOrder(Context currentActivity, CartResponseShop shop) {
        Intent intent = new Intent(currentActivity, CombineOrderActivity.class);
        // Only checked SKUs go to the combined-order screen, and getCheckedSkuIds stops collecting
        // once it has reached ten of them.
        String selectedIds = getCheckedSkuIds(shop);
        if (Log.D) {
            Log.d("ShoppingCartUtil", " getGroupView ---> selectedIds : " + selectedIds);
        }
        Bundle extras = new Bundle();
        // Prices go through formatPrice, so the target screen receives two-decimal strings such as
        // "99.00", or an empty string for null.
        extras.putString("TOTAL_PRICE", formatPrice(shop.getVendorPrice()));
        extras.putString("FARE", formatPrice(shop.getFreeFreight()));
        extras.putString("SKU_IDS", selectedIds);
        intent.putExtras(extras);
        currentActivity.startActivity(intent);
    }

    /**
     * 启动POP店铺合并订单功能
     *
     * @param currentActivity
     * @param shop
     */
    public static void startPopCombineOrder(Context currentActivity, CartResponseShop shop) {
        // The event is sent before the screen starts, and the context is passed as the event's
        // page object.
        sendMta(currentActivity, "Shopcart_OrderFree_POP", "", currentActivity, "");
        Intent intent = new Intent(currentActivity, PopCombineOrderActivity.class);
        // Unlike startCombineOrder, all SKU ids of the shop are passed whether checked or not,
        // along with the vender and shop ids as longs.
        String selectedIds = getAllSkuIds(shop);
        if (Log.D) {
            Log.d("ShoppingCartUtil", " getGroupView ---> selectedIds : " + selectedIds);
        }
        Bundle extras = new Bundle();
        extras.putString("TOTAL_PRICE", formatPrice(shop.getVendorPrice()));
        extras.putString("FARE", formatPrice(shop.getFreeFreight()));
        extras.putLong("VENDERID", shop.getVenderId());
        extras.putLong("SHOPID", shop.getShopId());
        extras.putString("SKU_IDS", selectedIds);
        intent.putExtras(extras);
        currentActivity.startActivity(intent);
    }

    /**
     * 判断是否有选中商品
     *
     * @param shop
     * @return
     */
    public static boolean hasCheckedItem(CartResponseShop shop) {
        // A null shop or an empty summary means nothing is checked.
        if (shop != null) {
            ArrayList<Object> items = shop.getCartSummary();
            if (items == null || items.size() == 0) {
                return false;
            }

            for (int i = 0; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof CartResponseSku) {
                    CartResponseSku sku = (CartResponseSku) obj;
                    if (sku.isChecked()) {
                        return true;
                    }
                } else if (obj instanceof CartResponseSuit) {
                    CartResponseSuit suit = (CartResponseSuit) obj;
                    // An ordinary suit counts as checked when any member SKU is checked, so one
                    // checked member is enough to return true.
                    if (!"4".equals(suit.getsType())) {
                        ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                        for (int j = 0; j < skus.size(); j++) {
                            CartResponseSku sku = (CartResponseSku) skus.get(j);
                            if (sku.isChecked()) {
                                return true;
                            }
                        }
                    } else {
                        // 类型4的套装按套装本身的选中状态判断
                        if (suit.isChecked()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 统计店铺状态，返回形如"1_0_0_1"的标记串
     *
     * @param shopsList
     * @return
     */
    public static String buildCartStateCode(ArrayList<CartResponseShop> shopsList) {
        // 0: 存在venderType为99的店铺，1: 该类店铺有券，2: 该类店铺有选中商品且未达免运费金额，
        // 3: venderType为0的店铺有选中商品且未达免运费金额
        boolean[] codes = new boolean[4];
        for (CartResponseShop shop : shopsList) {
            if (shop == null) {
                continue;
            }

            boolean isOnSale = false;
            // A shop qualifies when its vendor price is below its free-freight amount and it has a
            // checked item; for example, price 60 and threshold 99 give -39, which is below zero.
            if (shop.getVendorPrice() - shop.getFreeFreight() < 0 && hasCheckedItem(shop)) {
                isOnSale = true;
            }

            if (shop.getVenderType() == 99) {
                codes[0] = true;
                if (shop.getHasCoupon() == 1) {
                    codes[1] = true;
                }
                // Any qualifying type-99 shop sets flag 2, and later shops cannot clear it.
                codes[2] = codes[2] || isOnSale;
            }

            // Once true, flag 3 is no longer overwritten by later type-0 shops, so it ends true if
            // any type-0 shop qualifies.
            if (shop.getVenderType() == 0 && !codes[3]) {
                codes[3] = isOnSale;
            }

            // 两类标记都已得到时结束遍历
            if (codes[0] && codes[3]) {
                // Shops after this point are not examined, so flags 1 and 2 reflect only the
                // type-99 shops seen so far.
                break;
            }
        }
        // Example: one type-99 shop with a coupon but no qualifying items, plus a qualifying
        // type-0 shop, gives "1_1_0_1".
        return (codes[0] ? "1" : "0") + "_" + (codes[1] ? "1" : "0") + "_" + (codes[2] ? "1" : "0") + "_" + (codes[3] ? "1" : "0");
    }

    /**
     * Sums the quantities of items that are checked and whose specialId has its lowest bit set,
     * across plain SKUs, gifts and suit members. Any exception, such as a null list in
     * responseInfo, is caught, and the total counted so far is returned.
     */
    public static int countSelectedNum(CartResponseInfo responseInfo) {
        int totalNum = 0;
        try {

            // 计算普通商品数量
            for (CartResponseSku sku : responseInfo.getSkus()) {
                if (sku != null && sku.isChecked() && isSpecialFlagSet(sku)) {
                    totalNum += sku.getNum();
                }
            }

            // 计算赠品数量
            for (CartResponseGift gift : responseInfo.getGifts()) {
                if (gift != null && gift.isChecked() && isSpecialFlagSet(gift)) {
                    totalNum += gift.getNum();
                }
            }

            // 计算套装商品数量
            for (CartResponseSuit suit : responseInfo.getSuits()) {
                if (suit != null) {
                    if (TextUtils.equals(suit.getsType(), "4")) {
                        // 类型4的套装按套装数量累计
                        if (suit.isChecked()) {
                            ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                            for (int j = 0; j < skus.size(); j++) {
                                CartResponseSku suitSku = (CartResponseSku) skus.get(j);
                                if (suitSku != null && suitSku.isChecked() && isSpecialFlagSet(suitSku)) {
                                    // The suit quantity multiplies the member quantity: a checked
                                    // type-4 suit bought twice, with a member of quantity 3, adds
                                    // 6.
                                    totalNum += suit.getNum() * suitSku.getNum();
                                }
                            }
                        }
                    } else {
                        ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                        for (int j = 0; j < skus.size(); j++) {
                            CartResponseSku suitSku = (CartResponseSku) skus.get(j);
                            if (suitSku != null && suitSku.isChecked() && isSpecialFlagSet(suitSku)) {
                                // Other suits add member quantities only, ignoring the suit's own
                                // count and checked state.
                                totalNum += suitSku.getNum();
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
        return totalNum;
    }

    /**
     * specialId 最低位是否置位
     *
     * @param sku
     * @return
     */
    private static boolean isSpecialFlagSet(CartResponseSku sku) {

        // Tests bit 0 only: specialId 5 (binary 101) gives true, and 4 (binary 100) gives false.
        return (sku.getSpecialId() & 0x1) == 1;
    }

    public static void startMiaoSha(Context currentActivity) {
        Intent intent = new Intent(currentActivity, MiaoShaActivity.class);
        // Marks the flash-sale screen as opened from the cart product entry, and passes -1 and
        // true for the navigation-display and clear-history flags.
        intent.putExtra("source", new SourceEntity("shoppingCart_product", ""));
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        intent.putExtra("com.360buy:clearHistoryFlag", true);
        currentActivity.startActivity(intent);
    }

    /**
     * Joins every SKU id in the shop with commas, checked or not, including each suit's members;
     * for example, ids 11 and 22 give "11,22". A null shop or an empty summary gives "".
     */
    private static String getAllSkuIds(CartResponseShop shop) {
        if (shop == null) {
            return "";
        }

        ArrayList<Object> items = shop.getCartSummary();
        if (items == null || items.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");

        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object obj = items.get(i);
            if (obj instanceof CartResponseSku) {
                CartResponseSku sku = (CartResponseSku) obj;
                sb.append(sku.getSkuId()).append(",");
            } else if (obj instanceof CartResponseSuit) {
                CartResponseSuit suit = (CartResponseSuit) obj;
                ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                for (int j = 0; j < skus.size(); j++) {
                    CartResponseSku sku = (CartResponseSku) skus.get(j);
                    sb.append(sku.getSkuId()).append(",");
                }
            }
        }
        String result = sb.toString();
        // Removes the single trailing comma added after the last id.
        if (result.endsWith(",")) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Same comma-joined form as getAllSkuIds, but only for checked SKUs.
     */
    private static String getCheckedSkuIds(CartResponseShop shop) {
        if (shop == null) {
            return "";
        }

        ArrayList<Object> items = shop.getCartSummary();
        if (items == null || items.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");

        int count = 0;
        boolean breakFlag = false;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object obj = items.get(i);
            if (obj instanceof CartResponseSku) {
                CartResponseSku sku = (CartResponseSku) obj;
                if (sku.isChecked()) {
                    sb.append(sku.getSkuId()).append(",");
                    count++;

                    //仅前10项
                    if(count >= 10) {
                        breakFlag = true;
                    }
                }
            } else if (obj instanceof CartResponseSuit) {
                CartResponseSuit suit = (CartResponseSuit) obj;
                ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                for (int j = 0; j < skus.size(); j++) {
                    CartResponseSku sku = (CartResponseSku) skus.get(j);
                    if (sku.isChecked()) {
                        sb.append(sku.getSkuId()).append(",");
                        count++;

                        if(count >= 10) {
                            breakFlag = true;
                        }
                    }
                }
            }

            //仅前10项
            if(breakFlag) {
                // The limit is tested only after a whole top-level item, so a suit that reaches
                // ten still appends all its remaining checked members.
                break;
            }
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 分享购物车
     *
     * @param currentActivity
     * @param selectedId
     * @param petName
     * @param iconUrl
     * @param caller
     */
    public static void shareCart(BaseActivity currentActivity, String selectedId, String petName, String iconUrl, JDShoppingCartFragment caller) {
        // An empty selection does nothing, not even the analytics event.
        if (TextUtils.isEmpty(selectedId)) {
            return;
        }

        sendMta(currentActivity, "Shopcart_ListShare", "", caller, "");
        try {
            if (Log.D) {
                Log.d("ShoppingCartUtil", " handleShare ---> selectedId : " + selectedId);
                Log.d("ShoppingCartUtil", " handleShare ---> petName : " + petName);
                Log.d("ShoppingCartUtil", " handleShare ---> iconUrl : " + iconUrl);
            }

            String title = "";
            String shareName = "TA";
            if (!TextUtils.isEmpty(petName)) {
                // 加密
                String encryptPetName = DesCommonUtils.encryptThreeDESECB(petName, "YOUR_3DES_KEY");
                String secretName = DesUtil.bytesTo16HexString(encryptPetName.getBytes("UTF-8"));
                selectedId = selectedId + "@@" + secretName;

                // With a name, the same formatted string serves as both the title and the share
                // name.
                title = currentActivity.getString(R.string.cart_share_buy_list, petName);
                shareName = title;
            } else {
                title = currentActivity.getString(R.string.cart_share_title);
                // Without a name, the share name is built from the fixed text "TA" and the title
                // uses the generic share title.
                shareName = currentActivity.getString(R.string.cart_share_buy_list, shareName);
            }

            // The share name is URL-encoded as UTF-8 before it is placed into the URL template
            // along with the selected ids.
            String shareUrl = currentActivity.getString(R.string.cart_share_url, selectedId, URLEncoder.encode(shareName, "utf-8"));
            if (Log.D) {
                Log.d("ShoppingCartUtil", " handleShare ---> shareUrl : " + shareUrl);
            }

            String content = currentActivity.getString(R.string.cart_share_content);
            ShareInfo shareInfo = new ShareInfo(shareUrl, title, content, iconUrl, "shareFromCart");
            shareInfo.setEventFrom("shareFromCart");
            ShareUtil.showShareDialog(currentActivity, shareInfo);

        } catch (Exception e) {
            // Any failure in encryption, encoding or formatting means no dialog is shown; the
            // exception is printed only when debug logging is on.
            if(Log.D) {
                Log.d("ShoppingCartUtil", " handleShare ---> Exception : ");
                e.printStackTrace();
            }
        }
    }

    /**
     * 结算统计
     *
     * @param shopsList
     * @param currentActivity
     * @param caller
     * @param cashierFlag
     */
    public static void sendPayMta(ArrayList<CartResponseShop> shopsList,//
                                  BaseActivity currentActivity,//
                                  JDShoppingCartFragment caller,//
                                  int cashierFlag) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " iteratorSkuForMta --->  : ");
        }
        // With no shops, no events go out at all, not even the closing Shopcart_Pay event.
        if (shopsList == null || shopsList.size() == 0) {
            return;
        }

        int size = shopsList.size();
        if (Log.D) {
            Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> size : " + size);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            CartResponseShop shop = shopsList.get(i);
            if (shop == null) {
                continue;
            }
            ArrayList<Object> items = shop.getCartSummary();
            if (items == null || items.size() <= 0) {
                continue;
            }
            int itemSize = items.size();
            for (int j = 0; j < itemSize; j++) {
                Object obj = items.get(j);
                if (obj instanceof CartResponseSku) {
                    CartResponseSku sku = (CartResponseSku) obj;
                    // Each checked SKU can send up to three events before the summary: on-sale
                    // when it has cut-price text, reservation when specialId bit 0x8 is set, and
                    // at-least-N when it has a lowest-buy quantity.
                    if (sku.isChecked()) {
                        // 促销商品，价格不一
                        if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                            if (Log.D) {
                                Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
                            }
                            sendMta(currentActivity, "Shopcart_Pay_ProdOnSale_auto", sku.getSkuId(), caller, "");
                        }
                        // 预约商品
                        if ((sku.getSpecialId() & 0x8) == 0x8) {
                            if (Log.D) {
                                Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                            }
                            sendMta(currentActivity, "Shopcart_Pay_ProdReservation_auto", sku.getSkuId(), caller, "");
                        }
                        // 有起购数量
                        if(sku.getLowestBuy() > 0) {
                            if (Log.D) {
                                Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> SHOPCART_PAY_ATLEASTN_AUTO : ");
                            }
                            sendMta(currentActivity, "Shopcart_Pay_AtLeastN_auto", sku.getSkuId(), caller, "");
                        }
                        // 按收银台类型记录商品
                        if (cashierFlag == 10) {
                            if ((sku.getSpecialId() & 0x1) == 0x1) {
                                sb.append(sku.getSkuId()).append("_");
                            }
                        } else if (cashierFlag == 11) {
                            if ((sku.getSpecialId() & 0x10) == 0x10) {
                                sb.append(sku.getSkuId()).append("_");
                            }
                        } else {
                            if ((sku.getSpecialId() & 0x1) != 0x1) {
                                sb.append(sku.getSkuId()).append("_");
                            }
                        }
                    }
                } else if (obj instanceof CartResponseSuit) {
                    CartResponseSuit suit = (CartResponseSuit) obj;
                    // Suit members are visited only when the suit itself is checked, and each
                    // member must also be checked; they then follow the same rules as plain SKUs.
                    if (suit.isChecked()) {
                        ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                        if (skus != null && skus.size() > 0) {
                            for (int k = 0; k < skus.size(); k++) {
                                CartResponseSku sku = (CartResponseSku) skus.get(k);
                                if (sku.isChecked()) {
                                    // 促销商品，价格不一
                                    if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                                        if (Log.D) {
                                            Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
                                        }
                                        sendMta(currentActivity, "Shopcart_Pay_ProdOnSale_auto", sku.getSkuId(), caller, "");
                                    }
                                    // 预约商品
                                    if ((sku.getSpecialId() & 0x8) == 0x8) {
                                        if (Log.D) {
                                            Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                                        }
                                        sendMta(currentActivity, "Shopcart_Pay_ProdReservation_auto", sku.getSkuId(), caller, "");
                                    }
                                    // 有起购数量
                                    if(sku.getLowestBuy() > 0) {
                                        if (Log.D) {
                                            Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> SHOPCART_PAY_ATLEASTN_AUTO : ");
                                        }
                                        sendMta(currentActivity, "Shopcart_Pay_AtLeastN_auto", sku.getSkuId(), caller, "");
                                    }
                                    // 按收银台类型记录商品
                                    if (cashierFlag == 10) {
                                        if ((sku.getSpecialId() & 0x1) == 0x1) {
                                            sb.append(sku.getSkuId()).append("_");
                                        }
                                    } else if (cashierFlag == 11) {
                                        if ((sku.getSpecialId() & 0x10) == 0x10) {
                                            sb.append(sku.getSkuId()).append("_");
                                        }
                                    } else {
                                        if ((sku.getSpecialId() & 0x1) != 0x1) {
                                            sb.append(sku.getSkuId()).append("_");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (Log.D) {
                        Log.d("ShoppingCartUtil", " iteratorSkuForMta ---> nothing : ");
                    }
                }
            }
        }

        // 去掉末尾的分隔符
        if (!TextUtils.isEmpty(sb)) {
            // Drops the trailing underscore, so ids 11 and 22 become "11_22"; an empty builder
            // sends an empty parameter.
            sb.deleteCharAt(sb.length() - 1);
        }
        sendMta(currentActivity, "Shopcart_Pay", sb.toString(), caller, "");
    }

    /**
     * Tallies on-sale, reservation (bit 0x8) and lowest-buy SKUs across all shops, whether checked
     * or not, and sends one notice event only when at least one count is nonzero.
     */
    public static void statSkuMta(ArrayList<CartResponseShop> shopsList, BaseActivity currentActivity, JDShoppingCartFragment caller) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " statSkuForMta --->  : ");
        }
        if (shopsList == null || shopsList.size() == 0) {
            return;
        }

        int size = shopsList.size();
        if (Log.D) {
            Log.d("ShoppingCartUtil", " statSkuForMta ---> size : " + size);
        }
        int promo = 0;
        int prescription = 0;
        int lowest = 0;
        for (int i = 0; i < size; i++) {
            CartResponseShop shop = shopsList.get(i);
            if (shop == null) {
                continue;
            }
            ArrayList<Object> items = shop.getCartSummary();
            if (items == null || items.size() <= 0) {
                continue;
            }
            int itemSize = items.size();
            for (int j = 0; j < itemSize; j++) {
                Object obj = items.get(j);
                if (obj instanceof CartResponseSku) {
                    CartResponseSku sku = (CartResponseSku) obj;
                    // 促销商品，价格不一
                    if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                        if (Log.D) {
                            Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
                        }
                        promo++;
                    }
                    // 预约商品
                    if ((sku.getSpecialId() & 0x8) == 0x8) {
                        if (Log.D) {
                            Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                        }
                        prescription++;
                    }
                    // 有起购数量的商品
                    if(sku.getLowestBuy()>0){
                        if (Log.D) {
                            Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                        }
                        lowest ++;
                    }
                } else if (obj instanceof CartResponseSuit) {
                    CartResponseSuit suit = (CartResponseSuit) obj;
                    // This continue moves on to the next summary item, so members of type-4 suits
                    // never add to any count.
                    if ("4".equals(suit.getsType())) {
                        // 类型4的套装不统计
                        continue;
                    }
                    ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                    if (skus != null && skus.size() > 0) {
                        for (int k = 0; k < skus.size(); k++) {
                            CartResponseSku sku = (CartResponseSku) skus.get(k);
                            // 促销商品，价格不一
                            if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                                if (Log.D) {
                                    Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdOnSale_auto : ");
                                }
                                promo++;
                            }
                            // 预约商品
                            if ((sku.getSpecialId() & 0x8) == 0x8) {
                                if (Log.D) {
                                    Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                                }
                                prescription++;
                            }
                            // 有起购数量的商品
                            if(sku.getLowestBuy()>0){
                                if (Log.D) {
                                    Log.d("ShoppingCartUtil", " statSkuForMta ---> Shopcart_Pay_ProdReservation_auto : ");
                                }
                                lowest ++;
                            }
                        }
                    }
                } else {
                    if (Log.D) {
                        Log.d("ShoppingCartUtil", " statSkuForMta ---> nothing : ");
                    }
                }
            }
        }
        if (promo != 0 || prescription != 0 || lowest != 0) {
            // Example: 2 on-sale, 0 reservation and 1 lowest-buy give
            // "ProdOnSale_2_ProdReservation_0_1"; the lowest-buy count has no label.
            StringBuilder sb = new StringBuilder();
            sb.append("ProdOnSale_");
            sb.append(promo);
            sb.append("_");

            sb.append("ProdReservation_");
            sb.append(prescription);
            sb.append("_");
            sb.append(lowest);

            String mtaParam = sb.toString();
            if (Log.D) {
                Log.d("ShoppingCartUtil", " statSkuForMta ---> mtaParam : " + mtaParam);
            }
            sendMta(currentActivity, "Shopcart_ProductNotice_auto", mtaParam, caller, "");
        }
    }

    /**
     * 购物车修改统计
     *
     * @param context
     * @param eventId
     * @param eventParam
     */
    public static void sendMta(Context context, String eventId, String eventParam, Object obj, String tagName) {
        // Sets the page name to "Shopcart_Main" for every cart event sent through this method.
        sendMtaData(context, eventId, eventParam, obj, tagName, "Shopcart_Main");
    }

    /**
     * 购物车修改统计
     *
     * @param context
     * @param eventId
     * @param eventParam
     */
    public static void sendMtaData(Context context, String eventId, String eventParam, Object obj, String tagName, String pageName) {

        // Empty strings fill the remaining fields, so only the event id, parameter, page object,
        // tag name and page name vary.
        JDMtaUtils.sendCommonData(context, eventId, eventParam, "", obj, tagName, "", "", pageName);
    }

    /**
     * 价格格式化
     *
     * @param src
     * @return
     */
    private static String formatPrice(Object src) {
        String result = "";

        try {
            // A null value gives an empty string.
            if (src == null) {
                result = "";
            } else {
                // DecimalFormat accepts numbers; a value it cannot format throws, and the catch
                // falls back to the value's own toString.
                result = priceFormat.format(src);
            }

        } catch (Exception e) {
            if (Log.V) {
                e.printStackTrace();
            }
            result = src.toString();
        }

        return result;
    }

}
