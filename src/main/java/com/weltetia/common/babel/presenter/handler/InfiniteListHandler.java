/*
 * Pages products for a floor's checked second tab. onFloorShown fetches page one when the group
 * has none, and hasNextPage asks the group. loadNextPage sends getBabelProductPaged with the tab,
 * previous skus, floor number, next page number and location. ProductPageListener receives the
 * reply together with this handler, the engine, the floor and the group.
 */
package com.weltetia.common.babel.presenter.handler;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 无限下拉商品楼层：楼层展示后按选中的二级tab分页请求商品（getBabelProductPaged），
 * 一页一页加进该tab的商品组；在页面最后时它的下一页就是页面的下一页
 */
public class InfiniteListHandler implements BabelEngine.PagedFloorHandler {
    final String template;
    /**
     * Set to true just before sending; while it is true, every loadNextPage call returns without a
     * request.
     */
    boolean loading;

    public InfiniteListHandler(String template) {
        this.template = template;
    }

    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        WaresEntity group = getCheckedGroup(floor);
        // p_page of 0 means no page is loaded yet, so showing the floor again after the first page
        // sends nothing.
        if (group != null && group.p_page == 0) {
            loadNextPage(engine, floor);
        }
    }

    @Override
    public boolean hasNextPage(FloorEntity floor) {
        WaresEntity group = getCheckedGroup(floor);
        return group != null && !group.isFinish();
    }

    @Override
    public void loadNextPage(BabelEngine engine, FloorEntity floor) {
        WaresEntity group = getCheckedGroup(floor);
        ProductTabEntity tab = floor.getCheckedSecondTab(floor.p_checkedSecondTabPosition);
        if (loading || group == null || tab == null || !(engine.getContext() instanceof BaseActivity)) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("getBabelProductPaged");
        setting.putJsonParam("secondTabId", tab.secondTabId);
        setting.putJsonParam("type", tab.type);
        // Null values are sent as empty strings, so both parameters are always present.
        setting.putJsonParam("previousSkuIds", group.p_lastSkus == null ? "" : group.p_lastSkus);
        setting.putJsonParam("floorNum", floor.floorNum == null ? "" : floor.floorNum);
        // Pages count from one; for example, a group at p_page 2 requests page 3.
        setting.putJsonParam("pageNum", group.p_page + 1);
        // A JSON failure while building geo drops only the geo parameter, and the request still
        // goes out.
        try {
            JSONObject geo = new JSONObject();
            geo.put("lng", "" + LocManager.longi);
            geo.put("lat", "" + LocManager.lati);
            setting.putJsonParam("geo", geo);
        } catch (Exception ignored) {
        }
        setting.setHost(Configuration.getNgwHost());
        setting.setEffect(0);
        setting.setListener(new ProductPageListener(this, engine, floor, group));
        loading = true;
        ((BaseActivity) engine.getContext()).getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 选中的商品组；楼层还没有该二级tab的组时为 null
     */
    private static WaresEntity getCheckedGroup(FloorEntity floor) {
        // Any group that is not a WaresEntity is treated as null, so paging neither starts nor
        // continues for it.
        IBabelGroupEntity group = floor.getCheckedListEntity();
        return group instanceof WaresEntity ? (WaresEntity) group : null;
    }
}
