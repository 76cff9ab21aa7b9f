/*
 * Plain data holder for a code, a source, text, a url and white-bar information.
 */
package com.weltetia.app.mall.product.detail.entity;

import com.weltetia.common.entity.PDWhiteBarInfoEntity;

/**
 * 开眼看的开屏页面
 */
public class PDLVEntity {
    public int code;
    public String comefrom;
    public String text;
    public String url;
    public PDWhiteBarInfoEntity whiteBarInfo;
}
