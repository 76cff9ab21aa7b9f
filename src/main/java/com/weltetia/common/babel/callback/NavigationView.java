package com.weltetia.common.babel.callback;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.model.entity.NavigationEntity;

import java.util.List;

/**
 * 导航view。
 */
public interface NavigationView extends IBaseUI {

    /**
     * 展示导航。
     * @param navigationEntities 导航对象列表。
     */
    void showNavigation(List<NavigationEntity> navigationEntities, int pageIndex);

}
