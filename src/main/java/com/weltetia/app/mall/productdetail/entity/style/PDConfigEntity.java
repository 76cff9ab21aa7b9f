/*
 * Plain wrapper that holds a skin configuration in a single field.
 */
package com.weltetia.app.mall.productdetail.entity.style;

import com.weltetia.app.mall.productdetail.entity.skin.PDSkinConfigEntity;

public class PDConfigEntity {

	public PDSkinConfigEntity config; // 皮肤实体
}
