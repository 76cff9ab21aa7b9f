package com.weltetia.app.mall.basic.deshandler;

/**
 * 字体设置页的 des 处理基类
 */
public abstract class FontHandlerBase extends BaseDesHandler {
}
