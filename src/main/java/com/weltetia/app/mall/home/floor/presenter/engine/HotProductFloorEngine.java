/*
 * Checks and copies a hot-product floor, which needs a first data element whose img, img2 and img3
 * are all non-empty. If the check fails, the entity is marked invalid and only FloorEvent("2",
 * false) is posted. If it passes, the entity gets the three images, three benefit texts, a
 * background, titles and three color arrays, and then FloorEvent("2", true) and FloorEvent("1")
 * are posted in that order.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.HotProductEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 热卖推荐楼层数据：content.data 的第一条是楼层元素（跳转、曝光）：img、img2、img3 是三张商品图，bgImg 是背景，
 * showName/subTitle 是主副标题，titleColors/subTitleColors/labelBgColor 是标题、副标题与利益点的颜色（逗号分隔为渐变）；
 * content.liYiText 是三张图下的利益点。三张图缺一张时楼层隐藏，否则显示并刷新。
 */
public class HotProductFloorEngine extends FloorBinder<HotProductEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, HotProductEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONArray data = floor.getContent() == null ? null : floor.getContent().optJSONArray("data");
        ArrayList<FloorElement> items = new FloorElementBundle(data).getElements();
        FloorElement item = items.isEmpty() ? null : items.get(0);
        // With no element, an array of three nulls makes the loop below mark the floor invalid as
        // well.
        String[] imgUrls = item == null ? new String[3] : new String[]{item.getImg(), item.getImg2(), item.getImg3()};
        // valid starts as "an element exists" and is ANDed with each URL. For example, img and
        // img3 set with img2 empty gives false.
        boolean valid = item != null;
        for (String url : imgUrls) {
            valid &= !TextUtils.isEmpty(url);
        }
        entity.setIsvalid(valid);
        if (!valid) {
            postFloorEvent(new FloorEvent("2", false));
            return;
        }
        JDJSONArray texts = floor.getContent().optJSONArray("liYiText");
        String[] liYiText = new String[3];
        // There are always three texts, and a missing liYiText array gives "" for each. Slots past
        // the end of a shorter array take whatever optString returns for that index.
        for (int i = 0; i < liYiText.length; i++) {
            liYiText[i] = texts == null ? "" : texts.optString(i);
        }
        entity.setElement(item);
        entity.setImgUrls(imgUrls);
        entity.setLiYiText(liYiText);
        entity.setModuleImgBg(item.getBgImg());
        entity.setTitleName(item.getShowName());
        entity.setSubTitleName(item.getSubTitle());
        // Each color field is parsed with its own value as the second argument, and all three
        // calls pass true as the third.
        entity.setTitleColors(ColorUtil.parseColors(item.getTitleColors(), 0xFF333333, true));
        entity.setSubTitleColors(ColorUtil.parseColors(item.getSubTitleColors(), 0xFF999999, true));
        entity.setInterestPointColors(ColorUtil.parseColors(item.getLabelBgColor(), 0xFFF23030, true));
        postFloorEvent(new FloorEvent("2", true));
        postFloorEvent(new FloorEvent("1"));
    }
}
