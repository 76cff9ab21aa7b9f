/*
 * Reports whether the runtime config switch "pdYanbaoSingle" is on.
 */
package com.weltetia.app.mall.productdetail.view;

import com.weltetia.common.runTimeConfig.ConfigUtil;

/**
 * 商详的开关：延保说明是单品保障（服务端配置 pdYanbaoSingle 为 "1"）还是增值保障
 */
final class ProductDetailUtil {

	static boolean isSingleProduct() {
		return ConfigUtil.getKeySwitchState("pdYanbaoSingle");
	}
}
