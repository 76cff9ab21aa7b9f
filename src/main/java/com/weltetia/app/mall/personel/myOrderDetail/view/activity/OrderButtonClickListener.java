/*
 * Routes taps on the detail page's bottom action bar. Each of the four numbered buttons calls
 * onOrderButtonClick with its slot index and the Integer stored as that button's tag, and the
 * delete button opens the delete dialog.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

final class OrderButtonClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderButtonClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_button_0:
                // The tag is cast to Integer, so it must be set as one when the buttons are bound;
                // for example, slot 0 tagged 5 calls onOrderButtonClick(0, 5).
                activity.onOrderButtonClick(0, (Integer) activity.bottomButtons[0].getTag());
                break;
            case R.id.order_button_1:
                activity.onOrderButtonClick(1, (Integer) activity.bottomButtons[1].getTag());
                break;
            case R.id.order_button_2:
                activity.onOrderButtonClick(2, (Integer) activity.bottomButtons[2].getTag());
                break;
            case R.id.order_button_3:
                activity.onOrderButtonClick(3, (Integer) activity.bottomButtons[3].getTag());
                break;
            // Any id that is not listed here falls through with no action.
            case R.id.order_button_del:
                activity.showDeleteDialog();
                break;
        }
    }

}
