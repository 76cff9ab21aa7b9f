/*
 * Shows products two to a list row, so row n binds the products at indexes 2n and 2n+1. When type
 * is 1 the products are read from productList, and otherwise they come from the superclass's data
 * list. getCount, getItem, getItemId and getProductAt all branch on that flag. getView builds or
 * reuses a PairViewHolder and binds both cells through bindItem. bindItem attaches click listeners
 * that refer back to this adapter for adding to the cart, opening details and tracking.
 */
package com.weltetia.common.channel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ColorUtil;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class ProductPairAdapter extends MySimpleAdapter {
    /**
     * Chooses the data source (1 uses productList) and the tracking ids (0, 1 and 2 have their
     * own).
     */
    int type = 0;
    /**
     * Serves as the context for navigation, string formatting and tracking, and
     * CartButtonClickListener also uses it.
     */
    BaseActivity activity;
    String tagText;
    /**
     * Read in place of the superclass list only when type is 1.
     */
    private List<AggregateProductEntity> productList;
    /**
     * Overlay color for rounded image corners, stored only after ColorUtil accepts it, so
     * Color.parseColor gets a checked string.
     */
    private String color;
    /**
     * pageKey and sourceTag are used only by type-1 tracking, and each becomes an empty string
     * when unset.
     */
    private String pageKey;
    private String sourceTag;

    /**
     * Opens the product detail page and tracks the click.
     */
    void openProductDetail(AggregateProductEntity product) {
        // Navigation and tracking are both skipped for a null product or a null wareId.
        if (product != null && product.wareId != null) {
            String wareId = product.wareId;
            SourceEntity sourceEntity = new SourceEntity("genericChannel", product.sourceValue);
            Bundle bundle = new Bundle();
            bundle.putString("id", wareId);
            ProductNavigator.toProductDetailByBundle((Context) activity, bundle, sourceEntity);
            // This uses the same type-to-event mapping as cart clicks, with product-click event
            // ids.
            trackClick(type == 1 ? "GeneralChannel_ProductList_Product"
                    : type == 0 ? "GeneralChannel_ActivityTheme_Product"
                    : type == 2 ? "GeneralChannel_SpecialProd" : "", product);
        }
    }

    public ProductPairAdapter(List<AggregateProductEntity> data, BaseActivity baseActivity, int row, String text) {
        super(baseActivity, data, R.id.product_item_layout, new String[]{}, new int[]{});
        this.activity = baseActivity;
        this.type = 0;
        this.tagText = text;
    }

    /**
     * An invalid color is ignored and the old one kept. Only rows inflated afterwards get the
     * overlay, because applyRoundingOverlay runs when a holder is created, not when a row is
     * reused.
     */
    public final void setColor(String color) {
        if (ColorUtil.isValidColor(color)) {
            this.color = color;
        }
    }

    @Override
    public final int getCount() {
        // Rounds up so a trailing odd item gets its own row: 7 products give 4 rows and the
        // second cell of the last row is hidden.
        if (type == 1) {
            return (int) Math.ceil(productList.size() / 2.0);//参数为ceil向上取最近整数,floor向下
        }
        return (int) Math.ceil(super.getCount() / 2.0);
    }

    @Override
    public final Object getItem(int position) {
        // A type-1 row has no single backing item, so null is returned, and getProductAt reads
        // productList directly instead.
        if (type == 1) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // In type 1 the row position itself serves as the id.
        if (type == 1) {
            return position;
        }
        return super.getItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PairViewHolder holder = null;
        // A reused row carries the holder stored by setTag below, so view lookups and image sizing
        // happen once per row view.
        View contentview = convertView;
        if (contentview != null)
            holder = (PairViewHolder) contentview.getTag();
        else {
            contentview = ImageUtil.inflate(R.layout.channel_category_product_item, null);
            holder = new PairViewHolder();
            holder.layout = ((LinearLayout) contentview.findViewById(R.id.product_item_layout));
            holder.image = ((SimpleDraweeView) contentview.findViewById(R.id.product_item_img));
            // Image height is half of the screen width minus 26 dp. For example, on a 1080 px
            // screen at 3x density 26 dp is 78 px, so the height is (1080 - 78) / 2 = 501 px. The
            // -1 width is MATCH_PARENT.
            int width = (DPIUtil.getWidth() - DPIUtil.dip2px(26.0F)) / 2;
            RelativeLayout.LayoutParams parl = new RelativeLayout.LayoutParams(-1, width);
            holder.image.setLayoutParams(parl);

            applyRoundingOverlay(holder.image);
            holder.soldOutText = ((TextView) contentview.findViewById(R.id.product_item_soldout));

            holder.name = ((TextView) contentview.findViewById(R.id.product_item_name));

            holder.priceText = ((TextView) contentview.findViewById(R.id.product_item_price));

            holder.cartButton = ((ImageView) contentview.findViewById(R.id.product_item_cart));
            holder.secondLayout = ((LinearLayout) contentview.findViewById(R.id.product_item_layout1));
            holder.secondImage = ((SimpleDraweeView) contentview.findViewById(R.id.product_item_img1));
            // One LayoutParams object is shared by both images of the row.
            holder.secondImage.setLayoutParams(parl);

            applyRoundingOverlay(holder.secondImage);

            holder.secondSoldOutText = ((TextView) contentview.findViewById(R.id.product_item_soldout1));

            holder.secondName = ((TextView) contentview.findViewById(R.id.product_item_name1));
            holder.secondPriceText = ((TextView) contentview.findViewById(R.id.product_item_price1));

            holder.secondCartButton = ((ImageView) contentview.findViewById(R.id.product_item_cart1));

            contentview.setTag(holder);
        }
        // The first cell uses offset 0 and the second offset 1. bindItem hides a cell whose product
        // is null.
        bindItem(getProductAt(position, 0), holder.layout, holder.image, holder.soldOutText, holder.name, holder.priceText, holder.cartButton);
        bindItem(getProductAt(position, 1), holder.secondLayout, holder.secondImage, holder.secondSoldOutText, holder.secondName, holder.secondPriceText, holder.secondCartButton);
        return contentview;
    }

    /**
     * The product index is position * 2 + offset. With 7 products, row 3 at offset 1 asks for
     * index 7, which is past the last index (6), so null is returned.
     */
    private AggregateProductEntity getProductAt(int position, int offset) {
        if (type == 1) {
            if (position * 2 + offset < productList.size())
                return productList.get(position * 2 + offset);
        } else if (position * 2 + offset < super.getCount()) {
            // getItem gets a product index here, not a row index, and forwards it to the
            // superclass.
            return (AggregateProductEntity) getItem(position * 2 + offset);
        }
        return null;
    }


    private void applyRoundingOverlay(SimpleDraweeView image) {

        // With no color set, the image keeps its existing rounding params.
        if (!TextUtils.isEmpty(color)) {
            RoundingParams roundingParams = image.getHierarchy().getRoundingParams();
            roundingParams.setOverlayColor(Color.parseColor(color));
            image.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    private void bindItem(final AggregateProductEntity product, LinearLayout layout, ImageView image, TextView text0, TextView name, TextView price, ImageView cart) {

        // A cell without a product, such as the second cell of an odd last row, is hidden, so a
        // reused row shows no earlier product there.
        if (product == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // needsReload receives the view and the new URL. After a load starts, the URL is recorded
        // on the view under image_last_url.
        if (ImageLoadHelper.needsReload(image, product.imageurl)) {
            JDImageUtils.displayImage(product.imageurl, image);
            image.setTag(R.id.image_last_url, product.imageurl);
        }


        name.setText(product.getWname());

        String jdPrice = "";
        // The literal "暂无报价" (no price yet) is shown as is, and an empty price shows nothing. Any
        // other value is formatted through pg_home_jdpirce.
        if ("暂无报价".equals(product.getJdPrice())) {
            jdPrice = product.getJdPrice();
        }else if(TextUtils.isEmpty(product.getJdPrice())){
            jdPrice="";
        }else {
            jdPrice = activity.getString(R.string.pg_home_jdpirce, product.getJdPrice());
        }

        price.setText(jdPrice);

        // An empty stockState hides the sold-out label and enables the cart. Any other state shows
        // the label, greys the icon and clears the listener, so a reused cell cannot add the
        // product it showed before.
        if (TextUtils.isEmpty(product.stockState)) {

            text0.setVisibility(View.GONE);
            cart.setImageResource(R.drawable.btn_cart);
            cart.setOnClickListener(new CartButtonClickListener(this, product));
        } else {
            text0.setVisibility(View.VISIBLE);
            cart.setImageResource(R.drawable.btn_cart_gray);
            cart.setOnClickListener(null);
        }
        // The listener is replaced on every bind so that a reused cell acts on its current
        // product.
        layout.setOnClickListener(new AggregateClickListener(this, product));
    }

    /**
     * Sends data only for types 0 and 1, and prop1 is always empty. For type 1, pageId is
     * pageKey_wareId (pageKey "k" and wareId "100" give "k_100"), or empty when pageKey is empty.
     * For type 0, page is the product's sourceValue and pageId stays empty.
     */
    final void trackClick(String fromTag, AggregateProductEntity product) {
        if (product == null) {
            return;
        }
        if (type == 1 || type == 0) {
            try {
                String pageId = "";
                String page = "";
                String prop1 = "";
                String pageName = "";
                if (type == 1) {
                    pageId = TextUtils.isEmpty(pageKey) ? "" : pageKey + "_" + product.wareId + "";
                    page = TextUtils.isEmpty(sourceTag) ? "" : sourceTag;
                    pageName = "GeneralChannel_MixPage";
                } else if (type == 0) {
                    page = product.sourceValue;
                    pageName = "GeneralChannel_ProductListPage";
                }


                JDMtaUtils.sendCommonData(activity, fromTag, pageId,
                        prop1, activity, page,
                        "", "", pageName, null);
            } catch (Throwable e) {
                // Tracking failures are swallowed so that clicks still work, and the stack trace
                // is printed only when Log.E is set.
                if (Log.E)
                    e.printStackTrace();
            }
        }
    }

    /**
     * Holds the views of one row. The unprefixed fields belong to the first cell and the "second"
     * fields to the second cell, matching the ids with suffix 1.
     */
    static final class PairViewHolder {

        ImageView cartButton;
        SimpleDraweeView image;
        LinearLayout layout;
        TextView name;
        TextView priceText;
        TextView soldOutText;
        ImageView secondCartButton;
        SimpleDraweeView secondImage;
        LinearLayout secondLayout;
        TextView secondName;
        TextView secondPriceText;
        TextView secondSoldOutText;
    }
}
