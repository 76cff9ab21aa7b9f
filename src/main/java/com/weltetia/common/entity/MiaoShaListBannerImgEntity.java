/*
 * Plain data holder for one banner image with its id and jump target.
 */
package com.weltetia.common.entity;

/**
 * 秒杀 banner 实体
 */
public class MiaoShaListBannerImgEntity {
    public String id;
    public String img;
    public JumpEntity jump;
}
