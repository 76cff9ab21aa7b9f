/*
 * View contract for the cart list screen. It covers the empty state, the shop and suit lists,
 * notices and dialogs, the select-all box, and the count, price, saving and gift figures of the
 * cart summary. updateSummary passes four of those figures together.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.app.mall.shopping.model.entity.CartPromotionTag;
import com.weltetia.app.mall.shopping.model.entity.RecommendItem2;

import java.util.ArrayList;

public interface CartListView extends CartBaseView {

    void showEmpty();

    void hideEmpty();

    void showShops(ArrayList<RecommendItem2> shopList);

    void showSuits(ArrayList<CartPromotionTag> suitList);

    void showNotice(byte type, String tip, int position);

    void showDialog(String title, String message);

    void setCheckAll(boolean checkAll);

    void setTotalCount(int count);

    void setBookCount(int count);

    void setNotBookCount(int count);

    void setPriceTotal(int priceTotal);

    void setGiftCount(int giftCount);

    void setSaveTotal(int saveTotal);

    void updateSummary(int totalCount, int priceTotal, int saveTotal, int giftCount);

    void showToastY(String message);
}
