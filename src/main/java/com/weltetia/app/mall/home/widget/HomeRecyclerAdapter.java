/*
 * Keeps floors and floorContainer in step: addFloor appends a model and its view together and
 * clear empties both, so a list index equals a child index. The first MULTI_TAB floor records its
 * tabs' moduleIds and marks the first tab as shown. bindTab then shows or hides each later floor
 * whose moduleId is one of those. notifyFloorChanged and switchTab call bindTab again, and
 * hiddenFloors remembers floors marked invisible so that switching tabs does not reveal them.
 */
package com.weltetia.app.mall.home.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.FloorBindElement;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.app.mall.home.floor.view.widget.MultiTabItem;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 首页的楼层列表：首页容器中的楼层视图及各自的楼层数据，顺序一致。Tab楼层把其下的楼层分到各Tab：
 * moduleId 为某个Tab的 moduleId 的楼层只在该Tab选中时显示（最初是第一个Tab），其余楼层总是显示。
 */
public class HomeRecyclerAdapter {
    private final ViewGroup floorContainer;
    private final ArrayList<HomeFloorNewModel> floors = new ArrayList<>();
    private final ArrayList<String> tabModuleIds = new ArrayList<>();
    private final ArrayList<HomeFloorNewModel> hiddenFloors = new ArrayList<>();
    /**
     * Position of the first tab floor, or -1 when none has been added.
     */
    private int tabFloorIndex = -1;
    private String shownModuleId;

    public HomeRecyclerAdapter(ViewGroup floorContainer) {
        this.floorContainer = floorContainer;
    }

    public void clear() {
        floorContainer.removeAllViews();
        floors.clear();
        tabModuleIds.clear();
        hiddenFloors.clear();
        tabFloorIndex = -1;
        shownModuleId = null;
    }

    public void addFloor(HomeFloorNewModel floor, View floorView) {
        // Only the first tab floor counts; later ones are added as ordinary floors.
        if (tabFloorIndex < 0 && FloorType.fromModel(floor) == FloorType.MULTI_TAB) {
            tabFloorIndex = floors.size();
            JDJSONArray tabs = floor.getContent() == null ? null : floor.getContent().optJSONArray("tabList");
            // With no tab list shownModuleId stays null, and no later floor is treated as
            // belonging to a tab.
            shownModuleId = tabs == null || tabs.length() == 0 ? null : tabs.optJSONObject(0).optString("moduleId");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                tabModuleIds.add(tabs.optJSONObject(i).optString("moduleId"));
            }
        }
        floors.add(floor);
        floorContainer.addView(floorView);
        // Binding on add makes floors of any tab but the first start hidden.
        bindTab(floors.size() - 1);
    }

    /**
     * 楼层的数据变了（如显示与否）：按其 isFloorVisible 与所属的Tab重新显示该楼层
     */
    public void notifyFloorChanged(FloorBindElement element) {
        // indexOf relies on the model's equals; a floor not added here is ignored.
        int index = floors.indexOf(element.floorModel);
        if (index >= 0) {
            View floorView = floorContainer.getChildAt(index);
            // Visibility comes from the flag first, and bindTab may then override it for tab
            // floors; e.g. a visible floor of an unselected tab ends up GONE.
            floorView.setVisibility(element.isFloorVisible ? View.VISIBLE : View.GONE);
            // Removing before adding keeps each model in hiddenFloors at most once.
            hiddenFloors.remove(element.floorModel);
            if (!element.isFloorVisible) {
                hiddenFloors.add(element.floorModel);
            }
            bindTab(index);
            floorView.requestLayout();
        }
    }

    /**
     * Tab楼层下显示点中的Tab的楼层；点中的就是已显示的Tab时什么都不变，返回 false
     */
    public boolean switchTab(MultiTabItem checkItem, MultiTabItem click) {
        MultiTabItemEntity tab = click.getTabInfo();
        // Also false when no tab floor exists or when the clicked item has no tab info.
        if (tab == null || tabFloorIndex < 0 || TextUtils.equals(tab.moduleId, shownModuleId)) {
            return false;
        }
        shownModuleId = tab.moduleId;
        // Only floors after the tab floor can belong to a tab, so the scan starts there.
        for (int i = tabFloorIndex + 1; i < floors.size(); i++) {
            bindTab(i);
        }
        return true;
    }

    private void bindTab(int index) {
        HomeFloorNewModel floor = floors.get(index);
        String moduleId = floor.moduleId;
        // Floors with an empty moduleId, or one outside the tab list, keep their current
        // visibility.
        if (tabFloorIndex >= 0 && index > tabFloorIndex && !TextUtils.isEmpty(moduleId) && tabModuleIds.contains(moduleId)) {
            floorContainer.getChildAt(index).setVisibility(moduleId.equals(shownModuleId) && !hiddenFloors.contains(floor) ? View.VISIBLE : View.GONE);
        }
    }
}
