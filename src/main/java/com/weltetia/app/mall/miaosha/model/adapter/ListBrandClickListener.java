/*
 * Opens the inner page for a brand card that has a goodsList. A tap starts
 * MiaoShaNewBrandInnerActivity from the adapter's activity, with the brand id in the "brand_id"
 * extra, and then reports the click with the brand's sourceValue.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaNewBrandInnerActivity;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 class ListBrandClickListener implements View.OnClickListener{
   final MiaoShaBrand brand;
   final MiaoShaListAdapter adapter;
   ListBrandClickListener(MiaoShaListAdapter adapter,MiaoShaBrand brand){
      this.adapter = adapter;
      this.brand = brand;
  }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(adapter.activity, MiaoShaNewBrandInnerActivity.class);
      intent.putExtra("brand_id", brand.id);
      adapter.activity.startActivity(intent);
      
      // The activity has already been started at this point, and any Throwable from the report is
      // swallowed, so navigation never depends on the report succeeding.
      try {
         JDMtaUtils.sendCommonData(adapter.activity, "HandSeckill_BrandSecondKill","","", adapter.fragment,brand.sourceValue,MiaoShaNewBrandInnerActivity.class.getName(),"","HandSeckill_Main",null);
      } catch (Throwable e) {
         if(Log.E){
            e.printStackTrace();
         }
      }
   }
}
