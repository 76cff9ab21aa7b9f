/*
 * Flips the single-product text between one and two lines, using a Boolean tag on the clicked view
 * as the expanded flag. It also swaps the arrow image and logs 1 for expand and 2 for collapse.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

// 展开或收起按钮点击事件监听
class ExpandToggleClickListener implements View.OnClickListener {
    final SettlementProductView part;

    ExpandToggleClickListener(SettlementProductView part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        // 已展开则收起
        if ((Boolean) v.getTag()) {
            FillOrderMtaUtils.onClickEventWithPageId("Neworder_ProductButtonV", "2", "", "SettleAccounts_OrderNew");
            part.oneProductDimArrow.setImageResource(R.drawable.order_fill_commodity_pull_down);
            part.oneProductDimText.setMaxLines(1);
        }
        // 已收起则展开
        else {
            FillOrderMtaUtils.onClickEventWithPageId("Neworder_ProductButtonV", "1", "", "SettleAccounts_OrderNew");
            part.oneProductDimArrow.setImageResource(R.drawable.order_fill_commodity_pack_up);
            part.oneProductDimText.setMaxLines(2);
        }
        // The new flag is stored on oneProductDimLayout, so the toggle alternates only when that
        // layout is the clicked view v.
        part.oneProductDimLayout.setTag(!(Boolean) v.getTag());
    }
}
