/*
 * One click handler for the whole settings screen: the back view closes it, and any other view
 * carrying an Integer tag reports that index to SettingView.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.SettingView;

/**
 * 设置页的点击：返回键关闭页面，设置项按其标签（下标）交给页面。
 */
public class SettingClickListener implements View.OnClickListener {
    private final SettingView view;

    public SettingClickListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            view.closeScreen();
        } else if (v.getTag() instanceof Integer) {
            view.onItemClicked((Integer) v.getTag());
        }
    }
}
