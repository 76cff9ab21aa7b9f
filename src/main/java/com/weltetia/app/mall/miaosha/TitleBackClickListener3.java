package com.weltetia.app.mall.miaosha;

import android.view.View;

final class TitleBackClickListener3 implements View.OnClickListener {
    final MiaoShaMyConcernInnerActivity activity;

    TitleBackClickListener3(MiaoShaMyConcernInnerActivity miaoShaMyConcernInnerActivity) {
        this.activity = miaoShaMyConcernInnerActivity;
    }

    @Override
    public void onClick(View v) {
        // The title bar back tap is handled entirely by the activity's onTitleBack.
        this.activity.onTitleBack();
    }
}
