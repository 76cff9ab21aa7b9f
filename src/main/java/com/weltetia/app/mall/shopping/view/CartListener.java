/*
 * The view side of the cart screen as a set of callbacks: it receives parsed responses and
 * adapters to render, and calls to open dialogs, toasts and cards. It also answers a few queries
 * about its own state, such as whether the fragment is added, the loading layout, the item at a
 * position and the hosting fragment. It declares no state and no call order of its own, so
 * everything beyond IBaseUI reaches it through the arguments.
 */
package com.weltetia.app.mall.shopping.view;

import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartSkuSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面：CartPresenter 通过它驱动购物车列表、底部结算栏、空车/通知卡片和各种弹窗。
 * JDShoppingCartFragment implements it.
 */
public interface CartListener extends IBaseUI {

    /**
     * doRefresh is passed along with the adapter, and scrollAdapterTo takes the same three values
     * plus a target position.
     */
    void updateCartAdapter(CartResponseInfo cartResponseInfo, CartRecycleAdapter adapter, boolean doRefresh);

    void setAdapterData(CartRecycleAdapter adapter, SparseArray<Integer> groupingmap, ArrayList<Object> list, List<Integer> layouts);

    void handleResponse(CartResponse cartResponse, CartResponseInfo cartResponseInfo, boolean defaultSort);

    void handleResponseInfo(CartResponse response, CartResponseInfo responseInfo);

    void showSettleDialogWithTip(boolean haveTip, String tip);

    void scrollAdapterTo(CartResponseInfo cartResponseInfo, CartRecycleAdapter adapter, boolean doRefresh, int pos);

    void setListSelect();

    void showErrorToast(String showText);

    RelativeLayout getLoadingLayout();

    void goAccountSpecial(boolean isGreatSpecial);

    void handleSpecialAction(String jumpUrl);

    void handleLinkAction(String jumpUrl);

    void setEditStatus(boolean status);

    void notifyItemChanged(int position);

    void addItemToCart(CartPackSummary cartPack, CartSkuSummary cartSku, CartPromotion promotion);

    void setAdapter(CartRecycleAdapter adapter);

    void updateFooterState(boolean isEditMode, boolean allChecked);

    void refreshCartAfterChange();

    /**
     * One of four end-of-request callbacks. This one carries the adapter, the edit status, whether
     * to refresh totals, the response and an empty-state code, while the three that follow take
     * fewer values or none.
     */
    void handleListEnd(CartRecycleAdapter cartRecycleAdapter, boolean editStatus, boolean refreshTotal, CartResponse response, int emptyState);

    void handleEndWithoutUpdate(CartResponse cartResponse, int emptyState);

    void handleEndWithoutOther();

    void handleEndWithoutData();

    void showEmptyCards(List<CartCard> emptyCards);

    void showPromotionCards(List<CartCard> cards, int code);

    void showNotificationCards(List<CartCard> cards, int code);

    /**
     * All data for this dialog arrives as the settle type and four counts grouped by kind of item.
     */
    void showSettlementDialog(int settleType, int internationalNum, int internationalOtherNum, int otcNum, int normalNum);

    void refreshBottomBar();

    void shortToast(String toast);

    void showCouponDialog(ArrayList<CartCouponEntry> successListData, ArrayList<CartCouponEntry> failListData, int failType, String couponsMsg);

    void requestRecommend();

    void handleRequestException(CartResponse response);

    void setLoadingVisible(boolean visible);

    void updateEmptyView();

    void locateProductPosition(int position);

    void showCardElements(CartCard cartCard);

    void setSelectAllState(boolean isChecked);

    boolean isFragmentAdded();

    /**
     * Returns Object, so a caller must test the item's runtime type before using it.
     */
    Object getCartItem(int itemPosition);

    BaseFragment getBaseFragment();

    /** 编辑态的选中变了（列表里勾选了商品、套装或店铺） */
    void onSelectionChanged();

    /** false：下次回到购物车页面时不重新加载（如去商品详情前） */
    void setNeedRefresh(boolean needRefresh);
}
