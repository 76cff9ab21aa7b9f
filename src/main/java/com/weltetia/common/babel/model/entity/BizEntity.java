/*
 * Parses one business block from JSON: id and type as strings, the raw bizData object, and a typed
 * entity for known types.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class BizEntity {

    public String bizId;
    public String bizType;
    public JDJSONObject bizData;
    public IBabelFloorEntity bizDataEntity;

    public BizEntity(JDJSONObject jsonObject) {
        this.bizId = jsonObject.optString("bizId");
        this.bizType = jsonObject.optString("bizType");
        this.bizData = jsonObject.optJSONObject("bizData");
        JDJSONObject styleData = jsonObject.optJSONObject("styleData");
        if (null != bizData) {
            // Type names match case-insensitively, and any other type leaves bizDataEntity null.
            // styleData is attached as a JSON string only when an entity was parsed and styleData
            // is present.
            if ("loadInput".equalsIgnoreCase(bizType)) {
                bizDataEntity = JDJSON.parseObject(bizData.toString(), LoadInputEntity.class);
            } else if ("loadToken".equalsIgnoreCase(bizType)) {
                bizDataEntity = JDJSON.parseObject(bizData.toString(), LoadTokenEntity.class);
            }
            if (null != bizDataEntity && null != styleData) {
                bizDataEntity.setStyleData(styleData.toString());
            }
        }
    }
}
