/*
 * Parses a flash-sale product floor like the other product floors, but also tracks a second tab
 * row that keeps the floor even when its list is empty. After parsing, it records the current time
 * and picks the tab to check. That is either the configured jump index, or the first of up to five
 * tabs whose stageStatus is 0 or 1, falling back to the last tab.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;

import java.util.ArrayList;

public class MiaoShaProductFloorEntity extends FloorEntity {
    @Override
    protected boolean parseData(JDJSONObject data) {
        // #重要，商品组件
        if (data.optJSONArray("tabList") != null) {
            initTabConfigEntity(data);
            tabList = ProductTabEntity.toList(data.optJSONArray("tabList"), tabConfig.color, tabConfig);
        }
        if (data.optJSONArray("waresList") != null) {
            initWaresConfigEntity(data);
            groupList = new ArrayList<>();
            groupList.addAll(WaresEntity.toList(data.optJSONArray("waresList"), p_templateAndStyleId, waresListConfig, sameColor, backgroundColor));
        }

        handleData();
        // Unlike the other product floors, any non-empty tabList (p_hasSecondTab) also keeps the
        // floor, even with a single tab.
        if (p_isExtendListType && p_size == 0 && !p_hasTab && !p_hasSecondTab) {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        }
        if (tabList != null) {
            p_timeMillis = System.currentTimeMillis();
            //获取第一个进行中会场
            int startingTabIdx = -1;
            boolean hasValidInfo = false;
            // A jump index of -1 means no preset tab, so the starting tab is searched for.
            if (tabConfig.jumptTabIdx == -1) {
                int tabCount = tabList.size();
                if (tabCount > 5) {
                    // Only the first five tabs are kept; subList gives a view of the original
                    // list.
                    tabList = tabList.subList(0, 5);
                    tabCount = 5;
                }
                int len = tabCount - 1;
                // stageStatus values 2, 2, 1, 0 select index 2. Values 2, 2, 2 match nothing and
                // fall back to len, the last index, which is 2.
                for (int i = 0; i < tabCount; i++) {
                    if (tabList.get(i).stageStatus == 0 || 1 == tabList.get(i).stageStatus) {
                        startingTabIdx = i;
                        hasValidInfo = true;
                        break;
                    }
                }
                if (!hasValidInfo) {
                    startingTabIdx = len;
                }
            } else {
                startingTabIdx = tabConfig.jumptTabIdx;
            }
            // No tab is checked when tabList is empty.
            if (!tabList.isEmpty()) {
                setCheckedTabPosition(startingTabIdx, tabList.get(startingTabIdx).groupId);
            }
        }
        return true;
    }


    private void handleData() {
        p_hasTab = hasTab();
        // Any tab counts here, while hasTab needs more than one tab and a style of 2, 3 or 4.
        p_hasSecondTab = tabList != null && tabList.size() > 0;
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        p_isExtendListType = true;
        switch (p_templateAndStyleId) {
            case "shangpin_miaosha_10":
                // All three flash-sale templates set this false, so row ids are always resolved by
                // position.
                p_canGetItemTypeWithOutPosition = false;
                p_size = getCheckedExtendCount();
                p_decoration = new DecorationData(4, backgroundColor, sameColor);
                break;
            case "shangpin_miaosha_11":
                p_canGetItemTypeWithOutPosition = false;
                p_size = getCheckedExtendCount();
                break;
            case "shangpin_miaosha_12":
                p_canGetItemTypeWithOutPosition = false;
                p_isHorizontal = true;
                break;
            default:
                p_isExtendListType = false;
                break;
        }
    }

    private boolean hasTab() {
        boolean hasTabList = tabList != null && tabList.size() > 1;
        return ("2".equals(tabStyle) || "3".equals(tabStyle) || "4".equals(tabStyle)) && hasTabList;
    }
}
