/*
 * Parses an advert frame floor from its JSON object. It copies the engine and page identifiers,
 * then reads size, colour, anchor and more-link settings. Next it picks a template-and-style key
 * and finally builds the jump and the ad list, passing that key to the list builder.
 */
package com.weltetia.common.babel.model.entity;

import android.support.annotation.NonNull;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.BabelEngine;

public class FrameAdsFloorEntity extends FloorEntity {
    public String showAnchor;// 是否显示标签（锚点）导航 Y-显示 N-不显示

    public String anchorForeColor;// 锚点文字的颜色 HEX rgb值

    public int floorTopPadding;

    public int showMore;// 是否点击跳转更多1-是 0否

    public BabelJumpEntity jump;

    @Override
    public boolean parseObject(@NonNull BabelEngine babelEngine, @NonNull JDJSONObject object, @NonNull BabelPageInfo p_babelPageInfo,
                               boolean p_allowSingle) {
        // Engine and page fields are stored first. The ad list built at the end receives
        // this.p_babelPageInfo.
        this.babelEngine =  babelEngine;
        this.p_allowSingle = p_allowSingle;

        this.p_babelId =p_babelPageInfo.babelId;
        this.p_dataActivityId = p_babelPageInfo.dataActivityId;
        this.p_activityId =p_babelPageInfo.mtaActivityId;
        this.p_pageId = p_babelPageInfo.pageId;
        this.p_babelPageInfo = p_babelPageInfo;

        width = object.optInt("width");
        height = object.optInt("height");

        this.floorNum = object.optString("floorNum");
        this.sameColor = object.optInt("sameColor");
        this.bgStyle = object.optInt("bgStyle");
        this.bgPic = object.optString("bgPic");
        this.backgroundColor = object.optString("backgroundColor");
        this.moduleId = object.optString("moduleId");
        this.showAnchor = object.optString("showAnchor");
        // These reads pass "" as the default for a missing key rather than relying on the plain
        // optString.
        this.anchorForeColor = object.optString("anchorForeColor", "");
        this.floorTopPadding = object.optInt("floorTopPadding");
        this.showMore = object.optInt("showMore"); // 是否点击跳转更多1-是 0否
        this.template = object.optString("template", "");
        this.styleId = object.optString("styleId", "");
        // Style "4" takes its key from showMore: 1 gives "advertsliding_4_0", any other value
        // gives "advertsliding_4". Every other style uses getTemplateAndStyleId.
        if ("4".equals(this.styleId)) {
            this.p_templateAndStyleId = showMore == 1  ?  "advertsliding_4_0" : "advertsliding_4";
        } else {
            this.p_templateAndStyleId = getTemplateAndStyleId(template, styleId);
        }

        if (object.optJSONObject("jump") != null) {
            // The jump object is written back to a string and parsed again into a BabelJumpEntity.
            // When the key is absent, jump is left unchanged.
            this.jump = JDJSON.parseObject(object.optJSONObject("jump").toString(), BabelJumpEntity.class);
        }

        if (object.optJSONArray("adsList") != null) {
            // hasPro, configEntity and tplCfg are not assigned in this method, so the list gets
            // whatever they already hold. adsList is left as is when the array is absent.
            this.adsList = PicEntity.toList(object.optJSONArray("adsList"), p_templateAndStyleId, this.p_babelPageInfo, hasPro, sameColor, backgroundColor, configEntity, tplCfg);
        }

        // Returns true on every path.
        return true;
    }

}
