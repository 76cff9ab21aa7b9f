/*
 * Opens the product detail screen when a product is tapped. The sku goes into a Bundle under the
 * key "id", and a SourceEntity tags the visit with "babel" and the product's srv value.
 * ProductNavigator then starts the screen, and afterwards the tap is reported for analytics with
 * the event id given at construction.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Description : 商品点击监听者
 * 跳转到商品详情页
 */
public class ProductDetailClickListener implements View.OnClickListener {
    /**
     * 点击跳转需要上下文
     */
    private BaseActivity context;
    /**
     * 商品对象
     */
    private ProductEntity product;

    /**
     * Analytics event id, passed through unchanged to the click report.
     */
    private String eventId;
    /**
     * 商品点击监听者构造函数
     *
     * @param context 上下文
     * @param product 点击跳转的商品实体类
     */
    public ProductDetailClickListener(BaseActivity context, ProductEntity product,String eventId) {
        this.context = context;
        this.product = product;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View view) {
        //调用跳转动作
        if (product != null && product.skuId != null) {
            String skuId = product.skuId;
            SourceEntity source = new SourceEntity("babel", product.srv);
            Bundle dataBundle = new Bundle();
            dataBundle.putString("id", skuId);
            ProductNavigator.startProductDetail((Context) context, dataBundle, source);
            //向MTA发送点击事件
            try {
                JDMtaUtils.onClick(context, eventId, product.p_activityId, product.srv,
                        product.p_pageId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
