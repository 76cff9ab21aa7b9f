/*
 * Holds the parsed widget reply: a config data version and the widget payload.
 */
package com.weltetia.common.unification.uniconfig;

/**
 * widget 接口的应答：配置数据版本和图标列表（data.widget）。
 */
public class IconConfigJsonModel {
	public long dataVersion;
	public IconConfigWidgetJsonModel data;
}
