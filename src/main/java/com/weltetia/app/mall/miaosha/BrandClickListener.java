/*
 * Opens the brand inner screen for a tapped brand row, passing the brand's id under "brand_id",
 * and then sends a click-tracking event carrying the brand's source value. Navigation runs before
 * tracking. Any Throwable from tracking is caught and printed only when error logging is on, so a
 * tracking failure cannot block or undo the screen change.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandClickListener implements View.OnClickListener {
    final MiaoShaProductAdapter adapter;
    final MiaoShaBrand brand;

    BrandClickListener(MiaoShaProductAdapter adapter, MiaoShaBrand brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MiaoShaBrandInnerActivity.class);
        intent.putExtra("brand_id", brand.id);
        adapter.activity.startActivity(intent);
        try {
            JDMtaUtils.sendCommonData(adapter.activity, "HandSeckill_BrandSecondKill", "",
                    "", adapter.fragment, brand.sourceValue,
                    MiaoShaBrandInnerActivity.class.getName(), "", "HandSeckill_Main", null);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
