/*
 * Shaped like Left1Right1ItemPickListener, but routes the clicked position to the static
 * MallFloor_Left1Right1Title.selectItem instead of pickItem.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Description 左一右一楼层条目点击监听器
 */
final class Left1Right1ItemSelectListener implements AdapterView.OnItemClickListener {
    final MallFloor_Left1Right1Title title;

    Left1Right1ItemSelectListener(MallFloor_Left1Right1Title title) {
        this.title = title;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        MallFloor_Left1Right1Title.selectItem(title, paramInt);
    }
}
