/*
 * Builds a ranking-list floor from JSON. The "config" object becomes the style config, "adsList"
 * becomes picture entities, and handleData then sets the row count, the optional divider and
 * whether the floor renders as an extended list. Config parsing must run before the ads are
 * converted and before handleData reads the divider settings. Rows map one-to-one to ads, counted
 * from the first product position.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.RlCfgEntity;

/*榜单模板*/

public class RankListFloorEntity extends FloorEntity{
    /**
     * This is the same object as the inherited style once config parses. It stays null when config
     * is absent or fails to parse, and then no divider is built.
     */
    private RlCfgEntity mRlCfgEntity;
    @Override
    protected boolean parseData(JDJSONObject object) {
        initBabelConfig(object);

        if (object.optJSONArray("adsList") != null) {
            adsList = PicEntity.toList(object.optJSONArray("adsList"), p_templateAndStyleId, p_babelPageInfo, hasPro, sameColor, backgroundColor, configEntity,tplCfg);
        }

        handleData();
        p_isExtendListType = true;
        return true;
    }

    private void initBabelConfig(JDJSONObject object) {
        JDJSONObject configObject=object.optJSONObject("config");
        if(configObject!=null){
            try {
                style = JDJSON.parseObject(configObject.toString(), RlCfgEntity.class);
                mRlCfgEntity = (RlCfgEntity) style;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleData() {
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        p_isExtendListType = true;
        p_canGetItemTypeWithOutPosition = false;

        p_size = (adsList != null) ? adsList.size() : 0;

        // 是否支持分割线
        if(mRlCfgEntity != null && mRlCfgEntity.isShowLine !=null && "1".equals(mRlCfgEntity.isShowLine)){
            p_decoration = new DecorationData(12,
                    mRlCfgEntity.lineColor != null ? mRlCfgEntity.lineColor : "#E3E5EB",
                    "1".equals(mRlCfgEntity.lineSameColor) ? 1 : 0);
        }

        // An empty floor with neither tab level loses its template id and divider, so it is not
        // laid out as a list. parseData still returns true.
        if (p_isExtendListType && p_size == 0 && !p_hasTab && !p_hasSecondTab) {
            p_templateAndStyleId = "";
            p_decoration = null;
            p_isExtendListType = false;
        }
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        // Only the "ranking_list" template yields entities. For example, with the first product at
        // 3, position 5 gives ad index 2.
        int pos = position - p_firstProductPosition;
        return template.equals("ranking_list") ?
                (adsList != null && pos < adsList.size() ? adsList.get(pos) : null) : null;
    }
}
