package com.weltetia.app.mall.home.floor.skin;

/**
 * 皮肤资源更换器
 */

public interface SkinSource extends SkinChangeable {
    /**
     * @return 楼层Id
     */
    String getFloorId();

    /**
     * 楼层有多少图片
     *
     * @return 图片数量
     */
    int getItemCount();

    /**
     * 填充楼层背景皮肤数据
     *
     * @param resource 资源填充器
     */
    void getBgResource(FloorSkinResources.SkinResource resource);

    /**
     * 填充资源内容
     *
     * @param position 资源位置
     * @param resource 资源填充器
     */
    void getItemSkinResource(int position, FloorSkinResources.SkinResource resource);
}
