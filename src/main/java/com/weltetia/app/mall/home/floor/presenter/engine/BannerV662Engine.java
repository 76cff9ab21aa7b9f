/*
 * Fills a flip-banner floor entity from the floor's content and then posts FloorEvent "1".
 * bindFloor reads the first data element, the animation style, the sku size and each sku position
 * with its ordered list of images. parseXY turns each position string into a pair of ints. When
 * content is absent, an empty JSON object is used in its place, so every opt lookup returns its
 * default.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.BannerV662Entity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 焦点图翻转楼层数据：content 的 animStyle 是翻转样式，skuSize 是商品位边长，skuInfo 是商品位（skuPosXY 为 "x,y"，
 * skuImgPos 为轮流翻出的商品图 img 及商品序号 index）；data 的第一条是封面图 img、跳转和商品 skuIds。
 */
public class BannerV662Engine extends FloorBinder<BannerV662Entity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, BannerV662Entity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        // Using an empty object lets every later opt call return its default without a separate
        // null check.
        JDJSONObject content = floor.getContent() == null ? new JDJSONObject() : floor.getContent();
        ArrayList<FloorElement> items = new FloorElementBundle(content.optJSONArray("data")).getElements();
        // Only the first element is kept. An empty data list stores null, so readers of the
        // element must handle null.
        entity.setElement(items.isEmpty() ? null : items.get(0));
        entity.setAnimStyle(content.optInt("animStyle", 0));
        entity.setFlipperSize(content.optInt("skuSize", 0));
        ArrayList<BannerV662Entity.SkuInfo> skuInfoList = new ArrayList<>();
        JDJSONArray skuInfo = content.optJSONArray("skuInfo");
        // The null test is part of the loop condition, so a missing skuInfo array gives an empty
        // list. Entries that are not objects are skipped, so an index in this list can differ from
        // the index in the source array.
        for (int i = 0; skuInfo != null && i < skuInfo.size(); i++) {
            JDJSONObject pos = skuInfo.optJSONObject(i);
            if (pos == null) {
                continue;
            }
            BannerV662Entity.SkuInfo info = new BannerV662Entity.SkuInfo();
            // The result is null when the string is malformed, so code that reads skuPosXYArr has
            // to check it.
            info.skuPosXYArr = parseXY(pos.optString("skuPosXY", ""));
            info.skuImgPos = new ArrayList<>();
            JDJSONArray imgs = pos.optJSONArray("skuImgPos");
            // Images keep their source order, and index falls back to 0 when the key is missing.
            for (int j = 0; imgs != null && j < imgs.size(); j++) {
                JDJSONObject img = imgs.optJSONObject(j);
                if (img != null) {
                    BannerV662Entity.SkuImgPos imgPos = new BannerV662Entity.SkuImgPos();
                    imgPos.img = img.optString("img", "");
                    imgPos.index = img.optInt("index", 0);
                    info.skuImgPos.add(imgPos);
                }
            }
            skuInfoList.add(info);
        }
        entity.setSkuInfoList(skuInfoList);
        postFloorEvent(new FloorEvent("1"));
    }

    /** "x,y" 的两个数，写错时为 null */
    private static int[] parseXY(String xy) {
        // Example: "12, 34" splits into "12" and " 34", which trim to {12, 34}. "1,2,3" gives {1,
        // 2}, because parts after the second are ignored. A string with no comma splits into one
        // part and returns null.
        String[] parts = xy.split(",");
        if (parts.length < 2) {
            return null;
        }
        // A part that is not an integer, such as "a,3", throws NumberFormatException, which
        // becomes null here rather than failing the bind.
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
