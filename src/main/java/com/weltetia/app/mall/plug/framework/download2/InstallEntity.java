/*
 * Wraps one plug item waiting to be installed, held in a package-private field.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.app.mall.plug.framework.plug.PlugItem;

// 待安装的实体
public class InstallEntity {

    PlugItem plugItem;
}
