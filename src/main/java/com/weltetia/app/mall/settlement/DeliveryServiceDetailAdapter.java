/*
 * Binds one vendor row of the delivery detail dialog: name, fee, an optional discount line, and a
 * horizontal strip of product thumbnails served by SkuListAdapter. Rows and their inner adapters
 * are reused, so for a non-null item each view is set or hidden on every bind.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.settlement.BaseShowSku;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class DeliveryServiceDetailAdapter extends BaseListAdapter<DeliveryServiceDetail> {

    public DeliveryServiceDetailAdapter(List<DeliveryServiceDetail> items,
                                        Context context) {
        super(items, context);
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and only when there is no row to reuse.
            convertView = ImageUtil.inflate(R.layout.delivery_service_detail_item, null);
        }

        TextView venderName = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.vender_name);
        TextView venderMoney = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_money);
        TextView venderDiscount = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_discount);

        HorizontalListView listView = (HorizontalListView)
                ViewHolderUtil.findCachedView(convertView, R.id.item_horizontal_listview);

        // A 10 dp divider, converted to pixels, is set on every bind.
        listView.setDividerWidth(DPIUtil.dip2px(10.0F));

        DeliveryServiceDetail item = getItem(position);

        // A null item leaves a recycled row showing its earlier contents.
        if (item != null) {
            venderName.setText(item.venderName);
            venderMoney.setText(item.deliveryfeiStr);
            String discount = item.leaveDeliveryfei;

            // A null or empty discount hides the line, so a reused row does not keep a previous
            // vendor's text.
            if (!TextUtils.isEmpty(discount)) {
                venderDiscount.setText(discount);
                venderDiscount.setVisibility(View.VISIBLE);
            } else {
                venderDiscount.setVisibility(View.GONE);
            }

            List<BaseShowSku> skus = item.getShowSku();

            // When there are no products, whether the list is null or empty, the strip is hidden.
            if (skus != null && !skus.isEmpty()) {

                // A recycled row keeps its SkuListAdapter; swapping in the new items avoids
                // building a new adapter on each bind.
                ListAdapter adapter = listView.getAdapter();

                if (adapter != null && adapter instanceof SkuListAdapter) {
                    SkuListAdapter skuAdapter = (SkuListAdapter) adapter;
                    skuAdapter.setItems(skus);
                    skuAdapter.notifyDataSetChanged();
                } else {
                    listView.setAdapter(new SkuListAdapter(skus, context));
                }

                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
