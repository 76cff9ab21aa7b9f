/*
 * Toggles the more popup with the same offsets DeviceIdCopyClickListener uses, -100 dp and 8 dp
 * converted to pixels against moreIconView. It then forwards the tapped view to
 * entryClickListener.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

class TitlePopupToggleClickListener implements View.OnClickListener {

     final MiaoShaWithCommonTitleActivity activity;

     TitlePopupToggleClickListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     //关闭更多弹窗并交给条目点击监听处理
    @Override
    public void onClick(View view) {
         activity.titlePopupWindow.showOrClose(activity.moreIconView, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
         activity.entryClickListener.onClick(view);
     }
}
