/*
 * Parses a standard product floor with optional tabs and groups of wares. handleData then sorts
 * its template id into decorated vertical lists, plain vertical lists or horizontal lists. The
 * resulting flags drive the overrides: getItemTemplateAndStyleId picks row ids per position,
 * getCheckedExtendCount gives the row count of the checked group, and getBabelExtendEntity maps a
 * row position to an entity of that group. A floor whose extended list is empty and has no tab
 * reports false from parseData.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;

import java.util.ArrayList;

public class GroupProductFloorEntity extends FloorEntity {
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
        // No rows and no visible tab clears the template id and decoration and reports false.
        if (p_isExtendListType && p_size == 0 && !p_hasTab) {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        }
        return true;
    }

    private void handleData() {
        p_hasTab = hasTab();
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        p_isExtendListType = true;
        switch (p_templateAndStyleId) {
            case "shangpin_putong_0":
            case "shangpin_putong_8":
            case "shangpin_cuxiao_5":
            case "group_buying_0":
            case "preSaleProduct_2":
            case "bookingProduct_2":
                p_canGetItemTypeWithOutPosition = !p_hasTab;
                p_size = getCheckedExtendCount();
                // These templates also get a decoration of type 4 built from the floor's
                // background and same-color settings.
                p_decoration = new DecorationData(4, backgroundColor, sameColor);
                break;
            case "shangpin_putong_2":
            case "shangpin_putong_4":
            case "shangpin_putong_7":
            case "shangpin_cuxiao_6":
            case "preSaleProduct_0":
            case "bookingProduct_0":
            case "group_buying_3":
            case "group_buying_1":
                p_canGetItemTypeWithOutPosition = !p_hasTab;
                p_size = getCheckedExtendCount();
                break;
            case "group_buying_2":
            case "preSaleProduct_1":
            case "bookingProduct_1":
                // Horizontal templates always resolve row ids per position and leave p_size as it
                // was. getCheckedExtendCount returns 1 for them.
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
        // shangpin_putong_3 never shows a tab bar, whatever its tab style or tab count.
        return ("1".equals(tabStyle) || "2".equals(tabStyle)) && hasTabList && !"shangpin_putong_3".equals(p_templateAndStyleId);
    }

    @Override
    public String getItemTemplateAndStyleId(int position) {
        // With no tab, every row uses the floor's template id, so the position is not examined.
        if (p_canGetItemTypeWithOutPosition) {
            return p_templateAndStyleId;
        }
        if (isTab(position)) {
            switch (p_templateAndStyleId) {
                case "preSaleProduct_0":
                case "preSaleProduct_1":
                case "preSaleProduct_2":
                case "bookingProduct_0":
                case "bookingProduct_1":
                case "bookingProduct_2":
                case "shangpin_putong_0":
                case "shangpin_putong_8":
                case "shangpin_putong_2":
                case "shangpin_putong_4":
                case "shangpin_putong_7":
                case "shangpin_cuxiao_5":
                case "shangpin_cuxiao_6":
                case "group_buying_0":
                case "group_buying_2":
                case "group_buying_1":
                case "group_buying_3":
                    return "ttt_normal_tab_ttt_unique_" + p_localFloorNum;
            }
        } else if (isSecondTab(position)) {
            return null;
        } else {
            return p_templateAndStyleId;
        }
        // Reached for a tab row whose template is not listed above.
        return null;
    }

    @Override
    public int getCheckedExtendCount() {
        if (template == null) {
            return 0;
        }
        if (p_isHorizontal) {
            return 1;
        }
        int checkedListPosition = p_checkedListPosition;
        if (groupList != null && checkedListPosition >= 0 && checkedListPosition < groupList.size()) {
            return groupList.get(checkedListPosition).getListSize();
        }
        return 0;
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        BabelExtendEntity entity = null;
        if (p_isExtendListType) {
            // Positions are rebased so the first product row is 0; rows before it, such as tab
            // rows, return null.
            position = position - p_firstProductPosition;
            if (position < 0) {
                return null;
            }
            if (groupList != null) {
                int checkedListPosition = p_checkedListPosition;
                // Only positions below the checked group's count are looked up, so a position past
                // its end yields null.
                if (position < getCheckedExtendCount() && checkedListPosition >= 0 && checkedListPosition < groupList.size()) {
                    entity = groupList.get(checkedListPosition).getBabelExtendEntity(position);
                }
                if (entity instanceof ProductEntity) {
                    ProductEntity product = (ProductEntity) entity;
                    // Only the shangpin_putong template gets the engine's service manager attached
                    // to the product.
                    if (template.equals("shangpin_putong")) {
                        product.p_serviceManager = babelEngine.getServiceManager();
                    }
                }
            } else if ((template.equals("preSaleProduct") || template.equals("bookingProduct"))
                    && preSaleList != null && position < preSaleList.size()) {
                entity = preSaleList.get(position);
            }
        }
        return entity;
    }

}
