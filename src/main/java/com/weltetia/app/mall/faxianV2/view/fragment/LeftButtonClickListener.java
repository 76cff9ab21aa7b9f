/*
 * Hands a tap on the title's left button to the fragment's onFollowClick, which decides what the
 * button does.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * 标题左按钮：首页框架中打开关注管理，否则关闭页面
 */
final class LeftButtonClickListener implements View.OnClickListener {
    final FaxianMainFragment fragment;

    LeftButtonClickListener(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onFollowClick();
    }
}
