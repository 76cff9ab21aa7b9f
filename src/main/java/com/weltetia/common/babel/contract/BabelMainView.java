package com.weltetia.common.babel.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Babel主内容UI
 */
public interface BabelMainView extends IBaseUI {

    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 显示空状态
     */
    void showEmpty();

    /**
     * 导航吸顶
     *
     * @param navigationEntity 导航配置
     */
    void showTitle(String navigationEntity);

    /**
     * 展示第二导航
     */
    void showSubtitle(String floorInfo);

    /**
     * 显示楼层
     *
     * @param floorList 楼层列表
     */
    void appendFloors(List<?> floorList);

    /**
     * 展示在头部的楼层
     */
    void prependFloors(List<?> floorList);

    /**
     * 展示浮层
     *
     * @param babelFloatEntity 浮层配置
     */
    void showFloat(BabelFloatEntity babelFloatEntity);

    /**
     * 显示商品列表
     *
     * @param url        请求地址
     * @param productEntities 商品列表
     * @param pageNo     页码
     */
    void showProducts(String url, List<ProductEntity> productEntities, int pageNo, int broadCount);

    /**
     * 显示页头
     *
     * @param headEntity 页头配置
     */
    void showHeader(BabelHeadEntity headEntity);

    /**
     * 展示个性化楼层
     *
     * @param floorEntityList 楼层
     * @param userDataEntity  个性化数据
     */
    void showUserData(HashMap<String, FloorData> floorEntityList, UserDataEntity userDataEntity);

    /**
     * 展示楼层
     */
    void showFloor(FloorEntity floorEntity);

    /**
     * 刷新购物车
     */
    void refreshCart();

    /**
     * Called when a refresh round has finished.
     */
    void onRefreshComplete();

    /**
     * 上拉加载失败
     */
    void setExceptionState(int pageNo);

    /**
     * state is a plain int whose meaning is left to implementations.
     */
    void setFooterState(int state);

    /**
     * The main view also exposes the page id, so callers need not hold a BabelPageInfo.
     */
    String getPageId();

    /**
     * type is a plain int; how each value is shown is up to the implementer.
     */
    void showMessage(String message, int type);
}
