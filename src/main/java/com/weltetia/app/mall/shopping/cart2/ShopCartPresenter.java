/*
 * Turns cart events into calls on the cart page view, and forwards user actions such as select,
 * delete, collect, add and sync to a ShopCartInteractor. A sync result arrives as a "syncEnd"
 * event carrying a CartResponse and a hash. The hash is kept in responseMd5, so a repeated payload
 * skips the full redraw and only recomputes the selection flags. Cross-screen state lives in the
 * ShopCartState singleton: edit and selected data, pending extras, and sku ids waiting to be
 * located. syncCartData sets the loading flags and the sync handlers clear them.
 * computeScrollPositions and findPosition count list rows the same way: one row per shop and one
 * per item, plus pixel offsets inside suits.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.app.mall.shopping.view.CartPageView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartCouponEntry;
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
 * Two handlers split the events between them by type string, onEvent and onEventMainThread, and no
 * type appears in both switches. Any other type falls through both switches and is ignored.
 */
public final class ShopCartPresenter extends BasePresenter {
    /**
     * cartView and cartFragment hold the same object seen through two types: one for view calls,
     * one for the isAdded checks.
     */
    CartPageView cartView;
    JDShoppingCartFragment cartFragment;
    BaseActivity baseActivity;
    /**
     * Null until initAdapter runs; most event branches test it before use, so events that arrive
     * before that do less work.
     */
    ShoppingCartExpandableAdapter cartAdapter;
    /**
     * Created once in the constructor; every forwarding method still guards it against null before
     * calling.
     */
    ShopCartInteractor cartOperator;

    /**
     * The view passed in must also be the cart fragment type, or the cast below throws
     * ClassCastException. The three pixel heights are fixed here from 25dp, 100dp and 12sp and are
     * later summed into suit offsets.
     */
    public ShopCartPresenter(CartPageView cartPageView, BaseActivity baseActivity) {
        cartView = cartPageView;
        cartFragment = (JDShoppingCartFragment) cartPageView;
        this.baseActivity = baseActivity;
        cartOperator = new ShopCartInteractor();
        suitGapHeight = DPIUtil.dip2px(25F);
        skuItemHeight = DPIUtil.dip2px(100F);
        giftTextHeight = DPIUtil.sp2px(this.baseActivity, 12F);
        if (Log.D)
            Log.d("JDShopCartFragment", " ShopCartPresenter ---> baseActivity : " + this.baseActivity);
    }

    /**
     * Dispatches on event.getType(). Several branches first check that the fragment is still
     * added, so a detached page ignores sync results.
     */
    @Override
    public final void onEvent(BaseEvent event) {
        if (Log.D)
            Log.d("ShopCartPresenter", " onEvent ---> getType : " + event.getType());
        switch (event.getType()) {
            // Redraws the checked summary with no response info and a true flag, leaving the list
            // data as it is.
            case "refreshYb":
                cartView.showCheckedSummary(null, cartAdapter, true);
                break;
            // Both loading flags are cleared here so the next syncCartData call is not blocked;
            // the footer text comes from the bundle key "cartErrorMsg".
            case "syncError":
                if (isFragmentAdded()) {
                    Bundle mError = event.getBundle();
                    String msg = mError.getString("cartErrorMsg");
                    isLoadingData = false;
                    ybControlLoading = false;
                    if ((cartFragment == null || !cartFragment.isAdded() ? 0 : 1) != 0) {
                        if (Log.D)
                            Log.d("ShopCartPresenter", " getUpdateListener() onError-->> ");
                        cartView.showFooterText(msg);
                    }
                }
                break;
            // Handles a finished sync: first decide whether the payload changed, then take the
            // full update path or the light path.
            case "syncEnd":
                if (!isFragmentAdded()) {
                    return;
                }

                // If the host is the main frame activity, the event is handled only while it
                // reports isShow(). A dropped event leaves responseMd5 unchanged, so the same
                // payload arriving later still takes the full path.
                if (!(baseActivity instanceof MainFrameActivity)
                        || ((MainFrameActivity) baseActivity).isShow()) {
                    Bundle b = event.getBundle();
                    if (b == null) {
                        return;
                    }

                    CartResponse cartResponse = (CartResponse) b
                            .getSerializable("carResponse");
                    String jsonMd5 = b.getString("jsonMd5");
                    int mFunction = event.getBundle().getInt("mFunction");
                    // Full update when no hash is stored yet or the new hash differs. Example: the
                    // first sync stores "a" through the full path; a second sync with "a" takes
                    // the light path below.
                    if (TextUtils.isEmpty(responseMd5)
                            || !TextUtils.equals(responseMd5, jsonMd5)) {
                        if (Log.D)
                            Log.d("ShopCartPresenter", " onEvent ---> not equeal mFunction : " + mFunction);
                        if (Log.D)
                            Log.d("ShopCartPresenter", " handleCartSyncEnd --->  : ");

                        // Clearing both flags lets the next syncCartData request go out.
                        isLoadingData = false;
                        ybControlLoading = false;
                        if (cartAdapter != null) {
                            cartAdapter.dataLoadedTime = cartResponse.getDataLoadedTime();
                            cartAdapter.resultCode = cartResponse.getResultCode();
                        }
                        // Pending edit data is discarded on every full update; selected data is
                        // also cleared when mFunction is 1 or 2, which also exits edit mode.
                        ShopCartState.getInstance().clearEditData();
                        if (Log.D)
                            Log.d("ShopCartPresenter", " handleCartSyncEnd() onEnd-->>  mFunction : " + mFunction);
                        boolean needClearSelectState = (mFunction == 2 || mFunction == 1);
                        if (needClearSelectState) {
                            ShopCartState.getInstance().clearSelectedData();
                            cartView.setEditMode(false);
                        }
                        if (Log.D)
                            Log.d("ShopCartPresenter", " handleCartSyncEnd ---> getResultCode : " + cartResponse.getResultCode());

                        // Codes 2, 5, 8 and anything from 10 up send the whole response to
                        // updateCartResponse. Everything below is skipped, including the follow-up
                        // loadYanBao request.
                        if (isErrorCode(cartResponse.getResultCode())) {
                            cartView.updateCartResponse(cartResponse);
                        } else {
                            if (Log.D)
                                Log.d("ShopCartPresenter", "handleCartData -->> getResultCode : " + cartResponse.getResultCode());

                            // needRefresh is set by the "addresult0" event; any successful data
                            // load consumes it.
                            if (needRefresh) {
                                needRefresh = false;
                            }
                            CartResponseInfo mResponseInfo = cartResponse.getInfo();

                            // Notice fields and scroll positions are refreshed only when the
                            // response has a notice; otherwise scrollPositions and tipCount keep
                            // their previous values.
                            if (cartResponse.getNotice() != null) {
                                noticeUrl = cartResponse.getNotice().url;
                                noticeValue = cartResponse.getNotice().value;
                                noticeSpecialId = cartResponse.getNotice().specialId;
                                computeScrollPositions(mResponseInfo, noticeValue, noticeSpecialId);
                            }
                            // The non-empty branch runs only when at least one shop is present; a
                            // response with info but an empty shop list takes the empty-cart
                            // branch.
                            if (mResponseInfo != null && isNotEmpty(mResponseInfo.getCartResponseShops())) {
                                String mtaParam = CartStatistics.buildCartStateCode(mResponseInfo.getCartResponseShops());
                                if (Log.D)
                                    Log.d("ShopCartPresenter", " handleCartData ---> mtaParam : " + mtaParam);
                                CartStatistics.sendMta(baseActivity, "Shopcart_UnEmpty_auto", mtaParam, cartFragment, "");
                                // Passes the cache flag and mFunction through so the view can tell
                                // cached and fresh data apart.
                                cartView.showCheckedSummary(mResponseInfo, cartAdapter, false, cartResponse.isCache(),
                                        mFunction);
                                cartView.showCartResponseInfo(cartResponse, mResponseInfo);
                                // Cached responses never show the notice; only a fresh one does.
                                if (!cartResponse.isCache()) {
                                    cartView.showNotice(cartResponse.getNotice());
                                }
                                // True only when a checked sku, standalone or inside a suit that
                                // is not sType "4", has bit 8 of its special id set.
                                boolean hasSpecialSkuChecked = hasCheckedSpecialSku(mResponseInfo);
                                // The tip is taken from getPanicPromotion() only when the
                                // response carries one; otherwise null is passed.
                                cartView.setPromoVisible(hasSpecialSkuChecked, mResponseInfo.getPanicPromotion() == null
                                        ? null : mResponseInfo.getPanicPromotion().tip);
                                CartStatistics.statSkuMta(mResponseInfo.getCartResponseShops(), baseActivity, cartFragment);
                                // Extras are promotion choices stored in ShopCartState under
                                // "suit", "sku" and "promotion". They are applied once after a
                                // load only for a logged-in user. They are cleared either way, so
                                // a later sync never replays them.
                                HashMap<String, Object> extras = ShopCartState.getInstance().getExtras();
                                if (extras != null && extras.size() > 0) {
                                    if (LoginUser.hasLogin()) {
                                        CartPackSummary cartPackSummary = (CartPackSummary) extras.get("suit");
                                        CartSkuSummary cartSkuSummary = (CartSkuSummary) extras.get("sku");
                                        CartPromotion jBeanPromotion = (CartPromotion) extras.get("promotion");
                                        // A pack needs both a sku and a promotion to be applied; a
                                        // sku with a promotion is applied alone when there is no
                                        // pack; any other mix does nothing.
                                        if (cartPackSummary != null) {
                                            if (cartSkuSummary != null && jBeanPromotion != null) {
                                                queryJBeansBalance(cartPackSummary, cartSkuSummary, jBeanPromotion);
                                            }
                                        } else if (cartSkuSummary != null && jBeanPromotion != null) {
                                            queryJBeansBalance(null, cartSkuSummary, jBeanPromotion);
                                        }
                                    }
                                    ShopCartState.getInstance().getExtras().clear();
                                }
                                // fromType 100 with a login starts a combine-order flow for the
                                // shop matching combineShopId. Vender type 99 and 0 choose the two
                                // flows; any other type or a missing shop starts none.
                                if (ShopCartState.getInstance().fromType == 100 && LoginUser.hasLogin()) {
                                    CartResponseShop cartResponseShop = CartStatistics.findShopById(
                                            cartResponse.getInfo().getCartResponseShops(),
                                            ShopCartState.getInstance().combineShopId);
                                    if (cartResponseShop != null) {
                                        if (cartResponseShop.getVenderType() == 99)
                                            CartStatistics.startCombineOrder(baseActivity, cartResponseShop);
                                        else if (cartResponseShop.getVenderType() == 0)
                                            CartStatistics.startPopCombineOrder(baseActivity, cartResponseShop);
                                    }
                                }
                                // Reset so that the combine-order flow runs at most once per
                                // request; this happens only on the non-empty path.
                                ShopCartState.getInstance().fromType = -1;
                                // Only the flag that fits the current mode is recomputed; the
                                // other keeps its old value, and both go to setSelectionFlags.
                                if (editStatus) {
                                    allEditSelected = ShopCartState.getInstance().selectAllShops(cartResponse.getInfo()
                                            .getCartResponseShops());
                                } else {
                                    allSelected = isAllSelected(cartResponse.getInfo().getCartResponseShops());
                                }
                                if (Log.D) {
                                    Log.e("ShopCartPresenter", " updateData-->> isEditStatus : " + editStatus + " , isAllSelect :  " + allSelected);
                                }
                                cartView.setSelectionFlags(allEditSelected, allSelected);
                            } else {
                                if (Log.D)
                                    Log.e("ShopCartPresenter", " handleCartData-->> empty : ");
                                editStatus = false;
                                cartView.showCheckedSummary(mResponseInfo, cartAdapter, false);
                                cartView.showCartResponse(cartResponse);
                                if (!cartResponse.isCache()) {
                                    cartView.hideNotice(cartResponse.getNotice());
                                    // Calling with null info makes a pending push-locate fail at
                                    // once: its toast shows and pushSkuId is cleared.
                                    pushToLocate((CartResponseInfo) null);
                                }

                                if (isFragmentAdded())
                                    cartView.showEmptyCart();
                            }

                            // After a fresh, non-error, non-edit load whose info holds any skus,
                            // suits or gifts, one more request goes out with operate code "1".
                            // Cached or empty loads skip it.
                            if (!editStatus && !cartResponse.isCache() && cartResponse != null && cartResponse.getInfo() != null && (isNotEmpty(cartResponse.getInfo().getSkus())
                                    || isNotEmpty(cartResponse.getInfo().getSuits()) || isNotEmpty(cartResponse.getInfo().getGifts()))) {
                                CartRequestOperate mOperate = new CartRequestOperate("1");
                                CartRequest cartRequest = new CartRequest(mOperate);
                                if (cartOperator != null)
                                    cartOperator.loadYanBao(baseActivity, cartRequest);
                            }
                        }

                    } else {
                        if (Log.D)
                            Log.d("ShopCartPresenter", " onEvent ---> equeal mFunction : " + mFunction);
                        if (Log.D)
                            Log.d("ShopCartPresenter", " handleEndWithoutUpdate --->  : ");

                        // Light path: the data on screen did not change, so the selection flags
                        // are recomputed from the adapter's current info. Missing info resets both
                        // flags; a missing adapter leaves them as they were.
                        if (cartAdapter != null) {
                            CartResponseInfo info = cartAdapter.getCartResponseInfo();
                            if (info != null) {
                                if (editStatus) {
                                    allEditSelected = ShopCartState.getInstance().selectAllShops(info
                                            .getCartResponseShops());
                                } else {
                                    allSelected = isAllSelected(info.getCartResponseShops());
                                }
                            } else {
                                allEditSelected = false;
                                allSelected = false;
                            }
                        }

                        isLoadingData = false;
                        ybControlLoading = false;
                        // The adapter's stored result code decides the error display, not the new
                        // response's code, because this path does not copy the new code into the
                        // adapter.
                        if (cartAdapter != null && isErrorCode(cartAdapter.resultCode)) {
                            cartView.updateCartResponse(cartResponse);
                        } else if (cartAdapter != null && cartAdapter.getCartResponseInfo() != null && isNotEmpty(cartAdapter.getCartResponseInfo().getCartResponseShops())) {
                            cartView.showCartWithOptions(cartAdapter, allEditSelected, allSelected, cartResponse);
                            CartStatistics.statSkuMta(cartAdapter.getCartResponseInfo().getCartResponseShops(), baseActivity,
                                    cartFragment);
                        } else if (cartAdapter != null && cartAdapter.getCartResponseInfo() != null && isNotEmpty(cartAdapter.getCartResponseInfo().getCartResponseShops())) {
                            cartView.showLoadingView();
                        } else {
                            // Reached when the adapter is missing or holds no shops; the new
                            // response and mFunction go straight to the view.
                            cartView.showCartResponseWithCount(cartResponse, mFunction);
                        }
                    }
                    // Stored on both paths, so the next event with the same hash takes the light
                    // path.
                    responseMd5 = jsonMd5;
                }
                break;
            // Both empty-recommendation events touch the view only while the fragment is added.
            case "emptyRecInvisible":
                if (Log.D)
                    Log.i("ShopCartPresenter", " onEvent ---> EMPTY_REC_INVISIBLE : ");
                if (isFragmentAdded())
                    cartView.hideLoadingView();
                break;
            case "emptyRecVisible":
                if (Log.D)
                    Log.i("ShopCartPresenter", " onEvent ---> EMPTY_REC_VISIBLE : ");
                if (isFragmentAdded())
                    cartView.showRetryView();
                break;
            // Balance check for a promotion paid with jbeans. Example: remain 100, adapter total
            // 60, promotion needs 50, so 100 < 110 and a "jbeanNotEnough" event is posted.
            // onEventMainThread shows that as a toast, and break leaves the switch.
            case "jbeanBalance":
                Bundle bundle = event.getBundle();
                int remainJbean = bundle.getInt("remainJbean", 0);
                CartPackSummary packsummary = (CartPackSummary) bundle.getSerializable("packsummary");
                CartSkuSummary skusummary = (CartSkuSummary) bundle.getSerializable("skusummary");
                CartPromotion jbeanpromotion = (CartPromotion) bundle.getSerializable("jbeanpromotion");
                if (cartAdapter != null) {
                    int totalJBean = cartAdapter.getTotalJBean();
                    if (remainJbean < totalJBean + jbeanpromotion.getNeedJBeanNum()) {
                        CartStatistics.sendMta(baseActivity, "Shopcart_OutofJDBean_Status", skusummary.getSkuId(), cartFragment, "");
                        EventBus.getDefault().post(new CartEvent("jbeanNotEnough"));
                        break;
                    }
                    CartStatistics.sendMta(baseActivity, "Shopcart_JDBeanSale", skusummary.getSkuId(), cartFragment, "");
                    // The promotion is applied as a single-sku gift summary carrying the promotion
                    // id. When a pack summary came with it, that sku is wrapped in a pack summary
                    // with the pack's id, count and sType.
                    CartSkuGiftSummary skuGiftSummary = new CartSkuGiftSummary(skusummary.getSkuId(), skusummary.getNum());
                    skuGiftSummary.setJBeanPromotionId(jbeanpromotion.getId());
                    ArrayList<CartSkuGiftSummary> skuGiftSummaries = new ArrayList<CartSkuGiftSummary>();
                    skuGiftSummaries.add(skuGiftSummary);
                    if (packsummary == null) {
                        if (cartOperator != null)
                            cartOperator.changePromotion((IMyActivity) baseActivity, skuGiftSummaries, null, cartView.getBottomLayout());
                    } else {
                        CartPackGiftSummary packGiftSummary = new CartPackGiftSummary(packsummary.getPackId(), packsummary.getNum(),
                                skuGiftSummaries, packsummary.getsType());
                        ArrayList<CartPackGiftSummary> packGiftSummaries = new ArrayList<CartPackGiftSummary>();
                        packGiftSummaries.add(packGiftSummary);
                        if (cartOperator != null)
                            cartOperator.changePromotion(baseActivity, null, packGiftSummaries, cartView.getBottomLayout());
                    }
                }
                break;
            // Success toast, then needRefresh is set; the next full sync load clears it.
            case "addresult0":
                ToastUtils.showToastInCenter(baseActivity, (byte) 2, "加入购物车成功", 0);
                needRefresh = true;
                cartView.hideBottomLayout();
                break;
            // An authorized result enables delete; otherwise the view shows a prompt built from
            // authHref, which may be null if the key is missing.
            case "cartGlobalAuth":
                Bundle cartAuthBundel = (Bundle) event.getBundle();
                if (cartAuthBundel != null) {
                    String authHref = cartAuthBundel.getString("authHref");
                    boolean isAuth = cartAuthBundel.getBoolean("isAuth");
                    if (isAuth) {
                        cartView.setDeleteEnabled(true);
                    } else {
                        cartView.showPromptText(authHref);
                    }

                }
                break;
            case "cartOtcUrlFail":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            // A bundle with a non-empty "otcAuthUrl" shows it as a subtitle; a missing bundle or
            // an empty url falls back to the same toast as the failure event.
            case "cartOtcUrlSuccess":
                Bundle cartOtcBundel = (Bundle) event.getBundle();
                if (null != cartOtcBundel && !TextUtils.isEmpty(cartOtcBundel.getString("otcAuthUrl"))) {
                    cartView.showSubtitle(cartOtcBundel.getString("otcAuthUrl"));
                } else {
                    ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                }
                break;
        }
    }

    /**
     * Handles results that only need a toast, or that update coupon lists, through view calls made
     * on the main thread.
     */
    @Override
    public final void onEventMainThread(BaseEvent event) {
        if (Log.D)
            Log.d("ShopCartPresenter", " onEventMainThread ---> getType : " + event.getType());
        switch (event.getType()) {
            case "addresult1":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "啊哦，购物车塞满了，先把选好的商品下单吧", 0);
                break;
            case "addresult9":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "商品已下柜，暂时无法加入购物车", 0);
                break;
            case "addresultOther":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            case "addresultError":
                ToastUtils.showToastInCenter(baseActivity, (byte) 1, "程序员哥哥在偷懒，再点一下试试看", 0);
                break;
            // collectTipId is a string resource id; zero or a missing key shows no toast.
            case "cartCollectResult":
                Bundle bundle = (Bundle) event.getBundle();
                if (bundle != null) {
                    int tipId = bundle.getInt("collectTipId", 0);
                    if (tipId > 0)
                        ToastUtils.showToastY(tipId);
                }
                break;
            case "cartCollectError":
                ToastUtils.showToastY(R.string.cart_all_follow_fail);
                break;
            case "cartCollectCommonPack":
                ToastUtils.longToast(R.string.cart_pack_collect_fail);
                break;
            // Coupon events reach the view through getUI() rather than the cartView field.
            case "popCartCouponListError":
                ((CartPageView) getUI()).shortToast(event.getMessage());
                break;
            // The second coupon list is always a fresh empty list here, and mode 2 tells the view
            // which coupon flow this is; the other flow passes its usable list and mode 1.
            case "popCartCouponListEnd":
                ArrayList popcartCoupons = event.getBundle().getParcelableArrayList("coupons");
                ArrayList<CartCouponEntry> popcartUsableCoupons = new ArrayList<CartCouponEntry>();
                ((CartPageView) getUI()).showCouponEntries(popcartCoupons, popcartUsableCoupons, 2);
                break;
            case "jdCartCouponListError":
                ((CartPageView) getUI()).shortToast(event.getMessage());
                break;
            case "jdCartCouponListEnd":
                ArrayList jdcartCoupons = event.getBundle().getParcelableArrayList("coupons");
                ArrayList usableCoupons = event.getBundle().getParcelableArrayList("usableCoupons");
                ((CartPageView) getUI()).showCouponEntries(jdcartCoupons, usableCoupons, 1);
                break;
            case "jbeanNotEnough":
                ToastUtils.showToastY(baseActivity.getString(R.string.cart_jbean_insufficient));
                break;
        }
    }

    /**
     * Rebinds the view fields only when the attached UI is the cart fragment type. Any other
     * CartPageView keeps the objects given to the constructor. A UI that is not a CartPageView
     * throws on the first cast.
     */
    @Override
    protected final void onAttach(IBaseUI view) {
        CartPageView mView = (CartPageView) view;
        if (mView instanceof JDShoppingCartFragment) {
            this.cartFragment = (JDShoppingCartFragment) mView;
            cartView = mView;
        }
    }

    @Override
    protected final void onDetach(IBaseUI view) {
    }

    @Override
    protected final void onSuspend() {
    }

    /**
     * Returns null as the null-object UI.
     */
    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    /**
     * Edit mode decides which selection flag a sync recomputes: allEditSelected in edit mode,
     * allSelected otherwise.
     */
    public boolean editStatus = false;//编辑状态
    public boolean needRefresh = false;
    /**
     * Hash of the last handled sync payload; null until the first "syncEnd" gets past the
     * visibility check.
     */
    private String responseMd5;
    /**
     * Set by syncCartData and cleared by the sync end and error handlers; while true, further sync
     * calls return at once.
     */
    public boolean isLoadingData = false;
    /**
     * When set, the next syncCartData call clears it and returns without requesting, so it
     * suppresses exactly one sync.
     */
    public boolean ybControlLoading = false;
    public boolean allSelected = false;
    private boolean allEditSelected = false;
    /**
     * A boxed Boolean, so setAutoRefresh(null) makes getAutoRefresh return null.
     */
    private Boolean autoRefresh = true;
    private String[] skuIds;
    private String noticeValue;
    public long noticeSpecialId;
    public String noticeUrl;
    /**
     * How many price-cut rows the notice announces, parsed by computeScrollPositions; 0 when
     * nothing is to be located.
     */
    private int tipCount = 0;
    public int locateCount = 0;
    /**
     * Each entry holds "scrollPos", a row index counted as in findPosition, and "scrollTop", a
     * pixel offset inside a suit.
     */
    public ArrayList<HashMap<String, Integer>> scrollPositions = new ArrayList<HashMap<String, Integer>>();

    private boolean isFragmentAdded() {
        if (cartFragment != null && cartFragment.isAdded()) {
            if (Log.D)
                Log.d("UseCacheHttpGroupUtil", " isFragmentAdded ---> add ");
            return true;
        }
        return false;
    }

    /**
     * False only for states 5, 6, 7, 8 and 9; every other value, negatives included, counts as
     * normal.
     */
    public static boolean isNormalState(int state) {
        return 9 != state && 5 != state && 6 != state && 7 != state && 8 != state;
    }

    /**
     * False for null as well as for an empty list.
     */
    private static boolean isNotEmpty(ArrayList objs) {
        if (null != objs && objs.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Equivalent to code 2, 5, 8 or any code of 10 or more. Example: 9 gives false, 11 and 40 give
     * true.
     */
    private static boolean isErrorCode(int resultCode) {
        return resultCode == 2 || resultCode == 5 || resultCode == 8 || resultCode == 10 || resultCode == 11
                || resultCode == 12 || resultCode > 12;
    }

    /**
     * Finds up to tipCount rows whose sku has a non-empty cut-price text. tipCount is the first
     * run of digits in the notice text. A non-zero specialId, missing shops, empty text, no
     * digits, a zero count or a digit run too large for int all leave tipCount at 0 and no
     * positions.
     */
    private void computeScrollPositions(CartResponseInfo responseInfo, String tips, long specialId) {
        scrollPositions.clear();
        if (null == responseInfo || null == responseInfo.getCartResponseShops() || TextUtils.isEmpty(tips) || specialId != 0L) {
            tipCount = 0;
            return;
        } else {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(tips);
            if (matcher.find()) {
                try {
                    tipCount = Integer.parseInt(matcher.group(0));
                } catch (NumberFormatException e) {
                    tipCount = 0;
                }
            } else {
                tipCount = 0;
            }
            if (tipCount <= 0) {
                tipCount = 0;
                return;
            }
        }

        // Row counting: pos starts at 1 and adds one per shop with a non-null summary list, then
        // one per non-null item. Example: shop A holding two skus and shop B holding one suit give
        // A=2, skus 3 and 4, B=5, suit 6.
        ArrayList<CartResponseShop> shops = responseInfo.getCartResponseShops();

        int count = 0;
        int suitOffset = 0;
        int pos = 1;
        int shopSize = shops.size();
        for (int i = 0; i < shopSize; i++) {
            CartResponseShop shop = shops.get(i);
            ArrayList infos = shop.getCartSummary();
            if (null != infos) {
                pos += 1;
            } else {
                continue;
            }
            int infoSize = infos.size();
            for (int j = 0; j < infoSize; j++) {
                Object o = infos.get(j);
                if (null != o) {
                    pos += 1;
                } else {
                    continue;
                }
                if (o instanceof CartResponseSku) {
                    if (!TextUtils.isEmpty(((CartResponseSku) o).getCutPriceT())) {
                        HashMap<String, Integer> pmap = new HashMap<String, Integer>();
                        pmap.put("scrollPos", pos);
                        pmap.put("scrollTop", 0);
                        scrollPositions.add(pmap);
                        count += 1;
                        // The walk stops as soon as the number found equals tipCount; if fewer
                        // match, all of them are kept and tipCount is left unchanged.
                        if (count == tipCount) {
                            return;
                        }
                    }
                } else if (o instanceof CartResponseSuit) {
                    // Every sku inside a suit shares the suit's row pos; only scrollTop tells them
                    // apart.
                    CartResponseSuit suit = (CartResponseSuit) o;
                    ArrayList skuSummaries = suit.getSkus();
                    if (null == skuSummaries) {
                        continue;
                    }
                    // suitOffset restarts for each suit. A sku is recorded at the offset built
                    // from the skus before it, so the first sku is at 0.
                    suitOffset = 0;
                    int length = skuSummaries.size();
                    for (int k = 0; k < length; k++) {
                        Object o1 = skuSummaries.get(k);
                        if (o1 instanceof CartResponseSku) {
                            CartResponseSku sku = (CartResponseSku) o1;
                            if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                                HashMap<String, Integer> pmap = new HashMap<String, Integer>();
                                pmap.put("scrollPos", pos);
                                pmap.put("scrollTop", suitOffset);
                                scrollPositions.add(pmap);
                                count += 1;
                                if (count == tipCount) {
                                    return;
                                }
                            }
                            // Heights are added after the check. Example: gap 50px and item 200px
                            // give the second sku 250px. If the first sku has two yb skus, 12px
                            // spacing and 24px per line add 60 more, for 310px.
                            if (k == 0) {
                                suitOffset += suitGapHeight;
                            }
                            suitOffset += skuItemHeight;
                            if (sku.getYbSkus() != null && sku.getYbSkus().size() > 0) {
                                suitOffset += DPIUtil.dip2px(6F) + sku.getYbSkus().size() * giftTextHeight;
                            }
                            if (sku.getMustGifts() != null && sku.getMustGifts().size() > 0) {
                                suitOffset += DPIUtil.dip2px(6F) + sku.getMustGifts().size() * giftTextHeight;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the chosen pack, sku and promotion to applyPromotion with the bottom layout; the
     * pack may be null for a standalone sku.
     */
    final void queryJBeansBalance(CartPackSummary cartPackGiftSummaries, CartSkuSummary cartSkuGiftSummaries, CartPromotion cartPromotion) {
        if (Log.D)
            Log.d(JDShoppingCartFragment.class.getSimpleName(), " queryJBeansBalance ---> ");
        if (null != cartOperator) {
            cartOperator.applyPromotion(baseActivity, cartPackGiftSummaries, cartSkuGiftSummaries, cartPromotion,
                    cartView.getBottomLayout());
        }
    }

    /**
     * Returns early with false unless the response has a panic promotion with a non-empty tip.
     * Example: special id 9 has bit 8 set, so a checked sku with id 9 returns true, while 7 does
     * not.
     */
    private static boolean hasCheckedSpecialSku(CartResponseInfo infos) {

        if (null == infos || null == infos.getPanicPromotion() || TextUtils.isEmpty(infos.getPanicPromotion().tip))
            return false;

        ArrayList<CartResponseShop> cartResponseShops = infos.getCartResponseShops();
        for (CartResponseShop cartResponseShop : cartResponseShops) {
            if (cartResponseShop != null) {
                ArrayList<? super CartSummary> items = cartResponseShop.getCartSummary();
                for (Object item : items) {
                    if (null != item) {
                        if (item instanceof CartResponseSku) {
                            CartResponseSku sku = (CartResponseSku) item;
                            if (Log.D)
                                Log.d("ShopCartPresenter", " sku-->> getName " + sku.getName());
                            if (Log.D)
                                Log.d("ShopCartPresenter", " sku-->> isChecked " + sku.isChecked());
                            if (Log.D)
                                Log.d("ShopCartPresenter", " sku-->> getSpecialId " + sku.getSpecialId());
                            if (sku.isChecked() && ((sku.getSpecialId() & 8) == 8)) {
                                return true;
                            }
                        } else if (item instanceof CartResponseSuit) {
                            CartResponseSuit suitItem = (CartResponseSuit) item;
                            if (Log.D)
                                Log.d("ShopCartPresenter", " suitItem-->> suitItem " + suitItem.isChecked());
                            // Suits of sType "4" are skipped entirely, so their skus never count
                            // here.
                            if (!TextUtils.equals(suitItem.getsType(), "4")) {
                                int size = suitItem.getSkus() == null ? 0 : suitItem.getSkus().size();
                                for (int i = 0; i < size; i++) {
                                    CartResponseSku sku = (CartResponseSku) suitItem.getSkus().get(i);
                                    if (Log.D)
                                        Log.d("ShopCartPresenter", " suits-->> getName " + sku.getName());
                                    if (Log.D)
                                        Log.d("ShopCartPresenter", " suits-->> isChecked " + sku.isChecked());
                                    if (Log.D)
                                        Log.d("ShopCartPresenter", " suits-->> getSpecialId " + sku.getSpecialId());
                                    if (null != sku && (sku.isChecked()) && ((sku.getSpecialId() & 8) == 8)) {
                                        return true;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    private int matchGroup = 0;
    private int matchChild = 0;

    /**
     * Runs only when ShopCartState says a sku was just added and names it, and the info has shops.
     * Both flags are then reset whether or not the sku is found, so the lookup happens once. If
     * the conditions fail, the state stays for a later call.
     */
    public final void locateNewSku(CartResponseInfo responseInfo) {
        if (Log.D)
            Log.i("ShopCartPresenter", " getNewSkuPositionById -->> addToCart : " + ShopCartState.getInstance().addToCart);
        if (Log.D)
            Log.i("ShopCartPresenter", " getNewSkuPositionById -->> getNewSkuPositionById : " + ShopCartState.getInstance().newSkuId);
        Boolean addToCart = ShopCartState.getInstance().addToCart;
        String skuId = ShopCartState.getInstance().newSkuId;
        if (addToCart && !TextUtils.isEmpty(skuId) && responseInfo != null && responseInfo.getCartResponseShops() != null) {
            boolean isFind = findPosition(responseInfo, skuId); //定位商品

            if (Log.D)
                Log.i("ShopCartPresenter", " getNewSkuPositionById -->> isFind : " + isFind);
            if (Log.D)
                Log.i("ShopCartPresenter", " getNewSkuPositionById -->> matchGroup : " + matchGroup);
            if (Log.D)
                Log.i("ShopCartPresenter", " getNewSkuPositionById -->> matchChild : " + matchChild);
            if (isFind)
                cartView.clearCartView();
            ShopCartState.getInstance().addToCart = false;
            ShopCartState.getInstance().newSkuId = "";
        }
    }

    /**
     * Same lookup for locateSkuId; the id is cleared only when the info had shops, so a call with
     * no data keeps it pending.
     */
    public final void locateById(CartResponseInfo responseInfo) {
        if (Log.D)
            Log.i("ShopCartPresenter", " getLocatePositionById -->> getLocatePositionById : " + ShopCartState.getInstance().locateSkuId);
        String skuId = ShopCartState.getInstance().locateSkuId;
        if (!TextUtils.isEmpty(skuId) && responseInfo != null && responseInfo.getCartResponseShops() != null) {
            boolean isFind = findPosition(responseInfo, skuId); //定位商品
            if (Log.D)
                Log.i("ShopCartPresenter", " getLocatePositionById -->> isFind : " + isFind);
            if (Log.D)
                Log.i("ShopCartPresenter", " getLocatePositionById -->> matchGroup : " + matchGroup);
            if (Log.D)
                Log.i("ShopCartPresenter", " getLocatePositionById -->> matchChild : " + matchChild);
            if (isFind)
                cartView.clearCartView();
            ShopCartState.getInstance().locateSkuId = "";
        }
    }

    /**
     * A pending push-locate is always consumed: a missing shop list or a sku not found shows the
     * failure toast, and the id is cleared in every case.
     */
    public final void pushToLocate(CartResponseInfo responseInfo) {
        if (Log.D)
            Log.i("ShopCartPresenter", " getPushToLocateById -->> getPushToLocateById : " + ShopCartState.getInstance().pushSkuId);
        String skuId = ShopCartState.getInstance().pushSkuId;
        if (!TextUtils.isEmpty(skuId)) {
            if (responseInfo != null && responseInfo.getCartResponseShops() != null) {
                boolean isFind = findPosition(responseInfo, skuId); //定位商品
                if (Log.D)
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> isFind : " + isFind);
                if (Log.D)
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> pos : " + pos);
                if (Log.D)
                    Log.i("ShopCartPresenter", " getPushToLocateById -->> top : " + top);
                if (!isFind)
                    ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_push_to_locate_fail));
                else
                    cartView.clearCartView();
                ShopCartState.getInstance().pushSkuId = "";
            } else {
                ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_push_to_locate_fail));
                ShopCartState.getInstance().pushSkuId = "";
            }
        }
    }

    /**
     * Outputs of findPosition, read after it returns true. pos is the row index counted as in
     * computeScrollPositions, and top is the pixel offset inside a suit.
     */
    public int pos = 1;
    public int top = 0;

    /**
     * pos is reset on each call but top only when a suit is entered or a standalone sku matches.
     * After a false result both hold leftover values.
     */
    private boolean findPosition(CartResponseInfo responseInfo, String newSkuId) {
        pos = 1;
        ArrayList<CartResponseShop> shops = responseInfo.getCartResponseShops();
        int shopSize = shops.size();
        for (int i = 0; i < shopSize; i++) {
            CartResponseShop shop = shops.get(i);
            ArrayList infos = shop.getCartSummary();
            if ((infos != null)) {
                pos += 1;
            } else {
                continue;
            }
            int infoSize = infos.size();
            for (int j = 0; j < infoSize; j++) {
                Object o = infos.get(j);
                if (null != o) {
                    pos += 1;
                } else {
                    continue;
                }
                // A standalone sku matches at its own row with top 0.
                if (o instanceof CartResponseSku) { //单品
                    if (((CartResponseSku) o).getSkuId().equals(newSkuId)) {
                        top = 0; //子项左上角偏移量
                        // When recordPriceFlag is set, the matched sku's shown price is stored
                        // without its first character, so "$9.90" is stored as "9.90"; an empty
                        // price is stored as "".
                        if (!TextUtils.isEmpty(ShopCartState.getInstance().recordPriceFlag)) {
                            String price = TextUtils.isEmpty(((CartResponseSku) o).getPriceShow()) ? "" : ((CartResponseSku) o).getPriceShow().substring(1);
                            ShopCartState.getInstance().locatedSkuPrice = price;
                        }
                        return true;
                    }
                } else if (o instanceof CartResponseSuit) { //配套
                    // Inside a suit, top accumulates the heights of the skus before the match.
                    // Example with gap 50px and item 200px: a match at the third sku gives
                    // 50+200+200 = 450px, plus any gift lines of the first two.
                    ArrayList suits = ((CartResponseSuit) o).getSkus();
                    if (suits != null) {
                        top = 0;
                        int suitSize = suits.size();
                        for (int k = 0; k < suitSize; k++) {
                            Object o1 = suits.get(k);
                            if (o1 instanceof CartResponseSku) {
                                if (((CartResponseSku) o1).getSkuId().equals(newSkuId)) {
                                    if (!TextUtils.isEmpty(ShopCartState.getInstance().recordPriceFlag)) {
                                        String price1 = TextUtils.isEmpty(((CartResponseSku) o1).getPriceShow()) ? "" : ((CartResponseSku) o1).getPriceShow().substring(1);
                                        ShopCartState.getInstance().locatedSkuPrice = price1;
                                    }
                                    return true;
                                } else if (k == 0) {
                                    top += suitGapHeight;
                                }
                                top += skuItemHeight;
                                if (((CartResponseSku) o1).getYbSkus() != null && ((CartResponseSku) o1).getYbSkus().size() > 0) {
                                    top += (DPIUtil.dip2px(6F) + giftTextHeight * ((CartResponseSku) o1).getYbSkus().size());
                                }
                                if (((CartResponseSku) o1).getMustGifts() != null && ((CartResponseSku) o1).getMustGifts().size() > 0) {
                                    top += (DPIUtil.dip2px(6F) + giftTextHeight * ((CartResponseSku) o1).getMustGifts().size());
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Must run before the paths that read the adapter: until then sync results skip adapter
     * updates, and getAllSkuIds would fail on a null adapter.
     */
    public final void initAdapter(RecommendUtil recommendUtil) {
        if (Log.D)
            Log.d("ShopCartPresenter", " initAdapter-->> ");
        ShoppingCallback callback = new ShoppingCallback(this);
        cartAdapter = new CartListAdapter(this, baseActivity, recommendUtil, callback);
        cartView.showShopInfo(cartAdapter);
    }

    /**
     * Sends the sku id string to addProductToCart with a count of 1; the page type and source
     * entity are not passed on.
     */
    public final void addSingleCollect(IMyActivity baseActivity, String skuIds, int pageType, SourceEntity entity) {
        if (null != cartOperator) {
            cartOperator.addProductToCart(baseActivity, skuIds, 1);
        }
    }


    /**
     * Passes the selected skus and packs to editProductOrPackList with a false flag; showTab is
     * not forwarded.
     */
    public final void collectSelected(IMyActivity activity, ArrayList<CartSkuSummary> skuGiftSummaries,
                                      ArrayList<CartPackSummary> packGiftSummaries, boolean showTab,
                                      ViewGroup bottomLayout) {
        if (null != cartOperator) {
            cartOperator.editProductOrPackList(activity, skuGiftSummaries, packGiftSummaries, false, bottomLayout);
        }
    }

    /**
     * Clears the selection of all items through unSelectAll.
     */
    public final void clearCartView(IMyActivity baseActivity, ViewGroup bottomLayout) {
        if (null != cartOperator) {
            cartOperator.unSelectAll(baseActivity, bottomLayout);
        }
    }

    /**
     * Selects all items through selectAll.
     */
    public final void refreshCartView(IMyActivity baseActivity, ViewGroup bottomLayout) {
        if (null != cartOperator) {
            cartOperator.selectAll(baseActivity, bottomLayout);
        }
    }

    public final void batchDelete(IMyActivity baseActivity, ArrayList<CartSkuSummary> skuGiftSummaries,
                                  ArrayList<CartPackSummary> packGiftSummaries, ViewGroup bottomLayout) {
        if (null != cartOperator) {
            cartOperator.deleteProductOrPackList(baseActivity, skuGiftSummaries, packGiftSummaries, bottomLayout);
        }
    }

    /**
     * Builds a JSON array of sku ids to add to favorites: the standalone skus plus the skus inside
     * each pack. Packs of sType "4" add no ids and are only counted in suitCount.
     */
    public final void batchCollect(IMyActivity baseActivity, ArrayList<CartSkuSummary> skuGiftSummaries,
                                   ArrayList<CartPackSummary> packGiftSummaries, ViewGroup bottomLayout) {
        int suitCount = 0;
        int packCount = 0;
        int productCount = 0;
        JSONArray jsonArray = new JSONArray();
        if (skuGiftSummaries != null) {
            productCount = skuGiftSummaries.size();
            for (int i = 0; i < productCount; i++) {
                CartSkuSummary cartSkuSummary = skuGiftSummaries.get(i);
                jsonArray.put(cartSkuSummary.getSkuId());
            }
        }
        if (packGiftSummaries != null) {
            packCount = packGiftSummaries.size();
            for (CartPackSummary cartPackGiftSummary : packGiftSummaries) {
                if ("4".equals(cartPackGiftSummary.getsType())) {
                    suitCount++;
                    continue;
                }
                ArrayList<? super CartSkuSummary> list = cartPackGiftSummary.getSkus();
                // A pack entry that is not a CartSkuSummary throws on the cast; the catch skips
                // just that entry and keeps the rest.
                for (int i = 0; i < list.size(); i++) {
                    try {
                        jsonArray.put(((CartSkuSummary) list.get(i)).getSkuId()); //增加商品ID到列表
                    } catch (Exception e) {
                        if (Log.D)
                            e.printStackTrace();
                    }
                }
            }
        }
        // Fails with a toast event when there are no standalone skus and every pack is sType "4",
        // including the case where both lists are null or empty. Example: two skus plus one
        // sType-"4" pack go on to addFavorites with two ids and suitCount 1.
        if (suitCount == packCount && productCount == 0) {
            EventBus.getDefault().post(new CartEvent("cartCollectCommonPack"));//只选择了sType为4的套装，toast失败
        } else {
            if (Log.D)
                Log.d("ShopCartPresenter", " batchCollect---->jsonArray : " + jsonArray);
            if (LoginUser.hasLogin()) {
                if (null != cartOperator) {
                    cartOperator.addFavorites(baseActivity, jsonArray, suitCount, skuGiftSummaries,
                            packGiftSummaries, bottomLayout, false);
                }
            } else {
                // A logged-out user is sent through login first, with CollectToastTask as the
                // runnable and the must-login message.
                CollectToastTask collectToastTask = new CollectToastTask(this);
                LoginUser.getInstance().executeLoginRunnable((BaseActivity) baseActivity.getThisActivity(),
                        collectToastTask, baseActivity.getThisActivity().getString(R.string.product_collect_must_login), true);
            }
        }
    }

    /**
     * Passes the sku id and the count, both as strings, to loadPersonalInfo together with the
     * fragment.
     */
    public final void addToCart(String skuid, String num) {
        if (null != cartOperator) {
            cartOperator.loadPersonalInfo(baseActivity, skuid, num, cartFragment);
        }
    }

    /**
     * synchronized so that the check-and-set of isLoadingData runs as one step when called from
     * several threads. A call made during a load, or while ybControlLoading is set, sends nothing
     * and clears ybControlLoading.
     */
    public final synchronized void syncCartData(int function) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " syncCartData -->> isLoadingData : " + isLoadingData);
            Log.d("ShopCartPresenter", " syncCartData -->> ybControlLoading : " + ybControlLoading);
        }
        if (isLoadingData || ybControlLoading) {
            ybControlLoading = false;
            return;
        }
        isLoadingData = true;
        if (Log.D)
            Log.d("ShopCartPresenter", " syncCartData -->> ");
        // The request is marked effect and notify and uses the bottom layout as its loading view
        // root; function is handed on to syncCartWithCache.
        CartRequest cartRequest = new CartRequest();
        cartRequest.setEffect(true);
        cartRequest.setNotify(true);
        cartRequest.setLoadingViewRoot(cartView.getBottomLayout());
        if (null != cartOperator) {
            cartOperator.syncCartWithCache(baseActivity.getHttpGroupaAsynPool(), baseActivity, cartRequest,
                    function);
        }
    }

    /**
     * A null or empty list gives false; null shops are skipped, so a list holding only nulls gives
     * true.
     */
    public static boolean isAllSelected(ArrayList<CartResponseShop> shops) {
        if (Log.D)
            Log.d("ShopCartPresenter", " isAllSelect-->> shops : " + shops);
        if (null == shops || shops.size() == 0) {
            return false;
        }
        for (CartResponseShop shop : shops) {
            // null shops are skipped
            if (null != shop && shop.isChecked() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Forwards to requestCartInfo on the interactor.
     */
    public final void showBeanPanel() {
        if (null != cartOperator) {
            cartOperator.requestCartInfo(baseActivity);
        }
    }

    /**
     * Forwards to requestCartConfig on the interactor.
     */
    public final void showGiftPanel() {
        if (null != cartOperator) {
            cartOperator.requestCartConfig(baseActivity);
        }
    }

    /**
     * Pixel heights fixed in the constructor; computeScrollPositions and findPosition use the same
     * formula so their offsets agree.
     */
    private int skuItemHeight;
    private int giftTextHeight;
    private int suitGapHeight;

    /**
     * Holds the ids of checked presale skus only, rebuilt on each countCheckedItems call.
     */
    private JSONArray checkedSkuIds = new JSONArray();

    /**
     * Adds up checked quantities in three groups for updateCountSummary: seckill (bit 1), presale
     * (bit 16) and normal. Bit 1 is tested first, so special id 17 counts as seckill and is not
     * stored as presale.
     */
    public final void countCheckedItems(int thawState) {
        if (cartAdapter != null) {
            checkedSkuIds = new JSONArray();
            int normalCount = 0;
            int presaleCount = 0;
            int timeControlCount = 0;
            for (CartResponseShop shop : cartAdapter.getShops()) {
                ArrayList<? super CartSummary> infos = shop.getCartSummary();
                int infoSize = infos.size();
                for (int j = 0; j < infoSize; j++) {
                    if (infos.get(j) instanceof CartResponseSku) { //商品
                        CartResponseSku sku = ((CartResponseSku) infos.get(j));
                        if ((sku != null && sku.isChecked())) {//已选中
                            if (isSeckillSku(sku)) {
                                timeControlCount += sku.getNum();
                            } else if (isPresaleSku(sku)) {
                                presaleCount += sku.getNum();
                                checkedSkuIds.put(sku.getSkuId());
                            } else {
                                normalCount += sku.getNum();
                            }
                        }
                    } else if (infos.get(j) instanceof CartResponseSuit) { //套装
                        CartResponseSuit suit = (CartResponseSuit) infos.get(j);
                        if ((suit != null)) {
                            // An sType "4" suit counts only when the suit itself is checked, and
                            // multiplies: suit count 2 with a checked sku count 3 adds 6. Other
                            // suits add each checked sku's own count, whether or not the suit is
                            // checked.
                            if (TextUtils.equals(suit.getsType(), "4")) {
                                if (!suit.isChecked()) {
                                    continue;
                                }
                                ArrayList<? super CartSkuSummary> skuSummaries = suit.getSkus();
                                int length = skuSummaries.size();
                                for (int k = 0; k < length; k++) {
                                    CartResponseSku sku = ((CartResponseSku) skuSummaries.get(k));
                                    if ((sku != null && sku.isChecked())) {//已选中
                                        if (isSeckillSku(sku)) {
                                            timeControlCount += suit.getNum() * sku.getNum();
                                        } else if (isPresaleSku(sku)) {
                                            presaleCount += suit.getNum() * sku.getNum();
                                            checkedSkuIds.put(sku.getSkuId());
                                        } else {
                                            normalCount += suit.getNum() * sku.getNum();
                                        }
                                    }
                                }
                            } else {
                                ArrayList<? super CartSkuSummary> skuSummaries = suit.getSkus();
                                int length = skuSummaries.size();
                                for (int k = 0; k < length; k++) {
                                    CartResponseSku sku = ((CartResponseSku) skuSummaries.get(k));
                                    if ((sku != null && sku.isChecked())) {//已选中
                                        if (isSeckillSku(sku)) {
                                            timeControlCount += sku.getNum();
                                        } else if (isPresaleSku(sku)) {
                                            presaleCount += sku.getNum();
                                            checkedSkuIds.put(sku.getSkuId());
                                        } else {
                                            normalCount += sku.getNum();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            cartView.updateCountSummary(thawState, timeControlCount, presaleCount, normalCount);
        }
    }

    /**
     * Tests bit 1 of the special id: 1, 3 and 17 match, 16 does not.
     */
    private static boolean isSeckillSku(CartResponseSku cartResponseSku) {
        return (cartResponseSku.getSpecialId() & 1) == 1;
    }

    /**
     * Tests bit 16 (0x10) of the special id: 16 and 48 match, 15 does not.
     */
    private static boolean isPresaleSku(CartResponseSku cartResponseSku) {
        return (cartResponseSku.getSpecialId() & 0x10) == 16;
    }

    /**
     * Converts each entry of getAllSkuIds() with String.valueOf. Returns null when the info is
     * missing, the list is empty or reading it throws. Expects initAdapter to have run, since the
     * adapter is not null-checked.
     */
    public final String[] getAllSkuIds() {
        CartResponseInfo responseInfo = cartAdapter.getCartResponseInfo();
        if (responseInfo != null) {
            try {
                if (responseInfo.getAllSkuId() != null && responseInfo.getAllSkuId().size() > 0) {
                    String[] skus = new String[responseInfo.getAllSkuId().size()];
                    for (int i = 0; i < skus.length; i++) {
                        skus[i] = String.valueOf(responseInfo.getAllSkuId().get(i));
                    }
                    return skus;
                } else {
                    return null;
                }
            } catch (Exception e) {
                if (Log.E)
                    e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Display options with corners rounded by a 3dp radius.
     */
    JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3F)));

    public final ShoppingCartExpandableAdapter getCartAdapter() {
        return cartAdapter;
    }

    public final Boolean getAutoRefresh() {
        return autoRefresh;
    }

    public final void setAutoRefresh(Boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Only setSkuIds writes this array; nothing else here fills it.
     */
    public final String[] getSkuIds() {
        return skuIds;
    }

    public final void setSkuIds(String[] skuIds) {
        this.skuIds = skuIds;
    }

    /**
     * The count parsed by the last computeScrollPositions call, or its previous value if no notice
     * came since.
     */
    public final int getTipCount() {
        return tipCount;
    }

    public final JSONArray getCheckedSkuIds() {
        return checkedSkuIds;
    }

    /**
     * A value set here is replaced the next time countCheckedItems runs with an adapter present.
     */
    public final void setCheckedSkuIds(JSONArray checkedSkuIds) {
        this.checkedSkuIds = checkedSkuIds;
    }
}
