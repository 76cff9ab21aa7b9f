/*
 * Expandable cart list adapter that binds shops as group rows and single SKUs or suits as child
 * rows. Each bind wraps the recycled row in a new CartShopGroupView, SingleSkuView or
 * PackSuitView. It copies in settings from the presenter (edit flag, image options, container,
 * fragment, badge bitmaps), the cart-wide book limits and the shared action listener, and calls
 * initView last. configureHeader does the same for the pinned shop header. It skips rebinding when
 * the header already shows the same shop and no scroll refresh is asked for, and it makes that
 * header report every touch as handled.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartItemBase;
import com.weltetia.app.mall.shopping.CartShopGroupView;
import com.weltetia.app.mall.shopping.PackSuitView;
import com.weltetia.app.mall.shopping.SingleSkuView;
import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.corelib.utils.Log;

class ShopCartAdapter extends CartExpandableAdapter {
    /**
     * The views read presenter.isEditStatus only when they are bound, as readOnly, so a change to
     * it reaches a row only when that row is bound again.
     */
    final ShopCartPresenter presenter;

    /**
     * One listener shared by every shop, single and suit view this adapter binds.
     */
    final CartItemBase.CartActionListener listener;

    ShopCartAdapter(ShopCartPresenter presenter, BaseActivity activity, RecommendUtil recommendUtil, CartItemBase.CartActionListener listener) {
        super(activity, recommendUtil);
        this.presenter = presenter;
        this.listener = listener;
    }


    /**
     * Binds the pinned shop header for the group at groupPosition; only group type 0 is handled,
     * and its group object is cast to CartResponseShop.
     */
    @Override
    public void configureHeader(View v, int groupPosition, int first, int next, boolean scroll) {
        super.configureHeader(v, groupPosition, first, next, scroll);
        switch (getGroupType(groupPosition)) {
            case 0: {
                Object obj = getGroup(groupPosition);
                if (Log.D) {
                    Log.d("ShopCartPresenter", " Test  configureHeader ---> group : " + obj);
                    Log.d("ShopCartPresenter", " Test  configureHeader ---> groupPosition : " + groupPosition);
                }
                if (obj != null) {

                    CartResponseShop shop = (CartResponseShop) obj;
                    // Tag 中记录的店铺未变化且无需强制刷新时，不再重新绑定界面
                    if (!(scroll || v.getTag(R.id.cart_shop_group_cb) == null || !(v
                            .getTag(R.id.cart_shop_group_cb) instanceof CartResponseShop) || !TextUtils
                            .equals(((CartResponseShop) v
                                            .getTag(R.id.cart_shop_group_cb)).shopName,
                                    shop.shopName))) {
                        return;
                    }

                    // Installs a listener whose onTouch always returns true, so every touch on
                    // this header is reported as handled.
                    v.setOnTouchListener(new ShopGroupTouchListener(this));
                    if (Log.D) {
                        Log.d("ShopCartPresenter", " Test  configureHeader ---> in  shop : " + shop.shopName);
                    }
                    CartShopGroupView shopView = new CartShopGroupView(presenter.baseActivity, shop, v, presenter.cartRequestHelper);
                    shopView.setActionListener(listener);
                    shopView.readOnly = presenter.isEditStatus;
                    // Set to true here and to false in getGroupView; besides this flag, the pinned
                    // path adds the touch listener and the tag check.
                    shopView.tagHolderMode = true;
                    shopView.setPosition(groupPosition, -1);
                    shopView.limitBookNum = this.getCartResponseInfo().limitBookNum;
                    shopView.limitNotBookNum = this.getCartResponseInfo().limitNotBookNum;
                    shopView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                    shopView.setContainer(presenter.cartView.getContainer());
                    shopView.setShop(shop);
                    shopView.setFragment(presenter.fragment);
                    int cartSpecialId = this.getCartResponseInfo().specialId;
                    // Bit value 8 of the cart's specialId sets hasSpecialFlag. Example: specialId
                    // 12 (8+4) gives true, and 4 gives false.
                    shopView.hasSpecialFlag = ((cartSpecialId & 0x00000008) == 0x00000008);
                    shopView.initView();
                    // The shop is stored after initView, so the next call can compare against it
                    // and skip rebinding.
                    v.setTag(R.id.cart_shop_group_cb, shop);
                }
            }
            default: {
                break;
            }
        }

    }

    /**
     * Child type 0 is a single CartResponseSku and type 1 a CartResponseSuit; for any other type
     * the given view is returned unchanged, which may be null.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        if (Log.D) {
            Log.d("ShopCartPresenter", " getView -->> getChildView() \uff1agroupPosition :  " + groupPosition + " , childPosition : " + childPosition);
        }
        CartResponseShop shop = (CartResponseShop) getGroup(groupPosition);
        switch (getChildType(groupPosition, childPosition)) {
            // 普通商品
            case 0: {
                // Only a new single row gets the superclass's default layout plus WRAP_CONTENT
                // layout params; a recycled row is rebound in place.
                if (v == null) {
                    //获取默认布局
                    v = super.getChildView(groupPosition, childPosition, isLastChild, null, parent);
                    v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                }
                if (Log.D) {
                    Log.d("ShopCartPresenter", " getView-->> getChildView  singleView : " + v);
                }
                CartResponseSku skuItem = (CartResponseSku) getChild(groupPosition, childPosition);
                // A new SingleSkuView wraps the row on every bind; all the fields below are set
                // before initView is called.
                SingleSkuView singleView = new SingleSkuView(presenter.baseActivity, skuItem, v, presenter.cartRequestHelper);
                singleView.setPosition(groupPosition, childPosition);
                singleView.setActionListener(listener);
                singleView.readOnly = presenter.isEditStatus;
                singleView.limitBookNum = this.getCartResponseInfo().limitBookNum;
                singleView.limitNotBookNum = this.getCartResponseInfo().limitNotBookNum;
                singleView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                singleView.setContainer(presenter.cartView.getContainer());
                singleView.setShop(shop);
                singleView.isLastChild = isLastChild;
                singleView.setFragment(presenter.fragment);
                // dataLoadedTime comes from the superclass and is passed on to each child view.
                singleView.dataLoadedTime = dataLoadedTime;
                singleView.blueTagBitmap = presenter.samsBadgeBitmap;
                singleView.darkTagBitmap = presenter.plusBadgeBitmap;
                singleView.initView();
                break;
            }

            // 套装
            case 1: {
                if (Log.D) {
                    Log.d("ShopCartPresenter", " ShoppingCartAdapter-->> getChildView  SUITS");
                }
                if (v == null) {
                    // Suit rows, unlike single rows, keep whatever layout params the superclass
                    // gives them.
                    v = super.getChildView(groupPosition, childPosition, isLastChild, null, parent);
                }
                CartResponseSuit suitItem = (CartResponseSuit) getChild(groupPosition, childPosition);
                PackSuitView packSuitView = new PackSuitView(presenter.baseActivity, suitItem, v, presenter.cartRequestHelper);
                packSuitView.setActionListener(listener);
                packSuitView.readOnly = presenter.isEditStatus;
                packSuitView.setPosition(groupPosition, childPosition);
                packSuitView.limitBookNum = this.getCartResponseInfo().limitBookNum;
                packSuitView.limitNotBookNum = this.getCartResponseInfo().limitNotBookNum;
                packSuitView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                packSuitView.setContainer(presenter.cartView.getContainer());
                packSuitView.setShop(shop);
                packSuitView.isLastChild = isLastChild;
                packSuitView.setFragment(presenter.fragment);
                packSuitView.dataLoadedTime = dataLoadedTime;
                packSuitView.blueTagBitmap = presenter.samsBadgeBitmap;
                packSuitView.darkTagBitmap = presenter.plusBadgeBitmap;
                packSuitView.initView();
                break;
            }
            // 未知类型
            default: {
                break;
            }

        }
        return v;
    }


    /**
     * Type 0 groups are shops bound through CartShopGroupView in non-pinned mode, with no tag
     * check, so they are rebuilt on every bind. Other types are left wholly to the superclass. A
     * null shop leaves the row as the superclass built it.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        switch (getGroupType(groupPosition)) {
            case 0: {
                if (v == null) {
                    v = super.getGroupView(groupPosition, isExpanded, null, parent);
                }
                CartResponseShop shop = (CartResponseShop) getGroup(groupPosition);
                if (null != shop) {
                    CartShopGroupView shopView = new CartShopGroupView(presenter.baseActivity, shop, v, presenter.cartRequestHelper);
                    shopView.setActionListener(listener);
                    shopView.readOnly = presenter.isEditStatus;
                    shopView.tagHolderMode = false;
                    shopView.setPosition(groupPosition, -1);
                    shopView.limitBookNum = this.getCartResponseInfo().limitBookNum;
                    shopView.limitNotBookNum = this.getCartResponseInfo().limitNotBookNum;
                    shopView.setDisplayImageOptions(presenter.mDisplayImageOptions);
                    shopView.setContainer(presenter.cartView.getContainer());
                    shopView.setShop(shop);
                    shopView.setFragment(presenter.fragment);
                    int cartSpecialId = this.getCartResponseInfo().specialId;
                    shopView.hasSpecialFlag = ((cartSpecialId & 0x00000008) == 0x00000008);
                    shopView.initView();
                }
                break;
            }
            default: {
                v = super.getGroupView(groupPosition, isExpanded, v, parent);
                break;
            }
        }
        return v;
    }
}
