/*
 * Turns a floor's JSON into an endless list of flexibly laid-out product cards, split into groups
 * that are chosen by second-level tabs. parseData reads the tabs, the optional card config and the
 * flexible node list. It stores the card size, borders, node list and a style hash on
 * waresListConfig. handleData then sets the extend-list flags and selects the group of the first
 * tab's first second tab. After that, p_checkedListPosition decides which group
 * getCheckedExtendCount and getBabelExtendEntity read, and getItemTemplateAndStyleId maps
 * positions to tab, second-tab or card styles.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CardConfig;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.ArrayList;
import java.util.List;

public class WuxianFlexibleFloorEntity extends FloorEntity {
    /**
     * tabConfig must be initialised before the tab list is built because its color is passed in.
     * Returns false, so the floor is not rendered, when tabList is null or empty. Unlike the
     * non-flexible product floor, there is no check for the staggered page mode.
     */
    @Override
    protected boolean parseData(JDJSONObject jsonObject) {
        if (jsonObject.optJSONArray("tabList") != null) {
            initTabConfigEntity(jsonObject);
            tabList = ProductTabEntity.toList(jsonObject.optJSONArray("tabList"), tabConfig.color, tabConfig);
        }

        if (jsonObject.optJSONObject("cardConfig") != null) {
            cardConfig = JDJSON.parseObject(jsonObject.optJSONObject("cardConfig").toString(), CardConfig.class);
        }

        initWaresConfigEntity(jsonObject);
        groupList = new ArrayList<>();
        JDJSONArray elementArray = jsonObject.optJSONArray("flexibleNodeList");
        if (elementArray != null) {
            List<WuxianFlexibleEntity> elementList = JDJSON.parseArray(elementArray.toString(), WuxianFlexibleEntity.class);
            // Sizing and the style key are set only when the node list parsed to a list and a
            // wares config exists.
            if (elementList != null && waresListConfig != null) {
                // A card width or height above zero wins, and both values are copied, so width 300
                // with height 0 gives 300 by 0. Otherwise the flexible_0 template gets 525 by 807,
                // and any other template gets 1125 by 390.
                if (cardConfig != null && (cardConfig.width > 0 || cardConfig.height > 0)) {
                    waresListConfig.p_width = cardConfig.width;
                    waresListConfig.p_height = cardConfig.height;
                } else if ("shangpin_wuxianxiala_flexible_0".equals(p_templateAndStyleId)) {
                    //没有返回宽高时使用模板默认宽高
                    waresListConfig.p_width = 525;
                    waresListConfig.p_height = 807;
                } else {
                    //没有返回宽高时使用默认宽高
                    waresListConfig.p_width = 1125;
                    waresListConfig.p_height = 390;
                }
                // A third of each border value is passed through dip2px before it is stored.
                waresListConfig.p_lrBorderPx = DensityUtils.dip2px(lrBorderPx / 3);
                waresListConfig.p_udBorderPx = DensityUtils.dip2px(udBorderPx / 3);
                waresListConfig.wp_elementList = elementList;
                // The operands are joined as text, not added, because the left operand is a
                // String: width 100 and height 200 append "100200". Any change to the node JSON,
                // the floor size or the converted borders therefore yields a different hash.
                waresListConfig.p_flexibleStyleMd5 = Md5Encrypt.md5(elementArray.toString() + width + height
                        + waresListConfig.p_lrBorderPx + waresListConfig.p_udBorderPx);
            }
        }
        handleData();

        if (p_isExtendListType && !p_hasTab && !p_hasSecondTab) {
            //无限级联没有tab，也没有二级tab的时候不进行渲染
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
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
        // groupList is still the empty list created in parseData, so this count is 0 here.
        p_size = getCheckedExtendCount();
        if (tabList != null && !tabList.isEmpty()) {
            int secondTabPosition = 0;
            ProductTabEntity secondTabEntity = tabList.get(0).getSecondTab(secondTabPosition);
            setCheckedSecondTabId(secondTabEntity != null ? secondTabEntity.secondTabId : "");
        }
    }

    /**
     * Selects the group whose groupId equals the id. When none matches, an empty WaresEntity
     * carrying that id is appended and selected at the old size: with one group "a", id "b"
     * becomes index 1. A null or empty id sets the selection to -1.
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
     * All three flexible templates share one tab style, one second-tab style and the group item
     * style for list positions. An unknown template returns null for tab rows and its own id for
     * list rows.
     */
    @Override
    public String getItemTemplateAndStyleId(int position) {
        String currentStyleId = null;
        if (p_canGetItemTypeWithOutPosition) {//可以通过楼层数据固定是什么类型，则通过templateAndStyleId来返回
            return p_templateAndStyleId;
        }
        if (isTab(position)) {//如果position在tab类型区域
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala_flexible":
                case "shangpin_wuxianxiala_flexible_0":
                case "shangpin_wuxianxiala_flexible_1":
                    //渲染一级tab模板，一级tab菜单样式
                    currentStyleId = "ttt_wuxian_flexible_tab";
                    break;
                default:
                    break;
            }
        } else if (isSecondTab(position)) {//如果position在二级级tab类型区域
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala_flexible":
                case "shangpin_wuxianxiala_flexible_0":
                case "shangpin_wuxianxiala_flexible_1":
                    //渲染二级tab模板，二级tab菜单样式
                    currentStyleId = "ttt_wuxian_flexible_second_tab";
                    break;
                default:
                    break;
            }
        } else {//列表数据
            switch (p_templateAndStyleId) {
                case "shangpin_wuxianxiala_flexible":
                case "shangpin_wuxianxiala_flexible_0":
                case "shangpin_wuxianxiala_flexible_1":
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
     * Returns the selected group's item count, or 0 when the template is null or the selection is
     * out of range.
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
            // Shifts the adapter position to an index inside the selected group: with
            // p_firstProductPosition 2, position 6 reads item 4.
            position = position - p_firstProductPosition;
            if (position < 0 || groupList == null) {
                return entity;
            }
            int checkedListPosition = p_checkedListPosition;
            if (position < getCheckedExtendCount() && checkedListPosition >= 0 && checkedListPosition < groupList.size()) {
                entity = groupList.get(checkedListPosition).getBabelExtendEntity(position);
            }
            // Every ProductEntity receives the service manager here, whatever the template.
            if (entity != null && entity instanceof ProductEntity) {
                // 添加部分属于page的公用数据，在item中使用其中的一些功能
                ((ProductEntity) entity).p_serviceManager = babelEngine.getServiceManager();
            }
        }
        return entity;
    }
}
