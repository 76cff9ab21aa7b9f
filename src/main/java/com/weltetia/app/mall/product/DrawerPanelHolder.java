/*
 * GetView rebuilds one text row for each item of the entity's colour, size and spec lists. A row
 * is selected when its sku id matches the entity's. A tap on any row closes the drawer, and only a
 * tap on an unselected row that has a sku id, once the request has finished, reports that id to
 * the listener. IsOpen counts the drawer only while it shows this panel.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailEntity$SkuColorSizeSpec;
import com.weltetia.common.request.ProductDetailRequest;

/**
 * The drawer panel (type 2) where another colour, size or spec of the product is chosen: one
 * row a choice, the product's own marked; a tap on another tells the listener its sku and
 * closes the panel.
 */
final class DrawerPanelHolder {

    interface Listener {
        void onSkuSelected(long skuId);
    }

    final ProductDetailActivity activity;
    final ProductDetailRequest request;
    final ProductDetailEntity entity;
    final LinearLayout view;
    Listener listener;

    DrawerPanelHolder(ProductDetailActivity activity, ProductDetailRequest request, ProductDetailEntity entity) {
        this.activity = activity;
        this.request = request;
        this.entity = entity;
        this.view = new LinearLayout(activity);
        this.view.setOrientation(LinearLayout.VERTICAL);
    }

    final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The panel with the rows of the product showing now.
     */
    final View getView() {
        // Old rows are cleared first, so repeated calls replace the rows instead of adding
        // duplicates.
        view.removeAllViews();
        for (ProductDetailEntity$SkuColorSizeSpec spec : new ProductDetailEntity$SkuColorSizeSpec[] { entity.skuColor, entity.skuSize, entity.skuSpec }) {
            // A missing colour, size or spec, or one without a show list, adds no rows.
            if (spec == null || spec.showList == null) {
                continue;
            }
            for (final ProductDetailEntity$SkuColorSizeSpec.Item item : spec.showList) {
                TextView row = new TextView(activity);
                row.setText(item.showValue);
                // The sku ids are compared as strings, and an item with no sku id is never
                // selected.
                row.setSelected(item.skuId != null && item.skuId.equals(entity.skuId));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawer closes before the checks, so a tap on the current choice, or
                        // before the request has finished, still closes it.
                        close();
                        if (listener != null && item.skuId != null && !v.isSelected() && request.isFinished()) {
                            // The sku id string is parsed as a long, and a value that is not a
                            // number throws here.
                            listener.onSkuSelected(Long.parseLong(item.skuId));
                        }
                    }
                });
                view.addView(row);
            }
        }
        return view;
    }

    final boolean isOpen() {
        // Both must hold: drawerType records which panel the shared drawer container shows, so an
        // open drawer of another type does not count.
        return activity.drawerType == 2 && activity.drawerLayout.isDrawerOpen(activity.drawerContainer);
    }

    final void close() {
        activity.drawerLayout.closeDrawer(activity.drawerContainer);
    }
}
