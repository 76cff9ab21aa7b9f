/*
 * Holds one static lookup map, which is empty when the class loads.
 */
package com.weltetia.app.mall.color;

import java.util.HashMap;
import java.util.Map;

/**
 * 颜色购的类目图标：类目号 -> 图标资源；表中没有的类目用默认图标
 */
final class ColorBuyModel {
	static final Map<Long, Integer> CATEGORY_ICONS_MAPPING = new HashMap<Long, Integer>();
}
