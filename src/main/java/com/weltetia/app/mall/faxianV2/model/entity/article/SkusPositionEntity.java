package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 带热点穿搭楼层【1806】中的热点数据
 */
public class SkusPositionEntity {
    public String skuId = "";//商品ID
    public String title = "";//	标题
    public JumpEntity jump;//热点跳转数据
    /**
     * With xPercent 25 on an 800-pixel-wide image, the hotspot sits at x = 200.
     */
    public int xPercent;//热点X坐标占原图片的百分比0-100
    public int yPercent;//热点Y坐标占原图片的百分比0-100
    /**
     * Only 0 to 3 are given a direction.
     */
    public int direct;//热点箭头方向 0-左上 1-右上 2-右下 3-左下

}
