/*
 * Callbacks through which other code updates a cart screen. They cover showing or hiding the
 * empty, loading and bottom-bar states, and rendering goods through a CartExpandableAdapter. They
 * also cover showing notices, coupons and status messages, toggling checkout, delete and edit
 * controls, and setting the price, discount and shipping text. Because the screen is reached only
 * through this interface, the calling code depends on no concrete view class.
 */
package com.weltetia.app.mall.shopping.view;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartNotice;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;

import java.util.ArrayList;

public interface CartView2 extends BaseShoppingView {
    void showEmptyCart();

    void hideEmptyCart();

    void showCartLoading();

    void refreshCartList();

    RelativeLayout getBottomBar();

    void showBottomBar();

    void updateFooter();

    void refreshSummary();

    /**
     * Takes four bounds plus a fifth int, whose meaning is left to the implementation.
     */
    void setPanelBounds(int left, int top, int right, int bottom, int extra);

    void addGoodsItem(CartExpandableAdapter cartExpandableAdapter);

    void renderCart(CartExpandableAdapter cartExpandableAdapter, boolean isRefresh, boolean isEdit, CartResponse cartResponse);

    void showNotice(CartNotice cartNotice);

    void showCartResponse(CartResponse cartResponse);

    void showCartPage(CartResponse cartResponse, int page);

    void showCartData(CartResponse cartResponse, CartResponseInfo cartResponseInfo);

    void showCartDataAnimated(CartResponse cartResponse, CartResponseInfo cartResponseInfo, boolean animate);

    void addGoodsToView(CartResponseInfo cartResponseInfo, CartExpandableAdapter cartExpandableAdapter, boolean expand);

    void addGoodsWithLayout(CartResponseInfo cartResponseInfo, CartExpandableAdapter cartExpandableAdapter, boolean expand, boolean scroll, int position);

    /**
     * Available and unavailable coupons arrive as separate lists, together with a count and a
     * title to display.
     */
    void showCoupons(ArrayList<CartCouponEntry> availableCoupons, ArrayList<CartCouponEntry> unavailableCoupons, int count, String title);

    void showPromotionNotice(CartNotice cartNotice);

    void setCheckoutEnabled(boolean enabled);

    void setDeleteEnabled(boolean enabled);

    void setEditMode(boolean editMode);

    void showStatusMessage(boolean success, String message);

    void setTotalPrice(String price);

    void setDiscountText(String text);

    void setShippingText(String text);

    /**
     * The second flag lets an implementation tell a first-page load from a later one.
     */
    void setLoadingState(boolean loading, boolean firstPage);

    void shortToast(String message);
}
