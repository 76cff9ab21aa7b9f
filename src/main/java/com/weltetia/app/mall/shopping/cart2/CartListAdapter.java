/*
 * Binds the rows of the shopping cart's expandable list, where each group row is a shop and a
 * child row is either a single SKU (child type 0) or a suit (child type 1). When no recycled view
 * is passed in, the parent adapter creates the row view. For shop groups and for child types 0 and
 * 1, the row view is then wrapped in a new binder object (SingleSkuView, PackSkuView or
 * CartShopGroupView) and filled from the presenter's shared state and the cart response's booking
 * limits before initView() draws it. Every binder gets the same listener, so row actions report
 * back through one callback.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.weltetia.app.mall.shopping.CartSkuItemView;
import com.weltetia.app.mall.shopping.CartShopGroupView;
import com.weltetia.app.mall.shopping.PackSkuView;
import com.weltetia.app.mall.shopping.SingleSkuView;
import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.corelib.utils.Log;

final class CartListAdapter extends ShoppingCartExpandableAdapter {

    /**
     * Supplies the activity, cart operator, edit flag, image options, list view and fragment that
     * every row binder is given.
     */
    final ShopCartPresenter presenter;
    /**
     * Handed unchanged to each binder as its CartItemListener.
     */
    final CartSkuItemView.CartItemListener listener;

    CartListAdapter(ShopCartPresenter presenter, BaseActivity activity,
                    RecommendUtil recommendEngine, CartSkuItemView.CartItemListener listener) {
        super(activity, recommendEngine);
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, final View convertView, ViewGroup parent) {
        // Logging is guarded by Log.D, so the message string is only built when debug logging is
        // on.
        if (Log.D) {
            Log.d("ShopCartPresenter", " getView -->> getChildView() ："
                    + "groupPosition :  " + groupPosition
                    + " , childPosition : " + childPosition);
        }

        final CartResponseShop shop = (CartResponseShop) getGroup(groupPosition);
        final View sconvertView;

        View result = convertView;

        // Type 0 rows are cast to CartResponseSku and type 1 rows to CartResponseSuit. Any other
        // child type skips both branches and returns convertView as it was passed in, unbound.
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                // Passing null to super makes the parent adapter build a fresh view. The
                // WRAP_CONTENT AbsListView.LayoutParams give the new row the params a ListView
                // child uses for measuring.
                if (result == null) {
                    result = super.getChildView(groupPosition, childPosition, isLastChild, null, parent);
                    result.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.WRAP_CONTENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                }
                sconvertView = result;

                if (Log.D) {
                    Log.d("ShopCartPresenter", " getView-->> getChildView " + " singleView : " + result);
                }

                CartResponseSku mCartResponseSku = (CartResponseSku) getChild(
                        groupPosition, childPosition);

                // A new binder is built on every call, even for a recycled view, so no per-row
                // state carries over from the item the view showed before.
                SingleSkuView singleSkuView = new SingleSkuView(presenter.baseActivity,
                        mCartResponseSku, sconvertView, presenter.cartOperator);
                singleSkuView.setPosition(groupPosition, childPosition);
                singleSkuView.setCartItemListener(listener);
                // The edit flag and the two booking limits are copied as they are at bind time. A
                // later change to presenter.editStatus only reaches this row when it is bound
                // again.
                singleSkuView.editStatus = presenter.editStatus;
                singleSkuView.limitBookNum = getCartResponseInfo().getLimitBookNum();
                singleSkuView.limitNotBookNum = getCartResponseInfo().getLimitNotBookNum();
                singleSkuView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                singleSkuView.setCartListView(presenter.cartView.getCartListView());
                singleSkuView.setShop(shop);
                singleSkuView.isLastChild = isLastChild;
                singleSkuView.setCartFragment(presenter.cartFragment);
                // dataLoadedTime comes from the parent adapter and lets the binder know when the
                // cart data it shows was loaded.
                singleSkuView.dataLoadedTime = dataLoadedTime;
                singleSkuView.initView();
                break;
            case 1:
                if (Log.D) {
                    Log.d("ShopCartPresenter", " ShoppingCartAdapter-->> getChildView " + " SUITS");
                }
                // Unlike the single-SKU branch, a newly created suit view keeps whatever layout
                // params the parent adapter gave it.
                if (result == null) {
                    result = super.getChildView(groupPosition, childPosition, isLastChild, null, parent);
                }

                final CartResponseSuit mCartResponseSuit = (CartResponseSuit) getChild(
                        groupPosition, childPosition);
                sconvertView = result;

                PackSkuView packSkuView = new PackSkuView(presenter.baseActivity,
                        mCartResponseSuit, sconvertView, presenter.cartOperator);
                packSkuView.setCartItemListener(listener);
                packSkuView.editStatus = presenter.editStatus;
                packSkuView.setPosition(groupPosition, childPosition);
                packSkuView.limitBookNum = getCartResponseInfo().getLimitBookNum();
                packSkuView.limitNotBookNum = getCartResponseInfo().getLimitNotBookNum();
                packSkuView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                packSkuView.setCartListView(presenter.cartView.getCartListView());
                packSkuView.setShop(shop);
                packSkuView.isLastChild = isLastChild;
                packSkuView.setCartFragment(presenter.cartFragment);
                packSkuView.dataLoadedTime = dataLoadedTime;
                packSkuView.initView();
                break;
        }

        return result;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        final View result;
        // Only group type 0 is bound as a shop header; other group types are drawn entirely by the
        // parent adapter.
        if (getGroupType(groupPosition) == 0) {
            if (convertView == null) {
                convertView = super.getGroupView(groupPosition, isExpanded, null, parent);
            }
            final CartResponseShop mCartResponseShop = (CartResponseShop) getGroup(groupPosition);
            // If the group item is null, the view is still returned but is not bound.
            if (mCartResponseShop != null) {
                final CartShopGroupView mCartShopGroupView = new CartShopGroupView(presenter.baseActivity,
                        mCartResponseShop, convertView, presenter.cartOperator);
                mCartShopGroupView.setCartItemListener(listener);
                mCartShopGroupView.editStatus = presenter.editStatus;
                // A child position of -1 is passed to mark this binder as the shop's group row
                // rather than one of its children.
                mCartShopGroupView.setPosition(groupPosition, -1);
                mCartShopGroupView.limitBookNum = getCartResponseInfo().getLimitBookNum();
                mCartShopGroupView.limitNotBookNum = getCartResponseInfo().getLimitNotBookNum();
                mCartShopGroupView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                mCartShopGroupView.setCartListView(presenter.cartView.getCartListView());
                mCartShopGroupView.setShop(mCartResponseShop);
                mCartShopGroupView.setCartFragment(presenter.cartFragment);
                mCartShopGroupView.initView();
            }
            result = convertView;
        } else {
            result = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        }
        return result;
    }
}
