/*
 * Builds a tabbed floor that mixes several templates. parseData reads the staggered switch and the
 * first-level tabs, and rejects the floor when no tabs result. The floor itself is never an
 * extended list. getNestFloorEntity creates a nested floor for one first-level tab; it carries
 * that tab's second-level tabs, shares tabConfig and page info, and lays out list rows. In the
 * nested floor, setCheckedSecondTabId selects or creates the group for a second-level tab id, and
 * getParentFloorEntity passes a position to the floor of the checked group.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.MultiModuleEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;

import java.util.ArrayList;

/*
 * 带二级Tab的多模板混排楼层
 * */
public class WuXianMultiFloorEntity extends FloorEntity {
    public boolean p_staggeredSwitch;

    @Override
    protected boolean parseData(JDJSONObject object) {

        p_staggeredSwitch = "1".equals(object.optString("feedsStaggeredSwitch"));

        if (object.optJSONArray("tabList") != null) {
            initTabConfigEntity(object);
            tabList = ProductTabEntity.toList(object.optJSONArray("tabList"), tabConfig.color, tabConfig);
            // The group list starts empty, and setCheckedSecondTabId adds groups to it later.
            groupList = new ArrayList<IBabelGroupEntity>();
        }

        handleData();
        if (tabList != null && tabList.size() != 0) {
            return true;
        } else {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        }
    }

    private void handleData() {
        p_isExtendListType = false;
    }

    @Override
    protected void initTabConfigEntity(JDJSONObject object) {
        // A missing or unparsable "tabConfig" falls back to a default entity, so tabConfig is
        // non-null when parseData reads its color.
        JDJSONObject tabConfigObject = object.optJSONObject("tabConfig");
        if (tabConfigObject != null) {
            try {
                tabConfig = JDJSON.parseObject(tabConfigObject.toString(), TabConfigEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tabConfig == null) {
            tabConfig = new TabConfigEntity();
        }
        tabConfig.p_babelPageInfo = p_babelPageInfo;
    }

    @Override
    public String getItemTemplateAndStyleId(int position) {
        // A non-list floor reports its own id at every position. A list floor shows a second-tab
        // row at the second-tab position, and otherwise defers to the checked group's item view
        // style.
        if (!p_isExtendListType) {
            return p_templateAndStyleId;
        } else if (isSecondTab(position)) {
            return "ttt_feeds_second_tab";
        } else {
            return getGroupItemViewStyle(position);
        }
    }

    @Override
    public void setCheckedSecondTabId(String secondId) {
        // A null group list or an empty id clears the checked position to -1.
        if (groupList == null || TextUtils.isEmpty(secondId)) {
            setCheckedListPosition(-1);
            return;
        }

        int length = groupList.size();
        for (int i = 0; i < length; i++) {
            if (secondId.equals(groupList.get(i).getGroupId())) {
                setCheckedListPosition(i);
                return;
            }
        }

        // 没找到则增加一个空的分组
        MultiModuleEntity item = new MultiModuleEntity();
        item.groupId = secondId;
        groupList.add(item);
        // The new group sits at the old size, so with 3 groups an unknown id creates and checks
        // index 3.
        setCheckedListPosition(length);
    }

    @Override
    public FloorEntity getParentFloorEntity(int position) {
        IBabelGroupEntity babelGroupEntity = getCurrentGroupEntity();
        // Positions before the first product, and groups that are not multi-module, resolve to
        // this floor. Other positions ask the group for the floor at the offset.
        if (babelGroupEntity != null && babelGroupEntity instanceof MultiModuleEntity && position >= p_firstProductPosition) {
            MultiModuleEntity moduleEntity = (MultiModuleEntity) babelGroupEntity;
            return moduleEntity.getFloorEntity(position - p_firstProductPosition);
        }
        return this;
    }

    public WuXianMultiFloorEntity getNestFloorEntity(int position) {
        WuXianMultiFloorEntity nestEntity = new WuXianMultiFloorEntity();

        // 二级tab数据
        if (tabList != null) {
            // An out-of-range position leaves the nested floor without tabs or groups, but it is
            // still configured and returned.
            if (position >= 0 && position < tabList.size()) {
                nestEntity.tabList = tabList.get(position).secondTabList;
                nestEntity.groupList = new ArrayList<IBabelGroupEntity>();
                // The first tab of secondTabList, if any, is checked initially.
                ProductTabEntity tab = nestEntity.tabList != null && !nestEntity.tabList.isEmpty() ? nestEntity.tabList.get(0) : null;
                nestEntity.setCheckedSecondTabId(tab != null ? tab.secondTabId : "");
            }
        }
        nestEntity.tabConfig = tabConfig;
        nestEntity.p_hasSecondTab = true;

        nestEntity.template = "ttt_nest_feeds";
        nestEntity.p_templateAndStyleId = "ttt_nest_feeds";
        nestEntity.p_isExtendListType = true;
        nestEntity.p_canGetItemTypeWithOutPosition = false;
        nestEntity.p_staggeredSwitch = p_staggeredSwitch;

        // The nested floor copies page identifiers from page info, so this floor's p_babelPageInfo
        // must be set first.
        nestEntity.p_babelPageInfo = p_babelPageInfo;
        nestEntity.p_babelId = p_babelPageInfo.babelId;
        nestEntity.p_dataActivityId = p_babelPageInfo.dataActivityId;
        nestEntity.p_activityId = p_babelPageInfo.mtaActivityId;
        nestEntity.p_pageId = p_babelPageInfo.pageId;

        return nestEntity;
    }
}
