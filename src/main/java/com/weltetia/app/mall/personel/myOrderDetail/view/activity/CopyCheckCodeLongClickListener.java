/*
 * On a long press, copies the presenter's check code to the clipboard through OrderHelper and
 * passes the order_detail_copy_check_code string as the message that goes with it.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;

final class CopyCheckCodeLongClickListener implements View.OnLongClickListener {
    final OrderDetailActivity activity;

    CopyCheckCodeLongClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        OrderHelper.copyToClipboard(activity.getThisActivity(),
                ((OrderDetailPresenter) activity.getPresenter()).getCheckCode(),
                activity.getString(R.string.order_detail_copy_check_code));
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }

}
