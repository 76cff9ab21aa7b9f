/*
 * Static helpers shared by the cart screens. Every tracking call ends in sendClickEvent, with PAGE
 * as the page name when the caller gives none. Navigation helpers either build intents or hand
 * links to DeepLinkMHelper, and the sold-off and price checks decide which items and shops can be
 * checked. CartEngine's singleton is the shared state: the selection count and edit mode use its
 * selected maps, and the config request stores its answer there for later reads.
 */
package com.weltetia.app.mall.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.engine.entity.CartHeaderEntity;
import com.weltetia.app.mall.shopping.engine.entity.SettlementTypeConfig;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartConfig;
import com.weltetia.common.entity.cart.CartElement;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购物车工具：埋点、跳转（商品详情、找相似、结算、链接、登录）、不可售/无价判断，以及购物车配置的加载。
 */
public class CartHelper {

    private static final String TAG = "CartHelper";
    private static final String PAGE = "Shopcart_Main";
    /**
     * The fill-order page is named as a string for setClassName, so this class needs no
     * compile-time reference to it.
     */
    private static final String FILL_ORDER = "com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity";

    /**
     * 进入购物车时加载购物车配置（cartConfig）：结算类型文案、空购物车卡片、OTC 授权地址等，存入 CartEngine。
     */
    public static void init(IMyActivity activity) {
        // Nothing is returned here. The answer is handled by CartConfigListener below, so callers
        // read the config from CartEngine once it has arrived.
        ShoppingCartRequests.requestCartConfig(activity, 1, "", false, false, new CartConfigListener());
    }

    /** 编辑态已选中的单品与套装个数 */
    public static int getSelectedCount() {
        // This is the sum of the two collection sizes, so a pack counts once however many items it
        // holds; for example, 3 selected items and 2 packs give 5.
        return CartEngine.getInstance().getSelectedSkus().size() + CartEngine.getInstance().getSelectedPacks().size();
    }

    /** 购物车页面的点击/曝光埋点 */
    public static void sendClickData(Context context, String eventId, String eventParam, Object page, String pageParam) {
        sendClickEvent(context, eventId, eventParam, page, pageParam, PAGE);
    }

    /** 其它购物车页面（凑单、赠品池）的埋点，pageName 为页面名 */
    public static void sendClickEvent(Context context, String eventId, String eventParam, Object page, String pageParam, String pageName) {
        // The unused slots of sendCommonData are filled with empty strings; only the event id, its
        // parameter, page, page parameter and page name vary.
        JDMtaUtils.sendCommonData(context, eventId, eventParam, "", page, pageParam, "", "", pageName);
    }

    /**
     * 去结算：把选中的商品（toCheckedCartStr）与购物车数据交给填写订单页。
     * settleArray 为分开结算时选中的那一部分商品（空则全部选中商品），otcSkuList 为处方药商品列表。
     */
    public static void goSettlement(Activity activity, boolean isSpecial, int actionId, CartResponseInfo info,
                                    JSONArray settleArray, String otcSkuList) {
        if (Log.D) {
            Log.d(TAG, " goSettlement ---> isSpecial : " + isSpecial + " , actionId : " + actionId);
        }
        Intent intent = new Intent();
        intent.setClassName(activity, FILL_ORDER);
        intent.putExtra("selectedCartResponseInfo", (Parcelable) info);
        // info must not be null, because by default its checked items are serialised here as the
        // cart payload.
        String cartStr = info.toCheckedCartStr().toString();
        // A non-empty settleArray replaces the default payload with an object whose TheSkus array
        // holds only those items. If building that object throws, the stack trace is printed and
        // the full checked string is kept.
        if (settleArray != null && settleArray.length() > 0) {
            try {
                JSONObject partial = new JSONObject();
                partial.put("TheSkus", settleArray);
                cartStr = partial.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("cartStr", cartStr);
        // When the list is null or empty, the OTCSkuList extra is left out entirely.
        if (!TextUtils.isEmpty(otcSkuList)) {
            intent.putExtra("OTCSkuList", otcSkuList);
        }
        activity.startActivity(intent);
    }

    /** 特殊商品的结算链接（如处方药授权页），带上选中商品打开 M 页 */
    public static void handleSpecialUrl(Activity activity, String jumpUrl, CartResponseInfo info) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        String url = jumpUrl;
        if (info != null) {
            // All selected ids are joined with commas, and & or ? is chosen by whether the link
            // already has a query; for example, a link holding "?b=1" with ids 1 and 2 gains
            // "&skuIds=1,2".
            url = jumpUrl + (jumpUrl.contains("?") ? "&" : "?") + "skuIds=" + TextUtils.join(",", info.getAllSelectedSkuId());
        }
        openUrl(activity, url);
    }

    /** 打开链接：M 页 */
    public static void openUrl(Context context, String url) {
        // A null or empty link is ignored instead of being passed on.
        if (!TextUtils.isEmpty(url)) {
            DeepLinkMHelper.startWebActivity(context, url);
        }
    }

    /** 已下柜/不可售：specialId 含 0x80 */
    public static boolean isSoldOff(CartResponseSku sku) {
        // This is a bit test: 0x80 and 0x81 both count as sold off, 0x7F does not, and a null item
        // never does.
        return sku != null && (sku.getSpecialId() & 0x80) == 0x80;
    }

    /** 价格异常（无价或非正数）的商品不能勾选 */
    public static boolean isPriceError(CartResponseSku sku) {
        // A null item or a missing price counts as a price error.
        if (sku == null || TextUtils.isEmpty(sku.getPrice())) {
            return true;
        }
        // For example, "0" and "-1.5" are errors while "9.9" is not; text that is not a number is
        // caught below and also counts as an error.
        try {
            return Double.parseDouble(sku.getPrice()) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** 购物车里不可售的商品数（含套装内的） */
    public static int getSoldOffCount() {
        // This reads the cart held by CartEngine; no info or no shops gives 0.
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info == null || info.getCartResponseShops() == null) {
            return 0;
        }
        int count = 0;
        for (CartResponseShop shop : info.getCartResponseShops()) {
            for (Object item : shop.getCartSummary()) {
                // Items inside a pack are counted one by one, so a pack with two sold-off items
                // adds 2; the pack object itself is not counted.
                if (item instanceof CartResponseSuit) {
                    for (Object sku : ((CartResponseSuit) item).getSkus()) {
                        if (isSoldOff((CartResponseSku) sku)) {
                            count++;
                        }
                    }
                } else if (item instanceof CartResponseSku && isSoldOff((CartResponseSku) item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** 不计入件数的商品（赠品、附件）之外的件数：单品与套装内商品数量之和 */
    public static int getExcludedWareNum(CartResponseInfo info) {
        // A null info or a null checked count gives 0 instead of throwing.
        Integer num = info == null ? null : info.getCheckedWareNum();
        return num == null ? 0 : num.intValue();
    }

    /** 店铺里至少有一个可勾选（有价、可售）的商品时店铺可勾选 */
    public static boolean canCheckShop(CartResponseShop shop) {
        // This returns at the first checkable item, whether loose or inside a pack. A summary
        // holding only items with price errors or sold-off items, or holding nothing, gives false.
        for (Object item : shop.getCartSummary()) {
            if (item instanceof CartResponseSuit) {
                for (Object sku : ((CartResponseSuit) item).getSkus()) {
                    if (!isPriceError((CartResponseSku) sku) && !isSoldOff((CartResponseSku) sku)) {
                        return true;
                    }
                }
            }
            if (item instanceof CartResponseSku && !isPriceError((CartResponseSku) item)
                    && !isSoldOff((CartResponseSku) item)) {
                return true;
            }
        }
        return false;
    }

    /** 自营、有运费门槛的店铺支持凑单 */
    public static boolean supportsPieceOrder(CartResponseShop shop) {
        // Both values must be positive, and a null shop gives false.
        return shop != null && shop.freeFreight > 0 && shop.fareType > 0;
    }

    public static void toProductDetail(Context context, String skuId, String name, String imgUrl, String jdPrice,
                                       SourceEntity source, boolean fromCart, boolean isChecked) {
        if (Log.D) {
            Log.d(TAG, " toProductDetail ---> fromCart : " + fromCart + " , isChecked : " + isChecked);
        }
        // skuId must be a decimal number, or Long.parseLong throws NumberFormatException. fromCart
        // and isChecked only reach the debug log; the target link is empty and the index is 0.
        openProduct(context, Long.parseLong(skuId), name, imgUrl, jdPrice, "", source, 0);
    }

    public static void openProduct(Context context, long skuId, String name, String imgUrl, String jdPrice,
                                   String targetUrl, SourceEntity source, int index) {
        // The index is passed on as text, so 3 becomes "3".
        ProductNavigator.toProductDetail(context, Long.valueOf(skuId), name, imgUrl, jdPrice, targetUrl, "" + index, source);
    }

    /** 赠品、附件的商品详情 */
    public static void gotoGiftDetail(Context context, CartResponseGift gift, Object page) {
        // A gift without an id opens nothing. The source is always tagged shoppingCart_product and
        // the price is left empty.
        if (gift != null && !TextUtils.isEmpty(gift.getSkuId())) {
            openProduct(context, Long.parseLong(gift.getSkuId()), gift.getName(), gift.getImgUrl(), "", "",
                    new SourceEntity("shoppingCart_product", null), 0);
        }
    }

    /** 赠品点击埋点：category 3 为赠品 */
    public static void reportGiftClick(Context context, int category, CartResponseGift gift, Object page) {
        // The parameter joins the category and the gift id with an underscore: category 3 with id
        // 100 gives "3_100", and a null gift gives "3_".
        sendClickData(context, "Shopcart_Gift", category + "_" + (gift == null ? "" : gift.getSkuId()), page, "");
    }

    /** 长按赠品进入编辑：选中它所在的套装或商品 */
    public static void enterEditMode(Context context, CartResponseGift gift, CartResponseSuit suit, Object page) {
        // A given suit takes precedence, so the pack is selected and the gift is not. Either way
        // the long-press event is sent afterwards.
        if (suit != null) {
            CartPackSummary pack = new CartPackSummary(suit.getSuitId(), Integer.valueOf(suit.getNum()), suit.getsType());
            CartEngine.getInstance().getSelectedPacks().put(suit.getSuitId(), pack);
        } else if (gift != null) {
            CartEngine.getInstance().getSelectedSkus().put(gift.getSkuId(), new CartSkuSummary(gift.getSkuId(), gift.getNum()));
        }
        sendClickData(context, "Shopcart_LongPress", "", page, "");
    }

    /** 找相似 */
    public static void jumpToSimilar(Context context, String skuId, String priceShow, String name, String imgUrl,
                                     int from, String source) {
        Intent intent = new Intent(context, SimilarRecommendationActivity.class);
        intent.putExtra("SKU_ID", skuId);
        intent.putExtra("IMG_URL", imgUrl);
        intent.putExtra("NAME", name);
        intent.putExtra("PRICE_SHOW", priceShow);
        context.startActivity(intent);
    }

    /** 关闭通知卡片：列表头不再显示通知 */
    public static void closeNotice(Context context, CartCard card, CartHeaderEntity headerEntity, Object page) {
        // The header flag is cleared first, and the close event is sent only for card id 0; other
        // cards close without an event.
        headerEntity.showNotice = false;
        if (card != null && card.cardId == 0) {
            sendClickData(context, "Shopcart_SystemNotice_Close", "", page, "");
        }
    }

    /** 点击通知：有跳转链接时打开 */
    public static void openNotice(Context context, CartCard card, CartElement element, Object page) {
        // The click is tracked before anything opens, with the card id as text or empty when there
        // is no card. A null element or an empty jumpUrl opens nothing.
        sendClickData(context, "Shopcart_Notice", card == null ? "" : "" + card.cardId, page, "");
        if (element != null) {
            openUrl(context, element.jumpUrl);
        }
    }

    public static void gotoLogin(IMyActivity activity, Object page) {
        sendClickData(activity.getThisActivity(), "Shopcart_Login", "", page, "");
        // Tracking runs first, with the Activity behind the given IMyActivity as its context, and
        // only then does the login screen start.
        LoginUserHelper.getInstance().startLoginActivity(activity, null, false, 0);
    }

    /** 凑单页返回购物车时带回的购物车数据 */
    public static Bundle buildCartBundle(CartResponseInfo info) {
        Bundle bundle = new Bundle();
        // The info is stored under the key cartInfo, and whoever reads the bundle must use that
        // same key.
        bundle.putSerializable("cartInfo", info);
        return bundle;
    }

    /** 商品列表里直接加入购物车（cartAdd），结果回调 succCallback / errorCallback */
    public static void addProductForProductList(IMyActivity activity, String skuId, int num,
                                                Runnable errorCallback, Runnable succCallback, Object extra) {
        // The body holds only skuId and num, and it is handed to an org.json JSONObject for the
        // request parameters.
        JDJSONObject body = new JDJSONObject();
        body.put("skuId", skuId);
        body.put("num", num);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartAdd");
        setting.setJsonParams(new JSONObject(body));
        setting.setListener(new AddProductListener(activity, errorCallback, succCallback));
        // The request joins the activity's async pool, and the listener below decides which
        // callback to post.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Either callback may be null, in which case nothing is posted for that outcome.
     */
    static final class AddProductListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
        private final IMyActivity activity;
        private final Runnable errorCallback;
        private final Runnable succCallback;

        AddProductListener(IMyActivity activity, Runnable errorCallback, Runnable succCallback) {
            this.activity = activity;
            this.errorCallback = errorCallback;
            this.succCallback = succCallback;
        }

        @Override
        public void onEnd(HttpResponse response) {
            JSONObject json = response.getJSONObject();
            // Success needs a resultCode of exactly 0. A missing code defaults to -1 and counts as
            // failure, and so does a reply without JSON.
            Runnable callback = json != null && json.optInt("resultCode", -1) == 0 ? succCallback : errorCallback;
            if (callback != null) {
                activity.post(callback);
            }
        }

        @Override
        public void onError(HttpError error) {
            // A network error posts only errorCallback, and only when it is present.
            if (errorCallback != null) {
                activity.post(errorCallback);
            }
        }
    }

    /**
     * The whole cartConfig answer becomes a CartConfig in CartEngine, its settlementTypes update
     * SettlementTypeConfig, and its emptyCards, when present, replace CartEngine's empty-cart
     * cards.
     */
    static final class CartConfigListener implements HttpGroup.OnAllListener {
        @Override
        public void onEnd(HttpResponse response) {
            JSONObject json = response.getJSONObject();
            // A reply without JSON leaves the previous config in place.
            if (json == null) {
                return;
            }
            // The org.json object is turned to text and parsed again with JDJSON, so CartConfig
            // receives a JDJSON object.
            CartEngine.getInstance().setCartConfig(new CartConfig(JDJSON.parseObject(json.toString())));
            // optJSONArray gives null when settlementTypes is missing or is not an array, and that
            // null is passed to update as it is.
            SettlementTypeConfig.update(json.optJSONArray("settlementTypes"));
            JSONArray emptyCards = json.optJSONArray("emptyCards");
            // Without an emptyCards array, the earlier list stays.
            if (emptyCards != null) {
                CartEngine.getInstance().emptyCards = JDJSON.parseArray(emptyCards.toString(), CartCard.class);
            }
        }

        @Override
        public void onError(HttpError error) {
            // Errors are only logged, and only when Log.D is set; the stored config stays as it
            // was.
            if (Log.D) {
                Log.d(TAG, " cartConfig ---> onError : " + error);
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int max, int progress) {
        }
    }
}
