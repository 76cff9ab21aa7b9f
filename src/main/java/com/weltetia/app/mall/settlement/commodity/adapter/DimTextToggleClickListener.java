/*
 * Toggles one commodity's dim text between a collapsed single line and an expanded two lines on
 * each tap. Each tap also swaps the arrow image and sends an analytics event whose third argument
 * is "2" when collapsing and "1" when expanding. The open state is kept on the commodity's
 * isDimOpen flag, not on the views.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.CommodityDimTextView;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DimTextToggleClickListener implements View.OnClickListener {
    final FillOrderCommodityAdapter presenter;
    final OrderCommodity commodity;
    final ImageView arrowImage;
    final CommodityDimTextView dimTextView;

    DimTextToggleClickListener(FillOrderCommodityAdapter presenter,
                               OrderCommodity commodity,
                               ImageView arrowImage,
                               CommodityDimTextView dimTextView) {
        this.presenter = presenter;
        this.commodity = commodity;
        this.arrowImage = arrowImage;
        this.dimTextView = dimTextView;
    }

    @Override
    public void onClick(View v) {
        // The flag is read before it is flipped, so true here means the text is currently expanded
        // and this tap collapses it.
        if (commodity.isDimOpen) {
            //关闭
            JDMtaUtils.sendCommonData(presenter.context, "ProductList_ProductButtonV", "2", "onClick", this.getClass().getSimpleName(), "", "", "", "Neworder_ProductListView", "");
            arrowImage.setImageResource(R.drawable.order_fill_commodity_pull_down);
            dimTextView.setMaxLines(1);
        } else {
            //打开
            JDMtaUtils.sendCommonData(presenter.context, "ProductList_ProductButtonV", "1", "onClick", this.getClass().getSimpleName(), "", "", "", "Neworder_ProductListView", "");
            arrowImage.setImageResource(R.drawable.order_fill_commodity_pack_up);
            dimTextView.setMaxLines(2);
        }
        // The flag is inverted only after the views change. For example, starting from false, the
        // tap sets two lines and the pack-up arrow, then stores true.
        commodity.isDimOpen = !commodity.isDimOpen;

    }
}
