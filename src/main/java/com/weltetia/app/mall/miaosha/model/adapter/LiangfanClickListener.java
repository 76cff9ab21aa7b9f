/*
 * Handles taps on brand cards that MiaoShaListAdapter.bindBrand builds from a single goodsDetail.
 * It posts a MiaoShaEvent on the default EventBus, then reports the click through sendCommonData
 * with the adapter's activity and fragment.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaNewLiangfanFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class LiangfanClickListener implements View.OnClickListener{
   final MiaoShaListAdapter adapter;
   LiangfanClickListener(MiaoShaListAdapter adapter){
      this.adapter = adapter;
  }
   @Override
   public void onClick(View v) {
      MiaoShaEvent event = new MiaoShaEvent("MIAOSHA_TOTAB_LIANGFAN");
      EventBus.getDefault().post(event);
      JDMtaUtils.sendCommonData(adapter.activity, "HandSeckill_DiscountGroup","","", adapter.fragment,"",MiaoShaNewLiangfanFragment.class.getName(),"","HandSeckill_Main");
   }
}
