/*
 * Turns a floor's JSON into an endless product list split into groups, one group per second-level
 * tab. parseData reads the tabs and wares config, and handleData then sets the extend-list flags
 * and selects the group of the first tab's first second tab. From then on, the selected index
 * p_checkedListPosition drives both getCheckedExtendCount and getBabelExtendEntity.
 * getItemTemplateAndStyleId maps each adapter position to a tab, second-tab or list item style.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;

import java.util.ArrayList;

/**
 * 无限级联文无限级联楼层
 */
public class WuXianProductFloorEntity extends FloorEntity {
    /**
     * initTabConfigEntity has to run before the tab list is built because tabConfig.color is read
     * from it. Returns false, so the floor is not rendered, when there are no tabs, or when the
     * staggered waterfall template is used on a page that is not staggered.
     */
    @Override
    protected boolean parseData(JDJSONObject jsonObject) {
        if (jsonObject.optJSONArray("tabList") != null) {
            initTabConfigEntity(jsonObject);
            tabList = ProductTabEntity.toList(jsonObject.optJSONArray("tabList"), tabConfig.color, tabConfig);
        }
        initWaresConfigEntity(jsonObject);
        groupList = new ArrayList<>();
        handleData();

        // handleData always sets p_isExtendListType, so this holds exactly when tabList is null or
        // empty. A single tab still sets p_hasSecondTab and passes.
        if (p_isExtendListType && !p_hasTab && !p_hasSecondTab) {
            //无限级联没有tab，也没有二级tab的时候不进行渲染
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        } else if ("staggered_waterfall_flow".equals(template) && !p_babelPageInfo.isStagger()) {
            return false;
        }
        return true;
    }

    private void handleData() {
        // Two or more tabs make a first-level tab row, while one tab is enough for the
        // second-level row.
        p_hasTab = (tabList != null && tabList.size() > 1);
        p_hasSecondTab = (tabList != null && tabList.size() > 0);

        p_isExtendListType = true;
        p_canGetItemTypeWithOutPosition = false;
        // groupList was just replaced by an empty list, so this count is 0 at this point.
        p_size = getCheckedExtendCount();
        if (tabList != null && !tabList.isEmpty()) {
            int secondTabPosition = 0;
            ProductTabEntity secondTabEntity = tabList.get(0).getSecondTab(secondTabPosition);
            setCheckedSecondTabId(secondTabEntity != null ? secondTabEntity.secondTabId : "");
        }
    }

    /**
     * Selects the group whose groupId equals the given id. If none matches, a new empty
     * WaresEntity with that id is appended and selected: with groups "a" and "b", id "c" is added
     * at index 2 and index 2 is selected. A null or empty id sets the selection to -1.
     */
    @Override
    public void setCheckedSecondTabId(String secondTabId) {
        if (groupList != null && !TextUtils.isEmpty(secondTabId)) {
            int size = groupList.size();
            for (int i = 0; i < size; i++) {
                String groupId = groupList.get(i).getGroupId();
                if (secondTabId.equals(groupId)) {
                    setCheckedListPosition(i);
                    return;
                }
            }
            //当列表中找不到groupId匹配的项时，将secondTabId作为groupId使用
            WaresEntity entity = new WaresEntity();
            entity.groupId = secondTabId;
            groupList.add(entity);
            setCheckedListPosition(size);
        } else {
            setCheckedListPosition(-1);
        }
    }

    /**
     * Tab and second-tab positions get a fixed menu style for the known templates and null for any
     * other template. List positions of known templates take the group item style, and other
     * templates reuse the floor's own id.
     */
    @Override
    public String getItemTemplateAndStyleId(int position) {
        String currentStyleId = null;
        if (p_canGetItemTypeWithOutPosition) {//可以通过楼层数据固定是什么类型，则通过templateAndStyleId来返回
            return p_templateAndStyleId;
        }
        if (isTab(position)) {//如果position在tab类型区域
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala":
                    //渲染一级tab模板，一级tab菜单样式
                    currentStyleId = "ttt_wuxian_tab";
                    break;
                case "staggered_waterfall_flow_0":
                case "staggered_waterfall_flow":
                    currentStyleId = "ttt_waterfalls_tab";
                    break;
                default:
                    break;
            }
        } else if (isSecondTab(position)) {//如果position在二级级tab类型区域
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala":
                    //渲染二级tab模板，二级tab菜单样式
                    currentStyleId = "ttt_wuxian_second_tab";
                    break;
                case "staggered_waterfall_flow_0":
                case "staggered_waterfall_flow":
                    currentStyleId = "ttt_waterfalls_second_tab";
                    break;
                default:
                    break;
            }
        } else {//列表数据
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala":
                case "staggered_waterfall_flow_0":
                case "staggered_waterfall_flow":
                    //渲染无限下拉样式
                    currentStyleId = getGroupItemViewStyle(position);
                    break;
                default:
                    currentStyleId = p_templateAndStyleId;
                    break;
            }
        }
        return currentStyleId;
    }

    /**
     * Returns the item count of the selected group, or 0 when the template is null or the selected
     * index falls outside groupList.
     */
    @Override
    public int getCheckedExtendCount() {
        int size = 0;
        if (template == null) {
            return size;
        }
        int checkedListPosition = p_checkedListPosition;
        if (groupList == null || checkedListPosition < 0 || checkedListPosition >= groupList.size()) {
            return size;
        }
        size = groupList.get(checkedListPosition).getListSize();
        return size;
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        BabelExtendEntity entity = null;
        if (p_isExtendListType) {
            // Converts the adapter position to an index inside the selected group: with
            // p_firstProductPosition 3, position 5 reads item 2.
            position = position - p_firstProductPosition;
            if (position < 0 || groupList == null) {
                return entity;
            }
            int checkedListPosition = p_checkedListPosition;
            if (position < getCheckedExtendCount() && checkedListPosition >= 0 && checkedListPosition < groupList.size()) {
                entity = groupList.get(checkedListPosition).getBabelExtendEntity(position);
            }
            // template cannot be null here, since a non-null entity needs a nonzero count and
            // getCheckedExtendCount returns 0 for a null template.
            if (entity != null && entity instanceof ProductEntity && template.equals("shangpin_wuxianxiala")) {
                // 添加部分属于page的公用数据，在item中使用其中的一些功能
                ((ProductEntity) entity).p_serviceManager = babelEngine.getServiceManager();
            }
        }
        return entity;
    }
}
