package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * linkType tells what kind of target jump holds. The picture sizes are ints.
 */
public class FlexibleMoreEntity {
    public String linkType; /** 类型  goto 跳转商品 vender 跳转店铺 */
    public JumpEntity jump;
    public String picUrl; /** 图片链接 */
    public int width; /** 图片宽度 */
    public int height; /** 图片高度 */
}
