/*
 * Shop item implementing IEntity: id, name, image, description, tag and a jump target.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class VideoPWShopEntity implements IEntity {
	public String shopId;
	public String name;
	public String img;
	public String desc;
	public JumpEntity jump;
	public String tag;
}
