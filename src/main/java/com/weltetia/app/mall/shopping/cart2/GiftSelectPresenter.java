/*
 * Backs a gift picker for one suit. initSuit loads the suit's selectable gifts and current gifts,
 * copies the current ones into selectedGifts as the starting selection, and sizes the header.
 * itemClick opens a selectable gift's detail page, debounced by isRepeatClick. submitSelectedGifts
 * reports the selection through the GiftSelectListener and then dismisses the view. The
 * CartHeaderView passed in must also be a Dialog, and initSuit must run before anything that reads
 * its lists.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.app.Dialog;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.view.CartHeaderView;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public final class GiftSelectPresenter extends BasePresenter{
    private GiftSelectListener giftSelectListener;
    private long lastClickTime;

    private int maxSelectCount;
    private int mMode;
    private String tip;

    private ArrayList<CartResponseGift> canSelectGifts = null;
    /**
     * Holds the suit's gift list as returned. initSuit casts each element to CartResponseGift, so
     * every element must be one.
     */
    private ArrayList<? super CartSkuSummary> gifts = null;
    // for first-open pre-select
    private ArrayList<CartResponseGift> selectedGifts;


    private CartHeaderView giftView;

    /**
     * Callback for the dialog owner. onGiftsSelected receives the suit's gift list and the
     * selection, and onDismiss is relayed from onDismiss().
     */
    public interface GiftSelectListener{
        void onGiftsSelected(ArrayList<? super CartSkuSummary> gifts, ArrayList<CartResponseGift> selectedGifts);
        void onDismiss();
    }


    public GiftSelectPresenter(CartHeaderView giftView){
        this.lastClickTime = 0;

        this.canSelectGifts = null;
        this.gifts = null;
        // for first-open pre-select
        this.selectedGifts = new ArrayList<>();
        this.giftView = giftView;
    }

    public void initSuit(BaseActivity activity, CartResponseSuit suit, int mode, GiftSelectListener listener) {
        maxSelectCount = suit.getCanSelectedGiftNum();

        mMode = mode;
        // Mode 0 uses raising_up_pick_gift_tip and any other mode raising_up_buy_extra_tip. The
        // tip is appended to both analytics labels.
        tip = activity.getResources().getString(mMode == 0 ? R.string.raising_up_pick_gift_tip : R.string.raising_up_buy_extra_tip);

        this.giftSelectListener = listener;
        // reset
        ArrayList<CartResponseGift> selectGifts = suit.getCanSelectGifts();;
        ArrayList<? super CartSkuSummary> gifts =suit.getGifts();

        this.canSelectGifts = selectGifts;
        this.gifts = gifts;
        //reset origin selected
        selectedGifts.clear();
        if (Log.D) Log.d("PackSkuView", " resetOriginSelected -->> ");
        // Refills the list cleared above, keeping the object that getSelectedGifts handed out.
        // Gifts [A, B] give a starting selection of [A, B]. The suit's gift list must be non-null
        // here.
        for (Object gift : this.gifts) {
            if (Log.D) Log.d("PackSkuView", " resetOriginSelected in-->> ");
            this.selectedGifts.add(((CartResponseGift)gift));
        }

        giftView.initHeader();
        // A null selectable list gives a header height of 0.
        giftView.setHeaderHeight(canSelectGifts == null?0: canSelectGifts.size());
    }

    public void onDismiss(){
        if (null != giftSelectListener) giftSelectListener.onDismiss();
    }

    public void itemClick(int position) {
        if (!isRepeatClick()) {
            // position indexes canSelectGifts, and the sku id must parse as a long for
            // Long.parseLong.
            String skuId = canSelectGifts.get(position).getSkuId();
            ShoppingCartUtil.sendMta(giftView.getBaseActivity(), "Shopcart_ChangegoodsClick", skuId + "_" + tip, giftView.getBaseActivity(), "");
            SourceEntity sourceEntity = new SourceEntity("shoppingCart_product", null);
            ProductNavigator.toProductDetail(giftView.getBaseActivity(), Long.valueOf(Long.parseLong(skuId)), "", sourceEntity);
        }
    }

    public boolean isRepeatClick() {
        long current = System.currentTimeMillis();
        //500毫秒内  禁止重入，防抖动
        if (current - lastClickTime < 500L) {
            lastClickTime = current;
            return true;
        } else {
            lastClickTime = current;
            return false;
        }
    }

    public int getSelectedGiftCount() {
        return selectedGifts.size();
    }

    public void submitSelectedGifts() {
        // The label is each non-null sku id followed by an underscore, then the tip. Ids 11 and 22
        // with tip T give "11_22_T", and an empty selection gives only the tip.
        StringBuilder sb = new StringBuilder("");
        for(CartResponseGift selectGift: selectedGifts){
            if(null != selectGift){
                sb.append(selectGift.getSkuId());
                sb.append("_");
            }
        }
        ShoppingCartUtil.sendMta(giftView.getBaseActivity(), "Shopcart_Getfinish",sb.toString() + tip, giftView.getBaseActivity(), "");
        // The listener hears the selection before the dialog is dismissed. giftView must be a
        // Dialog for the cast that follows.
        if (null != giftSelectListener) giftSelectListener.onGiftsSelected(gifts, selectedGifts);
        ((Dialog) giftView).dismiss();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }


    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getMode() {
        return mMode;
    }

    public String getTip() {
        return tip;
    }

    public ArrayList<CartResponseGift> getCanSelectGifts() {
        return canSelectGifts;
    }

    /**
     * Returns the live list, so a caller's edits are what submitSelectedGifts later reports.
     */
    public ArrayList<CartResponseGift> getSelectedGifts() {
        return selectedGifts;
    }

    public CartHeaderView getGiftView() {
        return giftView;
    }
}
