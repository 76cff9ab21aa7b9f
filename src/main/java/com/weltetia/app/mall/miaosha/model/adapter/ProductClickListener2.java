/*
 * Handles a tap on a product row. When the product has an id, the listener opens the product
 * detail page, passing the id, recommendation fields, title and image in a Bundle. It then reports
 * the click, usually through the adapter's clickProductMta, but on pageId 2 mostly through an
 * EventBus MiaoShaEvent. The extinfo code it sends depends on the product's state and on the page.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;

import de.greenrobot.event.EventBus;

class ProductClickListener2 implements View.OnClickListener {
   final Product product;
   final MiaoShaListAdapter adapter;
   final int position;
   ProductClickListener2(MiaoShaListAdapter adapter, Product product , int position){
      this.adapter = adapter;
      this.product = product;
      this.position = position;
  }
   @Override
   public void onClick(View v) {
      // A product without an id does nothing: there is no navigation and no report.
      if(product != null && product.getId() != null){
      long skuId = product.getId();
      SourceEntity source = new SourceEntity("indexMiaoShaArea",product.getSourceValue());
      Bundle data = new Bundle();
      data.putLong("id", skuId);
      data.putString("expid", product.getExpid());
      data.putString("index",product.getIndex());
      data.putString("rid", product.getRid());
      data.putString("csku", product.getId().toString());
      data.putString("title", product.getName());
      data.putString("image", product.getImageUrl());
      ProductNavigator.toProductDetail((Context) adapter.activity, data, source);
        // The code is chosen first by isMiaoshaOff and isSuperMiaosha, then by pageId, then by
        // start time or the history flag. Example: pageId 1, not off, getStartTime() of 0 and not
        // a history product give "1_" followed by fromJingZhunTong, such as "1_0".
        if(JDMiaoShaProduct.isMiaoshaOff(product)){
           if(JDMiaoShaProduct.isSuperMiaosha(product)){
              adapter.clickProductMta("10" + "_" + adapter.fromJingZhunTong, product.getSourceValue(), PDHelper.getPDClassName());
           }else if(adapter.pageId == 4){
              adapter.clickProductMta(product.getId().toString(), "", PDHelper.getPDClassName());
           }else if(adapter.pageId == 2){
              // Brand inner events join the code, brandId, sku id, one-based position and biInfo
              // with underscores. Example: brandId 88, sku 1001 and position 2 give "1_88_1001_3_"
              // followed by biInfo.
              EventBus.getDefault().post(new MiaoShaEvent("MTA_BRAND_INNER_PRODUCT", "1" + "_" + adapter.brandId + "_" +  product.getId().toString() + "_" + (position + 1)+"_"+product.biInfo));
           }else if(adapter.pageId == 3){
              adapter.clickProductMta("1_2",product.getSourceValue(),PDHelper.getPDClassName());
           }else{
              adapter.clickProductMta("2" + "_" + adapter.fromJingZhunTong, product.getSourceValue(), PDHelper.getPDClassName());
           }
        }else{
           if(adapter.pageId == 4){
              adapter.clickProductMta(product.getId().toString(), "", PDHelper.getPDClassName());
           }else if( adapter.pageId == 2){
              // A positive start time sends code 2; otherwise the code is 0.
              if(product.getStartTime() > 0){
                 EventBus.getDefault().post(new MiaoShaEvent("MTA_BRAND_INNER_PRODUCT", "2" + "_" + adapter.brandId +"_" +  product.getId().toString() + "_" + (position + 1)+"_"+product.biInfo));
              }else{
                 EventBus.getDefault().post(new MiaoShaEvent("MTA_BRAND_INNER_PRODUCT", "0" + "_" + adapter.brandId + "_" +   product.getId().toString() + "_" + (position + 1)+ "_"+product.biInfo));
              }
           }else{
              // Outside pageId 2 and 4, a positive start time outranks the history flag; pageId 3
              // sends "1_1" instead of a code that carries fromJingZhunTong.
              if(product.getStartTime() > 0){
                 if(adapter.pageId == 3){
                    adapter.clickProductMta("1_1",product.getSourceValue(),PDHelper.getPDClassName());
                 }else{
                    adapter.clickProductMta("7" + "_" + adapter.fromJingZhunTong, product.getSourceValue(), PDHelper.getPDClassName());
                 }
              }else if(product.isHistoryProduct){
                 adapter.clickProductMta("6" + "_" + adapter.fromJingZhunTong, product.getSourceValue(), PDHelper.getPDClassName());
              }else{
                 adapter.clickProductMta("1" + "_" + adapter.fromJingZhunTong, product.getSourceValue(), PDHelper.getPDClassName());
              }
           }
        }
      }
  }
}
