/*
 * Models an image floor whose rectangular hot areas map taps to actions. The constructor reads the
 * image URL and size from the parent's parsed data. It then turns each configs entry into a
 * HotArea through HotArea.fromJson and skips entries that give null. findHotArea returns the first
 * area that contains a point, and a HotAreaClickListener receives taps either on the whole floor
 * or on a matched area.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热点楼层数据
 */

public class JshopHotAreaItem extends JshopTrimFloorItem {

    public String imageUrl;
    public int height;
    public int width;

    public HotAreaClickListener listener;

    public ArrayList<HotArea> hotAreas = new ArrayList<>();

    public JshopHotAreaItem(JSONObject jsonObject) {
        super(jsonObject);

        // Any exception during parsing is caught and printed, so a failure part way through leaves
        // hotAreas holding only the areas added before it.
        try {
            if (data != null) {
                imageUrl = data.optString("imageUrl");
                height = data.optInt("height");
                width = data.optInt("width");

                JSONArray configs = data.optJSONArray("configs");
                int length = configs.length();
                for (int i = 0; i < length; i++) {
                    JSONObject areaObj = configs.optJSONObject(i);
                    HotArea area = HotArea.fromJson(areaObj);
                    if (area != null) {
                        hotAreas.add(area);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the areas in list order and returns the first hit, so when rectangles overlap the
     * earlier entry wins. Returns null when no area contains the point. The point is compared
     * directly with each area's x, y, w and h, so it must use the same units.
     */
    public HotArea findHotArea(float x, float y) {

        if (hotAreas != null) {
            int size = hotAreas.size();
            for (int i = 0; i < size; i++) {
                HotArea area = hotAreas.get(i);
                if (area != null) {
                    if (area.contains(x, y)) {
                        return area;
                    }
                }
            }
        }
        return null;
    }

    public interface HotAreaClickListener {
        void onHotAreaClick(View view, JshopHotAreaItem item);

        void onHotAreaItemClick(View view, JshopHotAreaItem item, HotArea area);
    }

    public static class HotArea {

        public String redirectUrl;
        public int configType;
        public JshopPromotionConfig config;

        public int x;
        public int y;
        public int w;
        public int h;

        /**
         * Returns null for a null object or when parsing throws. A missing coordinate or configs
         * object leaves the matching fields at 0 or null, but still yields an area.
         */
        public static HotArea fromJson(JSONObject object) {
            HotArea area = null;
            if (object != null) {
                try {
                    HotArea parsed = new HotArea();

                    JSONObject coordinate = object.optJSONObject("coordinate");
                    JSONObject configs = object.optJSONObject("configs");

                    if (configs != null) {
                        parsed.configType = configs.optInt("configType");
                        parsed.redirectUrl = configs.optString("redirectUrl");

                        parsed.config = new JshopPromotionConfig(configs, 0, "", "");
                    }

                    if (coordinate != null) {
                        parsed.x = coordinate.optInt("x");
                        parsed.y = coordinate.optInt("y");
                        parsed.w = coordinate.optInt("w");
                        parsed.h = coordinate.optInt("h");
                    }
                    area = parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return area;
        }

        /**
         * 判断指定点是否在热点区域中
         */
        public boolean contains(float x, float y) {
            // Uses a half-open rectangle: the left and top edges are inside and the right and
            // bottom edges are not. For example, x=10 and w=20 accept 10 up to 29.99 but not 30.
            return x >= this.x && x < this.x + w && y >= this.y && y < this.y + h;
        }

        @Override
        public String toString() {
            return "HotArea{" +
                    "redirectUrl='" + redirectUrl + '\'' +
                    ", configType=" + configType +
                    ", x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }

        public String toRectString() {
            // Formats the area as [left,top,right,bottom]; x=10, y=5, w=20, h=8 gives
            // [10,5,30,13].
            return String.format("[%d,%d,%d,%d]", x, y, x + w, y + h);
        }
    }
}
