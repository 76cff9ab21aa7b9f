/*
 * Builds a React Native floor. parseData composes a row id from the template plus either a custom
 * marker or the style ids. It packs styleId, subStyleId, the size and the rndata text into an
 * RNFloorInfoEntity.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babelrn.entity.RNFloorInfoEntity;

public class RNFloorEntity extends FloorEntity {
    // rn子模板id
    public String subStyleId;
    public RNFloorInfoEntity rnFloorInfoEntity;

    @Override
    protected boolean parseData(JDJSONObject data) {
        subStyleId = data.optString("subStyleId");
        StringBuilder builder = new StringBuilder().append(template).append("_ttt_unique_");
        if (TextUtils.isEmpty(subStyleId)) {
            // 自定义模块的情况下额外传入一个key值
            builder.append("rn_custom_");
        } else {
            builder.append(TextUtils.isEmpty(styleId) ? "" : styleId).append(subStyleId);
        }
        p_templateAndStyleId = builder.toString();
        rnFloorInfoEntity = new RNFloorInfoEntity(styleId, subStyleId, width, height, data.optString("rndata"));
        return true;
    }

    @Override
    protected String getTemplateAndStyleId(String template, String styleId) {
        // Returns the template alone and ignores styleId.
        return template;
    }

    @Override
    public String getItemTemplateAndStyleId(int position) {
        // Custom modules without a subStyleId also append the floor number, so custom floor 3 of
        // template rn gives rn_ttt_unique_rn_custom_3 and no two custom floors share an id.
        return TextUtils.isEmpty(subStyleId) ? p_templateAndStyleId + p_localFloorNum : p_templateAndStyleId;
    }
}
