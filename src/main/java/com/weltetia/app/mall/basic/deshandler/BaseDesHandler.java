package com.weltetia.app.mall.basic.deshandler;

/**
 * des 处理的基类（机票、频道等页面）
 */
public abstract class BaseDesHandler extends DeepLinkHandler {
}
