package com.weltetia.common.babel.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * Tab容器UI
 */
public interface BabelTabView extends IBaseUI {
    /**
     * 展示Tab项
     * @param tabItem  {@link TabItem}
     * @param position 位置
     */
    void showTab(TabItem tabItem, int position);

    /**
     * 选中某Tab项
     * @param position 位置
     */
    void selectTab(int position);

    /**
     * 展示Tab项右上角的数字
     * @param text 文本
     * @param position 位置
     */
    void showTabBadge(String text, int position);
}
