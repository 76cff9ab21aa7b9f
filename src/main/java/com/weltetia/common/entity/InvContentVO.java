/*
 * Serializable holder pairing a content id and name with its SkuInfoVO list.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

public class InvContentVO implements Serializable {
    public int ivcContentId;
    public String ivcContentName;
    public List<SkuInfoVO> skuList;
}
