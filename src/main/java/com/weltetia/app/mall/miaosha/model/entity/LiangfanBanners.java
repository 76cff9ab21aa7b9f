/*
 * Holds one carousel banner: its image address and the jump data opened when it is tapped.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * 跳转实体类
 */
public class LiangfanBanners {
    //图片地址
    public String bannerImg;
    public JumpEntity jump;
}
