/*
 * Works through shared static state: the last write to JDMobileChannel.pendingPosition wins, so
 * only one row is remembered at a time.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 砍价按钮：已登录时记下这一行并打开商品页去砍价，回到频道时 JDMobileChannel 请求它的砍价信息；
 * 未登录时先去登录（pendingPosition -1），登录回来后刷新列表。
 */
class CutWareClickListener implements View.OnClickListener {
    final MyActivity activity;
    final int position;

    CutWareClickListener(MyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            JDMobileChannel.pendingPosition = position;
            // The clicked view's tag must be a CutWareModel or the cast fails; opening reuses
            // GoodClickListener, so the detail page gets the same source as a plain row click.
            new GoodClickListener(activity, (CutWareModel) v.getTag()).onClick(v);
        } else {
            JDMobileChannel.pendingPosition = -1;
            LoginUser.getInstance().startLoginActivity(activity, null, false, 0);
        }
    }
}
