/*
 * Handles a click on the fragment's floating account image. When the fragment holds a jump target,
 * it opens that target through CommercialJumper and then sends a report with sendCommonData; any
 * failure of the report is only printed.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AccountBannerClickListener implements View.OnClickListener {
    final MiaoShaListFragment fragment;

    AccountBannerClickListener(MiaoShaListFragment miaoShaListFragment) {
        this.fragment = miaoShaListFragment;
    }

    @Override
    public final void onClick(View v) {
        // emptyText holds the accountJump string that MiaoShaListResponseListener copies from
        // newAccount, and that string may be null, so with no target the click does nothing.
        if (this.fragment.emptyText != null) {
            CommercialJumper.jump(this.fragment.thisActivity, this.fragment.emptyText, (Commercial) null);
            try {
                JDMtaUtils.sendCommonData(this.fragment.thisActivity, "HandSeckill_NewFloating", "", "", this.fragment, "", WebActivity.class.getName(), "", "HandSeckill_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}
