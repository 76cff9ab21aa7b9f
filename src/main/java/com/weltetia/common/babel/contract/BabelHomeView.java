package com.weltetia.common.babel.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * Babel主页面UI
 */
public interface BabelHomeView extends IBaseUI {

    /**
     * 显示普通浮层
     *
     * @param xViewEntity 普通浮层配置
     * @param id          标记，来源
     */
    void showXView(XViewEntity xViewEntity, String id);

    /**
     * 显示页面布局
     *
     * @param headEntity         头部配置
     * @param configEntity       主题色配置
     * @param navigationList     导航列表
     * @param selectedNavigation 默认选中的导航
     */
    void showPageLayout(BabelHeadEntity headEntity, TabConfigEntity configEntity, List<NavigationEntity> navigationList, int selectedNavigation);

    /**
     * 展示头部导航
     *
     * @param navigationList 导航
     * @param selectedIndex  默认选中项
     */
    void showNavigation(List<NavigationEntity> navigationList, int selectedIndex);

    /**
     * 跳转
     */
    void jump(int type, JumpEntity jump);
}
