/*
 * Parses one hybrid module's JSON into its title, its title flag and its HomeFloorModel list.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 北京版首页通用模块（hybrid）的信息：是否显示标题、标题，及其子楼层（模板楼层）
 */
public class HomeFloorInfo {
    private final boolean showTitle;
    private final String title;
    private final ArrayList floorList = new ArrayList();

    public HomeFloorInfo(JSONObjectProxy json) {
        title = json.optString("showName", "");
        // Example: no showTitle with showName "Hot" gives true; showTitle 0, or an empty showName,
        // gives false.
        showTitle = json.optInt("showTitle", 1) == 1 && title.length() > 0;
        JSONObjectProxy content = json.getJSONObjectOrNull("content");
        // Missing content or floorList leaves the list empty; non-object entries are skipped.
        JSONArrayPoxy floors = content == null ? null : content.getJSONArrayOrNull("floorList");
        for (int i = 0; floors != null && i < floors.length(); i++) {
            JSONObjectProxy floor = floors.getJSONObjectOrNull(i);
            if (floor != null) {
                floorList.add(new HomeFloorModel(floor));
            }
        }
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList getFloorList() {
        // The internal list itself is returned, so changes made by callers show here.
        return floorList;
    }
}
