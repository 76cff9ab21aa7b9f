/*
 * Holds the colour, size and spec choices of a product, each a map from a string key to a
 * PDStyleItemEntity. It also keeps the currently chosen texts and a flag for whether the style
 * data was switched. The fields are public and can be set one by one or all at once by the
 * five-argument constructor, which stores the given references as they are.
 */
package com.weltetia.app.mall.product.detail.entity.style;

import java.util.Map;

/**
 * 类描述：
 * SKU各值的容器
 *
 */
public class PDStyleDataEntity
{
    
    //颜色映射数组
    public Map<String, PDStyleItemEntity> colorMap;
    //尺寸映射数组
    public Map<String, PDStyleItemEntity> sizeMap;
    //规格映射数组
    public Map<String, PDStyleItemEntity> specMap;
    //当前选中的颜色、尺寸、规格
    public String[] currentTexts;
    //是否切换了Style的数据
    public boolean isChangeStyleData;
    
    public PDStyleDataEntity()
    {
    }
    
    public PDStyleDataEntity(final Map<String, PDStyleItemEntity> colorMap, final Map<String, PDStyleItemEntity> sizeMap, final Map<String, PDStyleItemEntity> specMap, final String[] currentTexts, final boolean isChangeStyleData)
    {
        super();
        this.colorMap = colorMap;
        this.sizeMap = sizeMap;
        this.specMap = specMap;
        this.currentTexts = currentTexts;
        this.isChangeStyleData = isChangeStyleData;
    }
    
}
