/*
 * An image plus its jump target, used for FaxianListEntity's banner and general images.
 */
package com.weltetia.app.mall.faxian.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class OnePlusImageEntity {
	public String img;
	public JumpEntity jump;
}
