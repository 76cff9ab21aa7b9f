/*
 * Renders one product row in a topic's aggregate list. When the row is tapped, it calls the CPS
 * interactor with the product's sku, km, pin, sub-position and id, then opens the product detail
 * page. bindData stores the ProductReview and its sku id. The click listener is set in the
 * constructor, so a tap before any bind finds no sku and does nothing.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.utils.JDImageUtils;

public class TopicDetailProductAggregateItemViewHolder  extends GoodStuffBaseHolder implements View.OnClickListener{

    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView priceView;
    private RelativeLayout itemLayout;

    private String skuId;
    private ProductReview product;

    public TopicDetailProductAggregateItemViewHolder(View itemView) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_aggregate_product_item);
        priceView = (TextView) itemView.findViewById(R.id.tv_sku_price);
        nameView = (TextView) itemView.findViewById(R.id.tv_aggregate_product_name);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_product_aggregate);
        itemLayout.setOnClickListener(this);

    }

    public void bindData(FeedItem data) {
        // Null or non-ProductReview items return early, and the holder keeps whatever it showed
        // before.
        if(data ==null || !(data instanceof ProductReview)){
            return;
        }
        product = (ProductReview) data;
        JDImageUtils.displayImage(((ProductReview) data).goodsPic,imageView);
        priceView.setText(((ProductReview) data).skuPrice);
        skuId = ((ProductReview) data).skuId;
        nameView.setText(((ProductReview) data).recommendTheme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_item_product_aggregate:
            case R.id.iv_aggregate_product_item:
                openProductDetail();
                break;
        }
    }

    private void openProductDetail() {
        // A non-empty skuId means bindData has run, so product is not null below.
        if(!TextUtils.isEmpty(skuId)){
            // km is passed as the union id argument.
            String unionId = product.km;
            String pin = product.pin;
            // This call runs even when parsing the sku id below fails, because it comes before the
            // try block.
            CpsUnplGenerateInteractor.getData(skuId,unionId,pin, product.subPosition,product.id);
            try {
                // Long.parseLong throws NumberFormatException on a non-numeric sku such as "12a";
                // the catch prints it and no page opens.
                ProductNavigator.toProductDetail(itemView.getContext(),Long.valueOf(Long.parseLong(skuId)),"",null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
