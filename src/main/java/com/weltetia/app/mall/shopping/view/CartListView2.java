/*
 * Declares the callbacks that a cart list screen implements, extending CartBaseView. They cover
 * access to the list and its refresh, total and selected counts, the select-all state, a price
 * summary, the submit state, toasts, a confirm dialog, a coupon list of RecommendItem2 entries,
 * and a status tip that carries a type byte and a duration in seconds.
 */
package com.weltetia.app.mall.shopping.view;

import android.widget.ListView;

import com.weltetia.app.mall.shopping.model.entity.RecommendItem2;

import java.util.ArrayList;

public interface CartListView2 extends CartBaseView {
    ListView getListView();

    void refreshList();

    void setTotalCount(int total);

    void setSelectedCount(int selected);

    void setCheckAllState(boolean checked);

    void updatePriceSummary(int price, int realPrice, int saved, int available);

    void setSubmitEnabled(int enabled);

    void showToastY(String msg);

    void shortToast(String msg);

    void showConfirmDialog(String title, String msg);

    void showCouponList(ArrayList<RecommendItem2> list);

    void showStatusTip(byte type, String msg, int seconds);
}
