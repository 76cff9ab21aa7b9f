/*
 * Adapter whose items are Product arrays, each shown as one row with a left and a right cell.
 * getView lets the superclass build or reuse the row, then keeps a two-element holder array in the
 * row's tag. createItemHolder sizes a cell container to the activity's itemWidth and inflates the
 * cell layout into it. bindItem fills one cell from one product and sets the activity's click
 * handler on it.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class FloorProductAdapter extends MySimpleAdapter {
    final /* synthetic */ FloorProductListController controller;

    FloorProductAdapter(FloorProductListController floorProductListController, IMyActivity iMyActivity, List list, int i, String[] strArr, int[] iArr) {
        super(iMyActivity, list, i, strArr, iArr);
        this.controller = floorProductListController;
    }

    @Override // com.weltetia.common.utils.MySimpleAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorItemViewHolder[] holders;
        // The superclass supplies the row view, reusing convertView where it can; this method only
        // adds the two cells and binds them.
        View rowView = super.getView(position, convertView, parent);
        if (rowView != null && rowView.getTag() != null) {
            holders = (FloorItemViewHolder[]) rowView.getTag();
            rowView.setTag(holders);
        } else if (rowView != null) {
            // First use of this row view: index 0 is always the left cell and index 1 the right
            // cell, and the array is stored in the tag so a reused row skips the inflation.
            FloorItemViewHolder[] newHolders = new FloorItemViewHolder[2];
            newHolders[0] = createItemHolder((LinearLayout) rowView.findViewById(R.id.floor_item_left));
            newHolders[1] = createItemHolder((LinearLayout) rowView.findViewById(R.id.floor_item_right));
            rowView.setTag(newHolders);
            holders = newHolders;
        } else {
            holders = null;
        }
        // Each item is one row's products. For example, an array of length 1 binds only the left
        // cell, and length 2 binds both cells.
        Product[] products = (Product[]) getItem(position);
        if (products != null && products.length > 0) {
            bindItem(holders[0], products[0]);
        }
        // The right cell is bound only when a second element exists; a null element there reaches
        // bindItem and hides the cell.
        if (products != null && products.length > 1) {
            bindItem(holders[1], products[1]);
        }
        return rowView;
    }

    private FloorItemViewHolder createItemHolder(LinearLayout linearLayout) {
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Every cell gets the same width from the activity, so both columns line up across rows.
        layoutParams.width = this.controller.activity.itemWidth;
        linearLayout.setLayoutParams(layoutParams);
        // Clears the container before adding a freshly inflated cell layout, so it holds exactly
        // one cell.
        linearLayout.removeAllViews();
        View inflate = ImageUtil.inflate(R.layout.floor_product_list_grid_item, null);
        linearLayout.addView(inflate);
        FloorItemViewHolder floorItemViewHolder = new FloorItemViewHolder(this.controller);
        floorItemViewHolder.itemView = inflate;
        floorItemViewHolder.mImageView = (ImageView) inflate.findViewById(R.id.promotion_product_list_gridview_item_image);
        floorItemViewHolder.nameView = (TextView) inflate.findViewById(R.id.promotion_product_list_gridview_item_name);
        floorItemViewHolder.priceView = (TextView) inflate.findViewById(R.id.promotion_product_list_gridview_item_jd_price);
        return floorItemViewHolder;
    }

    /**
     * Does nothing for a null holder; for a null product it hides the cell but leaves its old
     * contents in place.
     */
    private void bindItem(FloorItemViewHolder floorItemViewHolder, Product product) {
        if (floorItemViewHolder != null) {
            if (product != null) {
                if (floorItemViewHolder.itemView.getVisibility() != View.VISIBLE) {
                    floorItemViewHolder.itemView.setVisibility(View.VISIBLE);
                }
                // The image is loaded again only when no URL has been recorded, the URL has
                // changed or the image view has no drawable, so scrolling back to the same product
                // avoids a reload.
                if (floorItemViewHolder.imageUrl == null || !floorItemViewHolder.imageUrl.equals(product.getImageUrl()) || floorItemViewHolder.mImageView.getDrawable() == null) {
                    JDImageUtils.displayImage(product.getImageUrl(), floorItemViewHolder.mImageView);
                    floorItemViewHolder.imageUrl = product.getImageUrl();
                }
                floorItemViewHolder.nameView.setText(product.getName());
                floorItemViewHolder.priceView.setText(product.getJdPriceRMB());
                // The click handler is set on each bind, so a reused cell always opens the product
                // it currently shows.
                this.controller.activity.setProductClickListener(floorItemViewHolder.itemView, product);
                return;
            }
            // INVISIBLE, not GONE, so an empty right cell still takes its width and the left
            // cell keeps its size.
            floorItemViewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }
}
