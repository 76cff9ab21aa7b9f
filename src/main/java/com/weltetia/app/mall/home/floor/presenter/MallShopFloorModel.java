/*
 * Presents the good-shop floor. After a bind, it hands the floor content, together with the
 * entity, to the inherited floorDataHelper. It then reads back the category string, the displayed
 * shop list and a tracking source value. That value is the floor's own source value, optionally
 * followed by each displayed shop's value.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.binder.ShopFloorParser;
import com.weltetia.app.mall.home.floor.model.entity.ShopFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallListItemFloorUI;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 好店楼层 presenter：各店分类交给好店列表页，埋点来源为楼层来源值，withItems 时跟上各店的来源值。
 */
public class MallShopFloorModel extends FloorPresenter<ShopFloorEntity, ShopFloorParser, IMallListItemFloorUI> {

    public MallShopFloorModel(Class<ShopFloorEntity> entityClass, Class<ShopFloorParser> binderClass) {
        super(entityClass, binderClass);
    }

    /**
     * 楼层内容（result 为各店）交给解析器，解析完发事件刷新楼层
     */
    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        JDJSONObject content = floorModel.getContent();
        if (content == null) {
            // A floor without content leaves the entity as it was.
            return;
        }
        try {
            // The content is serialized and re-parsed as an org.json object, then wrapped in
            // JSONObjectProxy; that is the form passed to handleExtra together with the entity.
            floorDataHelper.handleExtra(false, new JSONObjectProxy(new JSONObject(content.toJSONString())), floorEntity);
        } catch (JSONException e) {
            // A JSONException is swallowed, and its stack trace is printed only when Log.E is on.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    public String getCatigoriesStr() {
        return floorEntity.getCatigoriesStr();
    }

    /**
     * 横排显示的各店（答案的最后一家是“更多”的跳转，不在其中）
     */
    public ArrayList<GoodShopModel> getList() {
        return floorEntity.getItemTmpList();
    }

    public String getMaiDianSourceValue(boolean withItems) {
        // Example: a floor source "A" with shops "s1" and "s2" gives "A_s1_s2" when withItems is
        // true and "A" when it is false. An empty shop list gives "A" either way.
        StringBuilder builder = new StringBuilder(floorEntity.getSourceValue());
        if (withItems) {
            for (GoodShopModel shop : floorEntity.getItemTmpList()) {
                builder.append('_').append(shop.getSourceValue());
            }
        }
        return builder.toString();
    }
}
