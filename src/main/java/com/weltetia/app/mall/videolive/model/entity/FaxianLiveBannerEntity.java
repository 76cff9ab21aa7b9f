/*
 * Plain data holder for a banner: image, title, int type and a JumpEntity.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianLiveBannerEntity {
    public String indexImage;
    public String title;
    public int type;
    public JumpEntity jump;
}
