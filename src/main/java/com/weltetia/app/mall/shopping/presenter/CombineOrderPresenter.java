/*
 * Drives a cart panel that recommends SKUs to add, using the fare info's price and weight still
 * needed and the cart's checked SKUs. bindCombineData stores the cart type, freight mode, fare
 * values and checked SKUs, then queryRecommend asks the interactor for recommendations. Replies
 * and errors arrive as bus events in onEventMainThread, which routes them by cartType to handlers
 * that update the CartView. The first reply also brings price tags; picking one with
 * selectPriceTag stores its price range as a session key and queries again. Add and sync replies
 * go through bindCartResponse, which re-reads fare values and checked SKUs, while isLoading blocks
 * overlapping queries and count tells the first query from later ones.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart.CombineOrderInteractor;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.view.CartView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.PieceOrder;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class CombineOrderPresenter extends BasePresenter {

    private static final String TAG = "CombineOrderFragmentPresenter";

    /**
     * Created once in the constructor and used by queryRecommend and loadRecommend.
     */
    private CombineOrderInteractor recommendQuery;
    private BaseActivity baseActivity;
    private PieceOrder pieceOrder;
    /**
     * Set by bindCombineData; it picks the event-name family, the fare entry key and which SKU
     * list collectCheckedSkus returns, and it is sent with every query.
     */
    private int cartType;
    /**
     * Sent as 1 or 0 with every query and used to pick the analytics mode in selectPriceTag.
     */
    private boolean includeFreight;
    /**
     * Checked SKU ids as strings, sent with every query; replaced by bindCombineData and
     * bindCartResponse, and null when collectCheckedSkus finds no summaries.
     */
    public JSONArray selectedSkus = new JSONArray();
    /**
     * Price still needed, as text; only the first query sends it, and later ones send an empty
     * string instead.
     */
    public String balance;
    private String weightNeed;
    private ArrayList<PriceTag> priceTags = new ArrayList<PriceTag>();
    private ArrayList<CartRecommend> recommendedSkus = new ArrayList<>();
    /**
     * Suffix of every analytics label; stays "NULL" until a checked tag or a user selection sets
     * it.
     */
    private String selectedTagName = "NULL";
    /**
     * Price range of the tag picked in selectPriceTag, sent instead of the balance on every query
     * after the first.
     */
    private String sessionKey;
    public int defaultTagIndex;
    /**
     * Starts at the first tag with checkType 1, as chosen by selectDefaultTag, and then follows
     * selectPriceTag.
     */
    private int selectedTagIndex;
    private Boolean pendingFlag = false;
    /**
     * Static, so one report state is shared by every presenter instance; cleared by detachUI and
     * refreshMtaGuid.
     */
    private static boolean tagReported = false;

    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachUI((CartView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUI((CartView) ui);
    }

    public CombineOrderPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.recommendQuery = new CombineOrderInteractor();
    }

    protected CartView createNullUI() {
        return null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    public int pendingIndex;
    public int lastIndex;

    /**
     * Each cart type listens only to its own six event names, so an event from the other family
     * passes both inner switches with no effect. Add, combine and sync each have an end event and
     * an error event.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        if(Log.D) {
            Log.d(TAG, " onEvent ---> getType : " + event.getType());
        }
        // cart type 1 is the fresh cart, 0 the normal one
        switch (cartType) {
            case 1:
                switch (event.getType()) {
                    case "cartFreshCombineOrderAddEnd":
                        handleCartAdd(event);
                        break;
                    case "cartFreshCombineOrderAddError":
                        showLazyError();
                        break;
                    case "cartFreshCombineOrderEnd":
                        handleEventBundle(event);
                        break;
                    case "cartFreshCombineOrderError":
                        showEmptyRecommend();
                        break;
                    case "cartFreshCombineOrderSyncEnd":
                        handleCartSync(event);
                        break;
                    case "cartFreshCombineOrderSyncError":
                        showEventToast(event);
                        break;
                }
                break;
            case 0:
                switch (event.getType()) {
                    case "cartCombineOrderAddEnd":
                        handleCartAdd(event);
                        break;
                    case "cartCombineOrderAddError":
                        showLazyError();
                        break;
                    case "cartCombineOrderEnd":
                        handleEventBundle(event);
                        break;
                    case "cartCombineOrderError":
                        showEmptyRecommend();
                        break;
                    case "cartCombineOrderSyncEnd":
                        handleCartSync(event);
                        break;
                    case "cartCombineOrderSyncError":
                        showEventToast(event);
                        break;
                }
                break;
        }
    }

    /**
     * Set when queryRecommend starts and cleared only by the combine-order end and error handlers;
     * while it is true, further queries and tag taps are dropped.
     */
    public boolean isLoading = false;

    /**
     * Error path of a recommendation query: clears the loading flag so queries can run again and
     * shows only the fourth count-info view. On the first query no tags are known, so the header
     * hides and the total moves under the title; later the header stays so another tag can be
     * picked.
     */
    private void showEmptyRecommend() {
        ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "ShopcartOrderFree_ZY_EmptyAuto", "1_" + selectedTagName,baseActivity,"","ShopcartOrderFree_ZY");
        isLoading = false;
        ((CartView) getUI()).setSubmitEnabled(false);
        ((CartView) getUI()).showCountInfo(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        if (count == 1){
            ((CartView) getUI()).setHeaderVisibility(View.GONE);
            ((CartView) getUI()).setTotalVisibility(R.id.combine_order_title);
        } else {
            ((CartView) getUI()).setHeaderVisibility(View.VISIBLE);
            ((CartView) getUI()).setTotalVisibility(R.id.search_space_layout);
        }
    }

    /**
     * Success path of a recommendation query. The list is cleared and refilled rather than
     * replaced, so the object handed to showRecommend in bindCombineData stays the same one.
     */
    private void handleEventBundle(BaseEvent event) {
        isLoading = false;
        if (Log.D) {
            Log.d(TAG, TAG + " getUI:" + getUI());
        }
        ((CartView) getUI()).setSubmitEnabled(false);
        recommendedSkus.clear();
        recommendedSkus.addAll((ArrayList<CartRecommend>) event.getBundle().getSerializable("recommendedSkus"));
        ((CartView) getUI()).showLoading();
        ((CartView) getUI()).hideLoading();
        // Only the reply to the first query carries price tags, fresh tags and the freight rule;
        // count is raised before sending, so it reads 1 here until resetCount.
        if (count == 1 ) {
            priceTags.clear();
            priceTags.addAll((ArrayList<PriceTag>) event.getBundle().getSerializable("priceTags"));
            setPendingFlag(false);
            // The checked tag is picked before its name is read, because every analytics label
            // below ends with selectedTagName.
            selectDefaultTag();
            ((CartView) getUI()).setHeaderVisibility(View.VISIBLE);
            ((CartView) getUI()).showPriceTags(priceTags);
            ((CartView) getUI()).showFreshTags((ArrayList) event.getBundle().getSerializable("freshTags"), event.getBundle().getString("freightRule", ""));
            updateSelectedTagName();
            // The label prefix is 1_ for an empty result and 0_ otherwise, e.g. "1_" plus the tag
            // name when nothing came back. An empty result puts the tag banner in the search area,
            // while a non-empty one puts it in the submit area.
            if (recommendedSkus.size() == 0) {
                ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "ShopcartOrderFree_ZY_EmptyAuto", "1_" + selectedTagName ,baseActivity,"","ShopcartOrderFree_ZY");
                ((CartView) getUI()).showCountInfo(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                // With no tags there is nothing to choose, so the header hides.
                if (priceTags.size() == 0) {
                    ((CartView) getUI()).setHeaderVisibility(View.GONE);
                }else {
                    ((CartView) getUI()).setHeaderVisibility(View.VISIBLE);
                }
                showDefaultTag();
            }else {
                ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "ShopcartOrderFree_ZY_EmptyAuto", "0_" + selectedTagName,baseActivity,"","ShopcartOrderFree_ZY");
                ((CartView) getUI()).showCountInfo(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                ((CartView) getUI()).setHeaderVisibility(View.VISIBLE);
                showSelectedTagTip();
            }
        }else{
            // Later replies leave the tags and header as they are and only switch the count info
            // and banner.
            if (recommendedSkus.size() == 0){
                ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "ShopcartOrderFree_ZY_EmptyAuto", "1_" + selectedTagName,baseActivity,"","ShopcartOrderFree_ZY");
                ((CartView) getUI()).showCountInfo(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                showDefaultTag();
            }else {
                ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "ShopcartOrderFree_ZY_EmptyAuto", "0_" + selectedTagName,baseActivity,"","ShopcartOrderFree_ZY");
                ((CartView) getUI()).showCountInfo(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                showSelectedTagTip();
            }
        }
    }

    /**
     * Shows a fixed fallback text as a type 1 message; handleCartResponse uses the same text when
     * the server sends none.
     */
    private void showLazyError() {
        ((CartView) getUI()).showMessage((byte) 1, "\u7a0b\u5e8f\u5458\u54e5\u54e5\u5728\u5077\u61d2\uff0c\u518d\u70b9\u4e00\u4e0b\u8bd5\u8bd5\u770b", 0);
    }

    /**
     * A missing response is ignored.
     */
    private void handleCartAdd(BaseEvent event) {
        CartResponse cartResponse = event.getBundle().getParcelable("cartResponse");
        String cartSourceValue = event.getBundle().getString("cartSourceValue");
        if (cartResponse != null) {
            handleCartResponse(cartResponse, cartSourceValue);
        }
    }

    private void showEventToast(BaseEvent event) {
        String message = event.getMessage();
        ((CartView) getUI()).showToastY(message);
    }

    /**
     * Only rebinds fare values and checked SKUs; unlike an add, no message is shown.
     */
    private void handleCartSync(BaseEvent event) {
        CartResponse cartResponse = event.getBundle().getParcelable("cartResponse");
        bindCartResponse(cartResponse);
    }

    /**
     * The index is checked against the list size; e.g. with no tags and index 0 the tag is null
     * and the banner hides with plus type 0. A banner shows only when both its text and jump URL
     * are non-empty, and then the progress view follows the tag's plus type.
     */
    private void showDefaultTag() {
        PriceTag tag = selectedTagIndex < priceTags.size() ? priceTags.get(selectedTagIndex) : null;
        if (tag != null) {
            if(!TextUtils.isEmpty(tag.plusBanner) && !TextUtils.isEmpty(tag.plusJumpUrl)) {
                ((CartView) getUI()).showCouponInfo(R.id.search_space_layout, View.VISIBLE, tag.plusBanner, tag.plusJumpUrl,tag.plusType);
                ((CartView) getUI()).setProgressVisibility(tag.plusType);
            }else {
                ((CartView) getUI()).showCouponInfo(R.id.search_space_layout, View.GONE, "", "",tag.plusType);
            }
        } else {
            ((CartView) getUI()).showCouponInfo(R.id.search_space_layout, View.GONE, "", "",0);
        }
    }

    /**
     * Same tag rules as showDefaultTag, but for the submit area used when recommendations exist.
     */
    private void showSelectedTagTip() {
        PriceTag tag = selectedTagIndex < priceTags.size() ? priceTags.get(selectedTagIndex) : null;
        if (tag != null) {
            if(!TextUtils.isEmpty(tag.plusBanner) && !TextUtils.isEmpty(tag.plusJumpUrl)) {
                ((CartView) getUI()).showSubmitInfo(View.VISIBLE, tag.plusBanner, tag.plusJumpUrl,tag.plusType);
                ((CartView) getUI()).setProgressVisibility(tag.plusType);
            }else{
                ((CartView) getUI()).showSubmitInfo(View.GONE, "", "",tag.plusType);
            }
        } else {
            ((CartView) getUI()).showSubmitInfo(View.GONE, "", "",0);
        }
    }

    /**
     * Takes the first tag whose checkType is 1; if none is checked, the previous name stays.
     */
    private void updateSelectedTagName() {
        if (priceTags != null) {
            for (PriceTag tag : priceTags) {
                if (tag.checkType == 1) {
                    selectedTagName = tag.tagName;
                    break;
                }
            }
        }
    }

    /**
     * The result code decides the reply: 0 binds the new cart, sets the shared addToCart flag and
     * shows a type 2 message. Codes 1, 2, 5, 6 and 8 to 12 show a type 1 message, 15 uses a plain
     * toast instead of the view, and any other code shows nothing. Each branch prefers the
     * server's message and falls back to a fixed text when it is empty.
     */
    private void handleCartResponse(CartResponse response, String cartSourceValue) {
        if (response != null) {
            switch (response.getResultCode()) {
                case 0:
                    bindCartResponse(response);
                    ShopCartState.addToCart = true;
                    if(TextUtils.isEmpty(response.getResultMsg())){
                        ((CartView) getUI()).showMessage((byte) 2, "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f", 0);
                    }else
                        ((CartView) getUI()).showMessage((byte) 2, response.getResultMsg(), 0);
                    break;
                case 1:
                    if(TextUtils.isEmpty(response.getResultMsg())){
                        ((CartView) getUI()).showMessage((byte) 1, "\u554a\u54e6\uff0c\u8d2d\u7269\u8f66\u585e\u6ee1\u4e86\uff0c\u5148\u628a\u9009\u597d\u7684\u5546\u54c1\u4e0b\u5355\u5427", 0);
                    }else
                        ((CartView) getUI()).showMessage((byte) 1, response.getResultMsg(), 0);
                    break;
                case 2:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    if(TextUtils.isEmpty(response.getResultMsg())){
                        ((CartView) getUI()).showMessage((byte) 1, "\u7a0b\u5e8f\u5458\u54e5\u54e5\u5728\u5077\u61d2\uff0c\u518d\u70b9\u4e00\u4e0b\u8bd5\u8bd5\u770b", 0);
                    }else
                        ((CartView) getUI()).showMessage((byte) 1, response.getResultMsg(), 0);
                    break;
                case 15:
                    if(TextUtils.isEmpty(response.getResultMsg())){
                        ToastUtils.shortToast("\u7a0b\u5e8f\u5458\u54e5\u54e5\u5728\u5077\u61d2\uff0c\u518d\u70b9\u4e00\u4e0b\u8bd5\u8bd5\u770b");
                    }else
                        ToastUtils.shortToast(response.getResultMsg());
                    break;
            }
        }
    }

    /**
     * Keeps both indexes unchanged when no tag has checkType 1.
     */
    private void selectDefaultTag() {
        if (priceTags != null) {
            for (int i = 0; i < priceTags.size(); i++) {
                PriceTag tag = priceTags.get(i);
                if (tag != null && tag.checkType == 1) {
                    this.selectedTagIndex = i;
                    defaultTagIndex = i;

                    // report the default price tag only once per attached UI
                    if (!tagReported) {
                        ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "Shopcart_OrderFree", priceTags.get(i).tagName,baseActivity,"","ShopcartOrderFree_ZY");
                        tagReported = true;
                    }
                    if (Log.D) {
                        Log.d(TAG, "defaultPriceTagPosition:" + defaultTagIndex);
                        Log.d(TAG, "getTagName : " + priceTags.get(i).tagName);
                    }
                    break;
                }
            }
        }
    }

    /**
     * A tap is ignored while a query runs or when the tapped tag is already checked.
     */
    public void selectPriceTag(int pos) {
        if (isLoading) {
            return;
        }
        if (priceTags.get(pos).checkType != 1) {
            this.selectedTagIndex = pos;
            // The analytics mode is 3 without freight, 1 with freight in cart type 1 and 2 with
            // freight in any other type; e.g. freight on, cartType 0 and tag name A give the label
            // "A_2".
            int mode = 3;
            if (includeFreight) {
                if (cartType == 1) {
                    mode = 1;
                } else
                    mode = 2;
            }
            ShoppingCartUtil.sendMtaEventWithPage(baseActivity, "Shopcart_OrderFreePrice", priceTags.get(pos).tagName + "_" + mode,baseActivity,"","ShopcartOrderFree_ZY");
            // Exactly one tag ends up checked, so later lookups by checkType find the new one.
            for (int i = 0; i < priceTags.size(); i++) {
                if (i != pos)
                    priceTags.get(i).checkType = 0;
                else
                    priceTags.get(i).checkType = 1;
            }

            ((CartView) getUI()).showEmpty();
            // Because count is past 1 by now, queryRecommend sends this price range instead of the
            // balance.
            setSessionKey(priceTags.get(pos).priceRange);
            selectedTagName = priceTags.get(pos).tagName;
            queryRecommend();
        }
    }

    public void showStatus(int status) {
        ((CartView) getUI()).setBottomVisibility(status);
    }

    protected void attachUI(CartView ui) {

    }

    @Override
    protected void onSuspend() {

    }

    /**
     * Only resets the shared report flag, so the next page shown may report its default tag again.
     */
    protected void detachUI(CartView ui) {
        tagReported = false;
    }

    public void bindCartResponse(CartResponse response) {
        // Needs both the info and its shop list; otherwise the footer hides.
        if (response.getInfo() != null && response.getInfo().getCartResponseShops() != null) {

            // the last shop of vender type 99 holds the combine order info
            CartResponseShop cartResponseShop = null;
            for (CartResponseShop shop : response.getInfo().getCartResponseShops()) {
                if (shop != null && shop.venderType == 99) {
                    cartResponseShop = shop;
                }
            }

            if (cartResponseShop != null) {
                CartShopFareInfo cartShopFareInfo;
                // The fare entry is read by key from that shop's map: normalSku for cart type 0
                // and freshSku for any other type.
                if (cartType == 0) {
                    cartShopFareInfo = cartResponseShop.skuOrderInfoMap.get("normalSku");
                } else {
                    cartShopFareInfo = cartResponseShop.skuOrderInfoMap.get("freshSku");
                }
                // These values replace pieceOrder, balance and weightNeed just as bindCombineData
                // does.
                pieceOrder = cartShopFareInfo.pieceOrder;
                balance = String.valueOf(cartShopFareInfo.priceNeed);
                weightNeed = String.valueOf(cartShopFareInfo.weightNeed);
                // Checked SKUs are rebuilt from this response, so the next query sends the cart as
                // it now is.
                selectedSkus = collectCheckedSkus(cartType, cartResponseShop);
                ((CartView) getUI()).showFareInfo(cartType, cartShopFareInfo, selectedSkus);
                // The footer shows only when the fare entry has a piece order, with its primary
                // and secondary texts as the total.
                if (pieceOrder != null) {
                    ((CartView) getUI()).setFooterVisibility(View.VISIBLE);
                    ((CartView) getUI()).showTotalPrice(pieceOrder.primaryText, pieceOrder.secondaryText);
                } else {
                    ((CartView) getUI()).setFooterVisibility(View.GONE);
                }
            }else{
                ((CartView) getUI()).setFooterVisibility(View.GONE);
            }
        }else{
            ((CartView) getUI()).setFooterVisibility(View.GONE);
        }
    }

    /**
     * Walks the summaries once and puts each checked SKU id, as a string, into a fresh or a normal
     * list; a suit adds each of its checked child SKUs. Example: checked SKU 100 with the fresh
     * flag and checked SKU 200 without give ["200"] for cart type 0 and ["100"] for type 1. A null
     * shop or an empty summary list gives null, not an empty array.
     */
    private JSONArray collectCheckedSkus(int cartType, CartResponseShop shop) {
        JSONArray selectedIds = null;
        if (shop != null) {
            ArrayList summaries = shop.getCartSummary();
            if (summaries != null && summaries.size() != 0)
            {
                JSONArray freshList = new JSONArray();
                JSONArray normalList = new JSONArray();
                Object summary;
                CartResponseSku sku;
                CartResponseSuit suit;
                int size = summaries.size();
                for (int i = 0; i < size; i++) {
                    summary = summaries.get(i);
                    if (summary instanceof CartResponseSku) {
                        sku = (CartResponseSku) summary;
                        if (sku.isChecked()) {
                            // flag 2048 marks a fresh sku
                            if (CartToolUtils.hasFlag(sku.getSpecialId(), 2048)) {
                                freshList.put("" + sku.getSkuId());
                            } else {
                                normalList.put("" + sku.getSkuId());
                            }
                        }
                    } else if (summary instanceof CartResponseSuit) {
                        suit = (CartResponseSuit) summary;
                        ArrayList<CartSkuSummary> skus = suit.getSkus();
                        CartResponseSku sku1;
                        for (int j = 0; j < skus.size(); j++) {
                            // Children are cast to CartResponseSku, so every suit entry must be
                            // that type.
                            sku1 = (CartResponseSku) skus.get(j);
                            if (sku1.isChecked()) {
                                if (CartToolUtils.hasFlag(sku1.getSpecialId(), 2048)) {
                                    freshList.put("" + sku1.getSkuId());
                                } else {
                                    normalList.put("" + sku1.getSkuId());
                                }
                            }
                        }
                    }
                }
                selectedIds = cartType == 0 ? normalList : freshList;
            }
        }
        return selectedIds;
    }

    /**
     * Fare values are kept from before when cartShopFareInfo is null, while selectedSkus is always
     * replaced. With no view attached nothing is shown or queried; otherwise the view first gets
     * the current lists, which may hold an earlier reply, and then a new query starts.
     */
    public void bindCombineData(int cartType, boolean includeFreight, JSONArray selectedSkus, CartShopFareInfo cartShopFareInfo) {
        this.cartType = cartType;
        this.includeFreight = includeFreight;
        if (cartShopFareInfo != null) {
            pieceOrder = cartShopFareInfo.pieceOrder;
            balance = String.valueOf(cartShopFareInfo.priceNeed);
            weightNeed = String.valueOf(cartShopFareInfo.weightNeed);
        }
        this.selectedSkus = selectedSkus;
        if (getUI() != null) {
            ((CartView) getUI()).showRecommend(recommendedSkus, cartType);
            ((CartView) getUI()).showPriceTags(priceTags);
            queryRecommend();
            if (pieceOrder != null) {
                ((CartView) getUI()).showTotalPrice(pieceOrder.primaryText, pieceOrder.secondaryText);
            }
        }
    }

    /**
     * Counts queries started since creation or the last resetCount; 1 marks the first, whose reply
     * brings the tags.
     */
    public int count = 0;

    /**
     * Runs only when no query is pending. The first query sends the balance and an empty session
     * key; later ones send an empty balance and the chosen tag's price range. The weight, the
     * value 7, the cart type and the freight flag as 1 or 0 go with both.
     */
    public void queryRecommend() {
        if (!isLoading) {
            count++;
            isLoading = true;
            if(Log.D) {
                Log.d(TAG, " queryRecommonProduct-->> skuId : " + selectedSkus);
            }
            ((CartView) getUI()).setSubmitEnabled(true);
            if (count == 1)
                recommendQuery.queryUniformRecommend(selectedSkus, balance, weightNeed, "",
                        7, cartType, includeFreight ? 1 : 0);
            else
                recommendQuery.queryUniformRecommend(selectedSkus, "", weightNeed, sessionKey,
                        7, cartType, includeFreight ? 1: 0);
        }
    }

    /**
     * For a page brought back to the front: its price-tag header shows again when tags were loaded.
     */
    public void refreshHeader() {
        ((CartView) getUI()).setHeaderVisibility(priceTags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The default tag is reported once while a page is shown; a page brought back to the front may
     * report it again.
     */
    public void refreshMtaGuid() {
        tagReported = false;
    }

    /**
     * Makes the next query count as the first again, so it sends the balance and its reply reloads
     * the tags.
     */
    public void resetCount() {
        count = 0;
    }

    public void loadRecommend(HttpGroup httpGroup, IMyActivity myActivity, ViewGroup loading) {
        // Syncs the cart without cache for the current cart type through the interactor, passing
        // the other fixed arguments unchanged.
        recommendQuery.syncCartWithNoCache(httpGroup, myActivity, null, 1 + "", "num,V8888.venderPrice", loading, cartType);
    }

    private void setSessionKey(String getPriceRange) {
        this.sessionKey = getPriceRange;
    }

    public Boolean getPendingFlag() {
        return pendingFlag;
    }

    public void setPendingFlag(Boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }
}
