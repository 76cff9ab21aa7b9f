/*
 * Acts on a tap in the title bar's dropdown menu. It reads the item's
 * MiaoShaTitleDorpdownItemEntity from the view tag and branches on its type. Type 0 opens the
 * share dialog with the activity's share info and callback. Type 1 opens the activity's url
 * through CommercialJumper, or a fixed help page when url is empty. Type 2 calls showHelp. Types 0
 * and 1 also report the click; any other type does nothing.
 */
package com.weltetia.app.mall.miaosha;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DropdownItemClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    DropdownItemClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        // Every item view must carry this entity as its tag. A missing tag makes reading type
        // throw.
        MiaoShaTitleDorpdownItemEntity miaoShaTitleDorpdownItemEntity = (MiaoShaTitleDorpdownItemEntity) view.getTag();
        switch (miaoShaTitleDorpdownItemEntity.type) {
            case 0:
                ShareUtil.showShareDialog(this.activity, this.activity.mShareInfo, this.activity.shareCallbackListener);
                // The item's own pageId is sent along with the share report.
                JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "HandSeckill_Share", "HandSeckill_Main_ShareTopRight", "", this.activity, "", "", "", miaoShaTitleDorpdownItemEntity.pageId, null);
                return;
            case 1:
                BaseActivity baseActivity = this.activity;
                String str = TextUtils.isEmpty(this.activity.url) ? "http://m.mall.example/help/app/miaosha.html" : this.activity.url;
                CommercialJumper.jump(baseActivity, str, (Commercial) null);
                // Only the type 1 report is guarded. By the time it runs, the jump has already
                // happened. A failure is printed when Log.E is on and is otherwise ignored.
                try {
                    JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "HandSeckill_SeckillCheats", "", "", this.activity, "", WebActivity.class.getName(), "", "HandSeckill_Main", null);
                    return;
                } catch (Throwable th) {
                    if (Log.E) {
                        th.printStackTrace();
                        return;
                    }
                    return;
                }
            case 2:
                MiaoShaWithCommonTitleActivity.showHelp(this.activity);
                return;
            default:
                return;
        }
    }
}
