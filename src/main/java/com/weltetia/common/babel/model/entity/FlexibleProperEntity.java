package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * up and left are int offsets from the parent's top and left edges.
 */
public class FlexibleProperEntity {
    public String text;/** 文本内容 */
    public String bgColor; /** 文本背景颜色 */
    public JumpEntity jump;/** 文本链接 */
    public String expoSrv;/** 文本曝光 */
    public int picWidth;/** 文本背景宽度 */
    public int picHeight;/** 文本背景高度 */
    public String bgPicUrl;/** 文本背景链接 */
    public int up;/** 文本距离父视图上边缘距离 */
    public int left;/** 文本距离父视图左边缘距离 */
}
