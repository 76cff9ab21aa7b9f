/*
 * Pairs a stock string with a SkuLousData record held in sInfo.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.model.entity.personal.SkuLousData;

public class SkuLousExtraEntity {

    public String stock;
    public SkuLousData sInfo;

}
