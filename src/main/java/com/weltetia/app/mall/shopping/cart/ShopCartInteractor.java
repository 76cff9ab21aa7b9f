/*
 * Drives the shopping cart screen's server calls and turns their results into CartBundleEvent
 * posts. Most cart edits hand the shared modelGroupUtil and a CartSyncListener tagged with a
 * function code to ShoppingCartRequests or ShoppingBaseController, and the listener posts
 * cartSyncEnd or cartSyncError. Creating any CartSyncListener stamps the shared token, so only the
 * most recently created listener posts a successful result. The coupon list, cartExt and
 * batchFavorite requests are built here as HttpSetting objects on the activity's async pool.
 * Favorite replies are parsed here to post a tip and then delete the followed items through a
 * further sync.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.app.mall.shopping.ShoppingCartRequests;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftPacking;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.entity.cart.CartCouponSummary;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartRequestOperateCoupon;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CartHttpCacheUtil;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartInteractor extends BaseInteractor {
    /**
     * Holds the stamp of the most recently created CartSyncListener and stays -1 until the first
     * one is made. Each listener compares its own copy with this value on success, so an older
     * request that finishes late is dropped.
     */
    private long token = -1;
    /**
     * The same instance is handed to every cart sync request below, so all of those requests share
     * it.
     */
    private CartHttpCacheUtil modelGroupUtil = new CartHttpCacheUtil();

    @Override
    public void clearState(int tag) {

    }

    @Override
    public void cancleIO() {

    }


    /**
     * Shorthand for an event that carries no bundle.
     */
    final void sendCartEvent(String  type){
        sendCartEvent(type,null);
    }

    void  sendCartEvent(String action,Bundle data ){
        CartBundleEvent event = new CartBundleEvent(action);
        // A null bundle leaves the event without one rather than attaching an empty Bundle.
        if (data != null ) {
            event.setBundle(data);
        }
        postEvent(event);
    }

    /**
     * Routes the result of a cart request either to a caller-supplied common listener or to its
     * own CartSyncListener, never to both.
     */
    class CartMultiListener extends ShoppingBaseController.ShoppingMultiListener {
        private boolean useCommonListener;
        private HttpGroup.OnCommonListener commonListener = null;
        private CartSyncListener syncListener = null;
        /**
         * Building the inner CartSyncListener also restamps the interactor's token, so creating
         * this listener makes any earlier pending sync stale.
         */
        public CartMultiListener(int function, boolean useCommonListener, HttpGroup.OnCommonListener commonListener) {
            this.useCommonListener = useCommonListener;
            this.commonListener = commonListener;
            syncListener = new CartSyncListener(function);
        }

        @Override
        public void onError(String errorInfo) {
            // The common listener is used only when the flag is set and a listener was given, and
            // it receives null instead of the error text. Otherwise the error becomes a
            // cartSyncError event.
            if (useCommonListener && commonListener != null){
                commonListener.onError(null);
            }else {
                syncListener.onError(errorInfo);
            }

        }

        @Override
        public void onEnd(CartResponse response) {
            // The parent handler always runs first. The common listener then gets null rather than
            // the response.
            super.onEnd(response);
            if (useCommonListener && commonListener!= null) {
                commonListener.onEnd(null);
            } else {
                syncListener.onEnd(response);
            }
        }

        @Override
        public void onReady() {

        }
    }


    /**
     * Rebuilds the shared service-info map from a reply. The map is cleared first, so a null
     * object or a missing list leaves it empty rather than stale. Entries without a suitId are
     * keyed by skuId alone; the rest are keyed by suitId followed by skuId. For example, suitId
     * "S1" and skuId "100" give the key "S1100", so one sku can hold a separate entry per suit.
     * Null entries are skipped, and a later entry with the same key overwrites an earlier one.
     */
    final void handleYbResult(JSONObjectProxy jsonObject) {
        ShopCartState.getInstance().getYanBaoInfos().clear();
        if (jsonObject != null) {
            ArrayList<YanBaoInfo> yanBaoInfos = YanBaoInfo.toList(jsonObject.optJSONArray("yanBaoInfo"), jsonObject.optString("descUrl"));
            if (yanBaoInfos != null) {
                int size = yanBaoInfos.size();
                if (Log.D) Log.d("ShopCartInteractor", " handleYbResult---> size : " + size);
                for (int i = 0; i < size; i++) {
                    YanBaoInfo info = yanBaoInfos.get(i);
                    if (info != null) {
                        if (TextUtils.isEmpty(info.suitId)) {
                            ShopCartState.getInstance().getYanBaoInfos().put(info.skuId, info);
                        } else {
                            ShopCartState.getInstance().getYanBaoInfos().put(info.suitId + info.skuId, info);
                        }
                    }
                }
            }
        }
    }


    public void getCartYb(IMyActivity context, CartRequest request) {
        // The listener applies a successful reply through handleYbResult and then posts
        // cartRefreshYb.
        ShoppingCartRequests.getCartYB(context, request, new CartYbResultListener(this));
    }

    public void showPromotion(BaseActivity baseActivity, CartPackSummary pack, CartSkuSummary sku, final CartPromotion promotion, ViewGroup parent) {
        // The request itself gets only the activity and the parent view; the pack, sku and
        // promotion travel in the callback.
        ShoppingCartRequests.requestBalanceBeans(baseActivity, parent, new JBeanBalanceCallback(this, pack, sku, promotion));
    }


    /**
     * Posts a cartCouponList request for one shop. The body holds a single coupon operation built
     * from the summaries, the cart uuid and the shop's vender id. If building the JSON throws, the
     * trace is printed and the request still goes out with whichever fields were already set.
     * Shop, type and plan ride in the listener rather than the request and come back in its
     * events. Nothing is sent when the activity is null.
     */
    public void requestCouponList(final BaseActivity baseActivity, final CartResponseShop responseShop, ArrayList<CartCouponSummary> couponSummaries, final int shopType, final String takeCouponPlan) {
        JSONObject params = new JSONObject();
        try {
            CartRequestOperate request = new CartRequestOperateCoupon(couponSummaries, null);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(request.toParams());
            params.put("operations", jsonArray);
            params.put("cartuuid", StatisticsReportUtil.readCartUUID());
            params.put("venderId", responseShop.venderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CartCouponListListener onStartListener = new CartCouponListListener(this, responseShop,shopType,takeCouponPlan);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setFunctionId("cartCouponList");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(true);
        httpSetting.setOnTouchEvent(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(onStartListener);

        if (baseActivity != null) {
            baseActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Sends a cartExt request with the sku id and type 4. Nothing is built or sent when the
     * activity is null, and a JSON failure only prints a trace.
     */
    public void requestCartExt(final BaseActivity baseActivity, String exchangeSkuId) {
        if(baseActivity != null) {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("skuId", exchangeSkuId);
                jsonParams.put("type", 4);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            GiftCardCallback giftCardCallback = new GiftCardCallback(this);

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getCartHost());
            httpSetting.setFunctionId("cartExt");
            httpSetting.setJsonParams(jsonParams);
            httpSetting.setNotifyUser(true);
            httpSetting.setOnTouchEvent(false);
            httpSetting.setEffect(1);
            httpSetting.setListener(giftCardCallback);

            baseActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }


    /**
     * Each select, unselect and delete call below passes the shared modelGroupUtil and a fresh
     * CartSyncListener tagged with a fixed function code. That code comes back as mFunction in the
     * sync event; the three delete calls all share code 13.
     */
    public void selectOneShop(IMyActivity myActivity, CartResponseShop shop, ViewGroup pageTurnView) {
        ShoppingBaseController.selectOneShop(modelGroupUtil, myActivity, shop, createSyncListener(11), pageTurnView);

    }

    public void unSelectOneShop(IMyActivity myActivity, CartResponseShop shop, ViewGroup pageTurnView) {
        ShoppingBaseController.unSelectOneShop(modelGroupUtil, myActivity, shop, createSyncListener(12), pageTurnView);

    }

    public void selectOneProductOrPack(IMyActivity myActivity, CartSkuSummary summary, CartPackSummary pack, ViewGroup pageTurnView) {
        ShoppingCartRequests.selectOneProductOrPack(modelGroupUtil, myActivity, summary, pack, createSyncListener(7), pageTurnView);

    }

    public void unSelectOneProductOrPack(IMyActivity myActivity, CartSkuSummary summary, CartPackSummary pack, ViewGroup pageTurnView) {
        ShoppingCartRequests.unSelectOneProductOrPack(modelGroupUtil, myActivity, summary, pack, createSyncListener(8), pageTurnView);

    }

    public void editProductOrPackList(IMyActivity myActivity, ArrayList<CartSkuSummary> summarys, ArrayList<CartPackSummary> packs, boolean select, ViewGroup pageTurnView) {
        ShoppingCartRequests.editProductOrPackList(modelGroupUtil, myActivity, summarys, packs, createSyncListener(9), select, pageTurnView);

    }

    public void deleteOneGiftFormPack(IMyActivity myActivity, CartSkuSummary summary, CartPackSummary pack, ViewGroup pageTurnView) {
        ShoppingCartRequests.deleteOneGiftFormPack(modelGroupUtil, myActivity, summary, pack, createSyncListener(13), pageTurnView);

    }

    public void deleteOnePack(IMyActivity myActivity, CartPackSummary packs, ViewGroup pageTurnView) {
        ShoppingCartRequests.deleteOnePack(modelGroupUtil, myActivity, packs, createSyncListener(13), pageTurnView);

    }

    public void deleteOneProduct(IMyActivity myActivity, CartSkuSummary summary, ViewGroup pageTurnView) {
        ShoppingCartRequests.deleteOneProduct(modelGroupUtil, myActivity, summary, createSyncListener(13), pageTurnView);

    }

    public void deleteMustGifts(IMyActivity myActivity, ArrayList<CartSkuGiftSummary> skuGiftSummaries, ArrayList<CartPackGiftSummary> packGiftSummaries, ViewGroup pageTurnView) {
        // Both batch gift calls use function -1, the same value a CartSyncListener's function
        // field starts with.
        ShoppingBaseController.batchDeleteMustGift(modelGroupUtil, myActivity, skuGiftSummaries, packGiftSummaries, createSyncListener(-1), pageTurnView);

    }

    public void changeGiftPromotion(IMyActivity myActivity, ArrayList<CartSkuGiftSummary> skuGiftSummaries, ArrayList<CartPackGiftSummary> packGiftSummaries, ViewGroup pageTurnView) {
        ShoppingBaseController.batchChangePromotion(modelGroupUtil, myActivity, skuGiftSummaries, packGiftSummaries, createSyncListener(-1), pageTurnView);

    }


    public void addYanBao(IMyActivity myActivity, ArrayList<YanBaoDot> skuYanBaoDots, boolean isOverseas, HttpGroup.OnCommonListener commonListener) {
        // Here the isOverseas flag decides whether the common listener or the internal sync
        // listener receives the result.
        ShoppingCartRequests.addYanBao(modelGroupUtil, myActivity, skuYanBaoDots, new CartMultiListener(-1, isOverseas, commonListener));

    }

    public void deleteYanBao(IMyActivity myActivity, String skuId, String yanbaoSuitId, int yanbaoIsSuit, boolean isOverseas, HttpGroup.OnCommonListener commonListener) {
        ShoppingCartRequests.deleteNewYb(modelGroupUtil, myActivity, new CartMultiListener(-1, isOverseas, commonListener), skuId, yanbaoSuitId, yanbaoIsSuit);

    }




    /**
     * Wraps the packing sku in a pack keyed by the parent sku's id, with the parent's quantity on
     * both the pack and the sku, and sends it as a single add operation. The listener is also
     * given the pack's sku list as its sku items.
     */
    public void addGiftPacking(IMyActivity context, CartGiftPacking giftPacking, CartResponseSku skuParent) {
        CartPackSummary pack = new CartPackSummary(skuParent.getSkuId(), "", skuParent.getNum(), "22");
        pack.addSku(new CartSkuSummary(giftPacking.sku, skuParent.getNum()));
        CartRequestOperate<CartPackSummary> operation = new CartRequestOperate<CartPackSummary>(null, pack, "2");
        CartRequest request = new CartRequest(operation);
        request.setModelGroupUtil(modelGroupUtil);
        CartMultiListener listener = new CartMultiListener(-1, false, null);
        listener.setSkuItems((ArrayList) pack.getSkus());
        ShoppingBaseController.syncCartAdd(context, request, new ShoppingBaseController.ShoppingHttpListener(listener), true, false);
    }


    /**
     * Builds the same pack as addGiftPacking but sends it as a removal, and sets no sku items on
     * the listener.
     */
    public void removeGiftPacking(IMyActivity context, CartGiftPacking giftPacking, CartResponseSku skuParent) {
        CartPackSummary pack = new CartPackSummary(skuParent.getSkuId(), "", skuParent.getNum(), "22");
        pack.addSku(new CartSkuSummary(giftPacking.sku, skuParent.getNum()));
        CartRequestOperate<CartPackSummary> operation = new CartRequestOperate<CartPackSummary>(null, pack, "2");
        CartRequest request = new CartRequest(operation);
        request.setModelGroupUtil(modelGroupUtil);

        ShoppingBaseController.syncCartRemove(context, request, new ShoppingBaseController.ShoppingHttpListener(new CartMultiListener(-1, false, null)));
    }


    /**
     * Turns one cart sync result into an event carrying the function code the listener was created
     * with.
     */
    class CartSyncListener implements ShoppingBaseController.ShoppingListener {

        int function = -1;

        private long requestToken = -2;

        public CartSyncListener(int function) {
            // Each new listener overwrites the shared token and keeps its own copy, so creating a
            // later listener, even for another operation, makes this one stale. Two listeners
            // created in the same millisecond get equal stamps and both count as current.
            token = System.currentTimeMillis();
            requestToken = token;
            this.function = function;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onError(String errorInfo) {
            Bundle bundle = new Bundle();
            bundle.putInt("mFunction",function);
            bundle.putString("cartErrorMsg",errorInfo);
            sendCartEvent("cartSyncError",bundle);
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            // cartResponse is read here before any check, so it must not be null.
            if (Log.D)
                Log.d("ShopCartInteractor", " getUpdateListener() onEnd-->>  isCache : " + cartResponse.isCache());
            // Only the latest-created listener posts its result. For example, if listener A is
            // made at time 1000 and listener B at 1005, token becomes 1005 and A's late response
            // is dropped.
            if (requestToken - token == 0) {
                if (Log.D) Log.d("ShopCartInteractor", " getUpdateListener() onEnd-->>   ");
                String currentMD5 = "";
                // An empty or missing JSON string is not hashed, and jsonMd5 is sent as an empty
                // string.
                if (!TextUtils.isEmpty(cartResponse.jsonObjectStr)) {
                    currentMD5 = Md5Encrypt.md5(cartResponse.jsonObjectStr);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("carResponse",cartResponse);
                bundle.putString("jsonMd5",currentMD5);
                bundle.putInt("mFunction",function);
                sendCartEvent("cartSyncEnd",bundle);
            }
        }
    }

    private CartSyncListener createSyncListener(int function) {
        return new CartSyncListener(function);
    }

    public void syncCartWithCache(HttpGroup onlyGroup, IMyActivity context, CartRequest request, int function) {
        // This sync reads through the cache and hands a queue-cancel callback that holds this
        // interactor.
        ShoppingCartRequests.syncCartWithCache(modelGroupUtil, onlyGroup, context, request, new ShoppingBaseController.ShoppingHttpListener(createSyncListener(function)), new QueueCancelCallback(this));
    }

    public void syncCartReplace(HttpGroup onlyGroup, IMyActivity context, CartRequest request, int function,String takeCouponPlan) {
        // cartReplace goes through the newer request path with the coupon plan and no cancel
        // callback.
        ShoppingCartRequests.syncCartWithCacheNew(context, modelGroupUtil, "cartReplace",onlyGroup, request, new ShoppingBaseController.ShoppingHttpListener(createSyncListener(function)),null,takeCouponPlan);
    }

    public void addSingleProductToCart(IMyActivity activity, String skuId, int count) {
        // Adds count units of one sku; the result goes to AddResultCallback rather than to a sync
        // event.
        ShoppingCartRequests.addSingleProductToCart(activity, new CartSkuSummary(skuId, count), true, false, true, new AddResultCallback(this));
    }

    /**
     * 取消所有商品的选中_sync
     * 操作 =- 6
     *
     * @param activity
     */
    public void unSelectAll(IMyActivity activity, ViewGroup pageTurnView) {
        ShoppingCartRequests.unSelectAll(modelGroupUtil, activity, this.createSyncListener(6), pageTurnView);
    }

    /**
     * 选中所有商品_sync
     * 操作 =- 5
     *
     * @param activity
     */
    public void selectAll(IMyActivity activity, ViewGroup pageTurnView) {
        ShoppingCartRequests.selectAll(modelGroupUtil, activity, this.createSyncListener(5), pageTurnView);
    }

    /**
     * 删除一批商品和套装_sync
     * 操作 =- 1
     *
     * @param activity
     * @param productListToDelete 需要删除的商品列表
     * @param packListToDelete    需要删除的套装列表
     */
    public void deleteProductOrPackList(IMyActivity activity, ArrayList<CartSkuSummary> productListToDelete, ArrayList<CartPackSummary> packListToDelete, ViewGroup pageTurnView) {
        ShoppingCartRequests.deleteProductOrPackList(modelGroupUtil, activity, productListToDelete, packListToDelete, this.createSyncListener(1), pageTurnView);
    }

    /**
     * 批量加关注ProductId
     *
     * @param productIds 需要加关注的商品（含套装）
     */
    public void batchFavoriteProducts(final IMyActivity activity, final JSONArray productIds, final int suitsCount, final ArrayList<CartSkuSummary> skuList, final ArrayList<CartPackSummary> packList, final ViewGroup pageTurnView, final BaseFragment baseFragment, final boolean isSingleProduct) {
        // The callback carries every argument needed to act on the follow result later, including
        // the sku and pack lists that may be removed.
        RecommendListCallback listCallback = new RecommendListCallback(this, activity, suitsCount, skuList, packList, pageTurnView, baseFragment, isSingleProduct);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.putJsonParam("productIdSet", productIds);
        httpSetting.setFunctionId("batchFavorite");
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setListener(listCallback);
        httpSetting.setProgressBarRootLayout(pageTurnView);
        httpSetting.setEffect(1);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Handles the batchFavorite reply. A null reply, or an empty or missing followlist, does
     * nothing, not even a tip. Otherwise parsing posts the tip first. If nothing was followed, the
     * favorites flag and defaultText are cleared. If something was followed, a statistics event is
     * sent, the flag is set and the followed items are deleted from the cart.
     */
    void handleFavoriteResult(IMyActivity mActivity, JSONObjectProxy jsonObject, int suitsCount, ArrayList<CartSkuSummary> skuList, ArrayList<CartPackSummary> packList, ViewGroup pageTurnView, BaseFragment baseFragment, boolean isSingleProduct) {
        if (Log.D) Log.d("ShopCartInteractor", " ---->  onEnd  jsonObject : " + jsonObject);
        if (jsonObject != null) {
            ArrayList<String> favoriteProductIds = null;


            JSONArray jsonArray = jsonObject.optJSONArray("followlist");
            if (jsonArray != null && jsonArray.length() != 0) {

                favoriteProductIds = parseFavoriteResult(jsonArray, isSingleProduct, suitsCount);

                int favoriteSize = favoriteProductIds.size();
                if (favoriteSize == 0) {//当收藏长度为0时，标志位置为假
                    DeepLinkFavouritesHelper.isCartToFavorite = false;
                    ShopCartState.getInstance().defaultText = "";
                } else {
                    if (isSingleProduct) {
                        // defaultText is read here and only cleared afterwards, so the statistics
                        // event still carries it; swapping the order would send an empty value.
                        ShoppingCartUtil.sendMtaEvent(mActivity.getThisActivity(), "Shopcart_MovetoFollow", ShopCartState.getInstance().defaultText, baseFragment, "");
                    } else {
                        ShoppingCartUtil.sendMtaEvent(mActivity.getThisActivity(), "Shopcart_FollowConfirm", ShopCartState.getInstance().defaultText, baseFragment, "");
                    }
                    ShopCartState.getInstance().defaultText = "";
                    DeepLinkFavouritesHelper.isCartToFavorite = true;
                    removeFollowedItems(mActivity, favoriteProductIds, skuList, packList, favoriteSize, pageTurnView);
                }
            }
        }
    }

    /**
     * Collects the ids of products followed successfully and posts a cartCollectResult tip; no tip
     * goes out when resId ends at 0.
     */
    private ArrayList<String> parseFavoriteResult(JSONArray jsonArray, boolean isSingleProduct, int suitsCount) {
        ArrayList<String> favoriteProductIds = new ArrayList<>();
        int length = jsonArray.length();
        int collectSuccessfulCounts = 0;
        int codeFullCounts = 0;
        int resId = R.string.cart_all_follow_fail;//默认收藏商品全部失败
        // Single mode reads only the first entry. Success gives the success tip, and a failure
        // with favoriteCode 3 gives the full tip. Any other failure keeps the all-fail tip,
        // including a missing code (which defaults to 4) or a missing entry.
        if (isSingleProduct) {//单个商品收藏
            JSONObject item = jsonArray.optJSONObject(0);
            if (item != null) {
                boolean favoriteSuccess = item.optBoolean("state", false);//默认收藏成功是false

                if (favoriteSuccess) {
                    favoriteProductIds.add(item.optString("productId"));
                    resId = R.string.cart_all_follow_success;
                } else {
                    int favoriteCode = item.optInt("favoriteCode", 4);
                    if (favoriteCode == 3) {
                        resId = R.string.cart_favorite_full;
                    }
                }
            }
        } else {//多个商品收藏
            // Worked cases for multi mode: with 3 entries of which 2 succeed, the tip is partial.
            // With none succeeding and all 3 having code 3, it is the full tip. With none
            // succeeding and only 2 having code 3, it is all-fail.
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                boolean favoriteSuccess = item.optBoolean("state", false);//默认收藏成功是false

                if (favoriteSuccess) {
                    favoriteProductIds.add(item.optString("productId"));
                    collectSuccessfulCounts++;
                } else {
                    int favoriteCode = item.optInt("favoriteCode", 4);
                    if (favoriteCode == 3) {
                        codeFullCounts++;
                    }
                }
            }
            if (collectSuccessfulCounts == 0) {//全部收藏失败
                if (codeFullCounts == length) {//收藏夹满
                    resId = R.string.cart_favorite_full;
                } else {//收藏失败
                    resId = R.string.cart_all_follow_fail;
                }
            } else if (collectSuccessfulCounts < length && collectSuccessfulCounts > 0) {//部分收藏成功
                resId = R.string.cart_part_follow_fail;
            } else if (collectSuccessfulCounts == length) {//全部收藏成功，套装弹不同的toast
                // suitsCount comes from the caller, not from the reply, and only picks the wording
                // of the all-success tip.
                if (suitsCount > 0) {
                    resId = R.string.cart_all_follow_success_with_suit;
                } else {
                    resId = R.string.cart_all_follow_success;
                }
            } else {
                resId = 0;
            }
        }

        if(resId>0) {
            Bundle bundle =  new Bundle();
            bundle.putInt("collectTipId",resId);
            sendCartEvent("cartCollectResult",bundle);
        }
        return favoriteProductIds;
    }

    /**
     * Maps followed ids back to cart items and deletes them in one batch sync with function 1.
     * Each id is first matched against the loose skus, adding one entry per matching sku with its
     * quantity. Only if none matches are the packs searched. Packs with sType "4" are skipped, and
     * in every other pack the first matching sku is wrapped in a new pack carrying that pack's id,
     * quantity and type.
     */
    private void removeFollowedItems(IMyActivity activity, ArrayList<String> favoriteProductIds, ArrayList<CartSkuSummary> skuSummaries, ArrayList<CartPackSummary> packSummaries, int favoriteSize, ViewGroup pageTurnView) {
        // With no ids there is nothing to delete and no sync is started.
        if (favoriteProductIds == null || favoriteSize == 0) {
            return;
        }
        ArrayList<CartSkuSummary> items = new ArrayList<>();
        ArrayList<CartPackSummary> items2 = new ArrayList<>();
        CartSkuSummary item;
        // A null sku list counts as empty, so only the packs are searched.
        int summarySize = skuSummaries == null ? 0 : skuSummaries.size();
        for (int i = 0; i < favoriteSize; i++) {
            String productId = favoriteProductIds.get(i);
            boolean isFind = false;
            for (int j = 0; j < summarySize; j++) {
                item = skuSummaries.get(j);
                //商品id匹配
                if (productId.equals(item.getSkuId())) {
                    items.add(new CartSkuSummary(item.getSkuId(), item.getNum()));
                    isFind = true;
                }
            }
            //商品没有找到，匹配套装商品详情
            if (!isFind && packSummaries != null) {
                Object obj;
                for (CartPackSummary packitem : packSummaries) {
                    if ("4".equals(packitem.getsType())) {
                        continue;
                    }
                    ArrayList<? super CartSkuSummary> skus = packitem.getSkus();
                    int skuslen = skus.size();
                    for (int index = 0; index < skuslen; index++) {
                        obj = skus.get(index);
                        if (obj != null && obj instanceof CartSkuSummary) {
                            item = (CartSkuSummary) obj;
                            if (Log.D)
                                Log.d("ShopCartInteractor", " ---->  onEnd  skuId : " + productId);
                            if (Log.D)
                                Log.d("ShopCartInteractor", " ---->  onEnd  sku.getSkuId() : " + item.getSkuId());

                            if (productId.equals(item.getSkuId())) {
                                CartPackSummary pack = new CartPackSummary(packitem.getPackId(), packitem.getNum(), packitem.getsType());
                                pack.addSku(item);
                                items2.add(pack);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (Log.D)
            Log.d("ShopCartInteractor", " ---->  onEnd  skuProducts.size : " + items.size());
        if (Log.D)
            Log.d("ShopCartInteractor", " ---->  onEnd  packProducts.size : " + items2.size());
        // Runs even if nothing matched, in which case both lists are empty.
        deleteProductOrPackList(activity, items, items2, pageTurnView);
    }

    public void requestOtcAuth(IMyActivity activity) {
        // The two config requests differ in type number, key and the two flags, and each hands its
        // result to its own callback.
        ShoppingCartRequests.requestCartConfig(activity, 1, "otcAuthUrl", true, true, new OtcUrlCallback(this));
    }

    public void requestOtcStatus(IMyActivity activity) {
        ShoppingCartRequests.requestCartConfig(activity, 2, "", false, false, new ConfigVersionCallback(this, activity));
    }

    public void requestCartAuth(IMyActivity activity) {
        FillOrderController.requestAuthInfo(activity, new AuthInfoListener(this));
    }

    public void fetchPersonalInfo(BaseActivity baseActivity, String exchangeSkuId, String jdPrice, JDShoppingCartFragment fragment) {
        // baseActivity must not be null here, since its async pool is read directly.
        PersonalInfoManager.requestPersonalInfo(baseActivity.getHttpGroupaAsynPool(), new UserInfoRequestListener(this, baseActivity, exchangeSkuId, jdPrice, fragment));
    }


}
