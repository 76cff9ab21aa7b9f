/*
 * Shows one similar-product tile with an image and an optional price, and opens that product's
 * detail page when the image is tapped, logging the tap first. bindData stores the sku id and
 * attaches the click listener. setModel supplies the ProductItem whose id and srv go into the log
 * label, so setModel must be called before the first tap.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductSummary;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class SingleProductSimilarRecommendViewHolder extends GoodStuffBaseHolder implements View.OnClickListener{

    private SimpleDraweeView imageView;

    private TextView priceView;
    private ProductItem model;
    private String skuId;

    public SingleProductSimilarRecommendViewHolder(View itemView) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_similar_recommend_item);
        priceView = (TextView) itemView.findViewById(R.id.tv_recommend_sku_price);
    }

    /**
     * Callers must pass a ProductSummary, since any other FeedItem subtype throws
     * ClassCastException; null leaves the views and the listener untouched.
     */
    public void bindData(FeedItem data) {
        if(data != null){
            JDImageUtils.displayImage(((ProductSummary)data).goodsPic,imageView);
            if(!TextUtils.isEmpty(((ProductSummary) data).skuPrice)){
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(((ProductSummary) data).skuPrice);
            }else{
                // GONE rather than INVISIBLE, so a missing price gives up its space in the layout.
                priceView.setVisibility(View.GONE);
            }
            skuId = ((ProductSummary)data).skuId;
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_similar_recommend_item:
                // The label joins three parts with underscores: model id 7, sku "100" and srv "a"
                // give "7_100_a".
                JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_SimilarProduct",
                        itemView.getContext().getClass().getName(),
                        model.id + "_" + skuId + "_" + model.srv,"__","GoodStuff_ProductDetail");
                openSkuDetail();
                break;
        }
    }

    public void setModel(ProductItem model) {
        this.model = model;
    }

    private void openSkuDetail() {
        // An empty or unset sku id skips navigation, and a non-numeric one makes parseLong throw,
        // which is caught and printed.
        if(!TextUtils.isEmpty(skuId)){
            try {
                ProductNavigator.toProductDetail(itemView.getContext(),Long.valueOf(Long.parseLong(skuId)),"",null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
