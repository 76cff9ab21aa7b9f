/*
 * Parses a floor made of several modules, optionally switched by tabs. For the multiModuleTab
 * template it becomes an extended list that is dropped when empty without tabs. For any other
 * template it is valid only with at least one tab. getParentFloorEntity lets product rows resolve
 * to the floor entity of the current module.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.MultiModuleEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.ArrayList;

public class MultiFloorEntity extends FloorEntity {
    @Override
    protected boolean parseData(JDJSONObject data) {
        if (data.optJSONArray("tabList") != null) {
            initTabConfigEntity(data);
            tabList = ProductTabEntity.toList(data.optJSONArray("tabList"), tabConfig.color, tabConfig);
        }
        if (data.optJSONArray("multiModuleList") != null) {
            groupList = new ArrayList<>();
            groupList.addAll(MultiModuleEntity.toList(data.optJSONArray("multiModuleList"), babelEngine, p_babelPageInfo));
        }

        if ("multiModuleTab".equals(template)) {
            handleData();
            if (p_isExtendListType && p_size == 0 && !p_hasTab) {
                p_templateAndStyleId = "";
                p_decoration = null;
                p_isExtendListType = false;
                return false;
            }
        } else {
            // Other templates skip handleData, so their extended-list flags are left as they were.
            return tabList != null && tabList.size() > 0;
        }
        return true;
    }

    private void handleData() {
        p_hasTab = tabList != null && tabList.size() > 1;
        p_isExtendListType = true;
        p_canGetItemTypeWithOutPosition = false;
        p_size = getCheckedExtendCount();
    }

    @Override
    public FloorEntity getParentFloorEntity(int p_position) {
        IBabelGroupEntity entity = getCurrentGroupEntity();
        // Rows before p_firstProductPosition, or a current group that is not a module, resolve to
        // this floor itself. Later rows are rebased to 0 before the module lookup.
        if (entity != null && entity instanceof MultiModuleEntity && p_position >= p_firstProductPosition) {
            return ((MultiModuleEntity) entity).getFloorEntity(p_position - p_firstProductPosition);
        }
        return this;
    }

}
