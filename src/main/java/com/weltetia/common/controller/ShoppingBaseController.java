/*
 * Static entry points for cart operations. Each builds a JSON body of common params plus a
 * one-element operations array, picks a function id such as cart, cartAdd, cartRemove, cartCheck
 * or cartChange, and sends it. Sending goes directly through an HttpGroup, or through a
 * CartHttpCacheUtil when the CartRequest carries one. ShoppingHttpListener wraps replies into
 * CartResponse for a ShoppingListener. The listener classes built on these base listeners show a
 * result toast and, on success, start threads that write to the local cart tables. The static
 * iCommon navigator is shared with CartPageOpenRunnable, which opens the cart page only when it is
 * set.
 */
package com.weltetia.common.controller;

import android.view.ViewGroup;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CartHttpCacheUtil;
import com.weltetia.common.utils.ShoppingCartNavigator;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购物车控制器
 */
public class ShoppingBaseController {

    /**
     * 应用层的公共工具（应用启动时设置，用于跳转购物车页）
     */
    public static ShoppingCartNavigator iCommon;

    /**
     * Replaces the navigator that CartPageOpenRunnable reads; passing null makes that runnable
     * skip navigation.
     */
    public static void setCommon(ShoppingCartNavigator commonUtil) {
        iCommon = commonUtil;
    }

    /**
     * 购物车中的商品件数（本地购物车）
     */
    public static int getProductCount() {
        // Reads the local table on the calling thread, so the count only reflects background
        // inserts and clears that have already finished.
        return DB_CartTable.getProductCount();
    }

    /**
     * 清除本地购物车（注销时调用）
     */
    public static void clearLocalCart() {
        // Returns at once, while the clearing runs on a new thread; a getProductCount call made
        // right after may still count the old rows.
        new Thread(new LocalCartClearRunnable()).start();
    }

    /**
     * 在页面线程上提示加车结果：0 成功，1 购物车已满，其它为失败
     */
    public static void showToast(IMyActivity myActivity, int type) {
        // The runnable is posted, so the toast appears later even when this is called on the
        // activity's thread.
        myActivity.post(new CartResultToastRunnable(type, myActivity));
    }

    /**
     * 购物车请求的公共参数：在传入的参数上追加（传 null 时新建）
     */
    public static JSONObject getCartRequestParam(JSONObject params) {
        // Returns the given object itself or a new empty one; no keys are added here, so later
        // puts by the caller land directly in the request body.
        return params == null ? new JSONObject() : params;
    }

    /**
     * 静默同步购物车（不提示、不显示进度），结果交给 listener
     */
    public static void syncCartWithNoResponse(IMyActivity myActivity, final ShoppingListener listener) {
        // Sends an empty body to cart with effect 0 and no user notification. Unlike
        // ShoppingHttpListener, the CartResponse here is built without the cache flag.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("cart");
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setJsonParams(getCartRequestParam(null));
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
                listener.onReady();
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                listener.onEnd(new CartResponse(httpResponse.getJSONObject()));
            }

            @Override
            public void onError(HttpError error) {
                // A null error becomes a null string, so the listener's onError must accept null.
                listener.onError(error == null ? null : error.toString());
            }
        });
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 购物车请求的回调
     */
    public interface ShoppingListener {
        void onReady();

        void onError(String error);

        void onEnd(CartResponse cartResponse);
    }

    /**
     * 把购物车接口的应答交给 ShoppingListener：应答 JSON 转成 CartResponse（isCache 随应答），失败时给出错误文字
     */
    public static class ShoppingHttpListener implements HttpGroup.OnCommonListener {
        private final ShoppingListener listener;

        public ShoppingHttpListener(ShoppingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            listener.onReady();
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            // The cache flag is passed through, so a listener can tell a cached reply from a fresh
            // one.
            listener.onEnd(new CartResponse(httpResponse.getJSONObject(), httpResponse.isCache()));
        }

        @Override
        public void onError(HttpError error) {
            // As in syncCartWithNoResponse, onError receives null when no HttpError is given.
            listener.onError(error == null ? null : error.toString());
        }
    }

    /**
     * 加入一件商品的回调：加车成功（resultCode 0）后把这件商品记入本地购物车
     */
    public static abstract class ShoppingSingleListener implements ShoppingListener {
        /**
         * addSingleProductToCart sets this just before sending; it reaches
         * ShoppingSingleLocalSaveRunnable through this listener.
         */
        CartSkuSummary skuItem;

        public ShoppingSingleListener() {
        }

        public ShoppingSingleListener(CartSkuSummary skuItem) {
            this.skuItem = skuItem;
        }

        public void setSkuItem(CartSkuSummary skuItem) {
            this.skuItem = skuItem;
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            // Only result code 0 starts the background runnable, and a null response is ignored;
            // subclasses that override onEnd must call super to keep this behavior.
            if (cartResponse != null && cartResponse.getResultCode() == 0) {
                new Thread(new ShoppingSingleLocalSaveRunnable(this)).start();
            }
        }
    }

    /**
     * 一次操作多件商品、套装的回调：成功（resultCode 0）后为每件商品、每个套装记下加车
     */
    public static abstract class ShoppingMultiListener implements ShoppingListener {
        /**
         * These are raw lists; addMultiProductToCart stores its CartSkuSummary and CartPackSummary
         * lists here, which may be empty.
         */
        ArrayList skuItems;
        ArrayList packItems;

        public void setSkuItems(ArrayList skuItems) {
            this.skuItems = skuItems;
        }

        public void setPackItems(ArrayList packItems) {
            this.packItems = packItems;
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            if (cartResponse != null && cartResponse.getResultCode() == 0) {
                // A new thread is started for each successful reply, and nothing waits for it.
                new Thread(new ShoppingMultiTrackRunnable(this)).start();
            }
        }
    }

    /**
     * 购物车操作的请求体：公共参数加上 operations 数组（一项操作）
     */
    protected static JSONObject operationParams(CartRequestOperate operate) {
        // A null operate yields the bare common params with no operations key. A JSONException is
        // printed, and the body then goes out without operations.
        JSONObject params = getCartRequestParam(null);
        if (operate != null) {
            try {
                params.put("operations", new JSONArray().put(operate.toParams()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * 发出一个购物车接口请求：group 为空时用 activity 的异步队列；request 带缓存工具时经由缓存工具发出
     */
    protected static void sendCartRequest(HttpGroup group, IMyActivity activity, String functionId, JSONObject params,
                                          CartRequest request, HttpGroup.OnCommonListener listener, ViewGroup loadingRoot) {
        // When no group is passed, the request goes to the activity's async pool.
        if (group == null) {
            group = activity.getHttpGroupaAsynPool();
        }
        // A null request means effect and notify are both true; otherwise they come from the
        // request's isEffect and isNotify fields.
        boolean effect = request == null || request.isEffect;
        boolean notify = request == null || request.isNotify;
        CartHttpCacheUtil cacheUtil = request == null ? null : request.getModelGroupUtil();
        // When a cache util is present, it is configured and sends the body as a string instead,
        // so the HttpSetting path below is skipped entirely.
        if (cacheUtil != null) {
            cacheUtil.host = Configuration.getCartHost();
            cacheUtil.isProduct = effect;
            cacheUtil.isNotifyUser = notify;
            cacheUtil.setLoadingContainer(loadingRoot);
            // params must be non-null because toString is called on it; every caller here passes a
            // body built by operationParams or getCartRequestParam.
            cacheUtil.addUseCache(activity, group, functionId, params.toString(), listener);
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setJsonParams(params);
        httpSetting.setEffect(effect ? 1 : 0);
        httpSetting.setNotifyUser(notify);
        // The progress bar root is attached only when one is given.
        if (loadingRoot != null) {
            httpSetting.setProgressBarRootLayout(loadingRoot);
        }
        httpSetting.setListener(listener);
        group.add(httpSetting);
    }

    /**
     * The operation is wrapped in a new CartRequest carrying cacheUtil, so a null cacheUtil sends
     * directly and a non-null one sends through the util.
     */
    protected static void sendOperation(CartHttpCacheUtil cacheUtil, IMyActivity activity, String functionId, CartRequestOperate operate,
                              ShoppingListener listener, ViewGroup loadingRoot) {
        CartRequest request = new CartRequest(operate);
        request.setModelGroupUtil(cacheUtil);
        sendCartRequest(null, activity, functionId, operationParams(operate), request, new ShoppingHttpListener(listener), loadingRoot);
    }

    /**
     * 加车（cartAdd）
     */
    public static void syncCartAdd(IMyActivity activity, CartRequest request, ShoppingHttpListener listener, boolean isEffect, boolean isNotify) {
        // The flags are written onto the request before sending, overriding whatever it held;
        // request must be non-null.
        request.setEffect(isEffect);
        request.setNotify(isNotify);
        sendCartRequest(null, activity, "cartAdd", operationParams(request.getOperate()), request, listener, null);
    }

    /**
     * 从购物车删除（cartRemove）
     */
    public static void syncCartRemove(IMyActivity activity, CartRequest request, ShoppingHttpListener listener) {
        // The request's own effect, notify and cache util are kept as they are.
        sendCartRequest(null, activity, "cartRemove", operationParams(request.getOperate()), request, listener, null);
    }

    /**
     * 在给定的请求队列上删除，不走缓存
     */
    public static void syncCartRemoveNoCache(HttpGroup group, IMyActivity activity, CartRequest request, ShoppingHttpListener listener, boolean isEffect, boolean isNotify) {
        request.setEffect(isEffect);
        request.setNotify(isNotify);
        // Clearing the cache util forces the direct HttpSetting path even if the caller's request
        // carried one.
        request.setModelGroupUtil(null);
        sendCartRequest(group, activity, "cartRemove", operationParams(request.getOperate()), request, listener, null);
    }

    /**
     * 不走缓存地取整个购物车（cart）；from、sourceValue 随请求带上，progressRoot 上显示加载
     */
    public static void syncCartWithNoCache(HttpGroup group, IMyActivity activity, CartRequest request, ShoppingHttpListener listener,
                                           String from, String sourceValue, ViewGroup progressRoot) {
        // A null request gives a body without operations and direct sending with effect and notify
        // true. A null from or sourceValue leaves that key out, because JSONObject.put with null
        // removes the key.
        JSONObject params = operationParams(request == null ? null : request.getOperate());
        try {
            params.put("from", from);
            params.put("sourceValue", sourceValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (request != null) {
            request.setModelGroupUtil(null);
        }
        sendCartRequest(group, activity, "cart", params, request, listener, progressRoot);
    }

    /**
     * 加入一件商品（操作 "2"）；listener 记下这件商品
     */
    public static void addSingleProductToCart(IMyActivity activity, CartSkuSummary sku, boolean isEffect, boolean isNotify,
                                              boolean noResponse, ShoppingSingleListener listener) {
        // The sku is stored on the listener before the request goes out, so it is in place when
        // the reply arrives; listener must be non-null.
        listener.setSkuItem(sku);
        ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
        skus.add(sku);
        CartRequest request = new CartRequest(new CartRequestOperate(skus, (ArrayList<CartPackSummary>) null, "2"));
        request.setNoResponse(noResponse);
        syncCartAdd(activity, request, new ShoppingHttpListener(listener), isEffect, isNotify);
    }

    /**
     * 一次加入多件商品和套装（操作 "2"）
     */
    public static void addMultiProductToCart(IMyActivity activity, ArrayList<CartSkuSummary> skus, ArrayList<CartPackSummary> packs,
                                             ShoppingListener listener, boolean isEffect, boolean isNotify, boolean noResponse) {
        // A listener of any other type still gets the reply; only the item lists are not recorded
        // on it.
        if (listener instanceof ShoppingMultiListener) {
            ((ShoppingMultiListener) listener).setSkuItems(skus);
            ((ShoppingMultiListener) listener).setPackItems(packs);
        }
        CartRequest request = new CartRequest(new CartRequestOperate(skus, packs, "2"));
        request.setNoResponse(noResponse);
        syncCartAdd(activity, request, new ShoppingHttpListener(listener), isEffect, isNotify);
    }

    /**
     * 取整个购物车（cart），isEffect、isNotify 决定是否显示加载、是否提示错误
     */
    public static void syncCart(HttpGroup group, IMyActivity activity, CartRequest request, ShoppingHttpListener listener,
                                boolean isEffect, boolean isNotify) {
        request.setEffect(isEffect);
        request.setNotify(isNotify);
        sendCartRequest(group, activity, "cart", operationParams(request.getOperate()), request, listener, null);
    }

    /**
     * 商品列表里加入一件商品：成功时把商品记入本地购物车并在页面线程上执行 successRunnable，失败时执行 errorRunnable
     */
    public static void addProductForProductList(IMyActivity activity, String skuId, int num, Runnable errorRunnable,
                                                Runnable successRunnable, SourceEntity sourceEntity) {
        Product product = new Product();
        // Long.valueOf throws NumberFormatException for a non-numeric skuId before any request is
        // sent, while the sku summary uses the raw string.
        product.setId(Long.valueOf(skuId));
        product.setNum(num);
        product.setSourceEntity(sourceEntity);
        ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
        skus.add(new CartSkuSummary(skuId, num));
        // The pack list is empty rather than null; effect and notify are both true, and noResponse
        // is false.
        addMultiProductToCart(activity, skus, new ArrayList<CartPackSummary>(),
                new ProductListAddShoppingListener(activity, activity, errorRunnable, product, successRunnable), true, true, false);
    }

    /**
     * 加入一件商品（wareId 不为空时）和一个套装（packId 不为空时），加车结果提示，并记入本地购物车
     */
    public static void addProductOrPack(IMyActivity activity, String wareId, int num, String packId, int packNum,
                                        SourceEntity sourceEntity) {
        Product product = null;
        // A null or blank id skips that item. Ids are trimmed before parsing, so " 123 " becomes
        // 123; when both ids are skipped, a cartAdd with two empty lists is still sent.
        if (wareId != null && wareId.trim().length() > 0) {
            product = new Product();
            product.setId(Long.valueOf(wareId.trim()));
            product.setNum(num);
            product.setSourceEntity(sourceEntity);
        }
        Pack pack = null;
        if (packId != null && packId.trim().length() > 0) {
            pack = new Pack();
            pack.setId(Long.parseLong(packId.trim()));
            pack.setNum(packNum);
            pack.setSourceEntity(sourceEntity);
        }
        // The true flag makes the listener run the base onEnd, which posts the result toast;
        // sourceEntity goes both on the items and into the request body.
        addProductOrPackForCutting(activity, product, pack, sourceEntity, new ProductOrPackAddShoppingListener(activity, true, product, pack));
    }

    /**
     * 加入一个套装（操作 "2"，sType "4" 普通套装，包内商品各一件）
     */
    public static void addOnePack(IMyActivity activity, Pack pack, boolean isFromPD, boolean isNotify, boolean isFromCar) {
        // The pack is sent with quantity 1 regardless of pack.getNum(), and each product in it
        // also with 1; pack.getProductList() must be non-null.
        CartPackSummary packSummary = new CartPackSummary(String.valueOf(pack.getId()), pack.getName(), 1, "4");
        for (Product product : pack.getProductList()) {
            packSummary.addSku(new CartSkuSummary(String.valueOf(product.getId()), 1));
        }
        ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
        packs.add(packSummary);
        // Effect is always true and notify follows isNotify. isFromPD and isFromCar go to the
        // listener, which finishes the activity on success only when both are true.
        addMultiProductToCart(activity, new ArrayList<CartSkuSummary>(), packs,
                new PackAddShoppingListener(activity, isFromPD, isFromCar, pack), true, isNotify, false);
    }

    /**
     * 加入一件商品和（或）一个套装（操作 "2"），应答直接交给 listener（本地购物车由 listener 记下）；
     * sourceEntity 不为空时其来源随请求带上
     */
    public static void addProductOrPackForCutting(IMyActivity activity, Product product, Pack pack, SourceEntity sourceEntity,
                                                  ShoppingListener listener) {
        ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
        if (product != null) {
            // Products use their own num, but each product inside a pack is sent with num 1; the
            // pack itself uses pack.getNum().
            skus.add(new CartSkuSummary(String.valueOf(product.getId()), product.getNum()));
        }
        ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
        if (pack != null) {
            CartPackSummary packSummary = new CartPackSummary(String.valueOf(pack.getId()), pack.getName(), pack.getNum(), "4");
            for (Product item : pack.getProductList()) {
                packSummary.addSku(new CartSkuSummary(String.valueOf(item.getId()), 1));
            }
            packs.add(packSummary);
        }
        CartRequest request = new CartRequest(new CartRequestOperate(skus, packs, "2"));
        JSONObject params = operationParams(request.getOperate());
        // The source fields are added to the top-level body, not to the operation entry.
        if (sourceEntity != null) {
            try {
                params.put("sourceType", sourceEntity.getSourceType());
                params.put("sourceValue", sourceEntity.getSourceValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendCartRequest(null, activity, "cartAdd", params, request, new ShoppingHttpListener(listener), null);
    }

    /**
     * 加车结果按结果码提示；从购物车进入商品详情再加车成功时回到购物车
     */
    public static class AddShoppingListener extends ShoppingMultiListener {
        final IMyActivity myActivity;
        boolean isFromPD;
        boolean isFromCar;

        public AddShoppingListener(IMyActivity activity) {
            this.myActivity = activity;
        }

        public AddShoppingListener(IMyActivity activity, boolean isFromPD, boolean isFromCar) {
            this(activity);
            this.isFromPD = isFromPD;
            this.isFromCar = isFromCar;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            // For code 0, super.onEnd starts ShoppingMultiTrackRunnable on a new thread before the
            // toast is posted.
            super.onEnd(cartResponse);
            // A null response is treated as code -1, which selects the failure message.
            int code = cartResponse == null ? -1 : cartResponse.getResultCode();
            myActivity.post(new CartResultToastRunnable(code, myActivity));
            // Example: with isFromPD and isFromCar both true, code 0 shows the success toast and
            // finishes the current activity, while code 1 only shows the full-cart toast.
            if (code == 0 && isFromPD && isFromCar) {
                myActivity.getThisActivity().finish();
            }
        }

        @Override
        public void onError(String error) {
            // Errors use -1, which gives the same message as any unknown code.
            myActivity.post(new CartResultToastRunnable(-1, myActivity));
        }
    }

    /**
     * 选中一个店铺下的全部商品和套装（cartCheck）
     */
    public static void selectOneShop(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartResponseShop shop, ShoppingListener listener, ViewGroup loadingRoot) {
        // shop must be non-null; its summaries are split by type into a sku list and a pack list.
        sendOperation(cacheUtil, activity, "cartCheck", shopOperate(shop, "cartCheck"), listener, loadingRoot);
    }

    /**
     * 取消选中一个店铺（cartUnCheck）
     */
    public static void unSelectOneShop(CartHttpCacheUtil cacheUtil, IMyActivity activity, CartResponseShop shop, ShoppingListener listener, ViewGroup loadingRoot) {
        sendOperation(cacheUtil, activity, "cartUnCheck", shopOperate(shop, "cartUnCheck"), listener, loadingRoot);
    }

    private static CartRequestOperate shopOperate(CartResponseShop shop, String operation) {
        ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
        ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
        // Entries that are neither CartResponseSuit nor CartSkuSummary are skipped, and a null
        // summary list yields an operation with two empty lists.
        ArrayList summaries = shop.getCartSummary();
        if (summaries != null) {
            for (Object summary : summaries) {
                if (summary instanceof CartResponseSuit) {
                    // A CartResponseSuit entry is cast to CartPackSummary, so suits must also be
                    // pack summaries, or a ClassCastException is thrown.
                    packs.add((CartPackSummary) summary);
                } else if (summary instanceof CartSkuSummary) {
                    skus.add((CartSkuSummary) summary);
                }
            }
        }
        return new CartRequestOperate(skus, packs, operation);
    }

    /**
     * 换赠品（cartChange）：商品、套装里的商品各带所选的赠品
     */
    public static void batchChangeGift(IMyActivity activity, ArrayList<CartSkuGiftSummary> skuGifts, ArrayList<CartPackGiftSummary> packGifts, ShoppingListener listener) {
        // Sent with a null cache util and no loading root, so it goes directly on the activity's
        // pool.
        sendGiftOperation(null, activity, "cartChange", "changeGift", skuGifts, packGifts, listener, null);
    }

    /**
     * 删除必选赠品（cartRemove）
     */
    public static void batchDeleteMustGift(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<CartSkuGiftSummary> skuGifts,
                                           ArrayList<CartPackGiftSummary> packGifts, ShoppingListener listener, ViewGroup loadingRoot) {
        sendGiftOperation(cacheUtil, activity, "cartRemove", "deleteGift", skuGifts, packGifts, listener, loadingRoot);
    }

    /**
     * 换促销（cartChange）：商品带新的 promotionId
     */
    public static void batchChangePromotion(CartHttpCacheUtil cacheUtil, IMyActivity activity, ArrayList<CartSkuGiftSummary> skuGifts,
                                            ArrayList<CartPackGiftSummary> packGifts, ShoppingListener listener, ViewGroup loadingRoot) {
        sendGiftOperation(cacheUtil, activity, "cartChange", "changePromotion", skuGifts, packGifts, listener, loadingRoot);
    }

    private static void sendGiftOperation(CartHttpCacheUtil cacheUtil, IMyActivity activity, String functionId, String operation,
                                          ArrayList<CartSkuGiftSummary> skuGifts, ArrayList<CartPackGiftSummary> packGifts,
                                          ShoppingListener listener, ViewGroup loadingRoot) {
        // The single operation entry is built by hand from the operation name plus TheSkus and
        // ThePacks arrays; null lists become empty arrays.
        JSONObject params = getCartRequestParam(null);
        try {
            JSONObject op = new JSONObject();
            op.put("operation", operation);
            op.put("TheSkus", giftSkus(skuGifts));
            JSONArray packs = new JSONArray();
            if (packGifts != null) {
                for (CartPackGiftSummary pack : packGifts) {
                    JSONObject json = new JSONObject();
                    json.put("Id", pack.getPackId());
                    json.put("num", pack.getNum());
                    json.put("sType", pack.getsType());
                    json.put("TheSkus", giftSkus(pack.getSkus()));
                    packs.put(json);
                }
            }
            op.put("ThePacks", packs);
            params.put("operations", new JSONArray().put(op));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CartRequest request = new CartRequest();
        request.setModelGroupUtil(cacheUtil);
        sendCartRequest(null, activity, functionId, params, request, new ShoppingHttpListener(listener), loadingRoot);
    }

    private static JSONArray giftSkus(ArrayList skus) throws JSONException {
        JSONArray array = new JSONArray();
        if (skus != null) {
            for (Object item : skus) {
                // Every element must be a CartSkuSummary. The gift and promotion fields are added
                // only for CartSkuGiftSummary, so plain skus send just Id and num.
                CartSkuSummary sku = (CartSkuSummary) item;
                JSONObject json = new JSONObject();
                json.put("Id", sku.getSkuId());
                json.put("num", sku.getNum());
                if (sku instanceof CartSkuGiftSummary) {
                    json.put("giftIds", new JSONArray(((CartSkuGiftSummary) sku).giftIds));
                    json.put("promotionId", ((CartSkuGiftSummary) sku).promotionId);
                }
                array.put(json);
            }
        }
        return array;
    }
}
