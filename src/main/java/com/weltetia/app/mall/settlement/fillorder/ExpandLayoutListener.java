/*
 * After each global layout, checks whether the single-product text is cut off. Only in that case
 * is its row made clickable and its arrow shown.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;
import android.view.ViewTreeObserver;

// 根据文字是否被截断判断箭头的显示问题
class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SettlementProductView part;

    ExpandLayoutListener(SettlementProductView part) {
        this.part = part;
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so the arrow and the clickability are worked out again
        // whenever the text or its line limit changes.
        boolean isEllipsised = part.oneProductDimText.isTextTooLong();
        if (isEllipsised) {
            part.oneProductDimLayout.setClickable(true);
            part.oneProductDimArrow.setVisibility(View.VISIBLE);
        } else {
            part.oneProductDimLayout.setClickable(false);
            part.oneProductDimArrow.setVisibility(View.GONE);
        }
    }
}
