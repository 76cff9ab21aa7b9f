/*
 * Builds a split-ads floor whose rows come from "adsList", with an optional "coordinate" layout
 * block. parseData converts the ads and the coordinate first, then handleData picks the row count
 * and divider for each detailed_list and goodStuff style. parseData reports success only when at
 * least one row results. Paired styles put two ads in one row, so getBabelExtendEntity maps row
 * pos to ads 2*pos and 2*pos+1.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.CoordinateCfgEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.DetailListTwoEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GoodsStuffEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.jdsdk.utils.Md5Encrypt;

public class SplitAdsFloorEntity extends FloorEntity {
    @Override
    protected boolean parseData(JDJSONObject object) {
        initConfigEntity(object);
        if (object.optJSONArray("adsList") != null) {
            adsList = PicEntity.toList(object.optJSONArray("adsList"), p_templateAndStyleId, p_babelPageInfo, hasPro, sameColor, backgroundColor, configEntity,tplCfg);
        }
        if (object.optJSONObject("coordinate") != null){
            coordinate = JDJSON.parseObject(object.optJSONObject("coordinate").toString(), CoordinateCfgEntity.class);
            if(coordinate != null && configEntity != null) {
                // The hash covers the coordinate text plus the subtitle, publisher and
                // collect-count flags, so a change to any of them gives a different coorMD5. It is
                // skipped when configEntity is null.
                coordinate.coorMD5 = Md5Encrypt.md5(coordinate.toString() + configEntity.showSubTitle + configEntity.showPublisher + configEntity.showCollectCount);
            }
        }
        handleData();
        return p_size > 0;
    }

    private void handleData() {
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        p_isExtendListType = true;

        int size = (adsList != null) ? adsList.size() : 0;
        // Any style id not listed below leaves p_size untouched.
        switch (p_templateAndStyleId) {
            case "detailed_list_0":
                p_size = size;
                if("1".equals(configEntity.segmentLine)){
                    p_decoration = new DecorationData(2, configEntity.floorBgColor, configEntity.sameColor);
                }
                break;
            case "detailed_list_1":
                p_size = size;
                if("1".equals(configEntity.segmentLine)){
                    p_decoration = new DecorationData(2,
                            configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB",
                            configEntity.sameColor);
                }
                break;
            case "detailed_list_2":
                // Rounds down to an even count: 5 ads give p_size 4, and 6 ads give 6.
                p_size = (adsList != null) ? (adsList.size() % 2 == 0 ? adsList.size() : adsList.size()-1) : 0;

                if("1".equals(configEntity.segmentLine)){
                    p_decoration=new DecorationData(2,
                            configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB",
                            configEntity.sameColor);}
                break;
            case "detailed_list_3":
                // Two ads go in each row, so 5 ads give 2 rows. With p_allowSingle, a single ad
                // still gives 1 row through the next line.
                if (adsList != null) {p_size = adsList.size() / 2;}
                if (p_allowSingle && p_size == 0 && size > 0) {p_size = 1;}
                if("1".equals(configEntity.segmentLine)){p_decoration=new DecorationData(2, configEntity.floorBgColor, configEntity.sameColor);}
                break;
            case "goodStuff_0":
                p_size = size;
                if("1".equals(configEntity.segmentLine)){
                    p_decoration = new DecorationData(2,
                            configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB",
                            configEntity.slSameColor);
                }
                break;
            case "goodStuff_1":
                p_size = size;
                // Items pair up, 5 items giving 2 rows; with p_allowSingle, a single item still
                // gives 1 row.
                p_size = p_allowSingle && p_size == 1 ? 1 : p_size / 2;
                if("1".equals(configEntity.segmentLine)){p_decoration=new DecorationData(2,configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.slSameColor);}
                break;
        }
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int position) {
        int pos = position - p_firstProductPosition;
        // Rejects offsets outside adsList. For paired styles pos is a row index, but it is checked
        // here against the ad count.
        if (pos < 0 || adsList == null || pos >= adsList.size()) {return null;}
        if (template.equals("detailed_list")) {
            // Row pos pairs ads 2*pos and 2*pos+1, so row 1 uses ads 2 and 3. Without a partner
            // ad, or in other styles, the single ad at pos is returned.
            return "detailed_list_3".equals(p_templateAndStyleId) && pos*2+1 < adsList.size() ?
                    new DetailListTwoEntity(adsList.get(pos*2), adsList.get(pos*2+1), configEntity) : adsList.get(pos);
        }else if(template.equals("goodStuff")){
            if("goodStuff_1".equals(p_templateAndStyleId) && pos*2+1 < adsList.size()){
                return new GoodsStuffEntity(width,coordinate,configEntity,adsList.get(pos*2),adsList.get(pos*2+1));
            }else if("ttt_nest_feeds_goodStuff_1".equals(p_templateAndStyleId)){
                PicEntity pic=adsList.get(pos);
                pic.p_coordinate = coordinate;
                return pic;
            }else {
                return new GoodsStuffEntity(width,coordinate,configEntity,adsList.get(pos));
            }

        }

        return null;
    }

    @Override
    public DecorationData getDecorationData(int position) {
        // Every position gets the same divider. It is null when segmentLine was not "1".
        return p_decoration;
    }
}
