/*
 * List adapter for the order continue rows that builds every row with MySimpleAdapter. The layout
 * is fixed to order_continue_skip_item whatever int is passed to the constructor.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class OrderContinueAdapter extends MySimpleAdapter {
    final CompleteOrderActivity activity;

    OrderContinueAdapter(CompleteOrderActivity completeOrderActivity, IMyActivity iMyActivity, List list, int i2, String[] strArr, int[] iArr) {
        super(iMyActivity, list, R.layout.order_continue_skip_item, strArr, iArr);
        this.activity = completeOrderActivity;
    }

    @Override
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        // Adds nothing to the parent's row binding.
        return super.getView(i2, view, viewGroup);
    }
}
