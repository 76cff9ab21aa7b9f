/*
 * Click listener for one icon entry. A tap runs the entry's jump with the tapped view's context,
 * and an entry without a jump does nothing.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.jump.JumpUtil;

/**
 * 图标楼层的一个入口：点击按入口的跳转打开页面
 */
class IconClickListener implements View.OnClickListener {
    final HomeIconView iconView;
    final AppEntry entry;

    IconClickListener(HomeIconView iconView, AppEntry entry) {
        this.iconView = iconView;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (entry.getJump() != null) {
            JumpUtil.execJump(v.getContext(), entry.getJump(), 1);
        }
    }
}
