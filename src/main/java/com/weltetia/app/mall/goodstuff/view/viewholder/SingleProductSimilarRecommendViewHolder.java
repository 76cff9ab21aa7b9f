package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.GoodStuffItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductInfo;
import com.weltetia.app.mall.goodstuff.model.entity.product.SimilarProductItem;
import com.weltetia.app.mall.utils.ProductDetailJumper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class SingleProductSimilarRecommendViewHolder extends GoodStuffBaseHolder implements View.OnClickListener{

    private SimpleDraweeView imageView;

    private TextView priceView;
    private ProductInfo model;
    private String skuId;

    public SingleProductSimilarRecommendViewHolder(View itemView) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_similar_recommend_item);
        priceView = (TextView) itemView.findViewById(R.id.tv_recommend_sku_price);
    }

    public void bindData(GoodStuffItem data) {
        if(data != null){
            JDImageUtils.displayImage(((SimilarProductItem)data).goodsPic,imageView);
            if(!TextUtils.isEmpty(((SimilarProductItem)data).Kp)){
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(((SimilarProductItem)data).Kp);
            }else{
                priceView.setVisibility(View.GONE);
            }
            skuId = ((SimilarProductItem)data).skuId;
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_similar_recommend_item:
                JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_SimilarProduct",
                        itemView.getContext().getClass().getName(),
                        model.id + "_" + skuId + "_" + model.srv,"__","GoodStuff_ProductDetail");
                openSkuDetail();
                break;
        }
    }

    public void setModel(ProductInfo model) {
        this.model = model;
    }

    private void openSkuDetail() {
        if(!TextUtils.isEmpty(skuId)){
            try {
                ProductDetailJumper.toProductDetail(itemView.getContext(),Long.valueOf(Long.parseLong(skuId)),"",null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
