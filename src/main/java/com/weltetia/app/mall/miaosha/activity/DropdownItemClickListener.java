/*
 * Dispatches taps on the title dropdown's items according to the type of the
 * MiaoShaTitleDorpdownItemEntity kept in the view's tag. Type 0 opens the share panel with
 * mShareInfo, type 1 opens a web page and type 2 calls gotoMyConcern; any other type does nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DropdownItemClickListener implements View.OnClickListener {

     final MiaoShaWithCommonTitleActivity activity;

     DropdownItemClickListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onClick(View v) {
        // Every item view handled here must carry such an entity as its tag, since the cast relies
        // on it.
        MiaoShaTitleDorpdownItemEntity entity = (MiaoShaTitleDorpdownItemEntity) v.getTag();
         int type = entity.type;
         switch (type) {
             case 0:
                 ShareUtil.panel(activity, activity.mShareInfo);
                 // The share click is reported with the entity's own pageId, unlike the fixed
                 // "HandSeckill_Main" used for type 1.
                 JDMtaUtils.sendCommonData(activity.getThisActivity(), "HandSeckill_Share",
                         "HandSeckill_Main_ShareTopRight", "",
                         activity, "", "",
                         "", entity.pageId, null);
                 break;
             case 1:
                 // activity.url comes from the "url" field that ActivityDataListener reads. While
                 // it is null or empty, the fixed help page address is opened instead.
                 CommonBridge.goToMWithUrl(activity, TextUtils.isEmpty(activity.url) ? "https://m.shop.example/help/app/miaosha.html" : activity.url);
                // Reporting failures are caught as Throwable so they do not escape the click
                // handler, and their trace is printed only when Log.E is set.
                try {
                     JDMtaUtils.sendCommonData(activity.getThisActivity(), "HandSeckill_SeckillCheats",
                             "", "", activity,
                             "", WebActivity.class.getName(),
                             "", "HandSeckill_Main",
                             null);
                 } catch (Throwable e) {
                    if (Log.E) {
                         e.printStackTrace();
                     }
                 }
                 break;
             case 2:
                activity.gotoMyConcern();
                break;
             default:
                break;
         }

     }
}
