/*
 * Binds a list of WrapEntry rows, each holding up to two WrapGoods, into a two-column product
 * layout. getView gets the row from the base adapter and caches its child views in a ViewHolder2
 * stored as the row's tag. It then binds the left and right products with handFirstProduct and
 * handSecondProduct. Each half gets a click listener that updates selectedProduct, forwards the
 * view to clickListener and calls notifyDataSetChanged, so the next bind sets every checkbox
 * again.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * Each row shows a WrapEntry as two products side by side. Selection is kept in
 * selectedProduct and matched by skuId when rows are bound.
 */
public final class GiftProductAdapter extends MySimpleAdapter {

    private View rootView;
    /**
     * This field is package-visible so both click listeners can set it directly. Null means no
     * product is checked.
     */
    WrapGoods selectedProduct;
    /**
     * This is an optional outer listener. It receives the tapped half's view with the WrapGoods as
     * its tag.
     */
    View.OnClickListener clickListener;

    /**
     * Rows always use the two-product layout passed to the base adapter here.
     */
    public GiftProductAdapter(MyActivity context, List<?> data, int resource, String[] from, int[] to, View rootView) {
        super(context, data, R.layout.gift_cart_two_product_item, from, to);
        this.mActivity = context;
        this.rootView = rootView;
    }

    public final void setSelectedProduct(WrapGoods selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public final void setClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    /**
     * Every position reports type 1 while two types are declared, so each convertView handed to
     * getView is a row of this layout.
     */
    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    /**
     * Caches the child views of both halves of one row, plus the image URL last loaded into each
     * half. Rebinding a recycled row can then skip reloading an unchanged image.
     */
    static final class ViewHolder2 {

        TextView firstJdPrice;
        ImageView firstZengIcon;
        ImageView firstJiangIcon;
        ImageView firstDouIcon;
        ImageView firstQuanIcon;
        ImageView firstVipIcon;
        ImageView firstEbookIcon;
        TextView firstName;
        ImageView firstOneHourIcon;
        ImageView firstAttentionImage;
        TextView firstSellerText;
        CheckBox firstCheckBox;
        String firstImageUrl;
        TextView secondJdPrice;
        TextView secondMartPrice;
        ImageView secondZengIcon;
        ImageView secondJiangIcon;
        ImageView secondDouIcon;
        ImageView secondQuanIcon;
        ImageView secondVipIcon;
        ImageView secondEbookIcon;
        TextView secondName;
        ImageView secondOneHourIcon;
        ImageView secondAttentionImage;
        TextView secondSellerText;
        CheckBox secondCheckBox;
        String secondImageUrl;
        TextView firstMartPrice;
        TextView firstStockTip;
        TextView secondStockTip;
        ImageView firstImage;
        ImageView secondImage;
        RelativeLayout layout;
        RelativeLayout secondLayout;
    }

    /**
     * These options are shared by all rows: images are drawn with corners rounded by 3dp converted
     * to pixels.
     */
    private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0f)));

    /**
     * While either flag is true, getView skips binding and returns null. showEmpty is checked
     * before showError.
     */
    public boolean showEmpty = false;
    public boolean showError = false;
    /**
     * Set by the constructor. The bind methods and both click listeners call getString on it, so
     * it must be non-null before any row is shown.
     */
    MyActivity mActivity;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        if (showEmpty) {
            Log.d("GiftWrapGridAdapter", "show empty view!!");
            Log.d("GiftWrapGridAdapter", "createEmptyView item ivew");
            rowView = null;
        } else if (showError) {
            Log.d("GiftWrapGridAdapter", "show isShowError view!!");
            Log.d("GiftWrapGridAdapter", "createErrorView item ivew");
            rowView = null;
        } else {
            // The base adapter inflates a new row or reuses convertView.
            rowView = super.getView(position, convertView, parent);
            ViewHolder2 holder2;
            // A tag means the row was built before and its views are already cached, so
            // findViewById runs once per row view.
            if (rowView.getTag() != null) {
                holder2 = (ViewHolder2)rowView.getTag();
            } else {
                holder2 = new ViewHolder2();
                holder2.firstImage = (ImageView) rowView.findViewById(R.id.product_item_image);
                holder2.firstJdPrice = (TextView) rowView.findViewById(R.id.product_item_jdPrice);
                holder2.firstMartPrice = (TextView) rowView.findViewById(R.id.product_item_martPrice);
                holder2.firstJiangIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_jiang_icon);
                holder2.firstZengIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_zeng_icon);
                holder2.firstVipIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_vip_icon);
                holder2.firstDouIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_dou_icon);
                holder2.firstQuanIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_quan_icon);
                holder2.firstEbookIcon = (ImageView) rowView.findViewById(R.id.product_item_ebook_icon);
                holder2.firstName = (TextView) rowView.findViewById(R.id.product_item_name);
                holder2.layout = (RelativeLayout) rowView.findViewById(R.id.product_list_one_item_layout);
                holder2.firstOneHourIcon = (ImageView) rowView.findViewById(R.id.product_item_grid_one_hour_come);
                holder2.firstSellerText = (TextView) rowView.findViewById(R.id.product_item_seller_text);
                holder2.firstAttentionImage = (ImageView) rowView.findViewById(R.id.product_attention_bought_img);
                holder2.firstStockTip = (TextView) rowView.findViewById(R.id.cart_fir_product_stock_tip);
                holder2.firstCheckBox = (CheckBox) rowView.findViewById(R.id.cart_single_product_cb);
                // The left stock tip starts hidden, and binding shows it only for out-of-stock
                // products.
                holder2.firstStockTip.setVisibility(View.GONE);

                holder2.secondImage = (ImageView) rowView.findViewById(R.id.two_product_item_image);
                holder2.secondJdPrice = (TextView) rowView.findViewById(R.id.two_product_item_jdPrice);
                holder2.secondMartPrice = (TextView) rowView.findViewById(R.id.two_product_item_martPrice);
                holder2.secondJiangIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_jiang_icon);
                holder2.secondZengIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_zeng_icon);
                holder2.secondVipIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_vip_icon);
                holder2.secondDouIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_dou_icon);
                holder2.secondQuanIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_quan_icon);
                holder2.secondEbookIcon = (ImageView) rowView.findViewById(R.id.two_product_item_ebook_icon);
                holder2.secondName = (TextView) rowView.findViewById(R.id.two_product_item_name);
                holder2.secondLayout = (RelativeLayout) rowView.findViewById(R.id.product_list_two_item_layout);
                holder2.secondOneHourIcon = (ImageView) rowView.findViewById(R.id.two_product_item_grid_one_hour_come);
                holder2.secondSellerText = (TextView) rowView.findViewById(R.id.two_product_item_seller_text);
                holder2.secondAttentionImage = (ImageView) rowView.findViewById(R.id.two_product_attention_bought_img);
                holder2.secondStockTip = (TextView) rowView.findViewById(R.id.cart_two_product_stock_tip);
                holder2.secondCheckBox = (CheckBox) rowView.findViewById(R.id.two_single_product_cb);
                rowView.setTag(holder2);
            }
            // Items must be WrapEntry objects or this cast throws. A null item leaves the recycled
            // row as it was.
            WrapEntry pair = (WrapEntry)getItem(position);
            if (pair != null) {
                handFirstProduct(holder2, pair.getFirstProduct());
                // Both halves are bound on every call, and both read selectedProduct, so one
                // notifyDataSetChanged updates both checkboxes.
                handSecondProduct(holder2, pair.getSecondProduct());
            }
        }
        return rowView;
    }

    /**
     * Binds the right half. A null second product hides the half with INVISIBLE rather than GONE,
     * so it keeps its space in the two-column row.
     */
    private void handSecondProduct(ViewHolder2 holder2, WrapGoods product2) {

        Log.d("GiftWrapGridAdapter", "handFirstProduct() -->> product = " + product2);
        if (product2 == null) {
            holder2.secondLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            if (holder2.secondLayout.getVisibility() != View.VISIBLE) {
                holder2.secondLayout.setVisibility(View.VISIBLE);
            }
        }

        //load image;
        if (holder2.secondImage.getDrawable() == null || holder2.secondImageUrl == null
                || !holder2.secondImageUrl.equals(product2.imgUrl)) {
            holder2.secondImageUrl = product2.imgUrl;
            JDImageUtils.displayImage(holder2.secondImageUrl, holder2.secondImage, mDisplayImageOptions, true);
        }

        //name;
        holder2.secondName.setText(product2.name);

        //jd price;
        holder2.secondJdPrice.setText(product2.getPrice());
        // stockState must not be null. It is shown only when it equals the out-of-stock text, so
        // in-stock tips stay hidden.
        holder2.secondStockTip.setText(product2.stockState);
        holder2.secondStockTip.setVisibility(View.VISIBLE);
        if (product2.stockState.equals(mActivity.getString(R.string.order_commodity_no_stock))) {
            holder2.secondStockTip.setVisibility(View.VISIBLE);
        } else {
            holder2.secondStockTip.setVisibility(View.GONE);
        }
        // A fresh listener is made on every bind, so a tap acts on the product now shown in this
        // recycled row, not the one it held before.
        holder2.secondLayout.setOnClickListener(new SecondProductClickListener(this, product2));
        // The checkbox is set on every bind, checked or not, because a recycled row may still hold
        // the previous product's state.
        if (selectedProduct != null && selectedProduct.skuId == product2.skuId) {
            holder2.secondCheckBox.setChecked(true);
        } else {
            holder2.secondCheckBox.setChecked(false);
        }
    }

    /**
     * Binds the left half in the same steps as the right half: cached image, name, stock tip,
     * price, click listener and checkbox.
     */
    private void handFirstProduct(ViewHolder2 holder2, WrapGoods product) {
        Log.d("GiftWrapGridAdapter", "handFirstProduct() -->> product = " + product);
        if (product == null) {
            return;
        }

        //load image;
        if (holder2.firstImage.getDrawable() == null || holder2.firstImageUrl == null
                || !holder2.firstImageUrl.equals(product.imgUrl)) {
            holder2.firstImageUrl = product.imgUrl;
            JDImageUtils.displayImage(holder2.firstImageUrl, holder2.firstImage, mDisplayImageOptions, true);
        }

        //name;
        holder2.firstName.setText(product.name);

        holder2.firstStockTip.setText(product.stockState);
        // The same out-of-stock rule as the second half applies here, and stockState must be
        // non-null.
        if (product.stockState.equals(mActivity.getString(R.string.order_commodity_no_stock))) {
            holder2.firstStockTip.setVisibility(View.VISIBLE);
        } else {holder2.firstStockTip.setVisibility(View.GONE);
        }

        //jd price;
        holder2.firstJdPrice.setText(mActivity.getString(R.string.pg_home_jdpirce, product.price));
        holder2.layout.setOnClickListener(new FirstProductClickListener(this, product));

        // The checkbox is reset both ways, for the same recycling reason as the right half.
        if (selectedProduct != null && selectedProduct.skuId == product.skuId) {
            holder2.firstCheckBox.setChecked(true);
        } else {
            holder2.firstCheckBox.setChecked(false);
        }
    }
}
