/*
 * Parses a custom-layout product floor. Tabs, ware groups, layout elements, card and "more"
 * settings, and margins are read from the JSON. They are then copied into waresListConfig along
 * with a style hash built from the elements and sizes. handleData marks the floor as an extended
 * list for the four custom_product_flexible templates. parseData reports false and clears the
 * template id when such a list has no items and no tab. getItemTemplateAndStyleId uses the hash so
 * rows with different layouts get different ids.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CardConfig;
import com.weltetia.common.babel.model.entity.FlexibleMoreEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class FreelyCusProductFloorEntity extends FloorEntity {
    //解析出自定义商品的左右UD间距 && 元素数据
    public int lrMargin;
    /**
     * lrMargin, udMargin and productSpace hold raw values from the JSON. parseData divides each by
     * 3 with integer division before the dp-to-px conversion, so a value of 62 becomes dip2px(20).
     */
    public int udMargin;
    public int productSpace;
    public CardConfig cardConfig;
    /**
     * Defaults to 0 when the key is absent and is copied unchanged into waresListConfig.
     */
    public int showMore;
    public FlexibleMoreEntity moreConfig;
    public String freelyStyleMd5;//自定义组件涉及的数据的md5（包括控制数据和布局数据）

    @Override
    protected boolean parseData(JDJSONObject data) {
        // #重要，商品自定义组件
        JDJSONArray tabArray = data.optJSONArray("tabList");
        if (tabArray != null) {
            // Runs before tabList is built, because the next line reads tabConfig and
            // tabConfig.color.
            initTabConfigEntity(data);
            tabList = ProductTabEntity.toList(data.optJSONArray("tabList"), tabConfig.color, tabConfig);
            tabStyle = tabConfig != null ? tabConfig.tabStyle : "";
        }
        //商品列表
        JDJSONArray waresList = data.optJSONArray("waresList");
        if (waresList != null) {
            initWaresConfigEntity(data);
            groupList = new ArrayList<>();
            // Uses this class's own toList, which also passes p_allowSingle to each WaresEntity.
            groupList.addAll(toList(data.optJSONArray("waresList"), p_templateAndStyleId, waresListConfig, sameColor, backgroundColor, p_allowSingle));
        }
        JDJSONArray freelyElements = data.optJSONArray("elements");
        List<FreelyNodeCfg> freelyNodeCfgs = null;
        if (freelyElements != null) {
            // Elements are re-parsed from their JSON text into typed node configs. They stay null
            // when the key is absent, and that null is what waresListConfig.elements and the style
            // hash receive.
            freelyNodeCfgs = JDJSON.parseArray(freelyElements.toString(), FreelyNodeCfg.class);
        }

        if (data.optJSONObject("cardConfig") != null) {
            cardConfig = JDJSON.parseObject(data.optJSONObject("cardConfig").toString(), CardConfig.class);
        }

        showMore = data.optInt("showMore", 0);

        if (data.optJSONObject("moreConfig") != null) {
            moreConfig = JDJSON.parseObject(data.optJSONObject("moreConfig").toString(), FlexibleMoreEntity.class);
        }

        lrMargin = data.optInt("lrMargin");
        udMargin = data.optInt("udMargin");
        productSpace = data.optInt("productSpace");

        // Layout settings are pushed only when waresListConfig exists; otherwise freelyStyleMd5
        // stays null and rows fall back to the plain template id.
        if (waresListConfig != null) {
            waresListConfig.p_width = this.width;
            waresListConfig.p_height = this.height;
            waresListConfig.p_lrBorderPx = DensityUtils.dip2px(lrMargin / 3);
            waresListConfig.p_udBorderPx = DensityUtils.dip2px(udMargin / 3);
            waresListConfig.p_productSpace = DensityUtils.dip2px(productSpace / 3);
            waresListConfig.elements = freelyNodeCfgs;
            waresListConfig.moreConfig = moreConfig;
            waresListConfig.cardConfig = cardConfig;
            waresListConfig.showMore = showMore;

            // The five sizes are joined as text with "_" between them. For example, width 750,
            // height 400 and borders 20, 10 and 5 give "750_400_20_10_5", followed by cardConfig's
            // string when it is present.
            freelyStyleMd5 = FreelyLayoutUtils.getStyleMd5(freelyNodeCfgs, String.valueOf(this.width) + "_" + this.height + "_" + waresListConfig.p_lrBorderPx + "_" + waresListConfig.p_udBorderPx + "_" + waresListConfig.p_productSpace + (cardConfig != null ? cardConfig.toString() : ""));
            waresListConfig.p_flexibleStyleMd5 = freelyStyleMd5;
        }

        // handleData reads tabList, tabStyle and p_templateAndStyleId, so it must follow the
        // parsing above.
        handleData();
        // An extended list with zero items and no visible tab reports false, with its template id,
        // decoration and list flag reset.
        if (p_isExtendListType && p_size == 0 && !p_hasTab) {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
            return false;
        }
        return true;
    }

    /**
     * Wraps each non-null object of the array in a WaresEntity and skips null entries. A null or
     * empty array gives an empty list, never null.
     */
    private ArrayList<WaresEntity> toList(JDJSONArray array, String p_templateAndStyleId, WaresConfigEntity entity, int sameColor, String backgroundColor, boolean p_allowSingle) {
        ArrayList<WaresEntity> groupList = new ArrayList<>();
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject object = array.optJSONObject(i);
                if (object != null) {
                    groupList.add(new WaresEntity(object, p_templateAndStyleId, entity, null, sameColor, backgroundColor, p_allowSingle));
                }
            }
        }
        return groupList;
    }

    private void handleData() {
        p_hasTab = hasTab();
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        // Set true first and cleared in the default branch, so only the four flexible templates
        // count as extended lists, and only they get p_size recalculated.
        p_isExtendListType = true;
        switch (p_templateAndStyleId) {
            case "custom_product_flexible_1":
            case "custom_product_flexible_2":
            case "custom_product_flexible_3":
            case "custom_product_flexible_4":
                // True only when no tab is shown.
                p_canGetItemTypeWithOutPosition = !p_hasTab;
                p_size = getCheckedExtendCount();
                break;
            default:
                p_isExtendListType = false;
                break;
        }
    }

    private boolean hasTab() {
        // A tab bar counts only for tab style 1 or 2 with more than one tab; a tabList of size 1
        // gives false.
        boolean hasTabList = tabList != null && tabList.size() > 1;
        return ("1".equals(tabStyle) || "2".equals(tabStyle)) && hasTabList;
    }

    @Override
    public String getItemTemplateAndStyleId(int position) {
        if (isTab(position)) {
            switch (p_templateAndStyleId) {
                case "custom_product_flexible_1":
                case "custom_product_flexible_2":
                case "custom_product_flexible_3":
                case "custom_product_flexible_4":
                    // Tab rows get an id unique to this floor through p_localFloorNum, so floor 5
                    // gives ttt_normal_tab_ttt_unique_5. Other templates give null for tab rows.
                    return "ttt_normal_tab_ttt_unique_" + p_localFloorNum;
                default:
                    return null;
            }
        } else {
            if (TextUtils.isEmpty(freelyStyleMd5)) { // 固定模版的情况
                return p_templateAndStyleId;
            } else {
                // Appending the style hash gives floors with different layouts or sizes different
                // ids, while floors with identical settings share one.
                return p_templateAndStyleId + "_ttt_unique_" + freelyStyleMd5;
            }
        }
    }
}
