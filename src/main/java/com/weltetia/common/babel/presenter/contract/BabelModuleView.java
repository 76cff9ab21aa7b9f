/*
 * Display side of a page request. The presenter pushes the head, floor lists, floats, tab pager,
 * footer state and personal data into these methods, and the view draws them.
 */
package com.weltetia.common.babel.presenter.contract;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.model.entity.WebViewEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babelrn.entity.BabelRNEntity;

import java.util.List;
import java.util.Map;

/**
 * 通天塔楼层页：BabelModulePresenter 把一次页面请求的结果交给它显示
 */
public interface BabelModuleView extends IBaseUI {
    void setHeadEntity(BabelHeadEntity headEntity);

    void onRefreshComplete();

    void setFooterState(int state);

    void showExceptionFloor(String advertFuncId);

    /**
     * Replaces the whole list, whereas appendFloorList adds to it.
     */
    void setFloorList(List<?> data);

    void appendFloorList(List<?> data, boolean isOnCreated, boolean fromCache);

    void setBackgroundColor(String backgroundColor);

    void showCategoryFloor(FloorEntity floorEntity);

    /**
     * Takes the head, tab config, navigation list and default tab index together with the raw
     * JSON, so the pager can be built in one call.
     */
    void showPagerView(BabelHeadEntity head, TabConfigEntity tab, List<NavigationEntity> navigations, int defaultTab, JDJSONObject jsonObject);

    void updateDragFloat(BabelFloatEntity floatEntity);

    void updateFloatBanner(BabelFloatEntity floatEntity);

    void updateBottomNav(BabelFloatEntity floatEntity);

    /**
     * Delivers per-floor personal data, keyed by string, together with the user data in one
     * update.
     */
    void updateFloorData(Map<String, FloorData> floorDataMap, UserDataEntity userDataEntity);

    void scrollToFloor(String floorId, int position);

    void scrollToTop();

    void resetLoadState();

    void updateWebView(WebViewEntity entity);

    void setRefreshing();

    void loadRNFloor(BabelRNEntity entity, String act_id);
}
