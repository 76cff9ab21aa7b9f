/*
 * Binds each SKU in a list to a reusable row that shows the SKU's image and, when more than one is
 * bought, its quantity.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.settlement.BaseShowSku;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class DeliverySkuAdapter extends BaseListAdapter<BaseShowSku> {
    /**
     * 构造
     */
    public DeliverySkuAdapter(List<BaseShowSku> data, Context activity) {
        super(data, activity);
    }

    @Override
    public final View createItemView(int position, View view) {
        if (null == view) {
            // A row is inflated only when no recycled view is offered; the cached lookups below
            // avoid searching the row again on reuse.
            view = ImageUtil.inflate(R.layout.delivery_service_sku_list_item, null);
        }
        SimpleDraweeView skuPic = (SimpleDraweeView) ViewHolderUtil.findCachedView(view, R.id.delivery_service_sku_pic);
        TextView skuNum = (TextView) ViewHolderUtil.findCachedView(view, R.id.delivery_service_sku_num);

        BaseShowSku showSku = getItem(position);
        if (null != showSku) {
            // The image address is the shared imageDomain followed by the SKU's own image path.
            JDImageUtils.displayImage(NewCurrentOrder.imageDomain + showSku.getSkuImgUrl(), skuPic);
            int buyNum = showSku.getBuyNum();
            // A quantity of 3 shows as "3 件", while 1 or less hides the label, so a recycled row
            // drops an old count.
            if (buyNum > 1) {
                skuNum.setText(buyNum + " 件");
                skuNum.setVisibility(View.VISIBLE);
            } else {
                skuNum.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
