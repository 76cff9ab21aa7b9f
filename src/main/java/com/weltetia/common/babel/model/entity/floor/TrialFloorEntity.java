/*
 * Builds a trial floor from optional "tabList" tabs and "tabAdGpList" groups. handleData then sets
 * the tab state, row count and divider for the two advert_try styles. Tabs must be parsed before
 * handleData, because hasTab reads tabList. A floor with no rows and no tab is reset and rejected.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.TrialGroup;

import java.util.ArrayList;

public class TrialFloorEntity extends FloorEntity{
    @Override
    protected boolean parseData(JDJSONObject object) {
        if (object.optJSONArray("tabList") != null) {
            initTabConfigEntity(object);
            tabList = ProductTabEntity.toList(object.optJSONArray("tabList"), tabConfig.color, tabConfig);
        }

        if (object.optJSONArray("tabAdGpList") != null) {
            groupList = new ArrayList<>();
            groupList.addAll(TrialGroup.toList(object.optJSONArray("tabAdGpList"), this));
        }

        handleData();
        // The reset applies only when the style made this an extended list. Other styles return
        // true even when empty.
        if (p_isExtendListType && p_size == 0 && !p_hasTab) {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        } else {
            return true;
        }
    }

    private void handleData() {
        p_hasTab = hasTab();
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        p_isExtendListType = true;

        switch (p_templateAndStyleId) {
            case "advert_try_0":
                // The item type can be resolved without a position only when there is no tab row.
                p_canGetItemTypeWithOutPosition = !p_hasTab;
                p_size =  getCheckedExtendCount();
                p_decoration = new DecorationData(4, backgroundColor, sameColor);
                break;
            case "advert_try_2":
                p_canGetItemTypeWithOutPosition = !p_hasTab;
                p_size =  getCheckedExtendCount();
                break;
            default:
                p_isExtendListType = false;
                break;
        }
    }

    private boolean hasTab() {
        // Tabs count only for tab style 1 or 2 with at least two tabs, so a single tab counts as
        // no tab.
        return ("1".equals(tabStyle) || "2".equals(tabStyle)) &&
                (tabList != null && tabList.size() > 1);
    }
}
