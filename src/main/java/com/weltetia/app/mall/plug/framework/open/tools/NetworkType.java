/*
 * Connection categories that IPlugCommonTool.getNetworkType reports to plugin code.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

public enum NetworkType {
    TYPE_2G, TYPE_3G, TYPE_4G, TYPE_WIFI, TYPE_OTHER
}
