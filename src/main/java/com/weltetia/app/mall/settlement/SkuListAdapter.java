/*
 * Fills each cell of the product strip inside a delivery detail row. A cell shows an image loaded
 * from the order image domain plus the item's path, and either a mark badge or a quantity label.
 * Cells are reused, and a null item leaves a cell unchanged.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.settlement.BaseShowSku;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class SkuListAdapter extends BaseListAdapter<BaseShowSku> {

    public SkuListAdapter(List<BaseShowSku> items, Context context) {
        super(items, context);
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.delivery_service_sku_list_item, null);
        }

        SimpleDraweeView imageView = (SimpleDraweeView)
                ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_sku_pic);
        TextView textView = (TextView)
                ViewHolderUtil.findCachedView(convertView, R.id.delivery_service_sku_num);

        BaseShowSku item = getItem(position);

        if (item != null) {
            // The URL is the shared domain with skuImgUrl appended directly.
            JDImageUtils.displayImage(NewCurrentOrder.imageDomain + item.skuImgUrl, imageView);

            if (item.mark != null) {
                // In this branch the quantity label is left to the helper and is not hidden.
                MarkViewHelper.getInstance().applyMarkDefault(item.mark, textView, null, imageView);
            } else {
                int num = item.buyNum;

                // Shown only above one, e.g. 3 gives "3 件"; 0 or 1 hides it.
                if (num > 1) {
                    textView.setText(num + " 件");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

}
