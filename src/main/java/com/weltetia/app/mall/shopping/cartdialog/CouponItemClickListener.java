/*
 * Item-tap listener for the coupon list that hands the tapped row's position to the dialog
 * presenter's onCouponClick.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.AdapterView;

//item点击事件
class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponDialog dialog;

    CouponItemClickListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.presenter.onCouponClick(position);
    }
}
