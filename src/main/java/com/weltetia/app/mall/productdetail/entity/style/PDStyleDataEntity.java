/*
 * Plain data holder for style selection state: color, size and spec option maps keyed by string,
 * flags for changed data, business input and count refresh, and the current texts.
 */
package com.weltetia.app.mall.productdetail.entity.style;

import java.util.Map;

public class PDStyleDataEntity {
	
	public Map<String, PDStyleItemEntity> colorMap;
	public Map<String, PDStyleItemEntity> sizeMap;
	public Map<String, PDStyleItemEntity> specMap;
	
	public boolean isChangeStyleData;
	public boolean isBusinessInput;
	public boolean isRefreshCount;
	
	public String[] currentTexts;
}
