package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

import com.weltetia.common.entity.JumpEntity;

/**
 * Plain data for one related-video item, grouped under a type-4 row rather than a row itself; the
 * adapter shows videoInfo.vd as duration text.
 */
public class VBAboutVideoEntity{

    public String vid;
    public String title;
    public String indexImage;
    public videoInfo videoInfo;

    public int style;
    public JumpEntity jump;
    public String articleId;

    public static class videoInfo {
        public String vd;
    }
}
