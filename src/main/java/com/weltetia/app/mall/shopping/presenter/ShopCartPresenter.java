/*
 * Presents the shopping cart screen: cart requests go out through ShopCartInteractor, their
 * results come back as event-bus events, and the handlers decide how CartView2 and the
 * JDShoppingCartFragment behind it are updated. A sync result is compared by digest with the
 * previous one. A changed result is applied in full through handleSyncEnd and handleCartData; an
 * unchanged one is finished from the adapter's existing data. While applying data the presenter
 * recomputes the select-all flags, the row and pixel offsets used to scroll to a new, pushed or
 * gift SKU, and the cut-price scroll targets, and it runs actions left pending in the
 * ShopCartState singleton. initAdapter must run before results are processed, and isLoadingData
 * blocks further full syncs until a result or an error clears it.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartItemBase;
import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.view.CartView2;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Keeps cart screen state in fields, several of them public, and keeps more in ShopCartState. The
 * constructor casts the view to JDShoppingCartFragment without a check, so the view passed in must
 * be that fragment.
 */
public class ShopCartPresenter extends BasePresenter<CartView2> {
    /**
     * Chooses which select-all flag a refresh recomputes: true updates isEditAllSelected through
     * ShopCartState, false updates isAllSelect from the shop checks. handleCartData resets it to
     * false when the cart comes back empty.
     */
    public boolean isEditStatus = false;
    /**
     * Set by showAddResultToast when an add result has code 0, and cleared by the next
     * handleCartData call.
     */
    public boolean isAddSuccess = false;
    /**
     * Set by syncCartData just before a request goes out, and cleared by handleSyncEnd,
     * handleEndWithoutUpdate and handleCartSyncError. While it is true, syncCartData sends
     * nothing.
     */
    public boolean isLoadingData = false;
    /**
     * While true, the next syncCartData call sends no request and only clears this flag, so
     * setting it swallows one sync. The result and error handlers also clear it.
     */
    public boolean ybControlLoading = false;
    /**
     * 修改模式，全选按钮状态
     */
    private boolean isEditAllSelected = false;
    /**
     * 结算模式，全选按钮状态
     */
    public boolean isAllSelect = false;

    /**
     * Context for toasts, resources, string lookups, statistics and the interactor's requests.
     */
    BaseActivity baseActivity;

    /**
     * The view every rendering call goes to. It is replaced only through setView, and only by a
     * JDShoppingCartFragment.
     */
    CartView2 cartView;

    /**
     * The same object as cartView, held as a fragment so that isAdded checks and statistics calls
     * can use it.
     */
    JDShoppingCartFragment fragment;

    /**
     * Created by initAdapter. It holds the last applied cart data, which handleEndWithoutUpdate,
     * computeCheckedCounts, handleJBeanBalance and the id getters read.
     */
    CartExpandableAdapter cartData;

    /**
     * Rebuilt from scratch by computeCheckedCounts. It holds the ids of checked SKUs whose special
     * id has bit 0x10 set, and the setter can replace it.
     */
    private JSONArray selectedSkuJson = new JSONArray();

    /**
     * Created in the constructor. Every request method goes through it and does nothing if it is
     * null.
     */
    ShopCartInteractor cartRequestHelper;

    /**
     * Notice text from the last response that carried a notice; buildCutPriceData parses its first
     * number.
     */
    private String noticeValue;

    /**
     * Taken from the response notice in handleCartData and left unchanged when a response has no
     * notice.
     */
    public String noticeUrl;

    private String[] selectedSkuIds;

    /**
     * Digest string of the last handled sync result. handleSyncResponse compares the next digest
     * against it to choose between the full update and the lighter end-of-sync pass.
     */
    private String responseMd5;

    /**
     * Count parsed from the notice text by buildCutPriceData. It also caps how many entries
     * cutPriceScrollList receives, and it is 0 whenever no count applies.
     */
    private int cutPriceCount = 0;

    private int matchGroup = 0;

    private int matchChild = 0;

    /**
     * Pixel sizes computed once in the constructor from 25dp, 100dp and 12sp. findSkuPosition and
     * buildCutPriceData use them to estimate vertical offsets inside a suit row.
     */
    private int suitTopPadding;

    private int skuItemHeight;

    private int textHeight;

    /**
     * Result of the latest locateNewSku or locatePositionById search, read and reset through
     * isLocateFound and setLocateFound.
     */
    private boolean locateFound = false;

    private Boolean autoCheck = true;

    /**
     * Any non-zero value makes buildCutPriceData skip parsing and set cutPriceCount to 0.
     */
    public long noticeSpecialId;

    public int cutPriceScrollIndex = 0;

    /**
     * Filled by buildCutPriceData with one map per located cut-price SKU, in list order. Each map
     * holds scrollPos, the row index, and scrollTop, the pixel offset inside that row.
     */
    public ArrayList<HashMap<String, Integer>> cutPriceScrollList = new ArrayList<>();

    /**
     * 定位到的商品在购物车列表中的位置及偏移
     */
    public int pos = 1;

    /**
     * Pixel offset, within row pos, of the SKU found by findSkuPosition: 0 for a standalone SKU
     * and an estimated height sum for a SKU inside a suit. pos starts at 1 and counts shop rows
     * and item rows.
     */
    public int top = 0;

    /**
     * 图片圆角显示配置
     */
    JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));

    /**
     * Badge bitmaps taken from drawable resources in the constructor; each stays null if its
     * resource gives no drawable.
     */
    Bitmap samsBadgeBitmap;

    Bitmap plusBadgeBitmap;

    /**
     * The pixel sizes and badge bitmaps are read once here, so they stay fixed for the presenter's
     * lifetime. The interactor is created here as well, which is why the request methods find it
     * set.
     */
    public ShopCartPresenter(CartView2 cartView, BaseActivity baseActivity) {
        this.cartView = cartView;
        this.fragment = (JDShoppingCartFragment) cartView;
        this.baseActivity = baseActivity;
        cartRequestHelper = new ShopCartInteractor();
        suitTopPadding = DPIUtil.dip2px(25);
        skuItemHeight = DPIUtil.dip2px(100);
        textHeight = DPIUtil.sp2px(baseActivity, 12F);
        // The cast requires the resource to be a bitmap drawable; a null result only leaves the
        // badge field null.
        BitmapDrawable samsBitmapDrawable = (BitmapDrawable) baseActivity.getResources().getDrawable(R.drawable.sams_b_1);
        if (samsBitmapDrawable != null) {
            samsBadgeBitmap = samsBitmapDrawable.getBitmap();
        }
        BitmapDrawable plusBitmapDrawable = (BitmapDrawable) baseActivity.getResources().getDrawable(R.drawable.plus_a_1);
        if (plusBitmapDrawable != null) {
            plusBadgeBitmap = plusBitmapDrawable.getBitmap();
        }
        if (Log.D) {
            Log.d("JDShopCartFragment", " ShopCartPresenter ---> baseActivity : " + this.baseActivity);
        }
    }

    /**
     * Supplies the null view the base presenter asks for. createNullView returns null here and is
     * the hook a subclass can override.
     */
    @Override
    protected CartView2 createNullObject() {
        return createNullView();
    }

    protected CartView2 createNullView() {
        return null;
    }

    /**
     * Sorts background bus events by type string. The sync cases are where cart results enter
     * handleSyncResponse, and several cases act only while the fragment is attached.
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " onEvent ---> getType : " + event.getType());
        }
        switch (event.getType()) {
            // Re-renders the current adapter data, passing a null info object and the flag true.
            case "cartRefreshYb":
                cartView.addGoodsToView(null, cartData, true);
                break;
            case "cartSyncError":
                if (isFragmentAdded()) {
                    Bundle pendingBundle = ShopCartState.getInstance().bundle;
                    // When the failed request was the function-16 replacement refresh and a
                    // stashed result exists, that earlier stashed result is processed instead of
                    // an error being shown. The stash is then cleared so it cannot be replayed.
                    if (16 == event.getBundle().getInt("mFunction") && pendingBundle != null) {
                        handleSyncResponse((CartResponse) pendingBundle.getParcelable("carResponse"),
                                pendingBundle.getString("jsonMd5"), pendingBundle.getInt("mFunction"));
                        ShopCartState.getInstance().bundle = null;
                        break;
                    }
                    // Any other failure resets the loading flags and shows the error message.
                    handleCartSyncError(event.getBundle().getString("cartErrorMsg"));
                }
                break;
            case "cartSyncEnd":
                // Results are dropped while the fragment is detached, while a MainFrameActivity
                // host is not showing, or when the event carries no bundle.
                if (isFragmentAdded() && (!(baseActivity instanceof MainFrameActivity) || ((MainFrameActivity) baseActivity).isShow())
                        && event.getBundle() != null) {
                    CartResponse cartResponse = (CartResponse) event.getBundle().getParcelable("carResponse");
                    String jsonMd5 = event.getBundle().getString("jsonMd5");
                    int function = event.getBundle().getInt("mFunction");
                    if (Log.D) {
                        Log.i("ShopCartPresenter", " addSkuToPack ---> mFunction : " + function);
                    }
                    // Function 16 is not recorded, so lastFunction keeps the code of the request
                    // that led to the replacement refresh.
                    if (16 != function) {
                        ShopCartState.getInstance().lastFunction = function;
                    }
                    // A function-16 result means the replacement round trip has finished, so the
                    // stash is dropped and this newer result is handled below.
                    if (16 == function && ShopCartState.getInstance().bundle != null) {
                        ShopCartState.getInstance().bundle = null;
                    }
                    // && binds tighter than ||, so the result is handled at once unless the
                    // function is 4, 10 or 15 and the response is non-cached with non-empty
                    // replaceSkus. Example: function 4, live, with replaceSkus set is stashed; the
                    // same response from cache goes straight to handleSyncResponse.
                    if (4 != function && 10 != function && 15 != function || cartResponse == null || cartResponse.isCache()
                            || cartResponse.getInfo() == null || TextUtils.isEmpty(cartResponse.getInfo().replaceSkus)) {
                        handleSyncResponse(cartResponse, jsonMd5, function);
                        break;
                    }
                    if (Log.D) {
                        Log.d("ShopCartPresenter", " onEvent ---> isCache : " + cartResponse.isCache());
                    }
                    // 先保存本次结果，待替换商品刷新后再处理
                    ShopCartState.getInstance().bundle = event.getBundle();
                    // The replacement refresh uses function 16, so its result comes back through
                    // this case and clears the stash.
                    syncCartBySkus(16, cartResponse.getInfo().replaceSkus);
                }
                break;
            case "emptyRecInvisible":
                if (Log.D) {
                    Log.i("ShopCartPresenter", " onEvent ---> EMPTY_REC_INVISIBLE : ");
                }
                if (isFragmentAdded()) {
                    // Both recommend cases act only while the fragment is attached, so late events
                    // after detaching are ignored.
                    cartView.hideEmptyRecommend();
                }
                break;
            case "emptyRecVisible":
                if (Log.D) {
                    Log.i("ShopCartPresenter", " onEvent ---> EMPTY_REC_VISIBLE : ");
                }
                if (isFragmentAdded()) {
                    cartView.showEmptyRecommend();
                }
                break;
            case "cartJbeanBalance": {
                // remainJbean defaults to 0 when absent, so handleJBeanBalance treats any positive
                // requirement as unaffordable.
                Bundle bundle = event.getBundle();
                handleJBeanBalance(bundle.getInt("remainJbean", 0), (CartPackSummary) bundle.getParcelable("packsummary"),
                        (CartSkuSummary) bundle.getParcelable("skusummary"),
                        (CartPromotion) bundle.getParcelable("jbeanpromotion"));
                break;
            }
            case "cartGlobalAuth": {
                Bundle bundle = event.getBundle();
                // A missing bundle is ignored.
                if (bundle != null) {
                    showGlobalAuth(bundle.getString("authHref"), bundle.getBoolean("isAuth"));
                }
                break;
            }
            case "cartOtcUrlFail":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            case "cartOtcUrlSuccess": {
                Bundle bundle = event.getBundle();
                // The URL is opened only when the bundle holds a non-empty one; otherwise the same
                // retry toast as the failure case is shown.
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("otcAuthUrl"))) {
                    cartView.openOtcAuthUrl(bundle.getString("otcAuthUrl"));
                    break;
                }
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            }
            case "cartQueueCancel":
                // Forwarded to the view without checking whether the fragment is attached.
                cartView.onQueueCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Stays -1 when an add result arrives without a bundle, and no showAddResultToast case
        // matches -1.
        int resultCode = -1;
        if (Log.D) {
            Log.d("ShopCartPresenter", " onEventMainThread ---> getType : " + event.getType());
        }
        switch (event.getType()) {
            case "cartAddResultServer": {
                String resultMsg = null;
                Bundle bundle = event.getBundle();
                if (bundle != null) {
                    // resultMsg defaults to an empty string, so showAddResultToast falls back to
                    // its built-in text.
                    resultMsg = bundle.getString("resultMsg", "");
                    resultCode = bundle.getInt("resultCode", -1);
                }
                showAddResultToast(resultCode, resultMsg);
                break;
            }
            case "cartAddResultError":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            case "cartCollectResult": {
                Bundle bundle = event.getBundle();
                if (bundle != null) {
                    int collectTipId = bundle.getInt("collectTipId", 0);
                    // Only a positive resource id is shown, so 0 or a missing key shows nothing.
                    if (collectTipId > 0) {
                        ToastUtils.showToastY(collectTipId);
                    }
                }
                break;
            }
            case "cartCollectError":
                ToastUtils.showToastY(R.string.cart_all_follow_fail);
                break;
            case "cartCollectCommonPack":
                ToastUtils.longToast(R.string.cart_pack_collect_fail);
                break;
            case "cartCouponListError":
                getUI().shortToast(event.getMessage());
                break;
            case "cartCouponListEnd": {
                ArrayList coupons = event.getBundle().getParcelableArrayList("coupons");
                ArrayList usableCoupons = event.getBundle().getParcelableArrayList("usableCoupons");
                int shopType = event.getBundle().getInt("shopType");
                // takeCouponPlan defaults to "A" when the bundle has no such key.
                String takeCouponPlan = event.getBundle().getString("takeCouponPlan", "A");
                getUI().showCouponList(coupons, usableCoupons, shopType, takeCouponPlan);
                break;
            }
            case "cartJbeanNotEnough":
                // This event is posted by handleJBeanBalance when the balance is short.
                showInsufficientToast(baseActivity.getString(R.string.cart_jbean_insufficient));
                break;
            case "cartJdFreightMsg": {
                String freightMsg = event.getBundle().getString("jdFreightMsg");
                // An empty or missing freight message falls back to the resource rule text, the
                // same text shown when the request fails.
                if (TextUtils.isEmpty(freightMsg)) {
                    CartStatistics.showFreightMessage(baseActivity,
                            baseActivity.getResources().getString(R.string.cart_shop_freight_rule_introduce), fragment);
                    break;
                }
                CartStatistics.showFreightMessage(baseActivity, freightMsg, fragment);
                break;
            }
            case "cartJdFreightMsgFail":
                CartStatistics.showFreightMessage(baseActivity,
                        baseActivity.getResources().getString(R.string.cart_shop_freight_rule_introduce), fragment);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttach(CartView2 view) {
        setView(view);
    }

    protected void setView(CartView2 cartView) {
        // Accepts only a JDShoppingCartFragment; any other view leaves both stored references
        // unchanged.
        if (cartView instanceof JDShoppingCartFragment) {
            fragment = (JDShoppingCartFragment) cartView;
            this.cartView = cartView;
        }
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(CartView2 view) {
        releaseView(view);
    }

    protected void releaseView(CartView2 cartView) {

    }

    /**
     * 从购物车服务器获取购物车数据
     */
    public synchronized void syncCartData(int function) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " syncCartData -->> isLoadingData : " + isLoadingData);
            Log.d("ShopCartPresenter", " syncCartData -->> ybControlLoading : " + ybControlLoading);
        }

        // The method is synchronized, so two callers cannot both pass this check and send twice.
        // Either flag blocks the request, but the else branch clears only ybControlLoading.
        // Example: isLoadingData false and ybControlLoading true skips this call and lets the next
        // one through.
        if (!isLoadingData && !ybControlLoading) {
            isLoadingData = true;
            if (Log.D) {
                Log.d("ShopCartPresenter", " syncCartData -->> ");
            }
            CartRequest cartRequest = new CartRequest();
            cartRequest.isEffect = true;
            cartRequest.isNotify = true;
            // The bottom bar is the loading view root, as in syncCartBySkus.
            cartRequest.setLoadingViewRoot(cartView.getBottomBar());
            if (cartRequestHelper != null) {
                cartRequestHelper.syncCartWithCache(baseActivity.getHttpGroupaAsynPool(), baseActivity, cartRequest, function);
            }
        } else {
            ybControlLoading = false;
        }
    }

    /**
     * 按SKU刷新购物车
     *
     * @param function
     * @param skuIds
     */
    public void syncCartBySkus(int function, String skuIds) {
        // Unlike syncCartData, this neither checks nor sets the loading flags, so it can run while
        // a sync is marked in progress. onEvent calls it with function 16 to fetch replaceSkus.
        if (Log.D) {
            Log.d("ShopCartPresenter", " syncCartBySkus -->> ");
        }
        CartRequest cartRequest = new CartRequest();
        cartRequest.isEffect = true;
        cartRequest.isNotify = true;
        cartRequest.setLoadingViewRoot(cartView.getBottomBar());
        if (cartRequestHelper != null) {
            cartRequestHelper.syncCartReplace(baseActivity.getHttpGroupaAsynPool(), baseActivity, cartRequest, function, skuIds);
        }
    }

    /**
     * 购物车有商品时请求YB数据
     *
     * @param response CartResponse
     */
    private void sendOperateRequest(final CartResponse response) {
        // Sends the YB request with operate code "1" only when the response lists at least one
        // SKU, suit or gift. handleSyncEnd calls it only outside edit mode and only for non-cached
        // results.
        if (response != null && response.getInfo() != null) {
            if (isNonEmpty(response.getInfo().getSkus())
                    || isNonEmpty(response.getInfo().getSuits())
                    || isNonEmpty(response.getInfo().getGifts())) {
                CartRequestOperate opr = new CartRequestOperate("1");
                CartRequest request = new CartRequest(opr);
                if (cartRequestHelper != null) {
                    cartRequestHelper.getCartYb(baseActivity, request);
                }
            }
        }
    }

    /**
     * 判断所有店铺是否都已勾选
     */
    public boolean isAllShopsChecked(ArrayList<CartResponseShop> groups) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " isAllSelect-->> shops : " + groups);
        }
        // A null or empty list counts as not all checked, so the select-all box is off for an
        // empty cart. Null shop entries are skipped, so the list [checked shop, null] gives true.
        if(groups == null || groups.size()==0) {
            return false;
        }
        boolean isAllChecked = true;
        for (CartResponseShop shop : groups) {
            if (shop != null && !shop.isChecked) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * 返回数据未变化时结束同步
     *
     * @param cartResponse CartResponse
     * @param function 操作类型
     */
    private void handleEndWithoutUpdate(CartResponse cartResponse, int function) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " handleEndWithoutUpdate --->  : ");
        }
        // The response matched the previous digest, so the select-all state comes from the
        // adapter's existing data rather than from cartResponse. When the adapter has no info,
        // both flags become false; when there is no adapter, both stay as they were.
        if (cartData != null) {
            CartResponseInfo cartResponseInfo = cartData.getCartResponseInfo();
            if (cartResponseInfo != null) {
                if (isEditStatus) {
                    isEditAllSelected = ShopCartState.getInstance().isAllEditSelected(cartResponseInfo.getCartResponseShops());
                } else {
                    isAllSelect = isAllShopsChecked(cartResponseInfo.getCartResponseShops());
                }
            } else {
                isAllSelect = false;
                isEditAllSelected = false;
            }
        }
        isLoadingData = false;
        ybControlLoading = false;
        // The view is chosen in order: an error code shows the response; non-empty shops re-render
        // and report statistics; info with no shops shows the empty cart; no adapter or no info
        // falls back to showCartPage.
        if (cartData != null && isErrorResult(cartData.resultCode)) {
            cartView.showCartResponse(cartResponse);
        } else if (cartData != null && cartData.getCartResponseInfo() != null && isNonEmpty(cartData.getCartResponseInfo().getCartResponseShops())) {
            String mtaParam = CartStatistics.buildShopFlags(cartData.getCartResponseInfo().getCartResponseShops());
            ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_UnEmpty_auto", mtaParam, fragment, "");
            cartView.renderCart(cartData, isEditAllSelected, isAllSelect, cartResponse);
            CartStatistics.reportSkuNotices(cartData.getCartResponseInfo().getCartResponseShops(), baseActivity, fragment);
        } else if (cartData != null && cartData.getCartResponseInfo() != null && !isNonEmpty(cartData.getCartResponseInfo().getCartResponseShops())) {
            cartView.showEmptyCart();
        } else {
            cartView.showCartPage(cartResponse, function);
        }
    }

    private boolean isErrorResult(int resultCode) {
        // Codes 2, 5, 8, 10, 11, 12 and anything above 12 count as errors. Example: 0 and 3 do
        // not, 13 does.
        return resultCode == 2
                || resultCode == 5
                || resultCode == 8
                || resultCode == 10
                || resultCode == 11
                || resultCode == 12
                || resultCode > 12;
    }

    public String[] getAllSkuIds() {
        // Requires initAdapter to have run, because cartData is used without a check. Returns null
        // when there is no info, no ids, or the conversion throws; otherwise it returns one string
        // per id in list order.
        CartResponseInfo cartResponseInfo = cartData.getCartResponseInfo();
        if (cartResponseInfo != null) {
            try {
                if (cartResponseInfo.getAllSkuId() != null
                        && cartResponseInfo.getAllSkuId().size() > 0) {
                    String[] skuIds = new String[cartResponseInfo.getAllSkuId()
                            .size()];
                    for (int i = 0; i < skuIds.length; i++)
                        skuIds[i] = String.valueOf(cartResponseInfo.getAllSkuId().get(i));
                    return skuIds;
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 刷新购物车并显示移动到相应位置
     */
    public void pushToLocateById(CartResponseInfo cartResponseInfo) {
        if (Log.D) {
            Log.i("ShopCartPresenter", " getPushToLocateById -->> getPushToLocateById : " + ShopCartState.getInstance().lastSkuId);
        }
        // Does nothing unless ShopCartState.lastSkuId is set. Once set, it is cleared after one
        // attempt whether or not the SKU was found, so a failed lookup shows its toast once.
        // handleCartData passes null for an empty cart, which takes the failure branch.
        String lastSkuId = ShopCartState.getInstance().lastSkuId;
        if (!TextUtils.isEmpty(lastSkuId)) {
            if (cartResponseInfo == null || cartResponseInfo.getCartResponseShops() == null) {
                ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_push_to_locate_fail));
                ShopCartState.getInstance().lastSkuId = "";
            } else {
                boolean isFind = findSkuPosition(cartResponseInfo, lastSkuId);
                if (Log.D) {
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> isFind : " + isFind);
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> pos : " + pos);
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> top : " + top);
                }
                if (isFind) {
                    // The list is refreshed only after pos and top hold the found position.
                    cartView.refreshCartList();
                } else {
                    ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_push_to_locate_fail));
                }
                ShopCartState.getInstance().lastSkuId = "";
            }
        }
    }

    /**
     * 按id查找SKU在购物车列表中的位置，结果记录在pos和top中
     */
    private boolean findSkuPosition(CartResponseInfo cartResponseInfo, String id) {
        // pos counts list rows: it starts at 1, adds one for each shop whose summary list is
        // non-null and one for each non-null item, and stops at the item that holds the match.
        // Example: shop A with two items, target first item of shop B: 1+1+2+1+1 = 6.
        pos = 1;
        final ArrayList<CartResponseShop> groups = cartResponseInfo.getCartResponseShops();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            CartResponseShop group = groups.get(i);
            ArrayList<? super CartSummary> child = group.getCartSummary();
            // A shop with a null summary list adds no row and is skipped.
            if (child != null) {
                pos++;
                int childSize = child.size();
                for (int j = 0; j < childSize; j++) {
                    Object obj = child.get(j);
                    if (obj != null) {
                        pos++;
                        if (obj instanceof CartResponseSku) {
                            final CartResponseSku cartSku = (CartResponseSku) obj;
                            if (cartSku.getSkuId().equals(id)) {
                                // A standalone SKU match has no inner offset, so top is 0.
                                top = 0;
                                // When lastPackId is set, lastShopId receives the displayed price
                                // without its first character; an empty price gives an empty
                                // string.
                                if (!TextUtils.isEmpty(ShopCartState.getInstance().lastPackId)) {
                                    String priceText = TextUtils.isEmpty(cartSku.getPriceShow()) ? "" : cartSku.getPriceShow().substring(1);
                                    ShopCartState.getInstance().lastShopId = priceText;
                                }
                                return true;
                            }
                        } else if (obj instanceof CartResponseSuit) {
                            CartResponseSuit suit = (CartResponseSuit) obj;
                            ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                            if (skus != null) {
                                // top estimates the distance from the suit row's top to the target
                                // SKU. It starts with one text line unless the suit type is "4",
                                // then adds 25dp after the first SKU and 100dp plus extras for
                                // each earlier SKU. Example: a suit not of type "4", target third
                                // SKU, no extras: textHeight + 25dp + 200dp.
                                top = 0;
                                if (!"4".equals(suit.getsType())) {
                                    top += textHeight;
                                }
                                int len = skus.size();
                                for (int k = 0; k < len; k++) {
                                    Object item = skus.get(k);
                                    if (item instanceof CartResponseSku) {
                                        CartResponseSku cartSku = (CartResponseSku) item;
                                        if (cartSku.getSkuId().equals(id)) {
                                            if (!TextUtils.isEmpty(ShopCartState.getInstance().lastPackId)) {
                                                String priceText = TextUtils.isEmpty(cartSku.getPriceShow()) ? "" : cartSku.getPriceShow().substring(1);
                                                ShopCartState.getInstance().lastShopId = priceText;
                                            }

                                            return true;
                                        } else {
                                            // The padding is added once, when the first SKU is
                                            // passed, so a match at index 0 sits at the suit's
                                            // header offset.
                                            if (k == 0) {
                                                top += suitTopPadding;
                                            }
                                            top += skuItemHeight;

                                            // Yb SKUs and gift packings share one 6dp gap plus one
                                            // text line per entry. Must-gifts, affixes and a
                                            // choice among several promotions each add their own
                                            // gap and lines below.
                                            if ((cartSku.getYbSkus() != null && cartSku.getYbSkus().size() > 0) || (cartSku.giftPackings != null && cartSku.giftPackings.size() > 0)) {
                                                top += DPIUtil.dip2px(6F);
                                                if (cartSku.getYbSkus() != null && cartSku.getYbSkus().size() > 0) {
                                                    top += cartSku.getYbSkus().size() * textHeight;
                                                }
                                                //礼品包装
                                                if (cartSku.giftPackings != null && cartSku.giftPackings.size() > 0) {
                                                    top += cartSku.giftPackings.size() * textHeight;
                                                }
                                            }

                                            //必选赠品
                                            if (cartSku.getMustGifts() != null && cartSku.getMustGifts().size() > 0) {
                                                top += DPIUtil.dip2px(6F) + cartSku.getMustGifts().size() * textHeight;
                                            }

                                            //附件
                                            if (cartSku.getAffixes() != null && cartSku.getAffixes().size() > 0) {
                                                top += DPIUtil.dip2px(6F) + cartSku.getAffixes().size() * textHeight;
                                            }

                                            //可选促销
                                            if (cartSku.getCanSelectPromotions() != null && cartSku.getCanSelectPromotions().size() > 1) {
                                                top += DPIUtil.dip2px(6F) + textHeight;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When nothing matches, pos holds the total row count, and top keeps whatever the last
        // suit scan left in it.
        return false;
    }

    /**
     * 找到新增的商品位置以便跳转到加入购物车的商品位置
     */
    public void locateNewSku(CartResponseInfo cartResponseInfo) {
        if (Log.D) {
            Log.i("ShopCartPresenter", " getNewSkuPositionById -->> addToCart : " + ShopCartState.addToCart);
            Log.d("ShopCartPresenter", " getNewSkuPositionById -->> getNewSkuPositionById : " + ShopCartState.newSkuId);
        }
        // Reads the static addToCart and newSkuId of ShopCartState, not instance fields. Both are
        // cleared only when there was a shop list to search, so a response without one keeps the
        // request for a later response.
        boolean addToCart = ShopCartState.addToCart;
        String id = ShopCartState.newSkuId;
        if (addToCart && !TextUtils.isEmpty(id)) {
            if (cartResponseInfo != null && cartResponseInfo.getCartResponseShops() != null) {
                locateFound = findSkuPosition(cartResponseInfo, id);
                if (Log.D) {
                    Log.d("ShopCartPresenter", " getNewSkuPositionById -->> isFind : " + locateFound);
                    Log.d("ShopCartPresenter", " getNewSkuPositionById -->> matchGroup : " + matchGroup);
                    Log.d("ShopCartPresenter", " getNewSkuPositionById -->> matchChild : " + matchChild);
                }
                //定位结束后清空定位id
                ShopCartState.addToCart = false;
                ShopCartState.newSkuId = "";
            }
        }
    }

    /**
     * 按指定id定位商品位置
     */
    public void locatePositionById(CartResponseInfo cartResponseInfo) {
        if (Log.D) {
            Log.i("ShopCartPresenter", " getLocatePositionById -->> getLocatePositionById : " + ShopCartState.getInstance().lastGiftId);
        }
        String id = ShopCartState.getInstance().lastGiftId;
        if (!TextUtils.isEmpty(id)) {
            if (cartResponseInfo != null && cartResponseInfo.getCartResponseShops() != null) {
                // Shares pos, top and locateFound with locateNewSku. handleCartData calls this one
                // second, so a set lastGiftId overrides the new-SKU result. lastGiftId is cleared
                // only after a shop list was searched.
                locateFound = findSkuPosition(cartResponseInfo, id);
                if (Log.D) {
                    Log.d("ShopCartPresenter", " getLocatePositionById -->> isFind : " + locateFound);
                    Log.d("ShopCartPresenter", " getLocatePositionById -->> matchGroup : " + matchGroup);
                    Log.d("ShopCartPresenter", " getLocatePositionById -->> matchChild : " + matchChild);
                }
                //定位结束后清空定位id
                ShopCartState.getInstance().lastGiftId = "";
            }
        }
    }

    public void initAdapter(RecommendUtil recommendUtil) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " initAdapter-->> ");
        }
        CartItemBase.CartActionListener listener = createAdapterListener();
        // The adapter gets this presenter and a ShopCartUpdateListener built on it. The view
        // receives it at once, so later rendering calls pass the same adapter.
        cartData = new ShopCartAdapter(this, baseActivity, recommendUtil, listener);
        cartView.addGoodsItem(cartData);
    }

    /**
     * 创建ShopCartAdapter的事件监听
     *
     * @return 监听器
     */
    private CartItemBase.CartActionListener createAdapterListener() {
        return new ShopCartUpdateListener(this);
    }

    public void sendSkuAction(IMyActivity iActivity, String skuId, int function) {
        if (cartRequestHelper != null) {
            // Adds one SKU through the interactor with the caller's function code.
            cartRequestHelper.addSingleProductToCart(iActivity, skuId, function);
        }
    }

    /**
     * 编辑选中的商品和套装
     */
    public void showSelectedItems(IMyActivity iActivity, ArrayList<CartSkuSummary> selectSkus, ArrayList<CartPackSummary> pkgs, boolean isEditStatus, final ViewGroup loadingView) {
        if (cartRequestHelper != null) {
            // The interactor gets the edit mode passed in here, not the isEditStatus field.
            cartRequestHelper.editProductOrPackList(iActivity, selectSkus, pkgs, isEditStatus, loadingView);
        }
    }

    /**
     * 取消全选
     * @param iActivity
     * @param loadingView 加载view 容器
     */
    public void showLoadingView(IMyActivity iActivity, ViewGroup loadingView) {
        if (cartRequestHelper != null) {
            // Sends the interactor's unselect-all request, with loadingView as the loading
            // container.
            cartRequestHelper.unSelectAll(iActivity, loadingView);
        }

    }

    /**
     * 全选
     * @param iActivity
     * @param loadingView 加载view 容器
     */
    public void hideLoadingView(IMyActivity iActivity, ViewGroup loadingView) {
        if (cartRequestHelper != null) {
            // Sends the interactor's select-all request, with loadingView as the loading
            // container.
            cartRequestHelper.selectAll(iActivity, loadingView);
        }
    }


    /**
     * 删除实体商品
     * @param iActivity
     * @param delSkuIds  skuIds
     * @param delPackIds packIds
     * @param loadingView
     */
    public void deleteItems(IMyActivity iActivity, ArrayList<CartSkuSummary> delSkuIds, ArrayList<CartPackSummary> delPackIds, final ViewGroup loadingView) {
        if (cartRequestHelper != null) {
            // Both lists go to the interactor unchanged; null checks and the resulting sync are
            // its concern.
            cartRequestHelper.deleteProductOrPackList(iActivity, delSkuIds, delPackIds, loadingView);
        }
    }

    /**
     * 批量收藏
     */
    public void batchCollect(IMyActivity iActivity, ArrayList<CartSkuSummary> selectSkus, ArrayList<CartPackSummary> pkgs, final ViewGroup loadingView) {
        // Builds a JSON array of SKU ids from the selected SKUs and from every SKU of each
        // selected pack not of type "4"; type "4" packs are only counted. When every pack is type
        // "4" and no SKUs are selected, it posts cartCollectCommonPack instead. Both lists null
        // also posts it, because 0 == 0.
        int skuSize = 0;
        int packSize = 0;
        int packGiftSize = 0;
        JSONArray jsonArray = new JSONArray();

        if (selectSkus != null) {
            skuSize = selectSkus.size();
            for (int i = 0; i < skuSize; i++) {
                CartSkuSummary skuSummary = selectSkus.get(i);
                jsonArray.put(skuSummary.getSkuId());
            }
        }
        if (pkgs != null) {
            packSize = pkgs.size();
            for (CartPackSummary packSummary : pkgs) {
                // A type "4" pack adds no ids, only to packGiftSize, which the favorite request
                // receives separately.
                if ("4".equals(packSummary.getsType())) {
                    packGiftSize++;
                } else {
                    ArrayList<? super CartSkuSummary> skuList = packSummary.getSkus();
                    // Each element is cast to CartSkuSummary; a failing element is skipped and the
                    // rest are still added.
                    for (int i = 0; i < skuList.size(); i++) {
                        try {
                            jsonArray.put(((CartSkuSummary) skuList.get(i)).getSkuId());
                        } catch (Exception e) {
                            if (Log.D) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        if (packGiftSize == packSize && skuSize == 0) {
            EventBus.getDefault().post(new CartBundleEvent("cartCollectCommonPack"));
        } else {
            if (Log.D) {
                Log.d("ShopCartPresenter", " batchCollect---->jsonArray : " + jsonArray);
            }
            // A logged-in user gets the favorite request with the id array, the gift-pack count
            // and the original lists. Otherwise the login helper is handed a ShowLoginToastTask
            // and the must-login text.
            if (LoginUser.hasLogin()) {
                if (cartRequestHelper != null) {
                    cartRequestHelper.batchFavoriteProducts(iActivity, jsonArray, packGiftSize, selectSkus, pkgs, loadingView, fragment,false);
                }
            } else {
                ShowLoginToastTask runnable = new ShowLoginToastTask(this);
                LoginUser.getInstance().executeLoginRunnable((BaseActivity) iActivity.getThisActivity(), runnable, iActivity.getThisActivity().getString(R.string.product_collect_must_login), true);
            }
        }
    }

    public void openCartLink(final String openUrl, final String toPage) {
        if (cartRequestHelper != null) {
            // Passes the URL and target page to the interactor's personal info request, together
            // with the fragment.
            cartRequestHelper.fetchPersonalInfo(baseActivity, openUrl, toPage, fragment);
        }
    }

    /**
     * 请求购物车认证信息
     */
    public void showCartTips() {
        if (cartRequestHelper != null) {
            // Asks the interactor for cart auth data, using the activity as context.
            cartRequestHelper.requestCartAuth(baseActivity);
        }
    }

    /**
     * 请求OTC认证信息
     */
    public void showCartPopup() {
        if (cartRequestHelper != null) {
            // Asks the interactor for OTC auth data; onEvent handles the cartOtcUrlSuccess and
            // cartOtcUrlFail events.
            cartRequestHelper.requestOtcAuth(baseActivity);
        }
    }

    public CartExpandableAdapter getCartData() {
        return cartData;
    }

    public Boolean getAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(Boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public String[] getSelectedSkuIds() {
        return selectedSkuIds;
    }

    public JSONArray getAllSelectedSkuIds() {
        // Returns null when there is no adapter; with an adapter, it expects the adapter's
        // response info to be non-null.
        return cartData != null ? cartData.getCartResponseInfo().getAllSelectedSkuId() : null;
    }

    public void setSelectedSkuIds(String[] selectedSkuIds) {
        this.selectedSkuIds = selectedSkuIds;
    }

    public int getCutPriceCount() {
        return cutPriceCount;
    }

    public ArrayList<HashMap<String, Integer>> getCutPriceScrollList() {
        return cutPriceScrollList;
    }

    public JSONArray getSelectedSkuJson() {
        return selectedSkuJson;
    }

    public void setSelectedSkuJson(JSONArray selectedSkuJson) {
        this.selectedSkuJson = selectedSkuJson;
    }

    public boolean isLocateFound() {
        return locateFound;
    }

    public void setLocateFound(boolean locateFound) {
        this.locateFound = locateFound;
    }

    private boolean isNonEmpty(ArrayList list) {
        // Treats null and size 0 alike; the raw list type accepts any element type.
        return list != null && list.size() > 0;
    }

    /**
     * 处理购物车同步结束后返回的新数据
     *
     * @param cartResponse request
     * @param function 操作动作
     */
    private void handleSyncEnd(CartResponse cartResponse, int function) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " handleCartSyncEnd --->  : ");
        }

        //初始化各种标记
        isLoadingData = false;
        ybControlLoading = false;
        if (cartData != null) {
            // The adapter keeps this response's result code; handleEndWithoutUpdate checks that
            // copy on later unchanged results.
            cartData.dataLoadedTime = cartResponse.getDataLoadedTime();
            cartData.resultCode = cartResponse.getResultCode();
        }
        //清除编辑时的数据、状态
        ShopCartState.getInstance().clearEditData();
        if (Log.D) {
            Log.d("ShopCartPresenter", " handleCartSyncEnd() onEnd-->>  mFunction : " + function);
        }
        // Functions 1 and 2 clear the selection and disable checkout. defaultText is reported only
        // for 1 but cleared for both; function 13 reports it under a different event name.
        if (function == 2 || function == 1) {
            ShopCartState.getInstance().clearSelectedData();
            cartView.setCheckoutEnabled(false);
            if (function == 1 && !TextUtils.isEmpty(ShopCartState.getInstance().defaultText)) {
                ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_EdittoDelete_Sucess", ShopCartState.getInstance().defaultText, fragment, "");
            }
            ShopCartState.getInstance().defaultText = "";
        }

        if (function == 13 && !TextUtils.isEmpty(ShopCartState.getInstance().defaultText)) {
            ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_Delete", ShopCartState.getInstance().defaultText, fragment, "");
            ShopCartState.getInstance().defaultText = "";
        }

        if (Log.D) {
            Log.d("ShopCartPresenter", " handleCartSyncEnd ---> getResultCode : " + cartResponse.getResultCode());
        }
        // An error code per isErrorResult stops here. Otherwise the data is applied, and the YB
        // request follows only outside edit mode and for live results.
        if (isErrorResult(cartResponse.getResultCode())) {
            cartView.showCartResponse(cartResponse);
        } else {
            handleCartData(cartResponse, function);
            if (!isEditStatus && !cartResponse.isCache()) {
                sendOperateRequest(cartResponse);
            }
        }
    }

    /**
     * 显示加入购物车的结果
     */
    private void showAddResultToast(final int resultCode, final String resultMsg) {
        // Code 0 marks isAddSuccess and shows the bottom bar. Codes 0 and 1 have their own default
        // texts; 2, 5, 6, 8 to 12 and 15 share the retry text, with 15 shown as a plain short
        // toast. Any other code, including the -1 from a missing bundle, shows nothing.
        switch (resultCode) {
            case 0://加入购物车成功
                isAddSuccess = true;
                cartView.showBottomBar();
                if (TextUtils.isEmpty(resultMsg)) {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 2, "加入购物车成功", 0);
                } else {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 2, resultMsg, 0);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(resultMsg)) {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 1, "啊哦，购物车塞满了，先把选好的商品下单吧", 0);
                } else {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 1, resultMsg, 0);
                }
                break;
            case 2:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                if (TextUtils.isEmpty(resultMsg)) {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                } else {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 1, resultMsg, 0);
                }
                break;
            case 15:
                if (TextUtils.isEmpty(resultMsg)) {
                    ToastUtils.shortToast("程序员哥哥在偷懒，再点一下试试看");
                } else {
                    ToastUtils.shortToast(resultMsg);
                }
                break;
            default:
                break;
        }
    }

    private void showInsufficientToast(String msg) {
        ToastUtils.showToastY(msg);
    }

    /**
     * 比较新旧请求返回信息
     *
     * @param cartResponse
     * @param jsonString
     */
    private void handleSyncResponse(CartResponse cartResponse, String jsonString, int function) {
        // An empty stored digest never counts as a match, so the first result after creation takes
        // the full path. The new digest is stored after handling in both branches, so the next
        // result is compared with this one.
        if (!TextUtils.isEmpty(responseMd5) && TextUtils.equals(responseMd5, jsonString)) {
            if (Log.D) {
                Log.d("ShopCartPresenter", " onEvent ---> equeal mFunction : " + function);
            }
            handleEndWithoutUpdate(cartResponse, function);
        } else {
            if (Log.D) {
                Log.d("ShopCartPresenter", " onEvent ---> not equeal mFunction : " + function);
            }
            handleSyncEnd(cartResponse, function);
        }
        responseMd5 = jsonString;
    }

    public boolean isUpdatableFunction(int function) {
        // False for 5, 6, 7, 8, 9, 11 and 12 and true for any other code. Example: 10 is
        // updatable, 11 is not.
        return function != 9
                && function != 5
                && function != 6
                && function != 7
                && function != 8
                && function != 12
                && function != 11;
    }

    private void handleCartSyncError(String errorMsg) {
        // The flags are cleared even while detached, so a later syncCartData can send; the message
        // is shown only while attached.
        isLoadingData = false;
        ybControlLoading = false;
        if (isAdded()) {
            if (Log.D) {
                Log.d("ShopCartPresenter", " getUpdateListener() onError-->> ");
            }
            cartView.setShippingText(errorMsg);
        }
    }

    /**
     * 是否要显示购物车全局认证
     *
     * @param authUrl
     * @param isAuth
     */
    private void showGlobalAuth(String authUrl, boolean isAuth) {
        // True enables delete on the view; false passes authUrl to setTotalPrice.
        if (isAuth) {
            cartView.setDeleteEnabled(true);
        } else {
            cartView.setTotalPrice(authUrl);
        }
    }

    private boolean isFragmentAdded() {
        // Same test as isAdded, plus a debug log when the fragment is attached.
        boolean added = fragment != null && fragment.isAdded();
        if (added && Log.D) {
            Log.d("UseCacheHttpGroupUtil", " isFragmentAdded ---> add ");
        }
        return added;
    }

    private boolean isAdded() {
        return fragment != null && fragment.isAdded();
    }

    /**
     * 计算已选中商品的各类数量
     */
    public void computeCheckedCounts(int banKuanType) {
        // Leaves the view untouched when there is no adapter. Otherwise it rebuilds
        // selectedSkuJson and sorts the quantity of every checked SKU into four totals by special
        // id bits, tested in order: 0x200, then bit 1, then 0x10, else normal. Because 0x200 is
        // tested first, specialIdCount gets only SKUs with bit 1 and without 0x200.
        if (cartData == null) {
            return;
        }
        selectedSkuJson = new JSONArray();
        int normalCount = 0;
        int suitCount = 0;
        int baitiaoFrequency = 0;
        int specialIdCount = 0;
        for (CartResponseShop shop : cartData.getShops()) {
            ArrayList<? super CartSummary> cartSummaries = shop.getCartSummary();
            for (int i = 0; i < cartSummaries.size(); i++) {
                if (cartSummaries.get(i) instanceof CartResponseSku) {
                    CartResponseSku sku = (CartResponseSku) cartSummaries.get(i);
                    // Example: a checked SKU with specialId 0x211 and num 2 adds 2 to
                    // baitiaoFrequency, not to the other totals.
                    if (sku != null && sku.isChecked()) {
                        if (isJBeanSku(sku)) {
                            baitiaoFrequency += sku.getNum();
                        } else if (isSpecialSku(sku)) {
                            specialIdCount += sku.getNum();
                        } else if (isPackSku(sku)) {
                            suitCount += sku.getNum();
                            selectedSkuJson.put(sku.getSkuId());
                        } else {
                            normalCount += sku.getNum();
                        }
                    }
                } else if (cartSummaries.get(i) instanceof CartResponseSuit) {
                    CartResponseSuit suit = (CartResponseSuit) cartSummaries.get(i);
                    if (suit != null) {
                        // A type "4" suit counts only when the suit itself is checked, and each
                        // checked SKU's quantity is multiplied by the suit quantity. Example: suit
                        // num 2 with a checked SKU of num 3 adds 6.
                        if (TextUtils.equals(suit.getsType(), "4")) {
                            // 该类型套装按套装数量乘以商品数量计算
                            if (suit.isChecked()) {
                                ArrayList<? super CartSkuSummary> skuList = suit.getSkus();
                                for (int k = 0; k < skuList.size(); k++) {
                                    final CartResponseSku cartResponseSku = (CartResponseSku) skuList.get(k);
                                    if (cartResponseSku != null && cartResponseSku.isChecked()) {
                                        if (isJBeanSku(cartResponseSku)) {
                                            int num = suit.getNum();
                                            int skuNum = cartResponseSku.getNum();
                                            baitiaoFrequency += skuNum * num;
                                        } else if (isSpecialSku(cartResponseSku)) {
                                            int num = suit.getNum();
                                            int skuNum = cartResponseSku.getNum();
                                            specialIdCount += skuNum * num;
                                        } else if (isPackSku(cartResponseSku)) {
                                            suitCount += suit.getNum() * cartResponseSku.getNum();
                                            selectedSkuJson.put(cartResponseSku.getSkuId());
                                        } else {
                                            int num = suit.getNum();
                                            int skuNum = cartResponseSku.getNum();
                                            normalCount += skuNum * num;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other suits ignore the suit's own check and quantity; each checked
                            // SKU adds only its own num.
                            ArrayList<? super CartSkuSummary> skuList = suit.getSkus();
                            for (int k = 0; k < skuList.size(); k++) {
                                final CartResponseSku cartResponseSku = (CartResponseSku) skuList.get(k);
                                if (cartResponseSku != null && cartResponseSku.isChecked()) {
                                    if (isJBeanSku(cartResponseSku)) {
                                        baitiaoFrequency += cartResponseSku.getNum();
                                    } else if (isSpecialSku(cartResponseSku)) {
                                        specialIdCount += cartResponseSku.getNum();
                                    } else if (isPackSku(cartResponseSku)) {
                                        suitCount += cartResponseSku.getNum();
                                        selectedSkuJson.put(cartResponseSku.getSkuId());
                                    } else {
                                        normalCount += cartResponseSku.getNum();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The totals reach the view in the order banKuanType, specialIdCount, baitiaoFrequency,
        // suitCount, normalCount.
        cartView.setPanelBounds(banKuanType, specialIdCount, baitiaoFrequency, suitCount, normalCount);

    }

    /**
     * 根据京豆余额处理京豆促销的选择
     */
    private void handleJBeanBalance(int remainJbean, CartPackSummary packSummary, CartSkuSummary skuSummary, CartPromotion jbeanPromotion) {
        // Does nothing without an adapter. The balance is short when it is below the adapter's
        // needed amount plus this promotion's. Example: remain 100, need 60 + 50 = 110 posts
        // cartJbeanNotEnough, which onEventMainThread turns into a toast.
        if (cartData != null) {
            if (remainJbean < cartData.getNeedJBeanNum() + jbeanPromotion.needJBeanNum) {
                ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_OutofJDBean_Status", skuSummary.getSkuId(), fragment, "");
                EventBus.getDefault().post(new CartBundleEvent("cartJbeanNotEnough"));
            } else {
                ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_JDBeanSale", skuSummary.getSkuId(), fragment, "");
                CartSkuGiftSummary skuGiftSummary = new CartSkuGiftSummary(skuSummary.getSkuId(),
                        Integer.valueOf(skuSummary.getNum()));
                skuGiftSummary.jBeanPromotionId = jbeanPromotion.id;
                ArrayList<CartSkuGiftSummary> skuGifts = new ArrayList<>();
                skuGifts.add(skuGiftSummary);
                // One gift entry carrying the promotion id is sent at SKU level when no pack is
                // given. With a pack, it is wrapped in a pack entry built from the pack's id, num
                // and type.
                if (packSummary == null) {
                    if (cartRequestHelper != null) {
                        cartRequestHelper.changeJBeanPromotion(baseActivity, skuGifts, null, cartView.getBottomBar());
                    }
                } else {
                    CartPackGiftSummary packGiftSummary = new CartPackGiftSummary(packSummary.getPackId(), packSummary.getNum(), skuGifts,
                            packSummary.getsType());
                    ArrayList<CartPackGiftSummary> packGifts = new ArrayList<>();
                    packGifts.add(packGiftSummary);
                    if (cartRequestHelper != null) {
                        cartRequestHelper.changeJBeanPromotion(baseActivity, null, packGifts, cartView.getBottomBar());
                    }
                }
            }
        }
    }

    /**
     * 查询京豆余额
     */
    final void queryJBeansBalance(CartPackSummary packSummary, final CartSkuSummary skuSummary, CartPromotion jbeanPromotion) {
        if (Log.D) {
            Log.d(JDShoppingCartFragment.class.getSimpleName(), " queryJBeansBalance ---> ");
        }
        // Asks the interactor to show the promotion for this SKU or pack, with the bottom bar as
        // the loading root.
        if (cartRequestHelper != null) {
            cartRequestHelper.showPromotion(baseActivity, packSummary, skuSummary, jbeanPromotion, cartView.getBottomBar());
        }
    }

    /**
     * 是否有勾选的商品带有抢购促销标记
     */
    public boolean isPanicPromotionChecked(CartResponseInfo cartInfo) {
        boolean isChoosePang = false;
        // Checks only when the info has a panic promotion with a non-empty tip. It returns true at
        // the first checked SKU whose special id has bit 8, looking at standalone SKUs and at SKUs
        // in suits not of type "4". Example: specialId 12 has bit 8. Otherwise the result is
        // false.
        if (cartInfo != null && cartInfo.getPanicPromotion() != null && !TextUtils.isEmpty(cartInfo.getPanicPromotion().tip)) {
            for (CartResponseShop group : cartInfo.getCartResponseShops()) {
                if (group != null) {
                    for (Object item : group.getCartSummary()) {
                        if (item != null) {
                            if (item instanceof CartResponseSku) {
                                final CartResponseSku cartSku = (CartResponseSku) item;
                                if (Log.D) {
                                    Log.d("ShopCartPresenter", " sku-->> getName " + cartSku.getName());
                                    Log.d("ShopCartPresenter", " sku-->> isChecked " + cartSku.isChecked());
                                    Log.d("ShopCartPresenter", " sku-->> getSpecialId " + cartSku.getSpecialId());
                                }
                                if (cartSku.isChecked() && (cartSku.getSpecialId() & 8) == 8) {
                                    return true;
                                }
                            } else if (item instanceof CartResponseSuit) {
                                final CartResponseSuit suitItem = (CartResponseSuit) item;
                                if (Log.D) {
                                    Log.d("ShopCartPresenter", " suitItem-->> suitItem " + suitItem.isChecked());
                                }
                                if (!TextUtils.equals(suitItem.getsType(), "4")) {
                                    // A suit without a SKU list is treated as empty.
                                    int size = suitItem.getSkus() == null ? 0 : suitItem.getSkus().size();
                                    for (int k = 0; k < size; k++) {
                                        final CartResponseSku cartSku = (CartResponseSku) suitItem.getSkus().get(k);
                                        if (Log.D) {
                                            Log.d("ShopCartPresenter", " suits-->> getName " + cartSku.getName());
                                            Log.d("ShopCartPresenter", " suits-->> isChecked " + cartSku.isChecked());
                                            Log.d("ShopCartPresenter", " suits-->> getSpecialId " + cartSku.getSpecialId());
                                        }
                                        if (cartSku != null && cartSku.isChecked() && (cartSku.getSpecialId() & 8) == 8) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isChoosePang;
    }

    private void updateData(CartResponse cartResponse) {
        // Requires cartResponse.getInfo() to be non-null; handleCartData calls this only on the
        // non-empty path. Only the current mode's flag is recomputed, but both flags are passed to
        // the view.
        if (isEditStatus) {
            isEditAllSelected = ShopCartState.getInstance().isAllEditSelected(cartResponse.getInfo().getCartResponseShops());
        } else {
            isAllSelect = isAllShopsChecked(cartResponse.getInfo().getCartResponseShops());
        }
        if (Log.D) {
            Log.e("ShopCartPresenter", " updateData-->> isEditStatus : " + isEditStatus + " , isAllSelect :  " + isAllSelect);
        }
        cartView.setLoadingState(isEditAllSelected , isAllSelect);
    }

    private void handleCartData(CartResponse cartResponse, int function) {
        if (Log.D) {
            Log.d("ShopCartPresenter", "handleCartData -->> getResultCode : " + cartResponse.getResultCode());
        }
        // Any applied result ends the add-success state that showAddResultToast set.
        if (isAddSuccess) {
            isAddSuccess = false;
        }
        CartResponseInfo cartResponseInfo = cartResponse.getInfo();
        if (cartResponseInfo != null) {
            // A server config version above the stored preference, which defaults to 0, triggers
            // an OTC status request.
            int currentVersion = CommonUtil.getIntFromPreference("cartConfigVersion", 0);
            if (cartResponseInfo.configVersion > currentVersion) {
                cartRequestHelper.requestOtcStatus(baseActivity);
            }
        }
        // The notice fields and cut-price data change only when a notice is present; without one,
        // cutPriceScrollList and cutPriceCount keep their previous values.
        if (cartResponse.getNotice() != null) {
            noticeUrl = cartResponse.getNotice().url;
            noticeValue = cartResponse.getNotice().value;
            noticeSpecialId = cartResponse.getNotice().specialId;
            buildCutPriceData(cartResponseInfo, noticeValue, noticeSpecialId);
        }
        if (cartResponseInfo != null && isNonEmpty(cartResponseInfo.getCartResponseShops())) {
            String mtaParam = CartStatistics.buildShopFlags(cartResponseInfo.getCartResponseShops());
            if (Log.D) {
                Log.d("ShopCartPresenter", " handleCartData ---> mtaParam : " + mtaParam);
            }
            ShoppingCartUtil.sendMtaEvent(baseActivity, "Shopcart_UnEmpty_auto", mtaParam, fragment, "");
            // The locate searches run before the view calls below, so pos, top and locateFound
            // already reflect this response when those calls run.
            locateNewSku(cartResponseInfo);
            locatePositionById(cartResponseInfo);
            cartView.addGoodsWithLayout(cartResponseInfo, cartData, false, cartResponse.isCache(), function);
            cartView.showCartDataAnimated(cartResponse, cartResponseInfo, false);

            // Notices are shown only for live results, not cached ones.
            if (!cartResponse.isCache()) {
                cartView.showNotice(cartResponse.getNotice());
            }

            boolean isChoosePang = isPanicPromotionChecked(cartResponseInfo);
            cartView.showStatusMessage(isChoosePang, cartResponseInfo.getPanicPromotion() != null ? cartResponseInfo.getPanicPromotion().tip : null);

            CartStatistics.reportSkuNotices(cartResponseInfo.getCartResponseShops(), baseActivity, fragment);

            // Pending actions run after the view has the new data, and updateData refreshes the
            // select-all state last.
            handlePendingActions(cartResponse);

            updateData(cartResponse);

        } else {
            if (Log.D) {
                Log.e("ShopCartPresenter", " handleCartData-->> empty : ");
            }
            // An empty cart leaves edit mode. pushToLocateById with null acts only when lastSkuId
            // is set, in which case it shows the fail toast and clears it.
            isEditStatus = false;
            cartView.addGoodsToView(cartResponseInfo, cartData, false);
            cartView.showCartData(cartResponse, cartResponseInfo);
            if (!cartResponse.isCache()) {
                cartView.showPromotionNotice(cartResponse.getNotice());
                pushToLocateById(null);
            }

            if (isFragmentAdded()) {
                // The footer is updated only while the fragment is attached.
                cartView.updateFooter();
            }
        }
    }

    /**
     * 计算降价商品在列表中的滚动位置
     */
    private void buildCutPriceData(CartResponseInfo cartResponseInfo, final String priceUpStr, final long specialId) {
        // Clearing first means each call replaces the previous targets. Parsing is skipped when
        // there is no shop list, the notice text is empty, or specialId is non-zero.
        cutPriceScrollList.clear();
        //无降价提示时不计算
        if (cartResponseInfo == null || cartResponseInfo.getCartResponseShops() == null ||
                TextUtils.isEmpty(priceUpStr) || specialId != 0L) {
            cutPriceCount = 0;
        } else {
            // Only the first run of digits is used: text holding "3" and later "10" gives 3. A run
            // too long for an int throws NumberFormatException and gives 0.
            Pattern pattern = Pattern.compile("\\d+");  //数字正则表达式
            Matcher matcher = pattern.matcher(priceUpStr);
            if (matcher.find()) {
                try {
                    cutPriceCount = Integer.parseInt(matcher.group(0));
                } catch (NumberFormatException e) {
                    cutPriceCount = 0;
                }
            } else {
                cutPriceCount = 0;
            }

            // A parsed 0 records nothing, so the list stays empty.
            if (cutPriceCount <= 0) {
                cutPriceCount = 0;
            } else {
                int scrollTop;
                int scrollPos;
                int cutPrcNum = 0;
                ArrayList<CartResponseShop> groups = cartResponseInfo.getCartResponseShops();
                HashMap<String, Integer> map;
                scrollTop = 0;
                // scrollPos counts rows the same way findSkuPosition counts pos: it starts at 1
                // and adds one for each shop with a summary list and one for each non-null item.
                scrollPos = 1;
                int groupSize = groups.size();
                for (int i = 0; i < groupSize; i++) {
                    CartResponseShop group = groups.get(i);
                    ArrayList<? super CartSummary> child = group.getCartSummary();
                    if (child != null) {
                        scrollPos++;
                        int childSize = child.size();
                        for (int j = 0; j < childSize; j++) {
                            Object obj = child.get(j);
                            if (obj != null) {
                                scrollPos++;
                                if (obj instanceof CartResponseSku) {
                                    final CartResponseSku cartSku = (CartResponseSku) obj;
                                    // A standalone SKU with non-empty cut-price text gets an entry
                                    // at its row with offset 0. Reaching cutPriceCount ends the
                                    // item loop, and the check after that loop ends the shop loop.
                                    if (!TextUtils.isEmpty(cartSku.getCutPriceT())) {
                                        map = new HashMap<>();
                                        map.put("scrollPos", scrollPos);
                                        map.put("scrollTop", 0);
                                        cutPriceScrollList.add(map);
                                        cutPrcNum++;
                                        if (cutPrcNum == cutPriceCount) {
                                            break;
                                        }
                                    }
                                } else if (obj instanceof CartResponseSuit) {
                                    final CartResponseSuit suit = (CartResponseSuit) obj;
                                    final ArrayList<? super CartSkuSummary> skus = suit.getSkus();
                                    if (skus != null) {
                                        final int len = skus.size();
                                        // scrollTop restarts for each suit, at one text line
                                        // unless the suit type is "4".
                                        if (!"4".equals(suit.getsType())) {
                                            scrollTop = textHeight;
                                        } else {
                                            scrollTop = 0;
                                        }
                                        for (int k = 0; k < len; k++) {
                                            final Object item = skus.get(k);
                                            if (item instanceof CartResponseSku) {
                                                CartResponseSku cartSku = (CartResponseSku) item;
                                                // The entry records the offset before this SKU's own
                                                // height is added. The padding and heights below use
                                                // the same estimates as findSkuPosition and are
                                                // added for matching and non-matching SKUs alike.
                                                if (!TextUtils.isEmpty(cartSku.getCutPriceT())) {
                                                    map = new HashMap<>();
                                                    map.put("scrollPos", scrollPos);
                                                    map.put("scrollTop", scrollTop);
                                                    cutPriceScrollList.add(map);

                                                    if (Log.D) {
                                                        Log.d("ShopCartPresenter", " initCutPriceData ---> scrollPos : " + scrollPos);
                                                        Log.d("ShopCartPresenter", " initCutPriceData ---> scrollTop : " + scrollTop);
                                                        Log.d("ShopCartPresenter", " initCutPriceData ---> getName : " + cartSku.getName());
                                                    }

                                                    cutPrcNum++;
                                                    if (cutPrcNum == cutPriceCount) {
                                                        break;
                                                    }
                                                }
                                                if (k == 0) {
                                                    scrollTop += suitTopPadding;
                                                }
                                                scrollTop += skuItemHeight;

                                                if ((cartSku.getYbSkus() != null && cartSku.getYbSkus().size() > 0) || (cartSku.giftPackings != null && cartSku.giftPackings.size() > 0)) {
                                                    scrollTop += DPIUtil.dip2px(6F);
                                                    if (cartSku.getYbSkus() != null && cartSku.getYbSkus().size() > 0) {
                                                        scrollTop += cartSku.getYbSkus().size() * textHeight;
                                                    }
                                                    //礼品包装
                                                    if (cartSku.giftPackings != null && cartSku.giftPackings.size() > 0) {
                                                        scrollTop += cartSku.giftPackings.size() * textHeight;
                                                    }
                                                }

                                                //必选赠品
                                                if (cartSku.getMustGifts() != null && cartSku.getMustGifts().size() > 0) {
                                                    scrollTop += DPIUtil.dip2px(6F) + cartSku.getMustGifts().size() * textHeight;
                                                }

                                                //附件
                                                if (cartSku.getAffixes() != null && cartSku.getAffixes().size() > 0) {
                                                    scrollTop += DPIUtil.dip2px(6F) + cartSku.getAffixes().size() * textHeight;
                                                }

                                                //可选促销
                                                if (cartSku.getCanSelectPromotions() != null && cartSku.getCanSelectPromotions().size() > 1) {
                                                    scrollTop += DPIUtil.dip2px(6F) + textHeight;
                                                }
                                            }
                                        }
                                        // Carries the stop out of the suit's item loop once enough
                                        // entries are recorded.
                                        if (cutPrcNum == cutPriceCount) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (cutPrcNum == cutPriceCount) {
                            break;
                        }
                    }
                }
            }
        }
    }

    protected boolean isSpecialSku(CartResponseSku sku) {
        // True for bit 1 or bit 0x200 of the special id. Example: 0x201 and 0x200 are true, 0x10
        // is false.
        return (sku.getSpecialId() & 1) == 1
                || (sku.getSpecialId() & 0x200) == 512;
    }

    protected boolean isJBeanSku(CartResponseSku sku) {
        // Bit 0x200 alone decides, so every SKU this accepts is also accepted by isSpecialSku.
        return (sku.getSpecialId() & 0x200) == 512;
    }

    protected boolean isPackSku(CartResponseSku sku) {
        // Bit 0x10 alone decides. Example: 0x11 is true, 0x01 is false.
        return (sku.getSpecialId() & 0x10) == 16;
    }

    /**
     * 执行一批业务逻辑
     *
     * @param cartResponse
     */
    private void handlePendingActions(CartResponse cartResponse) {
        // Extras stored under suit, sku and promotion trigger one balance query when the user is
        // logged in and both sku and promotion are present; a stored suit is passed along. The map
        // is cleared whether or not the query ran, so the action is tried at most once.
        HashMap<String, Object> extras = ShopCartState.getInstance().getExtras();
        if (extras != null && extras.size() > 0) {
            if (LoginUser.hasLogin()) {//如果已经登录过
                CartPackSummary packSummary = (CartPackSummary) extras.get("suit");
                CartSkuSummary summary = (CartSkuSummary) extras.get("sku");
                CartPromotion jbeanPromotion = (CartPromotion) extras.get("promotion");
                if (packSummary == null) {
                    if (summary != null && jbeanPromotion != null) {
                        queryJBeansBalance(null, summary, jbeanPromotion);
                    }
                } else {
                    if (summary != null && jbeanPromotion != null) {
                        queryJBeansBalance(packSummary, summary, jbeanPromotion);
                    }
                }
            }
            ShopCartState.getInstance().getExtras().clear();
        }


        // lastPosition 100, together with a login, looks up a shop by lastGroupPosition through
        // CartStatistics.findShopById. Vender types 99 and 0 start different combine-order flows;
        // any other type does nothing.
        if (ShopCartState.getInstance().lastPosition == 100 && LoginUser.hasLogin()) {
            CartResponseShop cartResponseShop = CartStatistics.findShopById(cartResponse.getInfo().getCartResponseShops(), ShopCartState.getInstance().lastGroupPosition);
            if (cartResponseShop != null) {
                if (cartResponseShop.venderType == 99) {
                    CartStatistics.startCombineOrder(baseActivity, cartResponseShop);
                } else if (cartResponseShop.venderType == 0) {
                    CartStatistics.startPopCombineOrder(baseActivity, cartResponseShop);
                }
            }
        }
        // Reset in every case, so the combine-order step can fire at most once per setting of
        // lastPosition.
        ShopCartState.getInstance().lastPosition = -1;

    }

}
