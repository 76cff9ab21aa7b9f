/*
 * Holds a three-image mixed floor: image url, title, time, width-to-height ratio and an isGone
 * flag. The flag starts false, so the floor is shown; the ratio starts at 0 until it is set.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 三图混合的实体类
 *
 */
public class TripleMixedEntity implements IFloorEntity {
    public String url = "";
    public String title = "";
    public String time = "";
    public float ratio;     //图片宽高比
    public boolean isGone = false;     //楼层是否隐藏

    @Override
    public int getFloorType() {
        return 1552;
    }
}
