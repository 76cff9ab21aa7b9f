/*
 * Forwards a grid item click to the icon floor's onIconClick with the clicked view and its adapter
 * position. The row id is not used.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Description 图标点击监听器
 */
final class IconItemClickListener implements AdapterView.OnItemClickListener {
    final MallFloor_Icon icon;

    IconItemClickListener(MallFloor_Icon icon) {
        this.icon = icon;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        icon.onIconClick(paramView, paramInt);
    }
}
