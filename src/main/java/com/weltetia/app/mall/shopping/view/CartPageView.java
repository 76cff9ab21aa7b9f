/*
 * Declares the callbacks that a full cart page implements, extending CartBaseView. The methods
 * cover loading, retry and empty states, edit and delete modes, notices, coupon entries, and
 * prompt, subtitle and footer texts. Several summary renderers take the cart response or its info
 * object together with the expandable adapter, select-all and delete flags, and amounts. The
 * interface fixes only the data handed over; how each piece is drawn is left to the implementing
 * view.
 */
package com.weltetia.app.mall.shopping.view;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartNotice;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;

import java.util.ArrayList;

public interface CartPageView extends CartBaseView {
    void clearCartView();

    RelativeLayout getBottomLayout();

    void hideLoadingView();

    void hideBottomLayout();

    void hideNotice(CartNotice notice);

    void setEditMode(boolean ok);

    void setDeleteEnabled(boolean ok);

    void setPromoVisible(boolean visible, String msg);

    void setSelectionFlags(boolean selectAllEnabled, boolean deleteEnabled);

    void showLoadingView();

    /**
     * Hands over the adapter, both selection flags and the response in one call, so the view can
     * draw the rows and the bottom controls together.
     */
    void showCartWithOptions(ShoppingCartExpandableAdapter shoppingCartExpandableAdapter, boolean selectAllEnabled, boolean deleteEnabled, CartResponse cartResponse);

    void showCartResponseInfo(CartResponse cartResponse, CartResponseInfo cartResponseInfo);

    void showCheckedSummary(CartResponseInfo cartResponseInfo, ShoppingCartExpandableAdapter shoppingCartExpandableAdapter, boolean selectAllEnabled);

    void showFullSummary(CartResponseInfo cartResponseInfo, ShoppingCartExpandableAdapter shoppingCartExpandableAdapter, boolean selectAllEnabled, boolean deleteEnabled, int defaultAmount);

    void showCartResponse(CartResponse cartResponse);

    void showEmptyCart();

    void showNotice(CartNotice notice);

    void showCartResponseWithCount(CartResponse cartResponse, int defaultAmount);

    /**
     * Main and sub coupon entries arrive as separate lists, with the total amount passed alongside
     * them.
     */
    void showCouponEntries(ArrayList<CartCouponEntry> mainCoupons, ArrayList<CartCouponEntry> subCoupons, int totalAmount);

    void showPromptText(String msg);

    void showRetryView();

    void showShopInfo(ShoppingCartExpandableAdapter shoppingCartExpandableAdapter);

    void showSubtitle(String msg);

    void shortToast(String msg);

    void showFooterText(String msg);

    void updateCartResponse(CartResponse cartResponse);

    /**
     * Takes four separate amounts so the view can show total, payable, removed and default figures
     * without reading them from a response object.
     */
    void updateCountSummary(int totalAmount, int payableAmount, int removeAmount, int defaultAmount);
}
