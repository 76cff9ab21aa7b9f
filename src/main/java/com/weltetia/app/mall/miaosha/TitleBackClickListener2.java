/*
 * Click listener that ignores the clicked view and forwards every click to the activity's
 * onTitleBack.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class TitleBackClickListener2 implements View.OnClickListener {
    final MiaoShaLiangfanInnerActivity activity;

    TitleBackClickListener2(MiaoShaLiangfanInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
