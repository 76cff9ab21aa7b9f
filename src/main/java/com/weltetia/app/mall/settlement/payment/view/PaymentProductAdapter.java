/*
 * List adapter that shows one product image per PaymentShowSku, optionally with a tag that marks
 * SKUs of id 1 differently from all others. Rows reuse convertView, and child views are looked up
 * through ViewHolderUtil's cache. The list and context fields come from ListBaseAdapter.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ListBaseAdapter;
import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.common.entity.settlement.PaymentShowSku;
import com.weltetia.common.ui.ViewHolderUtil;

import java.util.List;

public class PaymentProductAdapter extends ListBaseAdapter {
    /**
     * Defaults to false, so the three-argument constructor hides tags.
     */
    private boolean showTags;

    PaymentProductAdapter(List<PaymentShowSku> list, Context context, String rootTitle) {
        super(list, context, rootTitle);
    }

    PaymentProductAdapter(List<PaymentShowSku> list, Context context, String rootTitle, boolean showTags) {
        this(list, context, rootTitle);
        this.showTags = showTags;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position; getView reads rows straight
        // from list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled view is passed in. Tag and icon are rebound on every
        // call, so recycled rows carry no stale tag or image.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.payment_item_product, null);
        }
        PaymentShowSku sku = (PaymentShowSku) list.get(position);
        SimpleDraweeView icon = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.payment_item_producticon);
        TextView tag = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.payment_item_tag);
        if (showTags) {
            int res = R.drawable.app_bfbfbf_corners;
            int id = R.string.payment_text_other;
            // Example: a SKU with id 1 gets app_000000_corners and payment_text_daofu; any other
            // id keeps app_bfbfbf_corners and payment_text_other.
            if (sku.id == 1) {
                res = R.drawable.app_000000_corners;
                id = R.string.payment_text_daofu;
            }
            tag.setText(id);
            tag.setBackgroundResource(res);
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        // skuImgUrl is appended to imageDomain with no separator inserted, so it has to continue
        // that prefix directly.
        icon.setImageURI(Uri.parse(PaymentEvent.imageDomain + sku.skuImgUrl));
        return convertView;
    }
}
