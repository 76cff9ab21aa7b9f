/*
 * Handles taps on the two tabs by posting the matching switch runnable to the floor's handler. It
 * then reports an analytics event keyed by shop and current promotion. A tap on any other view
 * only sends the report.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MiaoShaTabClickListener implements View.OnClickListener {
    final JshopMiaoShaFloor miaoShaFloor;

    MiaoShaTabClickListener(JshopMiaoShaFloor miaoShaFloor){
        this.miaoShaFloor=miaoShaFloor;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.jshop_ms_left_tab: {//切到左侧
                miaoShaFloor.mHandler.post(new MiaoShaLeftTabRunnable(this));
                break;
            }
            case R.id.jshop_ms_right_tab: {//切到右侧
                miaoShaFloor.mHandler.post(new MiaoShaTabSwitchRunnable(this));
                break;
            }
            default:
                break;
        }
        // post only queues the switch, so this may still read the entity from before this tap. The
        // label is shopId_promotionId; for example, shop 100 and promotion 7 give 100_7.
        if (miaoShaFloor.currentEntity != null) {
            JDMtaUtils.sendCommonData(miaoShaFloor.mContext, "Shopid_SecKillTime", miaoShaFloor.mShopId + "_" + miaoShaFloor.currentEntity.promotionId, "",
                    miaoShaFloor.mContext, "", JshopMainShopActivity.class.toString(), "",
                    "Shop_ShopMain", miaoShaFloor.mShopId);
        }
    }
}
