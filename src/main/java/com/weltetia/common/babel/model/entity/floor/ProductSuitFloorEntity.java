/*
 * Parses a floor of product suits in which each suit fills two rows: a main product row followed
 * by a local row. parseData reads the suits and their configs, then tags every suit with the
 * shared wares config, the fixed shangpin_putong_2 template and the page identifiers. p_size
 * becomes twice the suit count. The position-based overrides rebase by p_firstProductPosition and
 * use the parity of the result to tell a suit's two rows apart.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductSuitItemEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ProductSuitFloorEntity extends FloorEntity {

    /**
     * Border sizes are raw values, divided by 3 with integer division before the dp-to-px
     * conversion. sameColor is text, and a value of 1 switches same-color drawing off in
     * getDecorationData.
     */
    public static class ConfigEntity {
        public int lrBorderPx;
        public int udBorderPx;
        public String backgroundColor;
        public String sameColor;
    }

    public List<com.weltetia.common.babel.model.entity.ProductSuitItemEntity> waresSuitList;
    public WaresConfigEntity waresListConfig;
    public ConfigEntity config;

    @Override
    protected boolean parseData(JDJSONObject data) {
        // The base parsing runs before the suit-specific keys are read.
        super.parseData(data);
        JDJSONArray array = data.optJSONArray("waresSuitList");
        if (array != null) {
            waresSuitList = JDJSON.parseArray(array.toString(), ProductSuitItemEntity.class);
        }
        JDJSONObject object = data.optJSONObject("waresListConfig");
        if (object != null) {
            waresListConfig = JDJSON.parseObject(object.toString(), WaresConfigEntity.class);
        }
        object = data.optJSONObject("config");
        if (object != null) {
            config = JDJSON.parseObject(object.toString(), ConfigEntity.class);
        }
        if (waresListConfig != null && waresSuitList != null && waresSuitList.size() > 0) {
            for (ProductSuitItemEntity info : waresSuitList) {
                info.p_waresConfigEntity = waresListConfig;
                info.p_templateAndStyleId = "shangpin_putong_2";
                info.p_activityId = p_babelPageInfo.mtaActivityId;
                info.p_pageId = p_babelPageInfo.pageId;
            }
        }
        handleData();
        return true;
    }

    private void handleData() {
        p_isExtendListType = true;
        if (waresSuitList != null)
            p_size = waresSuitList.size() * 2;
        else
            p_size = 0;
    }

    @Override
    public DecorationData getDecorationData(int p_position) {
        p_position = p_position - p_firstProductPosition;
        DecorationData data;
        if (config != null) {
            data = new DecorationData(15);
            data.left = DPIUtil.dip2px(config.lrBorderPx / 3);
            data.right = DPIUtil.dip2px(config.lrBorderPx / 3);
            data.backgroundColor = config.backgroundColor;
            data.drawColor = true;
            data.sameColor = 1;
            // data.sameColor starts at 1, and a text of 1 sets it to 0. A null or non-numeric text
            // keeps 1 because the parse exception is swallowed.
            try {
                int color = Integer.valueOf(config.sameColor);
                if (color == 1) {
                    data.sameColor = 0;
                }
            } catch (Exception ignored) {
            }
            // Even rebased positions are the first row of a suit and get the top border; with 3
            // suits these are rows 0, 2 and 4.
            if (p_position % 2 == 0) {
                data.top = DPIUtil.dip2px(config.udBorderPx / 3);
            }
            // Only the last row, row 5 when there are 3 suits, gets the bottom border.
            if (p_position == waresSuitList.size() * 2 - 1) {
                data.bottom = DPIUtil.dip2px(config.udBorderPx / 3);
            }
        } else {
            data = super.getDecorationData(p_position);
        }
        return data;
    }

    @Override
    public boolean isExtendEntity(int p_position) {
        // Every row from the first product position on counts as an extended entity, unless the
        // list is horizontal.
        return p_isExtendListType && !p_isHorizontal && p_position - p_firstProductPosition >= 0;
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int p_position) {
        p_position = p_position - p_firstProductPosition;
        if (waresSuitList == null || waresSuitList.size() == 0) {
            return null;
        }
        if ("wares_favorable_suit".equals(template) && p_position < waresSuitList.size() * 2) {
            // Both rows of a suit map to the same entity, so rows 4 and 5 give suit 2.
            return waresSuitList.get(p_position / 2);
        }
        return null;
    }

    @Override
    public String getItemTemplateAndStyleId(int p_position) {
        if (waresSuitList != null && waresSuitList.size() > 0) {
            p_position = p_position - p_firstProductPosition;
            // Even rows are main product rows and odd rows are the suit's local row.
            if (p_position % 2 == 0) {
                return "wares_favorable_suit_main_product";
            }
            return "wares_favorable_suit_local";
        }
        return super.getItemTemplateAndStyleId(p_position);
    }
}
