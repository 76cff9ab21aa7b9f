/*
 * Shows products two per grid row: row p binds the products at 2p and 2p+1 into the two cells of
 * one inflated layout, whose views are cached in a holder tag. The type value picks both the data
 * source and the reporting: type 1 keeps its own productList filled through addProducts, while
 * other types read the superclass data. Each cell shows image, name, price and stock state, and
 * sends cart taps to AddToCartClickListener and cell taps to ProductClickListener2, both built
 * with this adapter. openProductDetail, sendProductMta and the event-id methods choose report
 * names and data by type.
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
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.utils.ImageDisplayHelper;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends MySimpleAdapter {
    /**
     * Products for type 1 only; the list is created in the constructor just for that type, so
     * addProducts needs type 1.
     */
    private List<AggregateProductEntity> productList;
    /**
     * Selects the data source and event names: 0, 1 and 2 have their own names, any other value
     * gets empty ones.
     */
    private int type = 0;
    BaseActivity activity;
    String tagText;
    
    static class ProductGridHolder {
    	
        LinearLayout layout;
        
        SimpleDraweeView image;
        
        TextView soldOut;
        
        TextView name;
        
        TextView price;
        
        ImageView cartButton;
        
        LinearLayout secondLayout;
        
        SimpleDraweeView secondImage;
        
        TextView secondSoldOut;
        
        TextView secondName;
        
        TextView secondPrice;
        
        ImageView secondCartButton;
    }
    
    /**
     * Overlay color for product images; only values that pass ColorUtils.isValidColor are stored.
     */
    private String color;
    
    private String sourcePrefix, sourceTag;

    public ProductGridAdapter(List<AggregateProductEntity> productList, BaseActivity activity, int type, String tagText) {
        // The superclass gets the caller's list and R.id.product_item_layout with no from/to
        // mapping, since getView inflates and binds rows itself.
        super(activity, productList, R.id.product_item_layout,
                new String[]{}, new int[]{});
        this.activity = activity;
        this.type = type;
        this.tagText = tagText;
        if (type == 1) {
            // For type 1 the products are copied into a new list, so later changes to the caller's
            // list are seen only through addProducts.
            if (this.productList == null) {
                this.productList = new ArrayList<AggregateProductEntity>();
            }
            if (productList != null && !productList.isEmpty()) {
                addProducts(productList, true);
            }
        }
    }
    
    public void setColor(String color) {
        // An invalid color is ignored and the previous one kept; the overlay is applied when a
        // holder is built, so this must come before rows are created to reach every image.
        if (ColorUtils.isValidColor(color)) {
            this.color = color;
        }
    }

    /**
     * needClear true replaces the list and false appends; products must be non-null, and this
     * method does not notify the view of the change.
     */
    public void addProducts(List<AggregateProductEntity> products, boolean needClear) {
        if (needClear) {
            this.productList.clear();
        }
        
        this.productList.addAll(products);
    }

    @Override
    public int getCount() {
        // Counts rows, not products: integer division by two, so 6 products make 3 rows.
        return type == 1 ? (int) Math.floor(productList.size() / 2) : (int) Math.floor(super.getCount() / 2);
    }

    @Override
    public Object getItem(int position) {
        // Type 1 has no per-position item here, so rows read productList through getProductAt
        // instead.
        return type == 1 ? null : super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return type == 1 ? position : super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	ProductGridHolder holder;
    	
        // A null convertView means a new row: inflate it and build the holder once; recycled rows
        // reuse the tag.
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.channel_category_product_item, null);
            holder = createGridHolder(convertView);
            
            convertView.setTag(holder);
        } else {
            holder = (ProductGridHolder) convertView.getTag();
        }

        // Row 2, for example, binds products 4 and 5 into its left and right cells.
        bindProductCell(getProductAt(position, 0),
                position * 2, holder.layout, holder.image, holder.soldOut, holder.name, holder.price, holder.cartButton);

        bindProductCell(getProductAt(position, 1),
                position * 2 + 1, holder.secondLayout, holder.secondImage, holder.secondSoldOut, holder.secondName, holder.secondPrice, holder.secondCartButton);

        return convertView;
    }

    /**
     * Maps a row and cell offset to index position * 2 + offset and returns null past the end of
     * the active list.
     */
    private AggregateProductEntity getProductAt(int position, int offset) {
        if (type == 1) {
            if (position * 2 + offset < productList.size()) {
                return productList.get(position * 2 + offset);
            }
        } else {
            if (position * 2 + offset < super.getCount()) {
                return (AggregateProductEntity) getItem(position * 2 + offset);
            }
        }
        return null;
    }

    private ProductGridHolder createGridHolder(View convertView) {
    	ProductGridHolder holder = new ProductGridHolder();
    	
        holder.layout = (LinearLayout) convertView.findViewById(R.id.product_item_layout);
        holder.image = (SimpleDraweeView) convertView.findViewById(R.id.product_item_img);

        // Image height is half the screen width after 26dp of margins: on a 1080px screen at
        // density 3 that is (1080 - 78) / 2 = 501px. Both images share this params object.
        int lpWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(12 * 2 + 2)) / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lpWidth);
        holder.image.setLayoutParams(lp);
        applyOverlayColor(holder.image);

        holder.soldOut = (TextView) convertView.findViewById(R.id.product_item_soldout);
        holder.name = (TextView) convertView.findViewById(R.id.product_item_name);
        holder.price = (TextView) convertView.findViewById(R.id.product_item_price);
        holder.cartButton = (ImageView) convertView.findViewById(R.id.product_item_cart);
        holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.product_item_layout1);
        holder.secondImage = (SimpleDraweeView) convertView.findViewById(R.id.product_item_img1);
        holder.secondImage.setLayoutParams(lp);
        applyOverlayColor(holder.secondImage);

        holder.secondSoldOut = (TextView) convertView.findViewById(R.id.product_item_soldout1);
        holder.secondName = (TextView) convertView.findViewById(R.id.product_item_name1);
        holder.secondPrice = (TextView) convertView.findViewById(R.id.product_item_price1);
        holder.secondCartButton = (ImageView) convertView.findViewById(R.id.product_item_cart1);
        
        return holder;
    }
    
    /**
     * 对图片设置预定的覆盖色
     */
    private void applyOverlayColor(SimpleDraweeView imView){
        // Does nothing without a color; otherwise it sets the overlay on the image's rounding
        // params and writes them back so the hierarchy applies it.
        if (!TextUtils.isEmpty(color)) {
            RoundingParams roundingParams = imView.getHierarchy().getRoundingParams();
            roundingParams.setOverlayColor(Color.parseColor(color));
            imView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    private void bindProductCell(AggregateProductEntity aggregateProductEntity, int position, LinearLayout layout, ImageView image, TextView soldOut, TextView name, TextView price, ImageView cartButton) {
        // A null product leaves the cell's views as they were.
        if (aggregateProductEntity != null) {
            // 图片
            if(ImageDisplayHelper.needsReload(image, aggregateProductEntity.imageurl)){
                // The image loads only when needsReload reports a change for this URL, and the URL
                // is then stored under image_last_url, so rebinding the same product skips the
                // load.
                JDImageUtils.displayImage(aggregateProductEntity.imageurl, image);
                image.setTag(com.weltetia.app.pay.R.id.image_last_url,aggregateProductEntity.imageurl);
            }
            // 名称
            name.setText(aggregateProductEntity.getWname());
            // 价格
            String priceResult = "";
            // Same price rule as the list adapter: the placeholder text as is, an empty price
            // shows nothing, otherwise the pg_home_jdpirce format.
            if (("暂无报价").equals(aggregateProductEntity.getJdPrice())) {
                priceResult = aggregateProductEntity.getJdPrice();
            } else {
                priceResult = (TextUtils.isEmpty(aggregateProductEntity.getJdPrice()) ? "" : activity
                        .getString(R.string.pg_home_jdpirce, aggregateProductEntity
                                .getJdPrice()));
            }

            price.setText(priceResult);
            // 是否已售完
            if (TextUtils.isEmpty(aggregateProductEntity.stockState)) {
                // In stock shows the active cart with a new listener; otherwise the sold-out label
                // shows and the listener is removed, so the gray cart ignores taps.
                soldOut.setVisibility(View.GONE);
                cartButton.setImageResource(R.drawable.btn_cart);
                cartButton.setOnClickListener(new AddToCartClickListener(this, aggregateProductEntity));
            } else {
                soldOut.setVisibility(View.VISIBLE);
                cartButton.setImageResource(R.drawable.btn_cart_gray);
                cartButton.setOnClickListener(null);
            }
            // 整体添加点击事件用于跳转到商品详情页
            layout.setOnClickListener(new ProductClickListener2(this, aggregateProductEntity));
        }
    }

    /**
     * 跳转到商品详情页
     * @param product
     */
    final void openProductDetail(AggregateProductEntity product) {
        // The wareId is passed as a string under "id" without any numeric check.
        if (product != null && product.wareId != null) {
            String wareId = product.wareId;
            SourceEntity source = new SourceEntity("genericChannel", product.sourceValue);
            Bundle bundle = new Bundle();
            bundle.putString("id", wareId);
            ProductNavigator.gotoProductDetailByBundle((Context) activity, bundle, source);
            sendProductMta(getProductEventId(), product);
        }
    }

    final void sendProductMta(String eventId, AggregateProductEntity product) {
        // Only types 0 and 1 report; for type 2 nothing is sent from here.
        if (product != null && (type == 1 || type == 0)) {
            try {
                String param = "", lable = "", page = "";
                if (type == 1) {
                    // Type 1 example: prefix "p" and wareId "42" give param "p_42", with sourceTag
                    // as the label on the mix page.
                    param = TextUtils.isEmpty(sourcePrefix) ? "" : sourcePrefix + "_" + product.wareId;
                    lable = TextUtils.isEmpty(sourceTag) ? "" : sourceTag;
                    page = "GeneralChannel_MixPage";
                } else if (type == 0) {
                    // Type 0 reports the product's own sourceValue as the label on the product
                    // list page, with an empty param.
                    lable = product.sourceValue;
                    page = "GeneralChannel_ProductListPage";
                }
                JDMtaUtils.sendCommonData(activity, eventId, param, "", activity, lable, "", "", page, null);
            } catch (Throwable t) {
                if (Log.E) {
                    t.printStackTrace();
                }
            }

        }
    }

    /**
     * Event name for add-to-cart taps by type; unknown types get an empty name.
     */
    final String getAddToCartEventId() {
        if (type == 1) {
            return "GeneralChannel_ProductList_ProdAddtoShopcart";
        } else if (type == 0) {
            return "GeneralChannel_ActivityTheme_ProdAddtoShopcart";
        } else if (type == 2) {
            return "GeneralChannel_SpecialProdAddtoShopcart";
        } else {
            return "";
        }
    }

    /**
     * Event name for opening a product, keyed by type in the same way.
     */
    private String getProductEventId() {
        if (type == 1) {
            return "GeneralChannel_ProductList_Product";
        } else if (type == 0) {
            return "GeneralChannel_ActivityTheme_Product";
        } else if (type == 2) {
            return "GeneralChannel_SpecialProd";
        } else {
            return "";
        }
    }

}
