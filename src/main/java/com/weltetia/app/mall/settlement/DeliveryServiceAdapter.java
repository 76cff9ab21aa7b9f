/*
 * Binds a list of DeliveryServiceDetail entries to rows that show the vendor name, the delivery
 * fee text, an optional discount line and a horizontal strip of SKUs. Each row view is inflated
 * once and then recycled, with its child views found through ViewHolderUtil's cache. The SKU strip
 * keeps one DeliverySkuAdapter per row, which is refilled rather than replaced.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.entity.settlement.BaseShowSku;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class DeliveryServiceAdapter extends BaseListAdapter<DeliveryServiceDetail> {

    public DeliveryServiceAdapter(List<DeliveryServiceDetail> list, Context context) {
        super(list, context);
    }

    @Override
    public final View createItemView(int position, View convertView) {
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.delivery_service_detail_item, null);
        }
        TextView venderName = ViewHolderUtil.findCachedView(convertView, R.id.vender_name);
        TextView price = ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_money);
        TextView discount = ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_discount);
        HorizontalListView horizontalList = ViewHolderUtil.findCachedView(convertView, R.id.item_horizontal_listview);
        // Spacing between SKU items is set on every bind, whether the row is new or recycled.
        horizontalList.setDividerWidth(DPIUtil.dip2px(10));
        DeliveryServiceDetail detail = getItem(position);
        if (detail != null) {
            venderName.setText(detail.getVenderName());
            String deliveryfei = detail.getDeliveryfeiStr();
            price.setText(deliveryfei);

            String leaveDeliveryfei = detail.getLeaveDeliveryfei();
            // The discount line is removed from the layout when getLeaveDeliveryfei returns null
            // or empty text, so such rows collapse.
            if (!TextUtils.isEmpty(leaveDeliveryfei)) {
                discount.setText(leaveDeliveryfei);
                discount.setVisibility(View.VISIBLE);
            } else {
                discount.setVisibility(View.GONE);
            }

            List<BaseShowSku> showSku = detail.getShowSku();
            if (showSku != null && !showSku.isEmpty()) {
                ListAdapter adapter = horizontalList.getAdapter();
                // A recycled row already holds a DeliverySkuAdapter, so only its data is swapped
                // and a change is notified. A new adapter is built only on first use, or when
                // another adapter type is attached.
                if (adapter != null && adapter instanceof DeliverySkuAdapter) {
                    DeliverySkuAdapter deliverySkuAdapter = (DeliverySkuAdapter) adapter;
                    deliverySkuAdapter.setData(showSku);
                    deliverySkuAdapter.notifyDataSetChanged();
                } else {
                    horizontalList.setAdapter(new DeliverySkuAdapter(showSku, context));
                }
                horizontalList.setVisibility(View.VISIBLE);
            } else {
                // An empty or null SKU list hides the strip entirely rather than showing an empty
                // row.
                horizontalList.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
