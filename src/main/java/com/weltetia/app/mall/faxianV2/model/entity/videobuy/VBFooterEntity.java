/*
 * Video-buy list footer item identified by the fixed type value 7.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

public class VBFooterEntity extends BaseVideoBuyEntity {
	@Override
	public short getType() {
		return 7;
	}
}
